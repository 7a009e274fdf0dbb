/*
 * Rival car that, once run is set, climbs toward the maxY set by createMax at a speed within 50 of
 * its base speed. It shows and animates the nitro flame while moving and hides it when the target
 * is reached. draw swaps the car skin by index.
 */
package com.renvarex.PoliceAsphaltRacing.Actor.Car;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.renvarex.PoliceAsphaltRacing.Actor.Nitro;

public class RaceCar extends RaceCarManager {
	private float maxY;
	private float speedY;
	private Array<TextureRegionDrawable> array;
	private Nitro nitro;
	
	public RaceCar(Array<TextureRegionDrawable> array, Array<TextureAtlas.AtlasRegion> arrNitro) {
		super(array);
		this.array = array;
		car = new Image(array.get(0));
		addActor(car);
		car.setFillParent(true);
		setSize(car.getWidth(), car.getHeight());
		run = false;
		nitro = new Nitro(arrNitro);
		addActor(nitro);
		// Centres the nitro under the car, with its top 20 units above the car's bottom edge.
		nitro.setPosition((getWidth() - nitro.getWidth())/2, - nitro.getHeight() + 20);
		nitro.setVisible(false);
	}


	public void draw(int id) {
		car.setDrawable(array.get(id));
	}


	public void createMax(float maxY) {
		this.maxY = maxY;
		speedY = getSpeed() + MathUtils.random(-50, 50);
	}


	public void update(float deltaTime) {
		if (run) {
			if (getY() < maxY) {
				setY(getY() + speedY * deltaTime);
				nitro.setVisible(true);
				nitro.update(deltaTime);
			} else {
				run = false;
				nitro.setVisible(false);
			}
		}
	}
}
