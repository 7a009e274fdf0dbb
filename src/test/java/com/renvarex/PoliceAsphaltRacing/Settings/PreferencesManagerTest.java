/*
 * Checks saves across a restart: the first menu open writes the check value "2" and "0" for money,
 * car type and sample unlock and free-coin keys. Progress written afterwards must survive
 * Headless.reopenSaves and a fresh create, with 3.1 s of frames passing the splash so the menu's
 * money label can be read.
 */
package com.renvarex.PoliceAsphaltRacing.Settings;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.renvarex.PoliceAsphaltRacing.Game.MyGame;
import com.renvarex.PoliceAsphaltRacing.Headless;
import org.junit.Test;

public class PreferencesManagerTest {

    @Test
    public void theFirstRunWritesTheDefaultsOnceAndProgressSurvivesARestart() {
        Headless.menu();
        PreferencesManager saves = PreferencesManager.getInstance();
        assertEquals("2", saves.get(saves.CHECK, String.class));
        for (String key : new String[]{saves.MONEY, saves.TYPE, saves.UNLOCK[0], saves.UNLOCK[3], saves.FREECOINS[0], saves.FREECOINS[2]}) {
            assertEquals(key, "0", Headless.saved(key));
        }

        Headless.save(saves.MONEY, "4321");
        Headless.save(saves.UNLOCK[1], "2");
        Headless.save(saves.TYPE, "2");
        Headless.save(saves.FREECOINS[0], "1");
        // The saves are reopened before create runs, so the check value "2" is read back and the
        // first-run defaults must not overwrite the values just written.
        Headless.reopenSaves();
        MyGame game = MyGame.getInstance();
        game.create();
        Headless.frames(3.1f);
        saves = PreferencesManager.getInstance();
        assertEquals("4321", Headless.<Label>get(game.getScreen(), "lbMoney").getText().toString());
        assertEquals("2", Headless.saved(saves.UNLOCK[1]));
        assertEquals("2", Headless.saved(saves.TYPE));
        assertEquals("1", Headless.saved(saves.FREECOINS[0]));
    }
}
