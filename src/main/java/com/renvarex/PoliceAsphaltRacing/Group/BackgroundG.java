/*
 * Builds a vertically scrolling background from one randomly chosen texture repeated mCount times.
 * Each update moves the whole group down, and once the last tile reaches the start it jumps back.
 * An optional finish image scrolls along and is hidden once it has passed.
 */
package com.renvarex.PoliceAsphaltRacing.Group;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class BackgroundG extends Group {

	private float widthMax;
	private float heightMax;
	private float widthMin;
	private Image mFinish;
	private int max;

	public BackgroundG(TextureRegionDrawable[] bg, int mCount, float width,
			float height, float minWidth, float minHeight) {
		this.heightMax = height;
		this.widthMax = width;
		this.widthMin = minWidth;
		max = mCount;
		setSize(width, mCount * height);
		Image[] background = new Image[mCount];
		// A single texture is used for all tiles, which lets update jump back without a visible
		// seam.
		int random = MathUtils.random(0, bg.length - 1);
		for (int i = 0; i < mCount; i++) {
			background[i] = new Image(bg[random]);
			background[i].setSize(width, height);
			// Tiles are centred on the minWidth by minHeight area and stacked one height apart.
			background[i].setPosition((minWidth - width) / 2, (minHeight - height) / 2
					+ i * background[i].getHeight());

			addActor(background[i]);
		}

	}

	public void addFinish(Image mFinish, boolean show) {
		this.mFinish = mFinish;
		addActor(mFinish);
		// Centred horizontally at y 260 in group coordinates, so it scrolls with the tiles.
		mFinish.setPosition((widthMin - mFinish.getWidth()) / 2, 260);
		mFinish.setVisible(show);

	}

	public float getwidthMax() {
		return widthMax;
	}

	public void update(float delta, float speed) {
		// With max 3 and heightMax 800 the jump happens below -1600, where tile 2 sits where tile
		// 0 started; X is reset to 0 too.
		if (getY() < -(max - 1) * heightMax) {
			setPosition(0, -speed * delta);
		} else {
			setY(getY() - speed * delta);
		}
		// Reads mFinish, so addFinish must be called before the first update.
		if(getY() < -10*mFinish.getHeight())
			mFinish.setVisible(false);

	}

}
