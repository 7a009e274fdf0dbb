/*
 * Exercises the car shop group on the menu screen, starting from a chosen coin balance stored
 * under "Pn": browsing with the arrows, buying, equipping, and the race picking up the equipped
 * car. Saves are read back decoded. A car's UNLOCK entry reads "0" when not owned, "1" when owned
 * and "2" when equipped, and "yZ" holds the index of the equipped car.
 */
package com.renvarex.PoliceAsphaltRacing.Group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.renvarex.PoliceAsphaltRacing.Game.MyGame;
import com.renvarex.PoliceAsphaltRacing.Headless;
import com.renvarex.PoliceAsphaltRacing.Logic.Car;
import com.renvarex.PoliceAsphaltRacing.Screen.MenuScreen;
import com.renvarex.PoliceAsphaltRacing.Screen.PlayScreen;
import com.renvarex.PoliceAsphaltRacing.Settings.PreferencesManager;
import org.junit.Test;

public class CarGTest {
    private CarG shop;

    /**
     * The balance is written before the new MenuScreen is built, so the shop finds it there.
     */
    private CarG shopWithCoins(int coins) {
        MyGame game = Headless.menu();
        Headless.save("Pn", "" + coins);
        game.setScreen(new MenuScreen());
        return shop = Headless.get(game.getScreen(), "carG");
    }

    private String text(String label) {
        return Headless.<Label>get(shop, label).getText().toString();
    }

    private void browse(String arrow, int taps) {
        // 1/60 s rounds to a single frame, so the stage acts once between taps.
        for (int i = 0; i < taps; i++) {
            Headless.tap(Headless.get(shop, arrow));
            Headless.frames(1 / 60f);
        }
    }

    /**
     * Car k's entry sits at UNLOCK[k - 1].
     */
    private String owned(int car) {
        return Headless.saved(PreferencesManager.getInstance().UNLOCK[car - 1]);
    }

    @Test
    public void nextAndPrevShowEachCarsNamePriceAndBars() {
        shopWithCoins(0);
        // Car 0 starts out equipped on a fresh install.
        assertEquals("ROOKIE", text("lbName"));
        assertEquals("EQUIPED", text("lbBuy"));
        // Four taps reach index 4, the last car, so the next arrow is hidden there.
        browse("mNext", 4);
        assertEquals("PHANTOM", text("lbName"));
        assertEquals("20000", text("lbBuy"));
        Image bar = Headless.get(shop, "bg1");
        assertEquals(bar.getWidth(), Headless.<Image>get(shop, "mSpeed").getWidth(), 0.01f);
        assertFalse(Headless.<Image>get(shop, "mNext").isVisible());
        browse("mBack", 1);
        assertEquals("BLAZE", text("lbName"));
        Car blaze = Headless.<Array<Car>>get(shop, "arrCars").get(3);
        // Each speed bar is the background bar's width scaled by the car's top speed over 300.
        assertEquals(bar.getWidth() * blaze.getSpeedMax() / 300f, Headless.<Image>get(shop, "mSpeed").getWidth(), 0.01f);
    }

    @Test
    public void buyingTakesThePriceOwnsAndEquipsTheCarAndTheRaceDrivesIt() {
        shopWithCoins(2500);
        browse("mNext", 1);
        // Car 1 costs 2000, so 2500 coins leave 500.
        Headless.tap(Headless.get(shop, "mBuy"));
        assertEquals("500", Headless.saved("Pn"));
        assertEquals("2", owned(1));
        assertEquals("1", Headless.saved("yZ"));
        assertEquals("EQUIPED", text("lbBuy"));
        assertEquals("500", text("lbMoney"));

        MyGame.getInstance().setScreen(new PlayScreen());
        assertEquals(1, (int) Headless.get(MyGame.getInstance().getScreen(), "typeCar"));
        // The race reads the equipped car; for car 1 its SPEEDMIN comes out at 310.
        assertEquals(110 + 200, Headless.<Float>get(MyGame.getInstance().getScreen(), "SPEEDMIN"), 0);
    }

    @Test
    public void tooFewCoinsShowsToastZeroAndSavesNothing() {
        // 1999 is one coin short of car 1's price of 2000.
        shopWithCoins(1999);
        browse("mNext", 1);
        Headless.tap(Headless.get(shop, "mBuy"));
        verify(Headless.bridge).Toast(0);
        assertEquals("1999", Headless.saved("Pn"));
        assertEquals("0", owned(1));
        assertEquals("0", Headless.saved("yZ"));
    }

    @Test
    public void anOwnedCarAndCarZeroAreEquippedWithoutPaying() {
        // 7000 pays for car 1 (2000) and car 2 (5000), which leaves 0.
        shopWithCoins(7000);
        browse("mNext", 1);
        Headless.tap(Headless.get(shop, "mBuy"));
        browse("mNext", 1);
        Headless.tap(Headless.get(shop, "mBuy"));
        assertEquals("1", owned(1));
        assertEquals("2", owned(2));

        // Equipping car 1 again moves the 2 back from car 2 to car 1 and costs nothing.
        browse("mBack", 1);
        assertEquals("EQUIP", text("lbBuy"));
        Headless.tap(Headless.get(shop, "mBuy"));
        assertEquals("1", Headless.saved("yZ"));
        assertEquals("2", owned(1));
        assertEquals("1", owned(2));
        browse("mNext", 1);
        browse("mBack", 1);
        assertEquals("EQUIPED", text("lbBuy"));

        // Equipping car 0 is also free and drops car 1 back to 1.
        browse("mBack", 1);
        assertEquals("EQUIP", text("lbBuy"));
        Headless.tap(Headless.get(shop, "mBuy"));
        assertEquals("0", Headless.saved("yZ"));
        assertEquals("1", owned(1));
        assertEquals("0", Headless.saved("Pn"));
        verify(Headless.bridge, never()).Toast(0);
    }
}
