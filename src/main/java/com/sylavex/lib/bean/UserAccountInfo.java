/*
 * Account flags isVip and isAnchor as ints, filled from JSON keys of the same names.
 */
package com.sylavex.lib.bean;

public class UserAccountInfo {

    private int isVip;
    private int isAnchor;

    public int getIsVip() {
        return isVip;
    }

    public int getIsAnchor() {
        return isAnchor;
    }
}
