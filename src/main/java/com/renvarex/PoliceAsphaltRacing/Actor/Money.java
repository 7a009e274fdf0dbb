/*
 * Animated pickup with an id and an eat flag for callers. Each instance gets a random frame time
 * of 0.07 to 0.15 seconds, so copies do not animate in step. update advances stateTime and shows
 * the looping key frame; reset sends it back to the first frame.
 */
package com.renvarex.PoliceAsphaltRacing.Actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.renvarex.PoliceAsphaltRacing.Game.MyAtlasRegion;

public class Money extends AnimationManager {

	private int id;
	private boolean eat;

	public Money(Array<TextureAtlas.AtlasRegion> arr) {
		super(arr);
		stateTime = 0;
		eat = false;
		setFrameDuration(MathUtils.random(7, 15) * 0.01f);
	}

	public void reset() {
		stateTime = 0;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setEat(boolean eat) {
		this.eat = eat;
	}

	public boolean getEat() {
		return eat;
	}

	@Override
	public void update(float deltaTime) {
		stateTime += deltaTime;
		currentFrame = (MyAtlasRegion) animation.getKeyFrame(stateTime, true);
		ChangeImage(currentFrame);
	}
}
