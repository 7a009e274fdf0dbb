package com.renvarex.PoliceAsphaltRacing.Game.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.renvarex.PoliceAsphaltRacing.Game.MyGame;

/**
 * Desktop start, in place of the Android host: the game in a 480 x 800 window. No ExtendAction is
 * set, so MyGame skips those calls.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(480, 800);
        new Lwjgl3Application(MyGame.getInstance(), config);
    }
}
