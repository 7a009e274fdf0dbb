/*
 * Stand-in for Google Mobile Ads' AdSize (an ad service is not rebuilt): the one size the
 * launcher asks for.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
