/*
 * Player car group built from one chosen skin, with a hidden nitro animation beneath it. While run
 * is set, update climbs the car at half its speed until Y reaches 150, then ends the run and sets
 * start. Otherwise it only animates the nitro. visibleNitro also sets the car sound to full or 0.4
 * volume.
 */
package com.renvarex.PoliceAsphaltRacing.Actor.Car;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.renvarex.PoliceAsphaltRacing.Actor.Nitro;
import com.renvarex.PoliceAsphaltRacing.Assets.Assets;

public class Player extends RaceCarManager {

	private boolean start;
	private Nitro nitro;

	public Player(Array<TextureRegionDrawable> arrCar, Array<TextureAtlas.AtlasRegion> arrNitro, int typeCar) {
		super(arrCar);
		car = new Image(arrCar.get(typeCar));
		addActor(car);
		setSize(car.getWidth(), car.getHeight());
		car.setPosition(0, 0);
		start = false;
		run = false;
		nitro = new Nitro(arrNitro);
		addActor(nitro);
		// Centres the nitro horizontally and puts its top 16 units above the car's bottom edge, so
		// the flame overlaps the rear.
		nitro.setPosition((getWidth() - nitro.getWidth())/2, - nitro.getHeight() + 16);
		nitro.setVisible(false);
	}

	public void create(int speed) {
		this.speed = speed;
	}

	public void setStart(boolean run) {
		start = run;
	}

	public boolean getStart() {
		return start;
	}

	public void visibleNitro(boolean visible) {
		nitro.setVisible(visible);
		if(visible) {
			Assets.instance.sound.car.setVolume(1);
		} else {
			Assets.instance.sound.car.setVolume(0.4f);
		}
	}

	public void update(float deltaTime) {
		if (run) {
			if (getY() < 150) {
				// Example: speed 300 at 60 frames per second moves about 2.5 units per frame.
				setY(getY() + speed / 2 * deltaTime);
			} else {
				run = false;
				start = true;
			}
		} else {
			nitro.update(deltaTime);
		}

	}


	public Rectangle getBound() {
		return new Rectangle(getX(), getY(), car.getWidth(), car.getHeight());
	}


}
