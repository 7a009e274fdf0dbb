/*
 * A car shown as one atlas region, with the group sized to that image; speed, run and bounds come
 * from RaceCarManager.
 */
package com.renvarex.PoliceAsphaltRacing.Actor.Car;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class PoliceCarHorizontal extends RaceCarManager {

	public PoliceCarHorizontal(TextureAtlas.AtlasRegion atlasRegionCar) {
		super(atlasRegionCar);
        car = new Image(atlasRegionCar);
        addActor(car);
        setSize(car.getWidth(), car.getHeight());
	}

}
