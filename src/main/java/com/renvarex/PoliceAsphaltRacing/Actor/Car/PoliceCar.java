/*
 * A police car drawn over a pulsing circle and moved by a per-frame update. Every half second the
 * circle swaps between two drawables and is resized and recentred. Every 4 seconds, unless isMax
 * is true, the car alternates a 50-unit drift right or left. A vertical move set through addMoveY
 * runs until its target Y. getBoundCircle and getBoundCar return world-space collision shapes.
 */
package com.renvarex.PoliceAsphaltRacing.Actor.Car;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.renvarex.PoliceAsphaltRacing.Enum.Move;

public class PoliceCar extends Group {
	private int id;
	private Image car;
	private Image circle;
	private Array<TextureRegionDrawable> array;
	/**
	 * Absolute target Y set by addMoveY and compared against getY in update.
	 */
	private float lengthY;
	private float lengthX;
	private Move runX;
	private Move runY;
	/**
	 * Car offset inside the group that centres it over the circle; getBoundCar also uses it.
	 */
	private float carx;
	private float cary;
	private float time;
	private float timeAutoMove;
	private final float TIMEMAX = 0.5f;
	private int index;
	/**
	 * Direction toggle for the auto drift, seeded from id by setId. After each toggle, 1 means
	 * right and 0 means left, so id 0 drifts right first and any other id drifts left first.
	 */
	private int idx;
	private float speedY;
	private float speedX;

	public PoliceCar(TextureAtlas.AtlasRegion atlasRegionCar, Array<TextureRegionDrawable> array) {
		this.array = array;
		circle = new Image(array.get(0));
		addActor(circle);
		setSize(circle.getWidth(), circle.getHeight());
		car = new Image(atlasRegionCar);
		addActor(car);
		carx = (getWidth() - car.getWidth()) / 2;
		cary = (getHeight() - car.getHeight()) / 2;
		car.setPosition(carx, cary);
		runX = Move.None;
		runY = Move.None;
		time = 0;
		timeAutoMove = 0;
		index = 0;
		speedY = 100;
		speedX = 10;
	}

	public void setId(int id) {
		this.id = id;
		idx = id;
	}

	public int getId() {
		return id;
	}

	public void setRunX(Move run) {
		runX = run;
	}

	public Move getRunX() {
		return runX;
	}

	public void setRunY(Move run) {
		runY = run;
	}

	public Move getRunY() {
		return runY;
	}

	public float getCarx() {
		return carx;
	}

	public float getCary() {
		return cary;
	}

	/**
	 * The target is measured from the current position, so a call mid-move counts from where the
	 * car is now.
	 */
	public void addMoveY(float y) {
		lengthY = y + getY();
	}

	public void addMoveX(float x) {
		lengthX = x + getX();
	}

	public void update(float deltaTime, boolean isMax) {
		time += deltaTime;
		if (time > TIMEMAX) {
			if (index == 0) {
				index = 1;
			} else {
				index = 0;
			}
			circle.setDrawable(array.get(index));
			updatSize();
			time = 0;
		}
		timeAutoMove += deltaTime;
		// Example: for id 0, after just over 4 seconds idx flips to 1 and the target becomes X +
		// 50; 4 seconds later it flips back and targets 50 to the left of wherever the car then
		// is.
		if(timeAutoMove > 4 && isMax == false) {
			if(idx == 0){
				idx = 1;
			} else {
				idx = 0;
			}
			if(idx == 1){
				runX = Move.Right;
				addMoveX(50);
			} else {
				runX = Move.Left;
				addMoveX(-50);
			}
			timeAutoMove = 0;
		}

		if (runY == Move.Up) {
			if (getY() < lengthY) {
				setY(getY() + speedY * deltaTime);
			} else {
				runY = Move.None;
				// Once the first vertical move ends, later ones run at the slower 30 units per
				// second.
				speedY = 30;
			}

		}

		// At 10 units per second a 50-unit drift needs 5 seconds, so the 4-second toggle can
		// retarget it before it finishes.
		if (runX == Move.Right) {
			if (getX() < lengthX) {
				setX(getX() + speedX * deltaTime);
			} else {
				runX = Move.None;
			}
		} else if (runX == Move.Left) {
			if (getX() > lengthX) {
				setX(getX() - speedX * deltaTime);
			} else {
				runX = Move.None;
			}
		}
	}

	public int getIndex() {
		return index;
	}

	private void updatSize() {
		if (index == 0) {
			circle.setSize(123, 123);
			circle.setPosition((getWidth() - circle.getWidth()) / 2, (getHeight() - circle.getHeight()) / 2);
		} else {
			circle.setSize(111, 111);
			circle.setPosition((getWidth() - circle.getWidth()) / 2, (getHeight() - circle.getHeight()) / 2);
		}
	}
	public Circle getBoundCircle() {
		// The radius is 8 units smaller than the drawn circle; a 123-wide circle gives 61.5 - 8 =
		// 53.5.
		return new Circle(getX() + circle.getX() + circle.getWidth()/2, getY() + circle.getY() + circle.getHeight()/2, circle.getWidth()/2 - 8);
	}

	public Rectangle getBoundCar() {
		return new Rectangle(getX() + carx, getY() + cary, car.getWidth(), car.getHeight());
	}
	
}
