/*
 * A bridge of the given width and height 334, with one NormalCar per skin entry crossing it
 * sideways. Cars with id 0 to 2 are rotated 90 degrees and start off the right edge, moving left
 * at Y 50. The rest are rotated -90 degrees and start off the left edge, moving right at Y 155.
 * update moves them only while the group is visible. On the first visible frame it reskins and
 * repositions every car, and hiding the group clears that flag so the next showing starts over.
 */
package com.renvarex.PoliceAsphaltRacing.Actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.renvarex.PoliceAsphaltRacing.Actor.Car.NormalCar;

public class Overpass extends Group {

	private Image mOverpass;
	private float width;
	private Array<NormalCar> normalCars;
	private boolean isReset;

	public Overpass(TextureAtlas.AtlasRegion atlasRegion, Array<TextureRegionDrawable> car, float width) {
		
		normalCars = new Array<NormalCar>();
		setSize(width, 334);
		this.width = width;
		mOverpass = new Image(atlasRegion);
		addActor(mOverpass);
		mOverpass.setWidth(width);
		for(int i = 0; i < car.size; i++){
			NormalCar normalCar = new NormalCar(car);
			addActor(normalCar);
			normalCar.setId(i);
			normalCar.setOrigin(Align.center);
			// The skin index runs from 0 to 4 inclusive, so car needs at least five entries.
			normalCar.draw(MathUtils.random(0, 4));
			normalCar.setSpeed(100);
			if(i < 3) {
				normalCar.rotateBy(90);
				// Example: width 480 puts cars 0, 1 and 2 at X 580, 730 and 880, car 3 at -150 and
				// car 4 at -350.
				normalCar.setPosition(width + 100 + 150 * i, 50);
				
			} else {
				normalCar.rotateBy(-90);
				normalCar.setPosition(- 200 * (i - 3) - 150 , 155);
			}
			normalCars.add(normalCar);
		}
		
		isReset = false;
	}
	private void reset(){
		for (int i = 0; i < normalCars.size; i++) {
			normalCars.get(i).draw(MathUtils.random(0, 4));
			if(i < 3)
				normalCars.get(i).setPosition(width + 100 + 150 * i, 50);
			else 
				normalCars.get(i).setPosition(- 200 * (i - 3) - 150 , 155);
		}
	}
	
	public Rectangle getBound(){
		return new Rectangle(getX(), getY(), getWidth(), getHeight());
	}
	

	public void update(float deltaTime) {
		if(isVisible() == true){
			if(isReset == false){
				reset();
				isReset = true;
			} else {
				
				for(NormalCar temp: normalCars){
					if(temp.getId() < 3) {
						// A car wraps once it is more than its own width plus 100 past the left
						// edge; it then gets a new skin and returns to its starting slot.
						if(temp.getX() > -temp.getWidth() - 100)
							temp.setX(temp.getX() - temp.getSpeed() * deltaTime);
						else {
							temp.draw(MathUtils.random(0, 4));
							if(temp.getId() < 3){
								temp.setPosition(width + 100 + 150 * temp.getId(), 50);
							}
						}
					} else {
						// Right-moving cars wrap back to their start slot once X passes width +
						// 150, but they keep the same skin.
						if(temp.getX() < width + 150)
							temp.setX(temp.getX() + temp.getSpeed() * deltaTime);
						else {
							temp.setPosition(- 200 * (temp.getId() - 3) - 150, 155);
						}
					}
				}
			}
		} else {
			isReset = false;
		}
	}
}
