/*
 * Drives the countdown label: time counts up from 0 toward TIME, while the label shows the
 * remaining count as TIME - time + 1. moreTime pushes time back to lengthen the count. PlayScreen
 * supplies the label and receives the startGame call at the end.
 */
package com.renvarex.PoliceAsphaltRacing.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.renvarex.PoliceAsphaltRacing.Screen.PlayScreen;

/**
 * Countdown running on its own thread. It ticks once per second until time reaches TIME, then
 * shows "GO" and calls startGame. The label and startGame are left to the render thread.
 */
public class TimeUltility implements Runnable {
    /**
     * Holds seconds elapsed, not seconds remaining, and rises toward TIME.
     */
    public int time;
    public int TIME;
    private Label lbTime;
    private boolean isRun = false;
    private PlayScreen playScreen;
    private Thread t;

    public TimeUltility(PlayScreen playScreen, int time, Label lbTime) {
        this.playScreen = playScreen;
        this.TIME = time;
        this.lbTime = lbTime;
        this.time = 0;
    }

    public void startTime() {
        isRun = true;
        t = new Thread(this);
        t.start();
    }

    /**
     * The compound subtraction casts back to int, truncating toward zero, so a time of 3 minus 1.5
     * becomes 1.
     */
    public synchronized void moreTime(float t) {
        this.time -= t;
    }

    /**
     * Resets elapsed time and starts a new thread running this same object.
     */
    public void restart() {
        time = 0;
        startTime();
    }

    public void stopTime() {
        isRun = false;
    }

    public float getTime() {
        return time;
    }

    @Override
    public void run() {
        while (isRun) {
            if (time < TIME) {
                synchronized (this) {
                    time++;
                }
                // Int arithmetic runs before the string join. With TIME 3, time becomes 1, 2 and
                // then 3, and the label reads 3, 2 and then 1, each held for about one second.
                final String text = TIME - time + 1 + "";
                // text is a final local, so the posted Runnable shows this tick's value rather
                // than a later one.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        lbTime.setText(text);
                    }
                });
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                // Taken once time is no longer below TIME, or immediately if TIME is 0. stopTime
                // ends the loop, so GO and startGame are posted once per run.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        lbTime.setText("GO");
                        playScreen.startGame();
                    }
                });
                stopTime();
            }
        }

    }
}
