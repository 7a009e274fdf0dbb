/*
 * A car group showing one atlas region, sized to that image; its speed, run, id and bounds come
 * from RaceCarManager.
 */
package com.renvarex.PoliceAsphaltRacing.Actor.Car;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Truck extends RaceCarManager {

	public Truck(TextureAtlas.AtlasRegion atlasRegion) {
		super(atlasRegion);
        car = new Image(atlasRegion);
        addActor(car);
        setSize(car.getWidth(), car.getHeight());
	}

}
