/*
 * Row of five copies of a star image, spaced 3 units apart and all hidden at first. draw(0) hides
 * them all, a value from 1 to 5 shows that many from the left, and other values are ignored. A
 * lower nonzero value only sets stars visible, so going from 4 to 2 leaves four shown.
 */
package com.renvarex.PoliceAsphaltRacing.Actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Star extends Group {

	private Image star[];

	public Star(TextureAtlas.AtlasRegion atlasRegion) {
		star = new Image[5];
		setSize(160, 36);
		for (int i = 0; i < 5; i++) {
			star[i] = new Image(atlasRegion);
			addActor(star[i]);
			star[i].setVisible(false);
			star[i].setPosition((3 + star[i].getWidth()) * i, 0);
		}
	}

	public void draw(int levelWanted) {
		if (levelWanted == 0) {
			for (int i = 0; i < 5; i++) {
				star[i].setVisible(false);
			}
		} else if (levelWanted > 0 && levelWanted <= 5) {
			for (int i = 0; i < levelWanted; i++) {
				star[i].setVisible(true);
			}
		}
	}
}
