/*
 * Tests the free-coins screen. Tapping a slot opens its page through Gdx.net and starts a
 * ten-second timer; when it runs out, the slot is saved as claimed, its image is hidden, 1000
 * coins are added under "Pn" and toast 1 is shown. The timer keeps running after the player goes
 * back to the menu, and once all three slots are claimed the screen returns to the menu by itself.
 */
package com.renvarex.PoliceAsphaltRacing.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.renvarex.PoliceAsphaltRacing.Game.MyGame;
import com.renvarex.PoliceAsphaltRacing.Headless;
import com.renvarex.PoliceAsphaltRacing.Settings.PreferencesManager;
import com.renvarex.PoliceAsphaltRacing.Settings.Settings;
import org.junit.Test;

public class FreeScreenTest {

    private FreeScreen open() {
        MyGame game = Headless.menu();
        game.setScreen(new FreeScreen());
        return (FreeScreen) game.getScreen();
    }

    private void tapSlot(FreeScreen screen, int k) {
        // Slot k is the k-th image of mGame, and its claim is saved under FREECOINS[k].
        Headless.tap(Headless.<Image[]>get(screen, "mGame")[k]);
    }

    private String slot(int k) {
        return Headless.saved(PreferencesManager.getInstance().FREECOINS[k]);
    }

    @Test
    public void aTappedSlotOpensItsPageAndAfterTenSecondsIsClaimedHiddenAndPays1000() {
        FreeScreen screen = open();
        tapSlot(screen, 0);
        verify(Headless.net).openURI("https://play.google.com/store/apps/details?id=com.example.appone");
        // 9.9 s pays nothing; the extra 0.2 s passes the ten-second mark.
        Headless.frames(9.9f);
        assertEquals("0", Headless.saved("Pn"));
        Headless.frames(0.2f);
        assertEquals("1", slot(0));
        assertFalse(Headless.<Image[]>get(screen, "mGame")[0].isVisible());
        assertEquals("1000", Headless.saved("Pn"));
        verify(Headless.bridge).Toast(1);
    }

    @Test
    public void aPendingTimerKeepsCountingInTheMenuAndAClaimIsPaidOnce() {
        FreeScreen screen = open();
        tapSlot(screen, 1);
        // Back leaves the screen while slot 1's timer is still running.
        Headless.key(Input.Keys.BACK);
        assertTrue(MyGame.getInstance().getScreen() instanceof MenuScreen);
        Headless.frames(10.1f);
        assertEquals("1000", Headless.saved("Pn"));
        // The menu's money label must show the claim as well as the save.
        assertEquals("1000", Headless.<Label>get(MyGame.getInstance().getScreen(), "lbMoney").getText().toString());
        assertEquals("1", slot(1));

        MyGame.getInstance().setScreen(new FreeScreen());
        tapSlot((FreeScreen) MyGame.getInstance().getScreen(), 2);
        // This time slot 2 is claimed on the free-coins screen itself, so the total becomes 1000 +
        // 1000 = 2000.
        Headless.frames(10.1f);
        Headless.key(Input.Keys.BACK);
        Headless.frames(1);
        assertEquals("2000", Headless.saved("Pn"));
        verify(Headless.bridge, times(2)).Toast(1);

        // A download still counting for a slot claimed already pays nothing in the menu.
        Settings.type = 1;
        // A full ten seconds pass here, so any payout would already have happened.
        Headless.frames(10.1f);
        assertEquals("2000", Headless.saved("Pn"));
    }

    @Test
    public void theLastClaimReturnsToTheMenu() {
        FreeScreen screen = open();
        // Slots 0 and 2 are saved as already claimed, so claiming slot 1 completes the set.
        Headless.save(PreferencesManager.getInstance().FREECOINS[0], "1");
        Headless.save(PreferencesManager.getInstance().FREECOINS[2], "1");
        tapSlot(screen, 1);
        Headless.frames(10.1f);
        assertTrue(MyGame.getInstance().getScreen() instanceof MenuScreen);
        verify(Headless.bridge).Toast(1);
        verify(Headless.bridge, never()).Toast(0);
    }
}
