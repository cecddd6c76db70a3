/*
 * Splits a bitmap into subject and background by colour alone. It takes the per-channel median of
 * the border pixels as the background colour, marks each pixel whose summed channel distance
 * exceeds THRESHOLD, and rejects masks too small to hold a subject. initialize only sets the flag,
 * and segment never checks it.
 */
package com.example.samplestickerapp.stickermaker.erase.erase.portrait;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;

/**
 * Plain stand-in for the segmentation model: the background is the colour of the photo's border
 * (the median of the border pixels), and the subject is every pixel that differs clearly from it.
 */
public final class PortraitSegmenter {
    /** Summed difference of the three channels from which a pixel counts as subject. */
    private static final int THRESHOLD = 60;
    private static boolean initialized;

    private PortraitSegmenter() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    /**
     * Returns the mask row by row, 1 for the subject and 0 for the background, or null when at
     * most one pixel in 200 differs from the background: no subject.
     */
    public static int[] segment(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The border holds 2*(width+height) entries: the top and bottom rows, then the left and
        // right columns, so each corner is counted twice.
        int[] border = new int[2 * (width + height)];
        int n = 0;
        for (int x = 0; x < width; x++) {
            border[n++] = pixels[x];
            border[n++] = pixels[(height - 1) * width + x];
        }
        for (int y = 0; y < height; y++) {
            border[n++] = pixels[y * width];
            border[n++] = pixels[y * width + width - 1];
        }
        // Each channel's median is taken separately, so the background colour need not match any
        // single border pixel. For an even count, median returns the upper of the two middle
        // values.
        int red = median(border, 16), green = median(border, 8), blue = median(border, 0);
        int[] mask = new int[pixels.length];
        int count = 0;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int difference = Math.abs(Color.red(p) - red) + Math.abs(Color.green(p) - green)
                    + Math.abs(Color.blue(p) - blue);
            // Example: a background of (40,120,200) against a pixel of (230,90,20) gives
            // 190+30+180 = 400, well over 60.
            if (difference > THRESHOLD) {
                mask[i] = 1;
                count++;
            }
        }
        // A 60x60 photo with a 20x20 subject gives 400*200 = 80000, which is more than 3600, so
        // the mask is returned. A photo with no differing pixel gives null.
        return count * 200 > pixels.length ? mask : null;
    }

    private static int median(int[] colors, int shift) {
        int[] values = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            values[i] = (colors[i] >> shift) & 0xFF;
        }
        Arrays.sort(values);
        return values[values.length / 2];
    }
}
