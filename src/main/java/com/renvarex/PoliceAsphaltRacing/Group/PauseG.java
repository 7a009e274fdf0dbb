/*
 * Builds a full-screen pause overlay: a background and three stacked image buttons for continue,
 * reset and quit, hidden at first. Releasing a button plays the click sound and calls move, which
 * slides the three buttons off screen in a set order. When the last slide ends, move hides the
 * overlay and either resumes the PlayScreen, opens a new PlayScreen or opens the MenuScreen. The
 * slides leave the buttons off screen, so reset must restore the layout before the overlay is
 * shown again.
 */
package com.renvarex.PoliceAsphaltRacing.Group;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.renvarex.PoliceAsphaltRacing.Assets.Assets;
import com.renvarex.PoliceAsphaltRacing.Game.MyGame;
import com.renvarex.PoliceAsphaltRacing.Screen.MenuScreen;
import com.renvarex.PoliceAsphaltRacing.Screen.PlayScreen;
import com.renvarex.PoliceAsphaltRacing.Settings.Settings;

public class PauseG extends Group {

	private Image mContinue, mReset, mQuit;
	private PlayScreen playScreen;

	/**
	 * array must hold at least three drawables, read as continue, reset and quit at indices 0, 1
	 * and 2.
	 */
	public PauseG(PlayScreen playScreen, TextureRegionDrawable bg, Array<TextureRegionDrawable> array) {
		super();
		this.playScreen = playScreen;
		this.setSize(Settings.WIDTHMAX, Settings.HEIGHTMAX);
		Image background = new Image(bg);
		this.addActor(background);
		// Stretches the background to the group's full width and height.
		background.setFillParent(true);
		mContinue = new Image(array.get(0));
		this.addActor(mContinue);
		// Continue is centred 100 below the top, and the others follow at 40-unit gaps: in an
		// 800-high group with 80-high buttons the y values are 620, 500 and 380.
		mContinue.setPosition((this.getWidth() - mContinue.getWidth()) / 2,
				this.getHeight() - mContinue.getHeight() - 100);

		mReset = new Image(array.get(1));
		this.addActor(mReset);
		mReset.setPosition(mContinue.getX(), mContinue.getY() - mReset.getHeight() - 40);

		mQuit = new Image(array.get(2));
		this.addActor(mQuit);
		mQuit.setPosition(mReset.getX(), mReset.getY() - mQuit.getHeight() - 40);
		// Stays hidden until other code shows it.
		setVisible(false);
		addClick();

	}

	private void addClick() {
		mContinue.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning true claims the touch, so this listener also receives the matching
				// touchUp.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				Assets.instance.sound.click.play();
				// touchUp is delivered for any touch that began on the button, so move runs even
				// if the finger is lifted outside it.
				move(1);
			}
		});

		mReset.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				Assets.instance.sound.click.play();
				move(2);
			}
		});
		mQuit.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				Assets.instance.sound.click.play();
				move(3);
			}
		});

	}

	/**
	 * Values other than 1, 2 and 3 do nothing. Each case moves the chosen button right to WIDTHMAX
	 * over 0.2 s, and an inline Action then starts a second button sliding left past x = -width,
	 * returning true so it ends in that same step. A 0.3 s delay lets that slide finish, then the
	 * third button slides right and a run action performs the exit, about 0.7 s in all.
	 */
	public void move(int i) {
		switch (i) {
		case 1:
			mContinue.addAction(Actions.sequence(Actions.moveTo(Settings.WIDTHMAX, mContinue.getY(), 0.2f),
					new Action() {

						@Override
						public boolean act(float delta) {
							mReset.addAction(Actions.moveTo(-mReset.getWidth(), mReset.getY(), 0.2f));
							return true;
						}
					}, Actions.delay(0.3f), new Action() {

						@Override
						public boolean act(float delta) {
							mQuit.addAction(Actions.sequence(Actions.moveTo(Settings.WIDTHMAX, mQuit.getY(), 0.2f),
									Actions.run(new Runnable() {

								@Override
								public void run() {
									setVisible(false);
									// The game resumes only after the last slide has finished and
									// the overlay is hidden.
									playScreen.resumeGame();
								}
							})));
							return true;
						}
					}));
			break;
		case 2:
			mReset.addAction(Actions.sequence(Actions.moveTo(Settings.WIDTHMAX, mReset.getY(), 0.2f), new Action() {

				@Override
				public boolean act(float delta) {
					mContinue.addAction(Actions.moveTo(-mContinue.getWidth(), mContinue.getY(), 0.2f));
					return true;
				}
			}, Actions.delay(0.3f), new Action() {

				@Override
				public boolean act(float delta) {
					mQuit.addAction(Actions.sequence(Actions.moveTo(Settings.WIDTHMAX, mQuit.getY(), 0.2f),
							Actions.run(new Runnable() {

								@Override
								public void run() {
									setVisible(false);
									// Reset replaces the current screen with a freshly built
									// PlayScreen.
									MyGame.getInstance().setScreen(new PlayScreen());
								}
							})));
					return true;
				}
			}));
			break;
		case 3:
			mQuit.addAction(Actions.sequence(Actions.moveTo(Settings.WIDTHMAX, mQuit.getY(), 0.2f), new Action() {

				@Override
				public boolean act(float delta) {
					mContinue.addAction(Actions.moveTo(-mContinue.getWidth(), mContinue.getY(), 0.2f));
					return true;
				}
			}, Actions.delay(0.3f), new Action() {

				@Override
				public boolean act(float delta) {
					mReset.addAction(Actions.sequence(Actions.moveTo(Settings.WIDTHMAX, mReset.getY(), 0.2f),
							Actions.run(new Runnable() {

								@Override
								public void run() {
									setVisible(false);
									// Quit leaves the game and opens the MenuScreen.
									MyGame.getInstance().setScreen(new MenuScreen());
								}
							})));
					return true;
				}
			}));
			break;

		default:
			break;
		}

	}

	/**
	 * Restores the constructor's layout with the same offsets; after any move the buttons are
	 * still off screen until this runs.
	 */
	public void reset() {
		mContinue.setPosition((this.getWidth() - mContinue.getWidth()) / 2,
				this.getHeight() - mContinue.getHeight() - 100);
		mReset.setPosition(mContinue.getX(), mContinue.getY() - mReset.getHeight() - 40);
		mQuit.setPosition(mReset.getX(), mReset.getY() - mQuit.getHeight() - 40);
	}

}
