/*
 * Five movement values: four directions and None.
 */
package com.renvarex.PoliceAsphaltRacing.Enum;

public enum Move {
    Up,
    Down,
    Left,
    Right,
    None,
}
