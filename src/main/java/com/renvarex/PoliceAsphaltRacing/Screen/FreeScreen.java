/*
 * Screen offering three free-coin slots, each an image with a download badge. Tapping a slot plays
 * a click, calls game.download with slot number 1 to 3 and stores the slot index in Settings.type.
 * Each frame, checkDownload then adds frame time to Settings.time for that slot and credits 1000
 * coins once it reaches 10 seconds. Claimed slots are saved as an encoded 1 under their FREECOINS
 * key and are hidden when the screen loads. Once all three are claimed, render returns to
 * MenuScreen.
 */
package com.renvarex.PoliceAsphaltRacing.Screen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.renvarex.PoliceAsphaltRacing.Assets.Assets;
import com.renvarex.PoliceAsphaltRacing.Assets.Constants;
import com.renvarex.PoliceAsphaltRacing.Settings.PreferencesManager;
import com.renvarex.PoliceAsphaltRacing.Settings.Settings;

public class FreeScreen extends AbstractScreen {
	/**
	 * One drawable shared by all three download badges.
	 */
	private TextureRegionDrawable downloadx;
	private Image[] mGame = new Image[3];
	private Image[] download = new Image[3];
	/**
	 * Per slot, 1 once its coins were claimed and 0 before, as read from preferences.
	 */
	private int[] isClick = new int[3];

	public FreeScreen() {
		// create must run first because it loads uiAtlas, which the background and images read;
		// addClick runs last because it attaches listeners to the images createImage builds.
		create();
		createBackground();
		createImage();
		addClick();
	}

	private void create() {
		uiAtlas = Assets.instance.assetManager.get(Constants.TEXTURE_ATLAS_UI, TextureAtlas.class);
		downloadx = new TextureRegionDrawable(uiAtlas.findRegion("down"));
	}

	private void check() {
		for (int i = 0; i < 3; i++) {
			String str = PreferencesManager.getInstance()
					.get(PreferencesManager.getInstance().FREECOINS[i], String.class);
			// Each stored value is decoded and then parsed, and Integer.parseInt throws
			// NumberFormatException if the text is not an integer.
			String data = decode.decode(str);
			this.isClick[i] = Integer.parseInt(data);
			if (this.isClick[i] == 1) {
				this.mGame[i].setVisible(false);
				this.download[i].setVisible(false);
			}
		}
	}

	private void createBackground() {
		Image _bg = new Image(uiAtlas.findRegion("fi"));
		stage.addActor(_bg);
		_bg.setFillParent(true);
	}

	private void createImage() {
		for (int i = 0; i < 3; i++) {
			mGame[i] = new Image(uiAtlas.findRegion("Untitled-" + (i + 1)));
			stage.addActor(mGame[i]);
		}
		// The slots stack downward from 15 units below the stage top, 10 units apart, all centered
		// at the first slot's x.
		mGame[0].setPosition((stage.getWidth() - mGame[0].getWidth()) / 2f,
				stage.getHeight() - mGame[0].getHeight() - 15);
		mGame[1].setPosition(mGame[0].getX(), mGame[0].getY() - mGame[1].getHeight() - 10);
		mGame[2].setPosition(mGame[1].getX(), mGame[1].getY() - mGame[2].getHeight() - 10);
		for (int i = 0; i < 3; i++) {
			download[i] = new Image(downloadx);
			stage.addActor(download[i]);
		}
		// Each badge is centered horizontally on its slot, 10 units above the slot's bottom edge.
		download[0].setPosition(mGame[0].getX() + (mGame[0].getWidth() - download[0].getWidth()) / 2f,
				mGame[0].getY() + 10);
		download[1].setPosition(mGame[1].getX() + (mGame[1].getWidth() - download[1].getWidth()) / 2f,
				mGame[1].getY() + 10);
		download[2].setPosition(mGame[2].getX() + (mGame[2].getWidth() - download[2].getWidth()) / 2f,
				mGame[2].getY() + 10);
		// Runs last because it hides images that must already exist.
		check();
	}

	private void addClick() {
		for (int i = 0; i < 3; i++) {
			final int k = i;
			mGame[k].addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// Returning true claims the touch, so touchUp is delivered for it.
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					Assets.instance.sound.click.play();
					game.download(k + 1);
					// Starts the timer that checkDownload reads; time already stored in
					// Settings.time for this slot is kept, not reset.
					Settings.type = k;
				}
			});
		}

	}

	@Override
	public void show() {
		super.show();
		this.game.showPopupAdmob(true);
		this.game.showBannerAdmob(true);
	}

	@Override
	public void dispose() {
		super.dispose();
		this.stage.dispose();
	}

	@Override
	public void hide() {
		super.hide();
		// The stage is disposed whenever the screen is hidden, so each visit needs a new
		// FreeScreen.
		dispose();
	}

	@Override
	protected void onBackKeyPress() {
		super.onBackKeyPress();
		Assets.instance.sound.click.play();
		game.setScreen(new MenuScreen());
	}

	/**
	 * Adds frame time to the tapped slot. After 10 seconds it marks the slot claimed, hides it,
	 * shows a toast and adds 1000 coins, then resets Settings.type to -1 so that no screen credits
	 * the slot again.
	 */
	private void checkDownload(float delta) {
		if (Settings.type > -1) {
			if (this.isClick[Settings.type] == 0) {
				// At 60 frames per second each frame adds about 0.017, so the 10-second mark comes
				// after about 600 frames.
				Settings.time[Settings.type] += delta;
				if (Settings.time[Settings.type] >= 10) {
					this.isClick[Settings.type] = 1;
					mGame[Settings.type].setVisible(false);
					download[Settings.type].setVisible(false);
					PreferencesManager.getInstance().save(
							PreferencesManager.getInstance().FREECOINS[Settings.type],
							this.encode.encode(1 + ""), String.class);
					this.game.Toast(1);
					String text = PreferencesManager.getInstance().get("Pn", String.class);
					String data = this.decode.decode(text);
					// If 2500 is stored, 3500 is encoded and saved back under the same key.
					int i = Integer.parseInt(data);
					i += 1000;
					PreferencesManager.getInstance().save("Pn", this.encode.encode(i + ""), String.class);
					Settings.type = -1;
				}
			}

		}
	}

	private void checkBack() {
		// Reloads every slot from preferences each frame, so a claim that checkDownload saved on
		// this same frame is counted at once.
		int k = 0;
		for (int i = 0; i < 3; i++) {
			String str = PreferencesManager.getInstance()
					.get(PreferencesManager.getInstance().FREECOINS[i], String.class);
			String data = decode.decode(str);
			this.isClick[i] = Integer.parseInt(data);
			if (this.isClick[i] == 1) {
				k++;
			}
		}
		if (k == 3) {
			game.setScreen(new MenuScreen());
		}
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		// checkDownload runs before checkBack, so the third claim is saved and credited before the
		// screen switches away.
		checkDownload(delta);
		checkBack();
	}
}
