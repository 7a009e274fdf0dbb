/*
 * Shows a background and a half-scaled, centered logo, and initializes the shared Assets with a
 * new AssetManager at construction. The constructor sets the public static count to 1, and render
 * starts a three-second countdown to MenuScreen only while count holds 4. Textures are created in
 * show and released in dispose, which hide calls.
 */
package com.renvarex.PoliceAsphaltRacing.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.renvarex.PoliceAsphaltRacing.Assets.Assets;

public class SplashScreen extends AbstractScreen {
    public Image logoImg;
    public Image circleImg;
    private float timeline = 3f;
    private Texture bgTexture, logo;

    public static int count = 0;

    public SplashScreen() {
        count = 1;
        init();
    }

    public void init() {
        // Runs in the constructor, so the asset manager exists before show.
        Assets.instance.init(new AssetManager());
    }

    @Override
    public void show() {
        super.show();
        bgTexture = new Texture(Gdx.files.internal("load/background.jpg"));
        Image bg = new Image(bgTexture);
        stage.addActor(bg);
        bg.setFillParent(true);
        logo = new Texture(Gdx.files.internal("load/we.png"));
        logo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        logoImg = new Image(logo);
        stage.addActor(logoImg);
        // getWidth still reports the unscaled size, so centering uses the full dimensions. The 0.5
        // scale about the center origin keeps the shrunken logo centered on screen.
        logoImg.setOrigin(Align.center);
        logoImg.setScale(0.5f);
        logoImg.setPosition((stage.getWidth() - logoImg.getWidth()) / 2, (stage.getHeight() - logoImg.getHeight()) / 2);
        logoImg.setOrigin(logoImg.getWidth() / 2, logoImg.getHeight() / 2);
    }

    @Override
    public void hide() {
        super.hide();
        // dispose frees the textures created in show, so show must have run before hide.
        dispose();
    }

    @Override
    public void dispose() {
        super.dispose();
        stage.dispose();
        bgTexture.dispose();
        logo.dispose();
    }

    @Override
    protected void onBackKeyPress() {
        super.onBackKeyPress();
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // timeline drops by each frame's delta only while count equals 4; at 60 fps that is about
        // 180 frames before the menu is set.
        if (count == 4) {
            timeline -= delta;
            if (timeline <= 0) {
                game.setScreen(new MenuScreen());
            }
        }
    }
}
