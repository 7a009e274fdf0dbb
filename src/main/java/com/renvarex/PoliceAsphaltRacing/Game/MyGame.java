/*
 * The libGDX Game entry point, which also implements ExtendAction. Most hooks forward to the
 * injected extendAction when it is set and otherwise do nothing. moreGame and download open URIs
 * directly instead of forwarding. create hides both ad views and shows the splash screen, and
 * dispose tears down the current screen and then all loaded assets.
 */
package com.renvarex.PoliceAsphaltRacing.Game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.renvarex.PoliceAsphaltRacing.Assets.Assets;
import com.renvarex.PoliceAsphaltRacing.Screen.SplashScreen;

public class MyGame extends Game implements ExtendAction {
    /**
     * Creates the shared instance on the first call, and later calls return that same object.
     */
    public static MyGame getInstance() {
        if (instance == null) {
            instance = new MyGame();
        }
        return instance;
    }

    private static MyGame instance = null;
    public ExtendAction extendAction;

    @Override
    public void showBannerAdmob(boolean visible) {
        if (extendAction != null)
            extendAction.showBannerAdmob(visible);
    }


    @Override
    public void shareFacebook() {
        if (extendAction != null)
            extendAction.shareFacebook();
    }

    @Override
    public void moreGame() {
        // Opens the URI itself rather than forwarding, so it works even when no extendAction is
        // set.
        Gdx.net.openURI("https://play.google.com/store/apps/dev?id=DEVELOPER_ID");
    }


    /**
     * The hide calls made in create are dropped while extendAction is null, so they only take
     * effect if this is called before create runs.
     */
    public void setExtendAction(ExtendAction extendAction) {
        this.extendAction = extendAction;
    }

    @Override
    public void create() {

        // Both calls do nothing if extendAction is still null at this point.
        showBannerAdmob(false);
        showPopupAdmob(false);
        setScreen(new SplashScreen());
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void loginGPGS() {
        if (extendAction != null) {
            extendAction.loginGPGS();
        }
    }


    @Override
    public void showLeaderBoard() {
        if (extendAction != null) {
            extendAction.showLeaderBoard();
        }
    }

    @Override
    public void submitScore(int Score) {
        if (extendAction != null) {
            extendAction.submitScore(Score);
        }
    }

    @Override
    public void showAchievements() {
        if (extendAction != null) {
            extendAction.showAchievements();
        }
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void dispose() {
        // Game.dispose hides the current screen first, and Assets is disposed after it, so the
        // screen is no longer active when its assets are released.
        super.dispose();
        Assets.instance.dispose();
    }

    @Override
    public void showPopupAdmob(boolean visible) {
        if (extendAction != null)
            extendAction.showPopupAdmob(visible);

    }

    @Override
    public void unlockAchievement(int id) {
        if (extendAction != null)
            extendAction.unlockAchievement(id);
    }

    @Override
    public void Toast(int StrID) {
        if (extendAction != null)
            extendAction.Toast(StrID);
    }

    /**
     * With no extendAction set, the callback is never invoked.
     */
    @Override
    public void showExitDialog(IExitDialog callback) {
        if (extendAction != null)
            extendAction.showExitDialog(callback);
    }

    @Override
    public void download(int i) {
        // Each case opens a fixed store page, and any value other than 1, 2 or 3 does nothing.
        switch (i) {
            case 1:
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.appone");
                break;
            case 2:
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.apptwo");
                break;
            case 3:
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.appthree");
                break;
        }

    }


}
