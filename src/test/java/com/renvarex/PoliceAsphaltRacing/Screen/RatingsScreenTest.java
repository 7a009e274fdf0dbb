/*
 * Checks the game-over screen built from a Data of 7 coins and score 321 over a saved balance of
 * 100. texts() collects every Label in the stage tree, so assertions do not depend on where a
 * label sits. Restart and quit are tapped and given a second of frames before the screen is
 * checked, while the back key switches at once.
 */
package com.renvarex.PoliceAsphaltRacing.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.renvarex.PoliceAsphaltRacing.Game.MyGame;
import com.renvarex.PoliceAsphaltRacing.Headless;
import com.renvarex.PoliceAsphaltRacing.Logic.Data;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class RatingsScreenTest {

    /**
     * The balance is saved before the screen is built because the screen adds the run's coins to
     * the save as soon as it is set.
     */
    private RatingsScreen gameOver() {
        MyGame game = Headless.menu();
        Headless.save("Pn", "100");
        Data data = new Data();
        data.create(7, 321);
        game.setScreen(new RatingsScreen(data));
        return (RatingsScreen) game.getScreen();
    }

    /**
     * Depth-first walk: a Label adds its text, a Group recurses into its children, and any other
     * actor is ignored.
     */
    private static void texts(Actor actor, List<String> texts) {
        if (actor instanceof Label) {
            texts.add(((Label) actor).getText().toString());
        } else if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                texts(child, texts);
            }
        }
    }

    @Test
    public void showsTheScoreAndTheRunsCoinsTimesTenAddsThemToTheTotalAndSubmitsTheScore() {
        RatingsScreen screen = gameOver();
        List<String> texts = new ArrayList<>();
        texts(screen.stage.getRoot(), texts);
        // 7 coins × 10 = 70 is shown and added once, 100 + 70 = 170, and a further second of
        // frames must leave it at 170.
        assertTrue(texts.toString(), texts.contains("SCORE: 321"));
        assertTrue(texts.toString(), texts.contains("70"));
        assertEquals("170", Headless.saved("Pn"));
        verify(Headless.bridge).submitScore(321);
        Headless.frames(1);
        assertEquals("170", Headless.saved("Pn"));
    }

    @Test
    public void restartOpensANewRace() {
        RatingsScreen screen = gameOver();
        Headless.tap(Headless.get(screen, "mRestart"));
        Headless.frames(1);
        assertTrue(MyGame.getInstance().getScreen() instanceof PlayScreen);
    }

    @Test
    public void quitAndBackOpenTheMenu() {
        RatingsScreen screen = gameOver();
        Headless.tap(Headless.get(screen, "mQuitGame"));
        Headless.frames(1);
        assertTrue(MyGame.getInstance().getScreen() instanceof MenuScreen);

        gameOver();
        Headless.key(Input.Keys.BACK);
        assertTrue(MyGame.getInstance().getScreen() instanceof MenuScreen);
    }
}
