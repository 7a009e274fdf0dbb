/*
 * Wraps a list of atlas frames as a scene2d Image that starts on the first frame and holds an
 * Animation with a 0.1 second default frame time. Subclasses advance stateTime in update, pick a
 * key frame and push it into the image through ChangeImage.
 */
package com.renvarex.PoliceAsphaltRacing.Actor;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.renvarex.PoliceAsphaltRacing.Game.MyAtlasRegion;

public class AnimationManager extends Image {

	public Animation animation;
	public float stateTime;
	public MyAtlasRegion currentFrame;

	/**
	 * arr must hold at least one region, because the image is first drawn from index 0; each
	 * region is wrapped in a MyAtlasRegion so frames can be cast back and drawn later.
	 */
	public AnimationManager(Array<TextureAtlas.AtlasRegion> arr) {
		super(arr.get(0));
		int sizeImg = arr.size;
		MyAtlasRegion[] tex = new MyAtlasRegion[sizeImg];
		for (int i = 0; i < sizeImg; i++) {
			tex[i] = new MyAtlasRegion(arr.get(i));
		}
		animation = new Animation(0.1f, tex);
		stateTime = 0f;
	}

	public void setFrameDuration(float time) {
		animation.setFrameDuration(time);
	}

	public void ChangeImage(MyAtlasRegion currentFrame) {
		setDrawable(currentFrame.getDrawable());
	}
	
	public Rectangle getBound(){
		return new Rectangle(getX(), getY(), getWidth(), getHeight());
	}

	public void update(float deltaTime){
		
	}
}
