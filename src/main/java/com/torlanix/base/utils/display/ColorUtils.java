package com.torlanix.base.utils.display;

/**
 * Helpers for manipulating colors
 */

public final class ColorUtils {

    /**
     * Scales the alpha component of the color by the given factor.
     */
    public static int withAlpha(float alpha, int baseColor) {
        // Because alphaFix is 0, the new alpha is just the old alpha times the factor, truncated;
        // 255 times 0.5 gives 127.
        int alphaFix = 0;
        int a = alphaFix + (int) (((baseColor >> 24) & 0xff) * alpha);
        int r = (baseColor >> 16) & 0xff;
        int g = (baseColor >> 8) & 0xff;
        int b = baseColor & 0xff;

        // Factors above 1 can push alpha past 255 and spill into the high bits.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Blends between first and second color with the specified amount and the result is the blended
     * color.
     *
     * @param ratio The ratio to blend with 0.5 will give equal amounts of both colors
     * @return The color that is intermediate to the parameter color
     */
    public static int blendColors(float ratio, int firstColor, int secondColor) {
        int ina = (firstColor >> 24) & 0xFF;
        int inr = (firstColor >> 16) & 0xFF;
        int ing = (firstColor >> 8) & 0xFF;
        int inb = firstColor & 0xFF;
        int va = (secondColor >> 24) & 0xFF;
        int vr = (secondColor >> 16) & 0xFF;
        int vg = (secondColor >> 8) & 0xFF;
        int vb = secondColor & 0xFF;

        // A ratio of 0 gives the first color and 1 gives the second; 0.5 takes 0 and 255 to 127.
        int outa = ina + (int) ((va - ina) * ratio);
        int outr = inr + (int) ((vr - inr) * ratio);
        int outg = ing + (int) ((vg - ing) * ratio);
        int outb = inb + (int) ((vb - inb) * ratio);

        return outa << 24 | outr << 16 | outg << 8 | outb;
    }
}
