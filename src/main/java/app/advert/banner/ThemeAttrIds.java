/*
 * Exposes four fixed integer resource ids through one shared public array.
 */
package app.advert.banner;

public final class ThemeAttrIds {
    public static final int[] attrIds = {2130968612, 2130968652, 2130968857, 2130969150};
}
