/*
 * Empty class with only a no-argument constructor and no state.
 */
package com.renvarex.PoliceAsphaltRacing.Actor;

public class DieActor {

    public DieActor() {}
}
