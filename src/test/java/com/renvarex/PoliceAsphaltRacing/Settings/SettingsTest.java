/*
 * Reads the car table through Settings.getCar: ids 0 to 4 each give a named car whose id matches,
 * with speedMin below speedMax, speedMax at most 300 and acceleration from 1 to 5. Car 0 has money
 * 0, and id 5 returns null.
 */
package com.renvarex.PoliceAsphaltRacing.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renvarex.PoliceAsphaltRacing.Headless;
import com.renvarex.PoliceAsphaltRacing.Logic.Car;
import org.junit.Test;

public class SettingsTest {

    @Test
    public void eachLineOfCarDataDecodesIntoACarAndThereAreFive() {
        Headless.install();
        for (int type = 0; type < 5; type++) {
            Car car = Settings.getCar(type);
            assertEquals(type, car.getId());
            assertTrue(car.getName().length() > 0);
            assertTrue(car.getSpeedMin() < car.getSpeedMax() && car.getSpeedMax() <= 300);
            assertTrue(car.getAcceleration() >= 1 && car.getAcceleration() <= 5);
        }
        assertEquals(0, Settings.getCar(0).getMoney());
        assertNull(Settings.getCar(5));
    }
}
