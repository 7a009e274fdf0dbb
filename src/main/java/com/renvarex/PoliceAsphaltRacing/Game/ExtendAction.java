/*
 * Declares the platform calls the game can make. MyGame implements it and forwards most calls to
 * another ExtendAction that is injected later.
 */
package com.renvarex.PoliceAsphaltRacing.Game;

public interface ExtendAction {
    void showBannerAdmob(boolean visible);

    void showPopupAdmob(boolean visible);

    void showExitDialog(IExitDialog callback);

    void shareFacebook();

    void moreGame();

    void loginGPGS();

    void showLeaderBoard();

    void submitScore(int score);

    void showAchievements();

    void unlockAchievement(int id);

    void Toast(int StrID);

    void download(int i);
}
