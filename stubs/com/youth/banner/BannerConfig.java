// Stand-in for Banner 1.4 (com.youth.banner): style and indicator position constants.
package com.youth.banner;

public class BannerConfig {
    /** Style: a row of dots, one per image. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator position: centred. */
    public static final int CENTER = 6;
}
