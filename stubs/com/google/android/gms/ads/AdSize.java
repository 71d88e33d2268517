// Stand-in for the Google Mobile Ads SDK's AdSize: the banner size the app asks for.
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * As wide as the screen, with a height that follows the screen's.
     */
    public static final AdSize SMART_BANNER = new AdSize();

    /**
     * No width or height is kept; the SDK's AdSize offers getWidth and getHeight.
     */
    private AdSize() {
    }
}
