/*
 * Group showing a single atlas region image and sized to it, with an integer id that callers set
 * and read back.
 */
package com.renvarex.PoliceAsphaltRacing.Actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ExplosionCar extends Group {

	private int id;
	private Image explosionCar;

	public ExplosionCar(TextureAtlas.AtlasRegion atlasRegion) {
		explosionCar = new Image(atlasRegion);
		addActor(explosionCar);
		setSize(explosionCar.getWidth(), explosionCar.getHeight());
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public int getId() {
		return id;
	}
}
