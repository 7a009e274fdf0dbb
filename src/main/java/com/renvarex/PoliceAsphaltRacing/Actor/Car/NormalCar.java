/*
 * Drives a car sprite from a shared list of skins. draw swaps the drawable by index, and createMax
 * sets a target height and a speed randomised around the base speed. While run is set, update
 * moves the car up until it reaches that height, then clears run.
 */
package com.renvarex.PoliceAsphaltRacing.Actor.Car;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

public class NormalCar extends RaceCarManager {
	private float maxY;
	private float speedY;
	private Array<TextureRegionDrawable> array;
	public NormalCar( Array<TextureRegionDrawable> array) {
		super(array);
		this.array = array;
		car = new Image(array.get(0));
		addActor(car);
		car.setFillParent(true);
		setSize(car.getWidth(), car.getHeight());
		run = false;
	}

	public void draw(int id) {
		car.setDrawable(array.get(id));
	}

	public void createMax(float maxY) {
		this.maxY = maxY;
		// MathUtils.random with ints is inclusive, so a base speed of 100 gives speedY from 50 to
		// 150.
		speedY = getSpeed() +MathUtils.random(-50, 50);
	}


	public void update(float deltaTime) {
		if (run) {
			if (getY() < maxY) {
				setY(getY() + speedY * deltaTime);
			} else {
				run = false;
			}

		}
	}

}
