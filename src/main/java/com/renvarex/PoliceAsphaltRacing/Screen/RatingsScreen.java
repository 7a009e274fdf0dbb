/*
 * Builds the game-over results screen from a finished run's Data and credits the run's earnings to
 * the stored money total. The constructor's order matters: create loads the atlas and label style
 * that later steps read, and createLabel places its tables relative to the restart button that
 * createImage positions. Clicking restart or quit plays a click sound, then slides both buttons
 * off-screen one after the other before switching to PlayScreen or MenuScreen. Hiding the screen
 * disposes it and stops the game-over sound that show started.
 */
package com.renvarex.PoliceAsphaltRacing.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.renvarex.PoliceAsphaltRacing.Assets.Assets;
import com.renvarex.PoliceAsphaltRacing.Assets.Constants;
import com.renvarex.PoliceAsphaltRacing.Game.MyGame;
import com.renvarex.PoliceAsphaltRacing.Logic.Data;
import com.renvarex.PoliceAsphaltRacing.Settings.PreferencesManager;
import com.renvarex.PoliceAsphaltRacing.Settings.Settings;

public class RatingsScreen extends AbstractScreen {
    private Image mQuitGame, mRestart;
    private Label.LabelStyle style;

    public RatingsScreen(Data data) {
        // create must run first, because every later step reads uiAtlas and createLabel also reads
        // style.
        create();
        createBackground();
        createImage();
        createLabel(data);
        addClick();
    }

    private void create() {
        uiAtlas = Assets.instance.assetManager.get(Constants.TEXTURE_ATLAS_UI, TextureAtlas.class);
        // The font's glyph page comes from the atlas region rather than a separate texture, and
        // false leaves glyphs unflipped.
        BitmapFont font = new BitmapFont(Gdx.files.internal("font/menu-export.fnt"), uiAtlas.findRegion("menu-export"), false);
        style = new Label.LabelStyle(font, Color.WHITE);
    }

    private void createBackground() {
        Image background = new Image(uiAtlas.findRegion("gameover-background"));
        stage.addActor(background);
        background.setFillParent(true);
    }

    private void createImage() {
        mRestart = new Image(uiAtlas.findRegion("restart"));
        stage.addActor(mRestart);
        // Centered horizontally and placed 115 units below the vertical middle; for example, a
        // 480x800 stage and a 200-wide image give x = 140, y = 285.
        mRestart.setPosition((stage.getWidth() -  mRestart.getWidth()) / 2, stage.getHeight() / 2 - 115);

        mQuitGame = new Image(uiAtlas.findRegion("quit"));
        stage.addActor(mQuitGame);
        // Quit sits 20 units below restart's bottom edge, so its y depends on restart being
        // positioned first.
        mQuitGame.setPosition((stage.getWidth() -  mQuitGame.getWidth()) / 2, mRestart.getY() - mQuitGame.getHeight() - 20);
    }

    private void createLabel(Data data) {
        // Placeholder texts are overwritten with real values further down, before anything is
        // drawn.
        Label lbScore = new Label("SCORE: 00", style);
        Label lbMoney = new Label("11100", style);

        lbScore.setWidth(200);
        lbScore.setAlignment(Align.center);

        Table table = new Table();
        stage.addActor(table);
        table.setSize(200, 50);
        // The score table starts at x = 0, 60 units above restart's top edge, and the money table
        // goes 60 units to its right at the same height (x = 0 + 60 + 200 = 260).
        table.setPosition(0, mRestart.getY() + mRestart.getHeight() + 60);

        table.add(lbScore);

        Table moneyTable = new Table();
        stage.addActor(moneyTable);
        moneyTable.setSize(200, 50);
        moneyTable.setPosition(table.getX() + 60 + table.getWidth(), table.getY());
        moneyTable.add(lbMoney);

        Image image = new Image(uiAtlas.findRegion("gold"));
        stage.addActor(image);
        // The gold icon sits 60 units in from the right edge and 50 units below the money table's
        // bottom.
        image.setPosition(stage.getWidth() - 60, moneyTable.getY() - 50);

        // Earnings are the run's money times ten, so 7 gives 70. The stored total is read as text,
        // decoded, parsed, increased and saved back encoded. A decoded value that is not an
        // integer makes Integer.parseInt throw.
        int money = data.getMoney() * 10;
        String text = PreferencesManager.getInstance().get(PreferencesManager.getInstance().MONEY, String.class);
        String tmp = decode.decode(text);
        int totalMoney = Integer.parseInt(tmp);
        totalMoney += money;
        PreferencesManager.getInstance().save(PreferencesManager.getInstance().MONEY, encode.encode(totalMoney + ""), String.class);

        lbScore.setText("SCORE: " + data.getScore());
        lbMoney.setText(money + "");
        game.submitScore(data.getScore());
    }

    private void addClick(){
        mRestart.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                Assets.instance.sound.click.play();
                // 2 selects the restart branch of move.
                move(2);
            }
        });
        mQuitGame.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                Assets.instance.sound.click.play();
                // 3 selects the quit branch of move.
                move(3);
            }
        });
    }

    /**
     * The tapped button slides right to Settings.WIDTHMAX in 0.2 s, then a 0.3 s delay follows.
     * The custom Action then starts the other button sliding left past x = 0 and switches screens
     * once that finishes, about 0.7 s after the tap. The Action returns true, so the sequence
     * treats it as done after one act call and the nested slide is added only once. Any type other
     * than 2 or 3 does nothing.
     */
    public void move(int type) {
        switch (type) {
            case 2:
                mRestart.addAction(Actions.sequence(Actions.moveTo(Settings.WIDTHMAX, mRestart.getY(), .2f), Actions.delay(.3f),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                mQuitGame.addAction(Actions.sequence(Actions.moveTo(-mQuitGame.getWidth(), mQuitGame.getY(), .2f), Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        MyGame.getInstance().setScreen(new PlayScreen());
                                    }
                                })));
                                return true;
                            }
                        }));
                break;
            case 3:
                mQuitGame.addAction(Actions.sequence(Actions.moveTo(Settings.WIDTHMAX, mQuitGame.getY(), .2f), Actions.delay(.3f),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                mRestart.addAction(Actions.sequence(Actions.moveTo(-mRestart.getWidth(), mRestart.getY(), .2f), Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        MyGame.getInstance().setScreen(new MenuScreen());
                                    }
                                })));
                                return true;
                            }
                        }));
                break;
        }
    }

    @Override
    protected void onBackKeyPress() {
        super.onBackKeyPress();
        // The back key skips the slide animation and goes straight to a new MenuScreen.
        game.setScreen(new MenuScreen());
    }

    @Override
    public void show() {
        super.show();
        // Asks the game to show the popup and banner ads each time this screen appears, then plays
        // the game-over sound.
        game.showPopupAdmob(true);
        game.showBannerAdmob(true);
        Assets.instance.sound.gameover.play();
    }

    @Override
    public void hide() {
        super.hide();
        // Each hide disposes this instance, so a fresh screen is constructed for every visit.
        dispose();
    }

    @Override
    public void dispose() {
        super.dispose();
        stage.dispose();
        // Stops the game-over sound started in show.
        Assets.instance.sound.gameover.stop();
    }
}
