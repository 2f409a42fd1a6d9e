/*
 * Stand-in for the AndroidAutoSize library (me.jessyan.autosize), written from the app's callers:
 * it keeps the unit settings the app makes; no screen adaptation is done (layouts use plain dp/sp).
 */
package me.jessyan.autosize.unit;

public class UnitsManager {

    private boolean isSupportDP = true;
    private boolean isSupportSP = true;

    public UnitsManager setSupportDP(boolean supportDP) {
        isSupportDP = supportDP;
        return this;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        isSupportSP = supportSP;
        return this;
    }
}
