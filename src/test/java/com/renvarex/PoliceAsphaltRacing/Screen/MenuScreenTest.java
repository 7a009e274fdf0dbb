/*
 * Drives the main menu headlessly: each test opens it with Headless.menu, taps its image buttons
 * or sends a key, then checks which screen follows or which bridge or network mock was called.
 * Saved values are written with Headless.save and then read through a freshly set MenuScreen, so
 * the label or button state reflects them.
 */
package com.renvarex.PoliceAsphaltRacing.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.renvarex.PoliceAsphaltRacing.Assets.Assets;
import com.renvarex.PoliceAsphaltRacing.Game.IExitDialog;
import com.renvarex.PoliceAsphaltRacing.Game.MyGame;
import com.renvarex.PoliceAsphaltRacing.Headless;
import com.renvarex.PoliceAsphaltRacing.Settings.PreferencesManager;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class MenuScreenTest {
    /**
     * Address that both the More button and button 0 of the exit dialog must pass to openURI; two
     * tests verify the same string.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/dev?id=DEVELOPER_ID";

    @Test
    public void showsTheSavedBalanceAndLoopsTheMenuMusic() {
        MyGame game = Headless.menu();
        assertEquals("0", Headless.<Label>get(game.getScreen(), "lbMoney").getText().toString());
        verify(Assets.instance.sound.menu).setLooping(true);

        // A new MenuScreen is set after the save so the money label is built from the saved 1234
        // rather than the earlier 0.
        Headless.save("Pn", "1234");
        game.setScreen(new MenuScreen());
        assertEquals("1234", Headless.<Label>get(game.getScreen(), "lbMoney").getText().toString());
    }

    @Test
    public void startOpensARace() {
        MyGame game = Headless.menu();
        Headless.tap(Headless.get(game.getScreen(), "startG"));
        assertTrue(game.getScreen() instanceof PlayScreen);
    }

    @Test
    public void moreOpensTheStorePageAndHighScoreTheLeaderboard() {
        MyGame game = Headless.menu();
        Headless.tap(Headless.get(game.getScreen(), "mMoreGame"));
        verify(Headless.net).openURI(STORE_PAGE);
        Headless.tap(Headless.get(game.getScreen(), "mHighScore"));
        verify(Headless.bridge).showLeaderBoard();
    }

    @Test
    public void freeCoinsOpensItsScreenUntilAllThreeSlotsAreClaimed() {
        MyGame game = Headless.menu();
        Headless.tap(Headless.get(game.getScreen(), "mFreeMoney"));
        assertTrue(game.getScreen() instanceof FreeScreen);

        // Marking every FREECOINS slot with "1" is what the next menu needs to see to make the
        // free-coins image untouchable.
        for (String slot : PreferencesManager.getInstance().FREECOINS) {
            Headless.save(slot, "1");
        }
        game.setScreen(new MenuScreen());
        assertEquals(Touchable.disabled, Headless.<Image>get(game.getScreen(), "mFreeMoney").getTouchable());
    }

    @Test
    public void backOpensTheExitDialogWhoseMoreGameButtonOpensTheStorePage() {
        Headless.menu();
        // Back does not switch screens here; it hands an IExitDialog to the bridge, which the
        // captor grabs so button 0 can be clicked as a user would.
        Headless.key(Input.Keys.BACK);
        ArgumentCaptor<IExitDialog> dialog = ArgumentCaptor.forClass(IExitDialog.class);
        verify(Headless.bridge).showExitDialog(dialog.capture());
        dialog.getValue().buttonClicked(0);
        verify(Headless.net).openURI(STORE_PAGE);
    }
}
