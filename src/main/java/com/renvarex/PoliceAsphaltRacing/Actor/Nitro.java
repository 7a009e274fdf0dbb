/*
 * Flame animation with a fixed 0.1 second frame time. Each update adds deltaTime to stateTime and
 * shows the looping key frame; the base update it calls does nothing.
 */
package com.renvarex.PoliceAsphaltRacing.Actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.renvarex.PoliceAsphaltRacing.Game.MyAtlasRegion;

public class Nitro extends AnimationManager {
	
	public Nitro(Array<TextureAtlas.AtlasRegion> arr) {
		super(arr);
		setFrameDuration(0.1f);
	}

	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);
		stateTime += deltaTime;
		currentFrame = (MyAtlasRegion) animation.getKeyFrame(stateTime, true);
		ChangeImage(currentFrame);
	}
}
