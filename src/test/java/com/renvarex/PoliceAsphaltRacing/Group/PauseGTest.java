/*
 * Checks the pause group over a race opened from the menu, reached three ways: the pause button,
 * the back key and the application's own pause. Each way must show the group, set Settings.pause
 * and show the banner. Its three buttons must then resume the same race, start a new one, or
 * return to the menu.
 */
package com.renvarex.PoliceAsphaltRacing.Group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.renvarex.PoliceAsphaltRacing.Actor.Car.Player;
import com.renvarex.PoliceAsphaltRacing.Game.MyGame;
import com.renvarex.PoliceAsphaltRacing.Headless;
import com.renvarex.PoliceAsphaltRacing.Screen.MenuScreen;
import com.renvarex.PoliceAsphaltRacing.Screen.PlayScreen;
import com.renvarex.PoliceAsphaltRacing.Settings.Settings;
import org.junit.Test;

public class PauseGTest {
    private PlayScreen race;
    private PauseG pause;

    private void openRace() {
        race = Headless.race();
        pause = Headless.get(race, "pauseG");
        // Forgets the banner calls made while reaching the race, so the verify in assertPaused
        // counts only the one made by the pause.
        clearInvocations(Headless.bridge);
    }

    private void assertPaused() {
        assertTrue(pause.isVisible());
        assertTrue(Settings.pause);
        verify(Headless.bridge).showBannerAdmob(true);
    }

    @Test
    public void thePauseButtonStopsTheRaceAndContinueResumesTheSameRace() {
        openRace();
        race.startGame();
        // A second and a half of racing gets the player moving before the pause.
        Headless.frames(1.5f);
        Player player = Headless.get(race, "player");
        Headless.tap(Headless.get(race, "mPause"));
        assertPaused();
        float y = player.getY();
        Headless.frames(0.5f);
        // The player's y must stay the same while the race is paused.
        assertEquals(y, player.getY(), 0);

        Headless.tap(Headless.<Actor>get(pause, "mContinue"));
        // A second of frames after each button lets the change it starts finish before the checks
        // run.
        Headless.frames(1);
        assertFalse(pause.isVisible());
        assertFalse(Settings.pause);
        assertSame(race, MyGame.getInstance().getScreen());
        assertTrue(player.getY() > y);
    }

    @Test
    public void theBackKeyPausesAndRestartStartsANewRace() {
        openRace();
        Headless.key(Input.Keys.BACK);
        assertPaused();
        Headless.tap(Headless.<Actor>get(pause, "mReset"));
        Headless.frames(1);
        assertTrue(MyGame.getInstance().getScreen() instanceof PlayScreen);
        // Restart must build a fresh PlayScreen rather than reuse the paused one.
        assertNotSame(race, MyGame.getInstance().getScreen());
        assertFalse(Settings.pause);
    }

    @Test
    public void theAppsPausePausesAndQuitReturnsToTheMenu() {
        openRace();
        MyGame.getInstance().pause();
        assertPaused();
        Headless.tap(Headless.<Actor>get(pause, "mQuit"));
        Headless.frames(1);
        assertTrue(MyGame.getInstance().getScreen() instanceof MenuScreen);
    }
}
