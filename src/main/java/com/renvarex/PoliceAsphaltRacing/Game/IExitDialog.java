package com.renvarex.PoliceAsphaltRacing.Game;

/**
 * Callback passed to showExitDialog that receives an int for the clicked button.
 */
public interface IExitDialog {

    void buttonClicked(int i);
}
