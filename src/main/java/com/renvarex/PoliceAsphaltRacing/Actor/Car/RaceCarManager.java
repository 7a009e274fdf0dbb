/*
 * Shared base for car groups. It holds the car image that subclasses create, plus a speed, a run
 * flag, an id and wanted-level values that callers read and set. Both constructors do nothing, so
 * each subclass must build car, add it and size the group itself.
 */
package com.renvarex.PoliceAsphaltRacing.Actor.Car;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

public class RaceCarManager extends Group {
	protected Image car;
	protected float speed;
	protected boolean run;
	private int id;
	private int levelWanted;
	private int levelWantedMax;

	public RaceCarManager(TextureAtlas.AtlasRegion atlasRegion) {
	}

	public RaceCarManager(Array<TextureRegionDrawable> array) {

	}

	/**
	 * Sets all three values in one call; Player adds a create(int) overload that sets only speed.
	 */
	public void create(int levelWantedMax, int levelWanted, float speed) {
		this.levelWantedMax = levelWantedMax;
		this.levelWanted = levelWanted;
		this.speed = speed;
	}

	public void setLevelWanted(int level) {
		levelWanted = level;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}
	
	public void setId(int id) {
		this.id = id;
	}

	public void setLevelWantedMax(int level) {
		levelWantedMax = level;
	}

	public void setRun(boolean run) {
		this.run = run;
	}

	public int getLevelWanted() {
		return levelWanted;
	}


	public float getSpeed() {
		return speed;
	}

	public int getId() {
		return id;
	}

	public int getLevelWantedMax() {
		return levelWantedMax;
	}

	public boolean getRun() {
		return run;
	}

	public Rectangle getBound() {
		// Example: a car at (x, y) sized 100 by 200 gives the rectangle (x-5, y-5, 90, 190).
		return new Rectangle(getX()-5, getY()-5, getWidth()-10, getHeight()-10);
	}

}
