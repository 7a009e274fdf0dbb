/*
 * Launches the whole game and checks the splash: every public field of Constants is read as an
 * asset path that must be loaded, the stage holds exactly two actors, and the logo sits at half
 * scale. The menu must replace the splash between 2.9 and 3.1 simulated seconds.
 */
package com.renvarex.PoliceAsphaltRacing.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.assets.AssetManager;
import com.renvarex.PoliceAsphaltRacing.Assets.Assets;
import com.renvarex.PoliceAsphaltRacing.Assets.Constants;
import com.renvarex.PoliceAsphaltRacing.Game.MyGame;
import com.renvarex.PoliceAsphaltRacing.Headless;
import java.lang.reflect.Field;
import org.junit.Test;

public class SplashScreenTest {

    @Test
    public void loadsEveryAssetShowsBackgroundAndLogoThenOpensTheMenuThreeSecondsLater() throws Exception {
        MyGame game = Headless.launch();
        AssetManager assets = Assets.instance.assetManager;
        for (Field path : Constants.class.getFields()) {
            assertTrue(path.getName(), assets.isLoaded((String) path.get(null)));
        }
        SplashScreen splash = (SplashScreen) game.getScreen();
        assertEquals(2, splash.stage.getActors().size);
        assertEquals(0.5f, splash.logoImg.getScaleX(), 0);

        Headless.frames(2.9f);
        assertTrue(game.getScreen() instanceof SplashScreen);
        Headless.frames(0.2f);
        assertTrue(game.getScreen() instanceof MenuScreen);
    }
}
