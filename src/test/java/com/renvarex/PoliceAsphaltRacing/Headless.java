package com.renvarex.PoliceAsphaltRacing;

import static org.mockito.Mockito.mock;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.renvarex.PoliceAsphaltRacing.Game.ExtendAction;
import com.renvarex.PoliceAsphaltRacing.Game.MyGame;
import com.renvarex.PoliceAsphaltRacing.Screen.PlayScreen;
import com.renvarex.PoliceAsphaltRacing.Settings.PreferencesManager;
import com.renvarex.PoliceAsphaltRacing.Settings.Settings;
import com.tuananh.decode.Decode;
import com.tuananh.encode.Encode;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.Arrays;
import org.mockito.Mockito;

/**
 * One headless libGDX application for the test JVM. A GL stand-in answers 1 (and writes 1 into
 * any IntBuffer, so shaders compile); the input can press, release and tilt; Gdx.net, the audio
 * and the ExtendAction are Mockito mocks the tests verify. MyGame is driven frame by frame.
 */
public final class Headless {
    public static final TestInput input = new TestInput();
    public static Net net;
    public static ExtendAction bridge;

    public static class TestInput extends MockInput {
        public boolean touched;
        public float tiltX;
        public InputProcessor processor;

        @Override
        public boolean isTouched() {
            return touched;
        }

        @Override
        public float getAccelerometerX() {
            return tiltX;
        }

        @Override
        public void setInputProcessor(InputProcessor processor) {
            this.processor = processor;
        }

        @Override
        public InputProcessor getInputProcessor() {
            return processor;
        }
    }

    static {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1;
        config.preferencesDirectory = ".prefs-test/";
        new HeadlessApplication(new ApplicationAdapter() {
        }, config);
        Gdx.gl = Gdx.gl20 = mock(GL20.class, invocation -> {
            for (Object argument : invocation.getArguments()) {
                if (argument instanceof IntBuffer) {
                    ((IntBuffer) argument).put(((IntBuffer) argument).position(), 1);
                }
            }
            Class<?> type = invocation.getMethod().getReturnType();
            return type == int.class ? 1 : type == boolean.class ? true : type == String.class ? "" : null;
        });
        Gdx.graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                return 480;
            }

            @Override
            public int getHeight() {
                return 800;
            }

            @Override
            public int getBackBufferWidth() {
                return 480;
            }

            @Override
            public int getBackBufferHeight() {
                return 800;
            }
        };
        Gdx.input = input;
    }

    private Headless() {
    }

    /** A fresh install: the saves cleared and the first run's defaults written again. */
    public static void install() {
        Preferences preferences = Gdx.app.getPreferences("racing");
        preferences.clear();
        preferences.flush();
        reopenSaves();
        Settings.type = -1;
        Arrays.fill(Settings.time, 0);
        MathUtils.random.setSeed(7);
        input.touched = false;
        input.tiltX = 0;
        Gdx.net = net = mock(Net.class);
        Gdx.audio = mock(Audio.class, Mockito.RETURNS_MOCKS);
        bridge = mock(ExtendAction.class);
        MyGame.getInstance().setExtendAction(bridge);
    }

    /** The saves opened again from their file, as a new run of the game opens them. */
    public static void reopenSaves() {
        try {
            Constructor<PreferencesManager> constructor = PreferencesManager.class.getDeclaredConstructor();
            constructor.setAccessible(true);
            set(PreferencesManager.class, "instance", constructor.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** MyGame started on a fresh install, showing the splash. */
    public static MyGame launch() {
        install();
        MyGame game = MyGame.getInstance();
        game.create();
        return game;
    }

    /** MyGame started on a fresh install and past the splash, showing the menu. */
    public static MyGame menu() {
        MyGame game = launch();
        frames(3.1f);
        return game;
    }

    /** A race opened by the menu's start button, still showing READY. */
    public static PlayScreen race() {
        MyGame game = menu();
        tap(get(game.getScreen(), "startG"));
        return (PlayScreen) game.getScreen();
    }

    /** Renders the current screen for this many seconds at 60 frames a second, each frame first
     * running what other threads posted, as the backends' loops do. */
    public static void frames(float seconds) {
        for (int i = 0; i < Math.round(seconds * 60); i++) {
            ((HeadlessApplication) Gdx.app).executeRunnables();
            MyGame.getInstance().getScreen().render(1 / 60f);
        }
    }

    /** Presses and releases the middle of actor through the screen's input processor. */
    public static void tap(Actor actor) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(point);
        input.processor.touchDown((int) point.x, (int) point.y, 0, 0);
        input.processor.touchUp((int) point.x, (int) point.y, 0, 0);
    }

    public static void key(int keycode) {
        input.processor.keyDown(keycode);
        input.processor.keyUp(keycode);
    }

    public static String saved(String key) {
        return new Decode().decode(PreferencesManager.getInstance().get(key, String.class));
    }

    public static void save(String key, String plain) {
        PreferencesManager.getInstance().save(key, new Encode().encode(plain), String.class);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object owner, String name) {
        try {
            return (T) field(owner, name).get(owner instanceof Class ? null : owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void set(Object owner, String name, Object value) {
        try {
            field(owner, name).set(owner instanceof Class ? null : owner, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Object owner, String name) {
        for (Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException(name);
    }
}
