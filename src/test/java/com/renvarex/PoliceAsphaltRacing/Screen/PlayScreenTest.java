/*
 * Exercises PlayScreen headlessly from the Ready prompt to game over. Helpers open a race, read
 * private fields by name through Headless.get and advance simulated time with Headless.frames,
 * while tests set Headless.input touch and tilt values or drop an actor onto the player to force
 * one collision check. The countdown runs on its own thread, so only the first test uses real
 * sleeps and joins that thread; the rest call racing(), which starts the game directly and steps
 * 2.2 simulated seconds until the player reports it has started.
 */
package com.renvarex.PoliceAsphaltRacing.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.renvarex.PoliceAsphaltRacing.Actor.Car.NormalCar;
import com.renvarex.PoliceAsphaltRacing.Actor.Car.Player;
import com.renvarex.PoliceAsphaltRacing.Actor.Car.PoliceCar;
import com.renvarex.PoliceAsphaltRacing.Actor.Car.PoliceCarHorizontal;
import com.renvarex.PoliceAsphaltRacing.Actor.Car.RaceCar;
import com.renvarex.PoliceAsphaltRacing.Actor.Car.Truck;
import com.renvarex.PoliceAsphaltRacing.Actor.Money;
import com.renvarex.PoliceAsphaltRacing.Enum.PLAYGAME;
import com.renvarex.PoliceAsphaltRacing.Game.MyGame;
import com.renvarex.PoliceAsphaltRacing.Headless;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;

public class PlayScreenTest {
    /**
     * Set by openRace and read by every helper; field() looks names up on this race.
     */
    private PlayScreen race;
    private Player player;

    private PlayScreen openRace() {
        race = Headless.race();
        player = Headless.get(race, "player");
        return race;
    }

    /** The race past the countdown, as the countdown's thread starts it, with the player at speed. */
    private PlayScreen racing() {
        // Calling startGame skips the Ready tap; the assert makes a stuck start fail here instead
        // of in a later check.
        openRace().startGame();
        Headless.frames(2.2f);
        assertTrue(player.getStart());
        return race;
    }

    private <T> T field(String name) {
        return Headless.get(race, name);
    }

    /**
     * Placing the actor on the player's position, making it visible and stepping one 1/60 s frame
     * lets the screen's own collision code run exactly once.
     */
    private void onPlayer(Actor actor) {
        actor.setPosition(player.getX(), player.getY());
        actor.setVisible(true);
        Headless.frames(1 / 60f);
    }

    @Test
    public void readyThenTheFirstTouchCountsDownThreeTwoOneGoAndTheCarsDriveOff() throws InterruptedException {
        openRace();
        assertTrue(Headless.<Label>get(race, "lbReady").isVisible());
        // The touch starts the countdown thread, so the waits below are real sleeps rather than
        // simulated frames.
        Headless.input.processor.touchDown(240, 600, 0, 0);
        Label time = field("lbTime");
        Thread.sleep(1200);
        assertEquals("3", time.getText().toString());
        Set<String> shown = new LinkedHashSet<>();
        // Polls every 50 ms for at most 100 rounds, keeping each distinct label text in order, so
        // the set must read 3, 2, 1, GO.
        for (int i = 0; i < 100 && !"GO".contentEquals(time.getText()); i++) {
            shown.add(time.getText().toString());
            Thread.sleep(50);
            Headless.frames(1 / 60f);
        }
        shown.add(time.getText().toString());
        assertEquals("[3, 2, 1, GO]", shown.toString());
        // Even after GO and the thread ending, isStart stays false until another 1.1 simulated
        // seconds have passed.
        Headless.<Thread>get(field("timeUltility"), "t").join(1000);
        assertFalse(Headless.<Boolean>get(race, "isStart"));

        Headless.frames(1.1f);
        assertTrue(Headless.<Boolean>get(race, "isStart"));
        assertFalse(Headless.<Image>get(race, "mReady").isVisible());
        Set<Float> targets = new LinkedHashSet<>();
        for (RaceCar car : Headless.<RaceCar[]>get(race, "raceCars")) {
            assertTrue(car.getRun());
            targets.add(Headless.get(car, "maxY"));
        }
        // Five different maxY values among the race cars, so no two stop at the same height.
        assertEquals(5, targets.size());
        float y = player.getY();
        Headless.frames(0.5f);
        assertTrue(player.getY() > y);

        RaceCar first = Headless.<RaceCar[]>get(race, "raceCars")[0];
        // Setting maxY to the car's current y makes it reach its target on the next frame, which
        // stops it and hides its nitro.
        Headless.set(first, "maxY", first.getY());
        Headless.frames(1 / 60f);
        assertFalse(first.getRun());
        assertFalse(Headless.<Actor>get(first, "nitro").isVisible());
    }

    @Test
    public void holdingATouchAcceleratesWithNitroAndAWiderViewAndReleasingSlows() {
        racing();
        // Holding for 1 s raises speed by 60 over SPEEDMIN and widens the camera from 480 by the
        // same 60; releasing for 0.5 s leaves both 30 above their base, so the nitro shows only
        // while touched.
        float slowest = field("SPEEDMIN");
        Headless.input.touched = true;
        Headless.frames(1);
        assertEquals(slowest + 60, Headless.<Float>get(race, "speed"), 0);
        assertEquals(480 + 60, race.stage.getCamera().viewportWidth, 0);
        assertTrue(Headless.<Actor>get(player, "nitro").isVisible());

        Headless.input.touched = false;
        Headless.frames(0.5f);
        assertEquals(slowest + 30, Headless.<Float>get(race, "speed"), 0);
        assertEquals(480 + 30, race.stage.getCamera().viewportWidth, 0);
        assertFalse(Headless.<Actor>get(player, "nitro").isVisible());
    }

    @Test
    public void tiltSteersByTheCarsAccelerationAndTheRoadEdgeCostsAPointEveryHalfSecond() {
        racing();
        // Zeroing speed and score keeps distance from moving the score, so only steering and the
        // edge penalty act.
        Headless.set(race, "speed", 0f);
        Headless.set(race, "scoreGame", 0f);
        float x = player.getX();
        // tiltX -2 for 0.5 s must move the player right by 30 × 2 = 60 px, the opposite sign of
        // the tilt.
        Headless.input.tiltX = -2;
        Headless.frames(0.5f);
        assertEquals(x + 30 * 2, player.getX(), 0.01f);
        assertEquals(0, Headless.<Float>get(race, "scoreGame"), 0);

        // A tilt of -200 pins the car at the road edge: x no longer changes and 1.6 s yields three
        // half-second penalties, a score of -3 also shown in lbScore.
        Headless.input.tiltX = -200;
        x = player.getX();
        Headless.frames(1.6f);
        assertEquals(x, player.getX(), 0);
        assertEquals(-3, Headless.<Float>get(race, "scoreGame"), 0);
        assertEquals("-3", Headless.<Label>get(race, "lbScore").getText().toString());
    }

    @Test
    public void trafficCrossingPoliceTheOverpassAndCoinPatternsSpawnAsDistanceGrows() {
        racing();
        player.setLevelWanted(2);
        // Runs up to 30 × 60 frames (30 simulated seconds) and stops early once traffic, a
        // crossing police car, the overpass and an uneaten coin have each been seen visible.
        player.setX(-1000); // off the road, so no crash ends the race before everything has spawned
        boolean traffic = false, crossing = false, overpass = false, coins = false;
        for (int i = 0; i < 30 * 60 && !(traffic && crossing && overpass && coins); i++) {
            Headless.frames(1 / 60f);
            for (Truck truck : Headless.<Truck[]>get(race, "trucks")) traffic |= truck.isVisible();
            for (NormalCar car : Headless.<NormalCar[]>get(race, "normalCars")) traffic |= car.isVisible();
            for (PoliceCarHorizontal police : Headless.<PoliceCarHorizontal[]>get(race, "policeCarHorizontals")) crossing |= police.isVisible();
            overpass |= Headless.<Group>get(race, "overpass").isVisible();
            for (Money money : Headless.<Array<Money>>get(race, "moneys")) coins |= money.isVisible() && !money.getEat();
        }
        assertTrue(traffic);
        assertTrue(crossing);
        assertTrue(overpass);
        assertTrue(coins);
    }

    @Test
    public void crashesRaiseTheWantedLevelBringThePoliceAndTheHelicopterAndDropCoins() {
        racing();
        Truck truck = Headless.<Truck[]>get(race, "trucks")[0];
        PoliceCar[] police = field("policeCars");
        Group stars = field("star");
        // Five truck crashes in a row: each hides the truck, adds one visible explosion, raises
        // the wanted level by one, lights star level - 1 and adds 2 coins, e.g. money 6 after the
        // third.
        for (int level = 1; level <= 5; level++) {
            onPlayer(truck);
            assertFalse(truck.isVisible());
            int blasts = 0;
            for (Group blast : Headless.<Group[]>get(race, "explosionCar")) blasts += blast.isVisible() ? 1 : 0;
            assertEquals(level, blasts);
            assertEquals(level, player.getLevelWanted());
            assertTrue(stars.getChild(level - 1).isVisible());
            assertEquals(2 * level, (int) Headless.<Integer>get(race, "money"));
        }
        // At level 5 both chasing police cars and the helicopter are visible yet the race is not
        // lost; the first police car's lengthY is 40 above the player's y minus that car's height.
        assertTrue(police[0].isVisible());
        assertTrue(police[1].isVisible());
        assertEquals(player.getY() + 40 - police[0].getHeight(), Headless.<Float>get(police[0], "lengthY"), 0.01f);
        assertTrue(Headless.<Group>get(race, "helicopter").isVisible());
        assertEquals(PLAYGAME.NONE, race.getPlaygame());

        // Removing one id from the normal-car free list marks that car as in use; after it crashes
        // into the player the id must be back in the list and the wanted level must still be 5.
        List<Integer> freeCars = Headless.get(race.normalCarID, "arrayList");
        int id = freeCars.get(0);
        freeCars.removeIf(free -> free == id);
        NormalCar car = Headless.<NormalCar[]>get(race, "normalCars")[id];
        onPlayer(car);
        assertFalse(car.isVisible());
        assertEquals(5, player.getLevelWanted());
        assertTrue(freeCars.contains(id));
    }

    @Test
    public void aPoliceCarWrecksARaceCarWithOneExplosion() {
        racing();
        PoliceCar police = Headless.<PoliceCar[]>get(race, "policeCars")[0];
        police.setPosition(player.getX(), player.getY() + 400);
        police.setVisible(true);
        RaceCar[] raceCars = field("raceCars");
        RaceCar raceCar = raceCars[0];
        // Only the chosen race car stays visible and it is halted, so the one explosion counted
        // below can only come from the police car meeting it at the carx/cary offset.
        for (RaceCar other : raceCars) other.setVisible(other == raceCar);
        raceCar.setRun(false);
        raceCar.setPosition(police.getX() + police.getCarx(), police.getY() + police.getCary());
        Headless.frames(0.25f);
        assertFalse(raceCar.isVisible());
        int blasts = 0;
        for (Group blast : Headless.<Group[]>get(race, "explosionCar")) blasts += blast.isVisible() ? 1 : 0;
        assertEquals(1, blasts);
    }

    @Test
    public void aCrossingPoliceCarLosesOnlyAtLevelFive() {
        racing();
        PoliceCarHorizontal crossing = Headless.<PoliceCarHorizontal[]>get(race, "policeCarHorizontals")[0];
        // From level 4 the first crossing hit only raises the level to 5; a second hit at level 5
        // sets LOSE.
        player.setLevelWanted(4);
        onPlayer(crossing);
        assertEquals(5, player.getLevelWanted());
        assertEquals(PLAYGAME.NONE, race.getPlaygame());
        onPlayer(crossing);
        assertEquals(PLAYGAME.LOSE, race.getPlaygame());
    }

    @Test
    public void touchingAPoliceCircleLosesAndTwoSecondsLaterTheGameOverScreenOpensOnce() {
        racing();
        // Four coins in the run must end up as "40" in the save, the same times-ten rule the
        // ratings screen applies.
        Headless.set(race, "money", 4);
        PoliceCar police = Headless.<PoliceCar[]>get(race, "policeCars")[0];
        police.setPosition(player.getX() + (player.getWidth() - police.getWidth()) / 2, player.getY() - police.getHeight() / 2);
        police.setVisible(true);
        Headless.frames(1 / 60f);
        assertEquals(PLAYGAME.LOSE, race.getPlaygame());
        // The rating screen must not appear within 1.9 s of losing but must by 2.1 s; two more
        // seconds then check the save was written only once.
        Headless.frames(1.9f);
        assertTrue(MyGame.getInstance().getScreen() instanceof PlayScreen);
        Headless.frames(0.2f);
        assertTrue(MyGame.getInstance().getScreen() instanceof RatingsScreen);
        Headless.frames(2);
        assertEquals("40", Headless.saved("Pn"));
    }

    @Test
    public void aCoinOnThePlayerCountsOnceAndFliesOff() {
        racing();
        Money coin = Headless.<Array<Money>>get(race, "moneys").get(0);
        // The coin counts on the frame it touches the player; 0.1 s later money is still 1, so a
        // coin flying off is not counted again, and by 0.3 s it is hidden.
        onPlayer(coin);
        assertEquals(1, (int) Headless.<Integer>get(race, "money"));
        Headless.frames(0.1f);
        assertEquals(1, (int) Headless.<Integer>get(race, "money"));
        Headless.frames(0.2f);
        assertFalse(coin.isVisible());
    }

    @Test
    public void theScoreGrowsWithDistanceAndUnlocksTheFirstAchievementAt500() {
        racing();
        // Starting 10 points short of 500, one second of driving must pass 500 and unlock
        // achievement 1 through the bridge.
        Headless.set(race, "scoreGame", 490f);
        Headless.frames(1);
        assertTrue(Headless.<Float>get(race, "scoreGame") > 500);
        verify(Headless.bridge).unlockAchievement(1);
    }
}
