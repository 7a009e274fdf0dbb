/*
 * Main menu screen: it shows the stored coin total, a car picker built from five cars in Settings,
 * a start button, and more-games, high-score and free-coins buttons. Each button swaps to a
 * pressed image while held and then either opens PlayScreen or FreeScreen or calls into game. The
 * free-coins button works only while a slot is unclaimed. Each frame it animates the start and car
 * groups and runs the same free-coin timer as FreeScreen through the static Settings.type and
 * Settings.time. Because of that shared state, a slot tapped there keeps counting here, and its
 * 1000 coins show up in the money label.
 */
package com.renvarex.PoliceAsphaltRacing.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.renvarex.PoliceAsphaltRacing.Assets.Assets;
import com.renvarex.PoliceAsphaltRacing.Assets.Constants;
import com.renvarex.PoliceAsphaltRacing.Game.IExitDialog;
import com.renvarex.PoliceAsphaltRacing.Group.CarG;
import com.renvarex.PoliceAsphaltRacing.Group.StartG;
import com.renvarex.PoliceAsphaltRacing.Logic.Car;
import com.renvarex.PoliceAsphaltRacing.Settings.PreferencesManager;
import com.renvarex.PoliceAsphaltRacing.Settings.Settings;

public class MenuScreen extends AbstractScreen {
	private Image background;
	private Label.LabelStyle style;
	private Label lbMoney;
	/**
	 * The button drawables come in pairs, a normal and a pressed image that are swapped in
	 * touchDown and touchUp.
	 */
	private TextureRegionDrawable button1, moreGame1, moreGame2, highScore1, highScore2, button2, next, back,
			backgroundSpeedAcceleration, speedAcceleration;
	private Image mMoney, mMoreGame, mFreeMoney, mHighScore;
	private Array<TextureRegionDrawable> arrStart = new Array<>();
	private Array<TextureRegionDrawable> arrCar = new Array<>();
	private Array<TextureRegionDrawable> arrBuy = new Array<>();
	private StartG startG;
	private CarG carG;
	private Label lbFreeMoney;
	/**
	 * Claimed state of the three free-coin slots: check fills it and checkDownload updates it.
	 */
	private int[] isClick = new int[3];

	public MenuScreen() {
		// create loads uiAtlas, the drawables and the label style that every later step uses, and
		// addClick needs the actors that createImage builds.
		create();
		createBackground();
		createImage();
		addClick();
	}

	private void create() {
		uiAtlas = Assets.instance.assetManager.get(Constants.TEXTURE_ATLAS_UI, TextureAtlas.class);
		moreGame1 = new TextureRegionDrawable(uiAtlas.findRegion("more1"));
		moreGame2 = new TextureRegionDrawable(uiAtlas.findRegion("more2"));
		highScore1 = new TextureRegionDrawable(uiAtlas.findRegion("highscore1"));
		highScore2 = new TextureRegionDrawable(uiAtlas.findRegion("highscore2"));
		next = new TextureRegionDrawable(uiAtlas.findRegion("next"));
		back = new TextureRegionDrawable(uiAtlas.findRegion("prev"));
		backgroundSpeedAcceleration = new TextureRegionDrawable(uiAtlas.findRegion("thongsotrang"));
		speedAcceleration = new TextureRegionDrawable(uiAtlas.findRegion("thongsoxanh"));
		button1 = new TextureRegionDrawable(uiAtlas.findRegion("money"));
		button2 = new TextureRegionDrawable(uiAtlas.findRegion("money2"));
		// Four start frames go to StartG, and the five shop images and two buy images go to CarG.
		for (int i = 0; i < 4; i++) {
			arrStart.add(new TextureRegionDrawable(uiAtlas.findRegion("start" + (i + 1))));
		}
		for (int i = 0; i < 5; i++) {
			arrCar.add(new TextureRegionDrawable(uiAtlas.findRegion("shop" + (i + 1))));
		}
		for (int i = 0; i < 2; i++) {
			arrBuy.add(new TextureRegionDrawable(uiAtlas.findRegion("buy" + (i + 1))));
		}
		BitmapFont font = new BitmapFont(Gdx.files.internal("font/menu-export.fnt"),
				uiAtlas.findRegion("menu-export"), false);
		style = new Label.LabelStyle(font, null);
	}

	public void createBackground() {
		background = new Image(uiAtlas.findRegion("backgroundmenu"));
		stage.addActor(background);
		background.setFillParent(true);
		// Stores the viewport size and that size plus 80 in Settings; an 800 by 480 viewport gives
		// 880 and 560.
		Settings.WIDTHMIN = stage.getCamera().viewportWidth;
		Settings.WIDTHMAX = Settings.WIDTHMIN + 80;
		Settings.HEIGHTMIN = stage.getCamera().viewportHeight;
		Settings.HEIGHTMAX = Settings.HEIGHTMIN + 80;
	}

	private void createImage() {
		mMoney = new Image(button1);
		stage.addActor(mMoney);
		mMoney.setOrigin(Align.center);
		layout(mMoney, stage, null, 9, 20, 20, 0, 0);
		lbMoney = new Label(1000 + "", style);
		lbMoney.setWidth(mMoney.getWidth());
		lbMoney.setAlignment(Align.center);
		// The placeholder 1000 is replaced at once by the stored total, which is decoded and
		// parsed, so an unparsable value throws here.
		String money = PreferencesManager.getInstance().get("Pn", String.class);
		String data = decode.decode(money);
		int i = Integer.parseInt(data);
		lbMoney.setText(i + "");
		Table table = new Table();
		stage.addActor(table);
		table.setSize(mMoney.getWidth(), 50);
		// The 50-unit-high table starts 55 units above the money button's bottom and matches its
		// width, which centers the label over it.
		table.setPosition(mMoney.getX(), mMoney.getY() + 55);
		table.add(lbMoney);
		Array<Car> arr = new Array<>();
		// i is reused as the loop index because the money value has already been shown.
		for (i = 0; i < 5; i++) {
			arr.add(Settings.getCar(i));
		}
		// CarG gets the same money label shown here, plus decode and encode.
		carG = new CarG(arrCar, next, back, arrBuy, backgroundSpeedAcceleration, speedAcceleration, style, arr,
				lbMoney, decode, encode);
		stage.addActor(carG);
		// The car group is centered horizontally with its bottom 41 units below mid-height, and
		// the start group is centered with its top 75 units below mid-height.
		carG.setPosition((stage.getWidth() - carG.getWidth()) / 2f, (stage.getHeight() / 2f) - 41);
		startG = new StartG(arrStart);
		stage.addActor(startG);
		startG.setPosition((stage.getWidth() - startG.getWidth()) / 2f,
				(stage.getHeight() / 2f) - 75 - startG.getHeight());
		Image gold = new Image(uiAtlas.findRegion("gold"));
		stage.addActor(gold);
		layout(gold, stage, mMoney, 5, -10, 0, 0, 5);
		mFreeMoney = new Image(button1);
		stage.addActor(mFreeMoney);
		mFreeMoney.setOrigin(Align.center);
		layout(mFreeMoney, stage, null, 10, 0, 20, 15, 0);
		lbFreeMoney = new Label("FREE COINS", style);
		stage.addActor(lbFreeMoney);
		lbFreeMoney.setPosition(mFreeMoney.getX() + 50, mFreeMoney.getY() + 8);
		mMoreGame = new Image(moreGame1);
		stage.addActor(mMoreGame);
		mMoreGame.setOrigin(Align.center);
		layout(mMoreGame, stage, startG, 65, 0, 15, 0, 0);
		mHighScore = new Image(highScore1);
		stage.addActor(mHighScore);
		mHighScore.setOrigin(Align.center);
		layout(mHighScore, stage, mMoreGame, 5, mMoreGame.getWidth() + 10, 0, 0, 0);
		// The button is disabled, and so is its label, which has its own listener, only when check
		// finds all three slots claimed.
		if (check()) {
			mFreeMoney.setTouchable(Touchable.enabled);
		} else {
			mFreeMoney.setTouchable(Touchable.disabled);
			lbFreeMoney.setTouchable(Touchable.disabled);
		}
	}

	/**
	 * Loads every slot into isClick and tells whether any is still unclaimed.
	 */
	private boolean check() {
		boolean free = false;
		for (int i = 0; i < 3; i++) {
			String str = PreferencesManager.getInstance()
					.get(PreferencesManager.getInstance().FREECOINS[i], String.class);
			String data = decode.decode(str);
			this.isClick[i] = Integer.parseInt(data);
			if (this.isClick[i] == 0) {
				free = true;
			}
		}
		return free;
	}

	private void addClick() {
		startG.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				game.setScreen(new PlayScreen());
				Assets.instance.sound.startgame.play();
			}
		});
		mMoreGame.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Shows the pressed image while held, and touchUp restores the normal one.
				mMoreGame.setDrawable(moreGame2);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				mMoreGame.setDrawable(moreGame1);
				game.moreGame();
				Assets.instance.sound.click.play();
			}
		});
		mHighScore.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				mHighScore.setDrawable(highScore2);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				mHighScore.setDrawable(highScore1);
				game.showLeaderBoard();
				Assets.instance.sound.click.play();
			}
		});
		mFreeMoney.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				mFreeMoney.setDrawable(button2);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				mFreeMoney.setDrawable(button1);
				game.setScreen(new FreeScreen());
			}
		});
		// Gives the label the same action as the button, so a tap on the text also opens
		// FreeScreen.
		lbFreeMoney.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				mFreeMoney.setDrawable(button2);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				mFreeMoney.setDrawable(button1);
				game.setScreen(new FreeScreen());
			}
		});
	}

	@Override
	public void hide() {
		super.hide();
		dispose();
	}

	@Override
	public void dispose() {
		super.dispose();
		this.stage.dispose();
	}

	@Override
	protected void onBackKeyPress() {
		super.onBackKeyPress();
		Assets.instance.sound.click.play();
		game.showExitDialog(new IExitDialog() {
			@Override
			public void buttonClicked(int button) {
				// Button 0 opens more games and 1 ends the process; any other value does nothing.
				switch (button) {
				case 0:
					game.moreGame();
					break;
				case 1:
					System.exit(0);
					Assets.instance.dispose();
					break;

				default:
					break;
				}
			}
		});
	}

	@Override
	public void show() {
		super.show();
		this.game.showBannerAdmob(true);
		this.game.showPopupAdmob(true);
		Assets.instance.sound.menu.play();
		// Menu music loops for as long as this screen is shown.
		Assets.instance.sound.menu.setLooping(true);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		// Runs each frame, so the start animation, the car picker and the coin timer all advance
		// with delta.
		startG.update(delta);
		carG.update();
		checkDownload(delta);
	}

	/**
	 * Runs the same timer as FreeScreen. Unlike that one, it hides no images and it refreshes
	 * lbMoney, so a shown 1200 becomes 2200.
	 */
	private void checkDownload(float delta) {
		if (Settings.type > -1) {
			// isClick was loaded in createImage, so time is not added for a slot that is already
			// claimed, and Settings.type stays as it is.
			if (this.isClick[Settings.type] == 0) {
				Settings.time[Settings.type] += delta;
				if (Settings.time[Settings.type] >= 10) {
					this.isClick[Settings.type] = 1;
					PreferencesManager.getInstance().save(
							PreferencesManager.getInstance().FREECOINS[Settings.type],
							this.encode.encode(1 + ""), String.class);
					this.game.Toast(1);
					String text = PreferencesManager.getInstance().get("Pn", String.class);
					String data = this.decode.decode(text);
					int i = Integer.parseInt(data);
					i += 1000;
					PreferencesManager.getInstance().save("Pn", this.encode.encode(i + ""), String.class);
					lbMoney.setText(i + "");
					// Clearing type stops the counting until a slot is tapped again in FreeScreen.
					Settings.type = -1;
				}
			}

		}
	}
}
