/*
 * Filters on the CPU in Java and returns synchronously, where the real CGE library renders through
 * native code. Only rules of exactly three words are read, so rule forms that take more or fewer
 * arguments, which CGE accepts, do nothing here.
 */
package org.wysaid.nativePort;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Small working replacement for the native CGE filter engine, which can't run here. It applies,
 * in plain Java, the rules the app's filter configs use, in order:
 * "@adjust contrast V", "@adjust brightness V", "@adjust saturation V",
 * "@adjust lut NAME" (a lookup image loaded through the callback: its first row maps each channel
 * value, 0 at the left to 255 at the right) and "@blur lerp V" (a box blur whose radius grows with
 * V); "#unpack" is accepted, other rules are skipped. The result is a new bitmap, mixed with the
 * source by intensity.
 */
public class CGENativeLibrary {
    private static LoadImageCallback loadImageCallback;
    private static Object loadImageCallbackArg;

    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        loadImageCallback = callback;
        loadImageCallbackArg = arg;
    }

    public static Bitmap filterImage_MultipleEffects(Bitmap bitmap, String config, float intensity) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] source = new int[width * height];
        bitmap.getPixels(source, 0, width, 0, 0, width, height);
        int[] pixels = source.clone();
        for (String rule : (config == null ? "" : config.replace("#unpack", "")).split("@")) {
            String[] words = rule.trim().split("\\s+");
            if (words.length != 3) {
                continue;
            }
            String kind = words[0] + " " + words[1];
            if (kind.equals("adjust lut")) {
                applyLut(pixels, words[2]);
                continue;
            }
            float value;
            try {
                value = Float.parseFloat(words[2]);
            } catch (NumberFormatException e) {
                continue;
            }
            switch (kind) {
                case "adjust contrast":
                case "adjust brightness":
                case "adjust saturation":
                    adjust(pixels, words[1], value);
                    break;
                case "blur lerp":
                    blur(pixels, width, height, Math.round(value * Math.min(width, height) / 10f));
                    break;
                default:
                    break;
            }
        }
        float mix = Math.max(0f, Math.min(1f, intensity));
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = lerp(source[i], pixels[i], mix);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static void adjust(int[] pixels, String what, float value) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float r = Color.red(p), g = Color.green(p), b = Color.blue(p);
            if (what.equals("contrast")) {
                r = (r - 128) * value + 128;
                g = (g - 128) * value + 128;
                b = (b - 128) * value + 128;
            } else if (what.equals("brightness")) {
                r += value * 255;
                g += value * 255;
                b += value * 255;
            } else {
                float luma = 0.299f * r + 0.587f * g + 0.114f * b;
                r = luma + (r - luma) * value;
                g = luma + (g - luma) * value;
                b = luma + (b - luma) * value;
            }
            pixels[i] = Color.argb(Color.alpha(p), clamp(r), clamp(g), clamp(b));
        }
    }

    /**
     * CGE lookup images are a grid of colour squares that maps each colour as a whole. Here only
     * the top row is read, as three separate per-channel curves, and the image is handed back
     * through loadImageOK once the tables are built.
     */
    private static void applyLut(int[] pixels, String name) {
        LoadImageCallback callback = loadImageCallback;
        Bitmap lut = callback == null ? null : callback.loadImage(name, loadImageCallbackArg);
        if (lut == null) {
            return;
        }
        int[] red = new int[256], green = new int[256], blue = new int[256];
        for (int v = 0; v < 256; v++) {
            int x = v * (lut.getWidth() - 1) / 255;
            red[v] = Color.red(lut.getPixel(x, 0));
            green[v] = Color.green(lut.getPixel(x, 0));
            blue[v] = Color.blue(lut.getPixel(x, 0));
        }
        callback.loadImageOK(lut, loadImageCallbackArg);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = Color.argb(Color.alpha(p), red[Color.red(p)], green[Color.green(p)], blue[Color.blue(p)]);
        }
    }

    /** Box blur of the colour channels, rows then columns, repeating the edge pixels. */
    private static void blur(int[] pixels, int width, int height, int radius) {
        if (radius < 1) {
            return;
        }
        int[] copy = new int[pixels.length];
        boxPass(pixels, copy, width, height, 1, width, radius);
        boxPass(copy, pixels, height, width, width, 1, radius);
    }

    private static void boxPass(int[] in, int[] out, int length, int lines, int step, int lineStep, int radius) {
        int count = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int r = 0, g = 0, b = 0;
            for (int k = -radius; k <= radius; k++) {
                int p = in[base + Math.max(0, Math.min(length - 1, k)) * step];
                r += Color.red(p);
                g += Color.green(p);
                b += Color.blue(p);
            }
            for (int i = 0; i < length; i++) {
                int index = base + i * step;
                out[index] = Color.argb(Color.alpha(in[index]), r / count, g / count, b / count);
                int leaving = in[base + Math.max(0, i - radius) * step];
                int entering = in[base + Math.min(length - 1, i + radius + 1) * step];
                r += Color.red(entering) - Color.red(leaving);
                g += Color.green(entering) - Color.green(leaving);
                b += Color.blue(entering) - Color.blue(leaving);
            }
        }
    }

    private static int lerp(int from, int to, float t) {
        return Color.argb(Color.alpha(to),
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
