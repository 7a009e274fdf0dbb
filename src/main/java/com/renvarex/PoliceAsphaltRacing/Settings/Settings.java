/*
 * Holds static, game-wide state: screen bounds, a pause flag, three time slots, a selected type,
 * and loading of Car definitions from car/car.we.
 */
package com.renvarex.PoliceAsphaltRacing.Settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.tuananh.decode.Decode;
import com.renvarex.PoliceAsphaltRacing.Logic.Car;

public class Settings {
    public static float WIDTHMIN, WIDTHMAX;
    public static float HEIGHTMIN, HEIGHTMAX;

    public static float[] time = new float[3];
    public static boolean pause = false;

    public static int type = -1;

    /**
     * Only the pause flag is reset; bounds, time and type keep their values.
     */
    public static void reset() {
        pause = false;
    }

    /**
     * Reads the whole file on every call and picks the line at index type. Each line is trimmed,
     * decoded, wrapped in braces and parsed by libGDX Json into a Car. An index at or past the
     * line count returns null, and type must not be negative.
     */
    public static Car getCar(int type) {
        FileHandle file = Gdx.files.internal("car/car.we");
        Car car = null;
        String[] lines = file.readString().split("\n");
        if (type < lines.length) {
            String line = lines[type].trim();
            Decode decode = new Decode();
            String tmp = "{" + decode.decode(line) + "}";
            Json json = new Json();
            car = json.fromJson(Car.class, tmp);
        }
        return car;
    }
}
