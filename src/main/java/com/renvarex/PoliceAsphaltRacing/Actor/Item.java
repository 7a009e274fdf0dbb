/*
 * Group showing one image whose drawable is picked by index from the list passed in. The group
 * keeps the size taken from the first entry, so later entries of other sizes do not resize it.
 */
package com.renvarex.PoliceAsphaltRacing.Actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

public class Item extends Group {

	private Array<TextureRegionDrawable> array;
	private Image item;

	
	public Item(Array<TextureRegionDrawable> array) {
		this.array = array;
		item = new Image(array.get(0));
		addActor(item);
		setSize(item.getWidth(), item.getHeight());
	}
	
	public void draw(int id) {
		item.setDrawable(array.get(id));
	}
}
