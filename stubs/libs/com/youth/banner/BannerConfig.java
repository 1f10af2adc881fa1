/*
 * Stand-in for Banner 1.4.x's BannerConfig (com.youth.banner), which Maven Central does not serve
 * (only the androidx 2.x API): the style constant the app names.
 */
package com.youth.banner;

public class BannerConfig {
    /** setBannerStyle: no page indicator. */
    public static final int NOT_INDICATOR = 0;
}
