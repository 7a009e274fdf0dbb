/*
 * Enumerates four play states: WIN, LOSE, NONE and NEXT.
 */
package com.renvarex.PoliceAsphaltRacing.Enum;

public enum PLAYGAME {
    WIN,LOSE,NONE,NEXT
}
