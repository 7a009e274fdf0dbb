/*
 * Shows one of four images and switches to the next one every two seconds, wrapping from the last
 * back to the first; it only advances when update is called with frame deltas.
 */
package com.renvarex.PoliceAsphaltRacing.Group;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

public class StartG extends Group {
	private Image mStart;
	private Array<TextureRegionDrawable> array;

	private float time;
	private final float TIME = 2;

	private int id;

	/**
	 * array needs at least four entries; MathUtils.random(0, 3) includes both ends, and the group
	 * is sized to the first image chosen.
	 */
	public StartG(Array<TextureRegionDrawable> array) {
		super();
		this.array = array;
		this.id = MathUtils.random(0, 3);
		mStart = new Image(array.get(id));
		this.addActor(mStart);
		this.setSize(mStart.getWidth(), mStart.getHeight());
		time = 0;

	}

	public void update(float delta) {
		time += delta;
		// time is reset to zero rather than reduced by TIME, so any time beyond two seconds is
		// dropped at each swap.
		if (time > TIME) {
			if (id < 3) {
				id++;
			} else {
				id = 0;
			}
			mStart.setDrawable(array.get(id));
			time = 0;

		}
	}
}
