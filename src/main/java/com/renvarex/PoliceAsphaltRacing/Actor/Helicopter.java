/*
 * A 180 by 192 group with a helicopter body centred in it and a rotor image spun about its own
 * centre. update always turns the rotor 150 degrees per second. While run is set, it raises the
 * group at 100 units per second until Y reaches the absolute value given to addMove, then clears
 * run.
 */
package com.renvarex.PoliceAsphaltRacing.Actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

public class Helicopter extends Group {

	private Image mHelicopter;
	private float moveY;
	private boolean run;
	private Image mAirscrew;

	public Helicopter(TextureRegionDrawable helicopter, TextureRegionDrawable airscrew) {
		setSize(180, 192);
		mHelicopter = new Image(helicopter);
		addActor(mHelicopter);
		mHelicopter.setPosition((getWidth() - mHelicopter.getWidth()) / 2, (getHeight() - mHelicopter.getHeight()) / 2);
		
		mAirscrew = new Image(airscrew);
		addActor(mAirscrew);
		mAirscrew.setPosition((getWidth() - mAirscrew.getWidth()) / 2 + 2, 35);
		mAirscrew.setOrigin(Align.center);
		run = false;
	}

	public void setRun(boolean run) {
		this.run = run;
	}

	public void addMove(float y) {
		moveY = y;
	}

	public void update(float deltaTime) {
			mAirscrew.rotateBy(150 * deltaTime);
		if (run) {
			if (getY() < moveY) {
				setY(getY() + 100 * deltaTime);
			} else {
				run = false;
			}
		}

	}

}
