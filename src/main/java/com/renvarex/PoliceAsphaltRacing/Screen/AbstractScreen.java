/*
 * Gives every screen a shared frame: a 480 x 800 stage built in the constructor, a per-frame
 * clear, act and draw, and an input chain set up each time the screen is shown. Subclasses add
 * actors to stage, place them with layout, and override onBackKeyPress and whichever empty input
 * or gesture callbacks they need. Each callback here returns false, so an event the stage does not
 * take falls through the gesture detector to the screen's own handlers; only the back and Escape
 * keys are consumed.
 */
package com.renvarex.PoliceAsphaltRacing.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.renvarex.PoliceAsphaltRacing.Game.MyGame;
import com.tuananh.decode.Decode;
import com.tuananh.encode.Encode;

/**
 * Base of every screen: a 480 x 800 stage, input routed to the stage, then gestures, then the
 * screen itself, and the back key (Escape on desktop) sent to onBackKeyPress. Subclasses dispose
 * the stage after super.dispose().
 */
public abstract class AbstractScreen implements Screen, InputProcessor, GestureDetector.GestureListener {
    /**
     * Shared by every screen and taken from the singleton when the screen is built.
     */
    protected MyGame game = MyGame.getInstance();
    protected Stage stage;
    protected TextureAtlas uiAtlas;
    /**
     * Each screen gets its own encoder and decoder for the encoded text values it reads and
     * writes.
     */
    protected Decode decode = new Decode();
    protected Encode encode = new Encode();

    public AbstractScreen() {
        // The world stays 480 x 800 whatever the window size, so layout coordinates are the same
        // on every device; the picture is stretched to fill the window rather than letterboxed.
        stage = new Stage(new StretchViewport(480, 800));
    }

    /**
     * Places actor against relative, or against the stage when relative is null. rule is a sum of
     * flags: 1 left edges (+left), 2 right edges (-right), 4 bottom edges (+bottom), 8 top edges
     * (-top), 16 centred across, 64 below relative (top under its bottom), 512 centred up and down.
     */
    protected void layout(Actor actor, Stage stage, Actor relative, int rule, float left, float top, float right, float bottom) {
        // Without relative, the reference box is the whole stage with its corner at (0, 0).
        float x = 0, y = 0, width = stage.getWidth(), height = stage.getHeight();
        if (relative != null) {
            x = relative.getX();
            y = relative.getY();
            width = relative.getWidth();
            height = relative.getHeight();
        }
        // An axis with no matching flag keeps the actor's current position on that axis.
        float px = actor.getX(), py = actor.getY();
        // Later checks overwrite earlier ones on the same axis: 16 beats 1 and 2, and 512 beats 4,
        // 8 and 64. Example on the stage, rule 16 + 8 = 24, actor 100 x 50, top 20: px = (480 -
        // 100) / 2 = 190 and py = 800 - 50 - 20 = 730.
        if ((rule & 1) != 0) px = x + left;
        if ((rule & 2) != 0) px = x + width - actor.getWidth() - right;
        if ((rule & 16) != 0) px = x + (width - actor.getWidth()) / 2;
        if ((rule & 4) != 0) py = y + bottom;
        if ((rule & 8) != 0) py = y + height - actor.getHeight() - top;
        // With no relative, y is 0, so flag 64 puts the actor below the stage's bottom edge.
        if ((rule & 64) != 0) py = y - actor.getHeight() - top;
        if ((rule & 512) != 0) py = y + (height - actor.getHeight()) / 2;
        actor.setPosition(px, py);
    }

    protected void onBackKeyPress() {
    }

    @Override
    public void show() {
        // Set again on every show, since only one processor is active at a time. The stage gets
        // events first, so a touch on one of its actors never reaches the gesture detector or this
        // screen.
        Gdx.input.setInputProcessor(new InputMultiplexer(stage, new GestureDetector(this), this));
        // Keeps the Android back key from leaving the activity, so keyDown can handle it instead.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true re-centres the camera on the 480 x 800 world after each resize.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean keyDown(int keycode) {
        // Returning true consumes the key; every other key returns false so later processors in
        // the chain may still see it.
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            onBackKeyPress();
            return true;
        }
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        return false;
    }

    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    @Override
    public void pinchStop() {
    }
}
