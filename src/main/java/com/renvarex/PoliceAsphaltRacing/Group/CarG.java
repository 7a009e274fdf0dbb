/*
 * Runs the car shop panel. It shows one of five cars at a time with speed and acceleration bars, a
 * name and a price, and the next and back arrows step through them. Buying and equipping go
 * through PreferencesManager. Cars 1 to 4 each keep an UNLOCK slot whose decoded value is 0 (not
 * bought), 1 (bought) or 2 (equipped). The equipped index is stored under yZ and money under Pn,
 * all written through encode and read through decode. Car 0 has no slot and can only be equipped.
 */
package com.renvarex.PoliceAsphaltRacing.Group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.tuananh.decode.Decode;
import com.tuananh.encode.Encode;
import com.renvarex.PoliceAsphaltRacing.Assets.Assets;
import com.renvarex.PoliceAsphaltRacing.Game.MyGame;
import com.renvarex.PoliceAsphaltRacing.Logic.Car;
import com.renvarex.PoliceAsphaltRacing.Settings.PreferencesManager;

public class CarG extends Group {

	private Array<TextureRegionDrawable> array;
	private Image mNext;
	private Image bg1;
	private Image bg2;
	private Image mSpeed;
	private Image mAcceleration;
	private Label lbSpeed;
	private Label lbAcceleration;
	private Label lbName;
	/**
	 * Index of the car shown, 0 to 4; it indexes array and arrCars directly and UNLOCK at
	 * typeCar-1.
	 */
	private int typeCar = 0;
	private Image car;
	private Image mBack;
	private Array<TextureRegionDrawable> arrBuy;
	private Image mBuy;
	private Array<Car> arrCars;
	/**
	 * Values that fill a bar: a car with speed 300 or acceleration 5 fills its whole background.
	 */
	private final float speedMax = 300.0f;
	private final float accelerationMax = 5.0f;
	private Label lbMoney;
	private Label lbBuy;
	private Decode decode;
	private Encode encode;

	public CarG(Array<TextureRegionDrawable> array,TextureRegionDrawable next,
			TextureRegionDrawable back, Array<TextureRegionDrawable> arrBuy,
			TextureRegionDrawable background_speed_acc, 
			TextureRegionDrawable speedAcceleration, Label.LabelStyle style, 
			Array<Car> arrCars,Label lbMoneyA, Decode decode, Encode encode) {
		setSize(480, 306);
		
		this.array = array;
		this.arrCars = arrCars;
		this.arrBuy = arrBuy;
		this.lbMoney = lbMoneyA;
		this.decode = decode;
		this.encode = encode;
		car = new Image(array.get(0));
		addActor(car);
		car.setPosition((getWidth() - car.getWidth()) / 2, 55);
		mNext = new Image(next);
		addActor(mNext);
		mNext.setPosition(getWidth() - 15 - mNext.getWidth(),
				(getHeight() - mNext.getHeight()) / 2);
		mNext.setOrigin(Align.center);
		
		mBack = new Image(back);
		addActor(mBack);
		mBack.setPosition(15, (getHeight() - mBack.getHeight()) / 2);
		mBack.setOrigin(Align.center);
		mBack.setVisible(false);
		
		bg1 = new Image(background_speed_acc);
		addActor(bg1);
		bg1.setPosition(getWidth() - 10 - bg1.getWidth(),
				getHeight() - 15 - bg1.getHeight());
		bg2 = new Image(background_speed_acc);
		addActor(bg2);
		bg2.setPosition(bg1.getX(), bg1.getY() - bg2.getHeight() - 10);
		
		mSpeed = new Image(speedAcceleration);
		addActor(mSpeed);
		mSpeed.setPosition(bg1.getX(), bg1.getY());
		mSpeed.setWidth(0);
		mAcceleration = new Image(speedAcceleration);
		addActor(mAcceleration);
		mAcceleration.setPosition(bg2.getX(), bg2.getY());
		mAcceleration.setWidth(0);
		
		lbSpeed = new Label("MAXSPEED", style);
		addActor(lbSpeed);
		lbSpeed.setPosition(10, mSpeed.getY());
		lbAcceleration = new Label("ACCELERATION", style);
		addActor(lbAcceleration);
		lbAcceleration.setPosition(10, mAcceleration.getY());
		
		lbName = new Label("W", style);
		addActor(lbName);
		lbName.setWidth(200);
		lbName.setAlignment(Align.center);
		Table table =  new Table();
		addActor(table);
		table.setSize(getWidth()/2, 50);
		// The name table sits 60 above the group's own height, outside its bounds.
		table.setPosition(getWidth() - table.getWidth() - 10, getHeight()+60);
		table.add(lbName);
		
		mBuy = new Image(arrBuy.get(0));
		addActor(mBuy);
		mBuy.setPosition((getWidth() - mBuy.getWidth()) / 2, 10);
		lbBuy = new Label("", style);
		Table tableBuy =  new Table();
		addActor(tableBuy);
		tableBuy.setSize(mBuy.getWidth(), 50);
		// The price label's table overlaps the buy button so the text appears on it.
		tableBuy.setPosition(mBuy.getX(), mBuy.getY()+47);
		tableBuy.add(lbBuy);
		
		// Fills bars and price for car 0, then checkCar0 replaces the price with its equip state,
		// since car 0 is never bought.
		addSpeedAcceleration();
		checkCar0();
		
		addClick();
		
	}
	private void addSpeedAcceleration() {
		if (arrCars != null) {
			Car mCar = arrCars.get(typeCar);
			float speed = mCar.getSpeedMax();
			float accelration = mCar.getAcceleration();
			// Example: speed 150 on a 200-wide background gives 200 * 150 / 300 = 100.
			mSpeed.setWidth(bg1.getWidth() * speed / speedMax);
			mAcceleration.setWidth(bg2.getWidth() * accelration
					/ accelerationMax);
			lbName.setText("" + mCar.getName());
			// The price stays on lbBuy for a car not yet bought, because checkUnlock's case 0
			// leaves the label alone.
			lbBuy.setText("" + mCar.getMoney());
		}
	}
	
	private void addClick() {
		mNext.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				mNext.setScale(1.2f);
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				mNext.setScale(1.0f);
				// At either end the index stays put, but the sound still plays.
				if (typeCar < 4) {
					typeCar ++;
					car.setDrawable(array.get(typeCar));
					addSpeedAcceleration();
					if (typeCar > 0) {
						//unlock
						checkUnlock();
					} 
				}
				checkCar0();
				//sound
				Assets.instance.sound.chuyenxetrongshop.play();
			}
			
		});
		mBack.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				mBack.setScale(1.2f);
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				mBack.setScale(1.0f);
				if (typeCar > 0) {
					typeCar--;
					car.setDrawable(array.get(typeCar));
					addSpeedAcceleration();
					// Stepping back to car 0 skips checkUnlock, which has no slot for it, and
					// checkCar0 sets the label instead.
					if (typeCar > 0) {
						//unlock
						checkUnlock();
					} 
				}
				checkCar0();
				//sound
				Assets.instance.sound.chuyenxetrongshop.play();
			}
		});
		
		mBuy.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				mBuy.setDrawable(arrBuy.get(1));
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				mBuy.setDrawable(arrBuy.get(0));
				Assets.instance.sound.click.play();
				// Car 0 has no price, so pressing buy on it only equips it.
				if (typeCar > 0) {
					checkBuy();
				} else {
					checkBuy0();
				}
			}
		});
		// The price label repeats the button's handling so taps on the text also buy or equip.
		lbBuy.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				mBuy.setDrawable(arrBuy.get(1));
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				mBuy.setDrawable(arrBuy.get(0));
				Assets.instance.sound.click.play();
				if (typeCar > 0) {
					checkBuy();
				} else {
					checkBuy0();
				}
			}
		});
	}
	
	protected void checkBuy0() {
		// check runs first so the equipped car drops from 2 to 1 before yZ points to car 0.
		check();
		PreferencesManager.getInstance().save("yZ", ""+encode.encode("0"), String.class);
		lbBuy.setText("EQUIPED");
	}
	
	private void checkCar0() {
		if (typeCar == 0) {
			String key = PreferencesManager.getInstance().get("yZ",String.class);
			String decodeKey = decode.decode(key);
			int keyInt = Integer.parseInt(decodeKey);
			// yZ holds the equipped index; any value other than 0 means another car is equipped,
			// so car 0 offers EQUIP.
			if(keyInt != 0)
				lbBuy.setText("EQUIP");
			else
				lbBuy.setText("EQUIPED");
		} 
	}
	
	protected void checkBuy() {
		//---- check if car is unlocking
		String keyYes = PreferencesManager.getInstance().get(PreferencesManager.getInstance().UNLOCK[typeCar-1],String.class);
		String decodeChecKey = decode.decode(keyYes);
		int checkKeyInt = Integer.parseInt(decodeChecKey);
		if(checkKeyInt == 0){
			String decodeMoney = PreferencesManager.getInstance().get("Pn",String.class);
			String realMoney = decode.decode(decodeMoney);
			int myMoneyInt = Integer.parseInt(realMoney);
			Car car = arrCars.get(typeCar);
			int moneyBuy = car.getMoney();
			// Example: 1500 coins and a price of 1000 leave 500, which is saved to Pn and shown in
			// lbMoney.
			if (myMoneyInt >= moneyBuy) {
				myMoneyInt -= moneyBuy;
				// check demotes every bought car to 1 before this one is set to 2, so only one
				// slot holds 2.
				check();
				PreferencesManager.getInstance().save(PreferencesManager.getInstance().UNLOCK[typeCar-1],""+encode.encode("2"), String.class);	
				PreferencesManager.getInstance().save("yZ", ""+encode.encode("" + typeCar), String.class);	
				PreferencesManager.getInstance().save("Pn",""+encode.encode("" + myMoneyInt), String.class);
				lbBuy.setText("EQUIPED");
				lbMoney.setText("" + myMoneyInt);
			} else {
				// With too few coins only the game's toast 0 is shown and nothing is saved.
				MyGame.getInstance().Toast(0);
			}
		}
		else if(checkKeyInt == 1){
			// A bought car is equipped again at no charge.
			check();
			PreferencesManager.getInstance().save(PreferencesManager.getInstance().UNLOCK[typeCar-1],""+encode.encode("2"), String.class);
			PreferencesManager.getInstance().save("yZ", ""+encode.encode("" + typeCar), String.class);
			lbBuy.setText("EQUIPED");
		}
		
	}	
	private void check() {
		// Covers the four slots for cars 1 to 4; each slot above 0 becomes 1, so none stays
		// equipped until the caller marks one.
		for (int i = 0; i < 4; i++) {
			String key= PreferencesManager.getInstance().get(PreferencesManager.getInstance().UNLOCK[i], String.class);
			String decodeKey = decode.decode(key);
			// Integer.parseInt throws NumberFormatException if a decoded value is not a number;
			// every read in this class has that limit.
			int keyInt = Integer.parseInt(decodeKey);
			if (keyInt > 0) {
				PreferencesManager.getInstance().save(PreferencesManager.getInstance().UNLOCK[i],""+encode.encode("1"), String.class);
			}
		}
	}
	public void checkUnlock() {
		String currentKey = PreferencesManager.getInstance().get(PreferencesManager.getInstance().UNLOCK[typeCar-1], String.class);
		String decode_current_key = decode.decode(currentKey);
		int keyCurrentInt = Integer.parseInt(decode_current_key);
		// Case 0 leaves lbBuy showing the price set by addSpeedAcceleration.
		switch (keyCurrentInt) {
		case 0:
			
			break;
		case 1:
			lbBuy.setText("EQUIP");
			break;
		case 2:
			lbBuy.setText("EQUIPED");
			break;
		}		
	}
	public void update() {
		// At index 4 only next is hidden and at 0 only back; the other arrow keeps its last state,
		// which any middle index sets to visible.
		if (typeCar == 4) 
			mNext.setVisible(false);
		else if (typeCar == 0) 
			mBack.setVisible(false);
		else {
			mNext.setVisible(true);
			mBack.setVisible(true);
		}
	}
	

}
