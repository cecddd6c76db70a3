/*
 * Cuts a portrait out of a bitmap: the image is scaled so its longer side is 513 pixels,
 * PortraitSegmenter (initialized lazily by each entry point) returns a row-major mask, and the
 * mask is copied into [x][y] grids that are grown or eroded through a city-block distance field
 * and then applied pixel by pixel. Results reach a PortraitCallback as a cut-out bitmap, an
 * outline Path or a failure. blurPortraitAsync and outlinePathAsync do this on a new Thread and
 * call back from it, while blurPortrait runs on the caller's thread. The grid helpers overwrite
 * the arrays they receive. Sampled decoding from a path or content Uri, a stack blur, a
 * RenderScript blur and feathered mask blending are standalone helpers.
 */
package com.example.samplestickerapp.stickermaker.erase.erase.portrait;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PortraitMaskBlur {

    /**
     * Stretches the whole source into a new ARGB_8888 bitmap of exactly width × height by mapping
     * the source rect onto the destination rect, so aspect ratio is kept only if the caller passes
     * matching sizes; a null input gives null.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        Bitmap resized = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(resized).drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, width, height), null);
        return resized;
    }

    /**
     * Erodes a 0/1 mask: the result is 1 where a cell's city-block distance to the nearest 0 cell
     * exceeds threshold. It inverts so background becomes 1, measures distances to those cells,
     * marks cells within threshold and inverts back. Example with threshold 2: row
     * [0,1,1,1,1,1,1,0] has distances [0,1,2,3,3,2,1,0] and gives [0,0,0,1,1,0,0,0]. With
     * threshold 0 the result equals the input mask. The argument is overwritten and the same array
     * is returned.
     */
    static int[][] buildDistanceMask(int[][] mask, int threshold) {
        for (int i = 0; i < mask.length; i++) {
            for (int j = 0; j < mask[i].length; j++) {
                // 1 - v only swaps 0 and 1, so the mask must hold only those two values.
                mask[i][j] = 1 - mask[i][j];
            }
        }
        int[][] distances = computeDistanceField(mask);
        for (int i = 0; i < distances.length; i++) {
            for (int j = 0; j < distances[i].length; j++) {
                distances[i][j] = distances[i][j] <= threshold ? 1 : 0;
            }
        }
        for (int i = 0; i < distances.length; i++) {
            for (int j = 0; j < distances[i].length; j++) {
                distances[i][j] = 1 - distances[i][j];
            }
        }
        return distances;
    }

    /**
     * Scales the bitmap down by margin on every side and centres it on a transparent canvas of the
     * same size; 100×100 with margin 5 becomes a 90×90 image drawn at (5, 5). Each side must
     * exceed 2 × margin, since createScaledBitmap rejects sizes of 0 or less.
     */
    private static Bitmap shrinkBitmap(Bitmap bitmap, int margin) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() - (margin * 2), bitmap.getHeight() - (margin * 2), true);
        Canvas canvas = new Canvas();
        canvas.setBitmap(result);
        canvas.drawBitmap(scaled, margin, margin, null);
        return result;
    }

    /**
     * Scales up by margin on each side and draws at (−margin, −margin) so the canvas crops the
     * overflow; 100×100 with margin 5 is scaled to 110×110 and loses 5 pixels on each edge.
     */
    private static Bitmap expandBitmap(Bitmap bitmap, int margin) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() + (margin * 2), bitmap.getHeight() + (margin * 2), true);
        Canvas canvas = new Canvas();
        canvas.setBitmap(result);
        canvas.drawBitmap(scaled, -margin, -margin, null);
        return result;
    }

    /**
     * Synchronized on the class, so it and decodeSampledBitmapFromUri never decode at the same
     * time. A null or empty path returns null.
     */
    public synchronized static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {

        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set only outWidth and outHeight are filled in, so this pass
        // measures the image without allocating its pixels.
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Segments the portrait on a background thread and hands the cut-out bitmap
     * and its outline path to the callback.
     */
    public static void blurPortraitAsync(final Context context, final Bitmap bitmap, final PortraitCallback portraitCallback) {
        // Every callback method is invoked on this new thread, not the caller's. portraitCallback
        // must be non-null, because the failure paths here call it directly.
        new Thread(() -> {
            if (!PortraitSegmenter.isInitialized()) {
                try {
                    // A RuntimeException or OutOfMemoryError during setup ends the work with
                    // onFailure instead of escaping the worker thread.
                    PortraitSegmenter.initialize(context);
                } catch (RuntimeException | OutOfMemoryError e) {
                    Log.e("initialize: ", "autoRemoveBackground: " + e.toString());
                    portraitCallback.onFailure();
                    return;
                }
            }
            if (bitmap == null) {
                Log.e("PortraitBlur", "Null Bitmap");
                portraitCallback.onFailure();
                return;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Scale so the longer side becomes 513 pixels: 1026×600 gives 0.5 and a 513×300
            // working bitmap, while 300×200 gives 1.71 and is enlarged to 513×342.
            float scale = 513.0f / Math.max(bitmap.getWidth(), bitmap.getHeight());
            Bitmap resized = resizeBitmap(bitmap, Math.round(width * scale), Math.round(height * scale));
            // A null mask from segment reaches composeMaskedBitmapAsync, which turns it into
            // onFailure.
            composeMaskedBitmapAsync(PortraitSegmenter.segment(resized), resized, portraitCallback);
        }).start();
    }

    /**
     * Runs on the caller's thread and softens the cut-out edge with a RenderScript blur; no
     * outline path is produced. With a non-null callback exactly one of onBitmapReady or onFailure
     * is called; with a null callback the result is dropped.
     */
    public static void blurPortrait(Context context, Bitmap bitmap, PortraitCallback portraitCallback) {
        if (!PortraitSegmenter.isInitialized()) {
            try {
                PortraitSegmenter.initialize(context);
            } catch (RuntimeException | OutOfMemoryError e) {
                e.printStackTrace();
                if (portraitCallback != null) {
                    portraitCallback.onFailure();
                }
                return;
            }
        }
        if (bitmap == null) {
            Log.e("PotraitBlur", "Null Bitmap");
            if (portraitCallback != null) {
                portraitCallback.onFailure();
                return;
            }
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = 513.0f / Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap resized = resizeBitmap(bitmap, Math.round(width * scale), Math.round(height * scale));
        // composeMaskedBitmap returns null only when segmentation gives no mask, which becomes
        // onFailure below.
        Bitmap masked = composeMaskedBitmap(context, PortraitSegmenter.segment(resized), resized, portraitCallback);
        if (portraitCallback != null) {
            if (masked != null) {
                portraitCallback.onBitmapReady(masked);
            } else {
                portraitCallback.onFailure();
            }
        }
    }
    /**
     * Same two-pass sampled decode as decodeSampledBitmap but reading a content Uri through the
     * ContentResolver; returns null for an empty Uri string or when an IOException occurs.
     */
    public synchronized static Bitmap decodeSampledBitmapFromUri(Context context, Uri uri, int reqWidth, int reqHeight) {
        if (TextUtils.isEmpty(uri.toString())) {
            return null;
        }
        try {
            // The returned bitmap is not used. This is the first call here that throws IOException
            // when the URI cannot be opened.
            MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);

            // Get the dimensions of the bitmap
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Read through the content resolver: a picker's content URI has no file-system path.
            try (InputStream input = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(input, null, options);
            }

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

            options.inJustDecodeBounds = false;
            // A fresh stream is opened because the bounds pass read the first one;
            // try-with-resources closes each stream.
            try (InputStream input = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(input, null, options);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns 1 when the image already fits; otherwise the smaller of the rounded height and width
     * ratios, raised until the decoded pixel count is at most twice reqWidth × reqHeight. Example:
     * 4000×3000 against 1000×1000 gives ratios 3 and 4, so 3; 12,000,000 / 9 ≈ 1,333,333 is below
     * the 2,000,000 cap, so 3 is returned.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize;
        if (height <= reqHeight && width <= reqWidth) {
            inSampleSize = 1;
        } else {
            inSampleSize = Math.round((float) height / reqHeight);
            int widthRatio = Math.round((float) width / reqWidth);
            // Keeps the smaller ratio, which means the lighter downsampling of the two.
            if (inSampleSize >= widthRatio) {
                inSampleSize = widthRatio;
            }
        }
        float totalPixels = width * height;
        float totalReqPixelsCap = reqWidth * reqHeight * 2;
        // This loop also lifts a ratio that rounded to 0. Example: 400×1400 against 1000×1000
        // gives height ratio 1 and width ratio 0, so 0; 560,000 / 0 is infinity, the loop steps to
        // 1, and 560,000 / 1 is under the cap.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;
    }

    /**
     * Blurs the bitmap's alpha coverage with a BlurMaskFilter of the given radius and returns two
     * masks of the input's size: index 0 shrunk inward by radius, index 1 expanded outward by
     * radius. radius must be positive for BlurMaskFilter and less than half of each side for
     * shrinkBitmap.
     */
    private static Bitmap[] createFeatherMasks(Bitmap bitmap, int radius) {
        Bitmap blurredAlpha = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        // extractAlpha yields an alpha-only bitmap, so the blur acts on coverage rather than on
        // colours.
        Bitmap alpha = bitmap.extractAlpha();
        Canvas canvas = new Canvas();
        canvas.setBitmap(blurredAlpha);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
        canvas.drawBitmap(alpha, 0.0f, 0.0f, paint);
        return new Bitmap[]{shrinkBitmap(blurredAlpha, radius), expandBitmap(blurredAlpha, radius)};
    }

    /**
     * Stack blur on a mutable copy: a horizontal then a vertical pass, each sliding a
     * triangle-weighted window of 2 × radius + 1 pixels along the line with edge pixels repeated.
     * Alpha is taken unchanged from the source, the input bitmap is not written, and radius below
     * 1 returns null.
     */
    public static Bitmap stackBlur(Bitmap bitmap, int radius) {
        Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
        if (radius < 1) {
            return null;
        }
        int width = copy.getWidth();
        int height = copy.getHeight();
        int size = width * height;
        int[] pixels = new int[size];
        copy.getPixels(pixels, 0, width, 0, 0, width, height);
        int widthMax = width - 1;
        int heightMax = height - 1;
        int div = radius + radius + 1;
        int[] reds = new int[size];
        int[] greens = new int[size];
        int[] blues = new int[size];
        int[] limits = new int[Math.max(width, height)];
        int divSum = (div + 1) >> 1;
        int divSumSquared = divSum * divSum;
        // Window weights run from 1 at the ends to radius + 1 at the centre and total (radius +
        // 1)², so divTable[sum] gives the weighted average. For radius 1 the weights are 1, 2, 1
        // totalling 4, and the 4 × 256 entries cover the largest sum 255 × 4 = 1020.
        int[] divTable = new int[(divSumSquared * 256)];
        for (int k = 0; k < divSumSquared * 256; k++) {
            divTable[k] = k / divSumSquared;
        }
        // Circular buffer holding each window slot's RGB; stackPointer marks the centre and the
        // slot radius behind it is the oldest, which gets overwritten by the incoming pixel.
        int[][] stack = new int[div][3];
        int radiusPlusOne = radius + 1;
        int yi = 0;
        int yw = 0;
        // Horizontal pass
        for (int y = 0; y < height; y++) {
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            // Primes the window for the row's first pixel, with positions left of the image
            // reusing pixel 0. outSums hold the centre and left half, inSums the right half, so
            // each step updates the weighted sum in constant time.
            for (int k = -radius; k <= radius; k++) {
                int pixel = pixels[yi + Math.min(widthMax, Math.max(k, 0))];
                int[] entry = stack[k + radius];
                // Masks with shifts of 16, 8 and 0 take the red, green and blue bytes of the
                // packed pixel.
                entry[0] = (pixel & 16711680) >> 16;
                entry[1] = (pixel & 65280) >> 8;
                entry[2] = pixel & 255;
                int weight = radiusPlusOne - Math.abs(k);
                redSum += entry[0] * weight;
                greenSum += entry[1] * weight;
                blueSum += entry[2] * weight;
                if (k > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
            }
            int stackPointer = radius;
            for (int x = 0; x < width; x++) {
                reds[yi] = divTable[redSum];
                greens[yi] = divTable[greenSum];
                blues[yi] = divTable[blueSum];
                // Moving one pixel right drops one weight unit from every pixel in the left half;
                // the oldest slot then leaves outSum and is reused for the incoming pixel.
                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;
                int[] entry = stack[((stackPointer - radius) + div) % div];
                redOutSum -= entry[0];
                greenOutSum -= entry[1];
                blueOutSum -= entry[2];
                // limits depend only on x, so they are filled on the first row and reused; the
                // incoming index stops at the last column, repeating the edge pixel.
                if (y == 0) {
                    limits[x] = Math.min(x + radius + 1, widthMax);
                }
                int pixel = pixels[yw + limits[x]];
                entry[0] = (pixel & 16711680) >> 16;
                entry[1] = (pixel & 65280) >> 8;
                entry[2] = pixel & 255;
                redInSum += entry[0];
                greenInSum += entry[1];
                blueInSum += entry[2];
                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;
                stackPointer = (stackPointer + 1) % div;
                // After advancing, the new centre pixel moves from the incoming half to the
                // outgoing half.
                entry = stack[stackPointer % div];
                redOutSum += entry[0];
                greenOutSum += entry[1];
                blueOutSum += entry[2];
                redInSum -= entry[0];
                greenInSum -= entry[1];
                blueInSum -= entry[2];
                yi++;
            }
            yw += width;
        }
        // Vertical pass
        for (int x = 0; x < width; x++) {
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            // The column pass reads the per-channel arrays from the horizontal pass. yp starts
            // radius rows above the image; Math.max(0, yp) repeats the top row for those
            // positions, and yp stops advancing once k reaches heightMax so short images repeat
            // the bottom row.
            int yp = -radius * width;
            for (int k = -radius; k <= radius; k++) {
                int index = Math.max(0, yp) + x;
                int[] entry = stack[k + radius];
                entry[0] = reds[index];
                entry[1] = greens[index];
                entry[2] = blues[index];
                int weight = radiusPlusOne - Math.abs(k);
                redSum += reds[index] * weight;
                greenSum += greens[index] * weight;
                blueSum += blues[index] * weight;
                if (k > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
                if (k < heightMax) {
                    yp += width;
                }
            }
            int index = x;
            int stackPointer = radius;
            for (int y = 0; y < height; y++) {
                // Writes the averaged RGB while keeping the source pixel's top (alpha) byte.
                pixels[index] = (pixels[index] & -16777216) | (divTable[redSum] << 16) | (divTable[greenSum] << 8) | divTable[blueSum];
                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;
                int[] entry = stack[((stackPointer - radius) + div) % div];
                redOutSum -= entry[0];
                greenOutSum -= entry[1];
                blueOutSum -= entry[2];
                // limits is shared with the horizontal pass; column 0 rewrites each limits[y] as a
                // row offset (row × width) just before it is read, and later columns reuse it.
                if (x == 0) {
                    limits[y] = Math.min(y + radiusPlusOne, heightMax) * width;
                }
                int source = limits[y] + x;
                entry[0] = reds[source];
                entry[1] = greens[source];
                entry[2] = blues[source];
                redInSum += entry[0];
                greenInSum += entry[1];
                blueInSum += entry[2];
                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;
                stackPointer = (stackPointer + 1) % div;
                entry = stack[stackPointer];
                redOutSum += entry[0];
                greenOutSum += entry[1];
                blueOutSum += entry[2];
                redInSum -= entry[0];
                greenInSum -= entry[1];
                blueInSum -= entry[2];
                index += width;
            }
        }
        copy.setPixels(pixels, 0, width, 0, 0, width, height);
        return copy;
    }

    /**
     * Applies the RenderScript intrinsic blur from bitmap into output and destroys every
     * RenderScript object before returning. Element U8_4 is four bytes per pixel, matching
     * ARGB_8888 input such as resizeBitmap's output, and the intrinsic accepts radii only above 0
     * and up to 25.
     */
    public static Bitmap renderScriptBlur(Context context, Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap);

        RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript,
                Element.U8_4(renderScript));
        Allocation allIn = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation allOut = Allocation.createFromBitmap(renderScript, output);

        blurScript.setRadius(radius);
        blurScript.setInput(allIn);
        blurScript.forEach(allOut);

        // copyTo has to come before the allocations are destroyed, or the blurred data cannot be
        // read back.
        allOut.copyTo(output);

        allIn.destroy();
        allOut.destroy();
        blurScript.destroy();
        renderScript.destroy();
        return output;
    }

    /**
     * Dilates a 0/1 mask: every cell within threshold city-block steps of a 1 becomes 1, so with
     * threshold 1 a lone 1 grows into a plus shape of five cells. The argument is overwritten and
     * returned.
     */
    static int[][] thresholdMask(int[][] mask, int threshold) {
        int[][] distances = computeDistanceField(mask);
        for (int i = 0; i < distances.length; i++) {
            for (int j = 0; j < distances[i].length; j++) {
                distances[i][j] = distances[i][j] <= threshold ? 1 : 0;
            }
        }
        return distances;
    }

    /**
     * In-place city-block distance transform: cells equal to 1 become 0 and every other cell the
     * number of up, down, left or right steps to the nearest such cell. The forward pass takes
     * minima from above and left, the backward pass from below and right; both are needed to see
     * all directions. The start value rows + columns exceeds any reachable distance, so it remains
     * only when the grid holds no 1. Example: row [0,1,0,0] becomes [1,0,1,2].
     */
    static int[][] computeDistanceField(int[][] grid) {
        for (int i = 0; i < grid.length; i++) {
            for (int j = 0; j < grid[i].length; j++) {
                if (grid[i][j] == 1) {
                    grid[i][j] = 0;
                } else {
                    grid[i][j] = grid.length + grid[i].length;
                    if (i > 0) {
                        grid[i][j] = Math.min(grid[i][j], grid[i - 1][j] + 1);
                    }
                    if (j > 0) {
                        grid[i][j] = Math.min(grid[i][j], grid[i][j - 1] + 1);
                    }
                }
            }
        }
        for (int i = grid.length - 1; i >= 0; i--) {
            for (int j = grid[i].length - 1; j >= 0; j--) {
                if (i + 1 < grid.length) {
                    grid[i][j] = Math.min(grid[i][j], grid[i + 1][j] + 1);
                }
                if (j + 1 < grid[i].length) {
                    grid[i][j] = Math.min(grid[i][j], grid[i][j + 1] + 1);
                }
            }
        }
        return grid;
    }


    /**
     * Same worker-thread setup as blurPortraitAsync, but the only result is onPathReady with a
     * path in the input bitmap's coordinates, or onFailure; failures before segmentation need a
     * non-null callback.
     */
    public static void outlinePathAsync(final Context context, final Bitmap bitmap, final PortraitCallback portraitCallback) {
        new Thread(() -> {
            if (!PortraitSegmenter.isInitialized()) {
                try {
                    PortraitSegmenter.initialize(context);
                } catch (RuntimeException | OutOfMemoryError e) {
                    Log.e("initialize: ", "autoRemoveBackground: " + e.toString());
                    portraitCallback.onFailure();
                    return;
                }
            }
            if (bitmap == null) {
                Log.e("PotraitBlur", "Null Bitmap");
                portraitCallback.onFailure();
                return;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float scale = 513.0f / Math.max(bitmap.getWidth(), bitmap.getHeight());
            Bitmap resized = resizeBitmap(bitmap, Math.round(width * scale), Math.round(height * scale));
            // scale is passed on so buildOutlinePath can map coordinates back to the input bitmap's
            // size.
            Path outlinePath = buildOutlinePath(PortraitSegmenter.segment(resized), resized, scale);
            if (portraitCallback != null) {
                if (outlinePath != null) {
                    portraitCallback.onPathReady(outlinePath);
                } else {
                    portraitCallback.onFailure();
                }
            }
        }).start();
    }

    /**
     * Builds a soft-edged cut-out: pixels outside the mask grown by 1 become transparent, pixels
     * more than 2 steps inside keep the original colour, and the band between takes the radius-1
     * blurred colour. Walking into the foreground along a row, the grown pixel outside plus the
     * first two foreground pixels are blurred and the third onward stay sharp.
     */
    private static Bitmap composeMaskedBitmap(Context context, int[] mask, Bitmap bitmap, PortraitCallback portraitCallback) {
        if (mask == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Bitmap blurred = renderScriptBlur(context, bitmap, 1);
        // Two identical copies are needed because thresholdMask and buildDistanceMask each
        // overwrite their argument.
        int[][] edgeMask = new int[width][height];
        int[][] alphaMask = new int[width][height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The mask is row-major (width × y + x), so it must have at least width × height
                // entries.
                int value = mask[(width * y) + x];
                edgeMask[x][y] = value;
                alphaMask[x][y] = value;
            }
        }
        int[][] grownMask = thresholdMask(alphaMask, 1);
        int[][] innerMask = buildDistanceMask(edgeMask, 2);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                result.setPixel(x, y, grownMask[x][y] == 1 ? innerMask[x][y] == 1 ? bitmap.getPixel(x, y) : blurred.getPixel(x, y) : 0);
            }
        }
        return result;
    }

    /**
     * Covers the grown mask with vertical strokes rather than tracing a contour: scanning each
     * column top to bottom, a set pixel directly below the previous set pixel in the same column
     * extends the stroke with lineTo and any other starts one with moveTo. Example with scale 1:
     * column 3 with rows 5 to 7 set gives moveTo(3,5), lineTo(3,6), lineTo(3,7); a one-pixel run
     * adds only a moveTo. Returns null when the mask is null.
     */
    private static Path buildOutlinePath(int[] mask, Bitmap bitmap, float scale) {
        if (mask == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[][] grid = new int[width][height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                grid[x][y] = mask[(width * y) + x];
            }
        }
        int[][] grownMask = thresholdMask(grid, 1);
        Path path = new Path();
        int lastX = 0;
        int lastY = 0;
        for (int x = 0; x < grownMask.length; x++) {
            for (int y = 0; y < grownMask[x].length; y++) {
                if (grownMask[x][y] == 1) {
                    if (x != lastX || y - lastY != 1) {
                        // Dividing by scale maps from the 513-pixel working size back to the
                        // source: with scale = 0.5, (100, 40) becomes (200, 80).
                        path.moveTo(x / scale, y / scale);
                    } else {
                        path.lineTo(x / scale, y / scale);
                    }
                    lastY = y;
                    lastX = x;
                }
            }
        }
        return path;
    }

    /**
     * Cuts bitmap, scaled without filtering to the mask's size, to a feathered form of
     * maskBitmap's alpha; the result alpha is the image alpha times the expanded blurred mask
     * times the shrunk blurred mask. Any Exception or OutOfMemoryError gives null.
     */
    public static Bitmap blendPortrait(Bitmap bitmap, Bitmap maskBitmap, int radius) {
        try {
            Bitmap outerMasked = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), maskBitmap.getConfig());
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, maskBitmap.getWidth(), maskBitmap.getHeight(), false);
            Bitmap[] featherMasks = createFeatherMasks(maskBitmap, radius);
            Canvas canvas = new Canvas();
            canvas.setBitmap(outerMasked);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            canvas.drawBitmap(featherMasks[1], 0.0f, 0.0f, paint);
            // SRC_IN keeps the source colour scaled by the alpha already on the canvas, so the
            // mask drawn first decides where the image shows.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(scaled, 0.0f, 0.0f, paint);
            Bitmap result = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), maskBitmap.getConfig());
            Canvas resultCanvas = new Canvas();
            resultCanvas.setBitmap(result);
            Paint resultPaint = new Paint();
            resultPaint.setAntiAlias(true);
            resultCanvas.drawBitmap(featherMasks[0], 0.0f, 0.0f, resultPaint);
            resultPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            resultCanvas.drawBitmap(outerMasked, 0.0f, 0.0f, resultPaint);
            // The two feather masks exist only inside this call, so they are released once the
            // result is drawn.
            featherMasks[0].recycle();
            featherMasks[1].recycle();
            return result;
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Sends the hard-edged cut-out to onBitmapReady first, then the outline path to onPathReady,
     * both on the calling thread; a null mask gives onFailure. The path stays in the resized
     * bitmap's pixel space, without the division by scale used in buildOutlinePath.
     */
    private static void composeMaskedBitmapAsync(int[] mask, Bitmap bitmap, PortraitCallback portraitCallback) {
        if (mask == null) {
            if (portraitCallback != null) {
                portraitCallback.onFailure();
                return;
            }
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[][] edgeMask = new int[width][height];
        int[][] alphaMask = new int[width][height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int value = mask[(width * y) + x];
                edgeMask[x][y] = value;
                alphaMask[x][y] = value;
            }
        }
        int[][] grownMask = thresholdMask(alphaMask, 1);
        // With threshold 0 the erosion keeps every foreground cell, so innerMask equals the
        // segmentation mask.
        int[][] innerMask = buildDistanceMask(edgeMask, 0);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                result.setPixel(x, y, grownMask[x][y] == 1 ? bitmap.getPixel(x, y) : 0);
            }
        }
        // The bitmap goes out before the outline work below, which grows with the square of the
        // outline point count, so the cut-out can be shown while the path is built.
        if (portraitCallback != null) {
            portraitCallback.onBitmapReady(result);
        }
        List<Point> outlinePoints = new ArrayList<>();
        List<Point> orderedPoints = new ArrayList<>();
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (grownMask[x][y] == 1) {
                    // Inner pixels whose eight neighbours are all set do not belong to the outline
                    if (innerMask[x][y] == 1 && !(x == 0 || y == 0 || x == width - 1 || y == height - 1 || grownMask[x][y + 1] == 0 || grownMask[x + 1][y + 1] == 0 || grownMask[x + 1][y] == 0 || grownMask[x + 1][y - 1] == 0 || grownMask[x][y - 1] == 0 || grownMask[x - 1][y - 1] == 0 || grownMask[x - 1][y] == 0 || grownMask[x - 1][y + 1] == 0)) {
                        continue;
                    }
                    outlinePoints.add(new Point(x, y));
                }
            }
        }
        // distances[i] holds the squared gap from orderedPoints[i − 1] to orderedPoints[i], with 0
        // for the first point; the final iteration appends an extra 0 that the path loop never
        // reads.
        List<Integer> distances = new ArrayList<>();
        distances.add(0);
        if (outlinePoints.size() > 0) {
            int index = 0;
            // Greedy chaining from the first point found, the topmost outline pixel of the
            // leftmost column: each step jumps to the nearest remaining point, and a returned
            // index of −1 means the list is empty.
            do {
                Point point = outlinePoints.get(index);
                orderedPoints.add(point);
                // remove(Object) matches by Point.equals on x and y, and the points are distinct
                // pixels, so exactly the visited point is removed.
                outlinePoints.remove(point);
                Pair<Integer, Integer> nearest = findNearestPoint(outlinePoints, point);
                index = nearest.first;
                distances.add(nearest.second);
            } while (index >= 0);
        }
        Path path = new Path();
        // A mask with no foreground has no outline points and gives an empty path.
        if (!orderedPoints.isEmpty()) {
            path.moveTo(orderedPoints.get(0).x, orderedPoints.get(0).y);
        }
        for (int i = 1; i < orderedPoints.size(); i++) {
            // A squared gap of 1 (side neighbour) or 2 (diagonal neighbour) continues the line;
            // anything larger, such as 4 for a pixel two steps away, starts a new subpath so
            // separate regions are not joined.
            if (distances.get(i) > 2) {
                path.moveTo(orderedPoints.get(i).x, orderedPoints.get(i).y);
            } else {
                path.lineTo(orderedPoints.get(i).x, orderedPoints.get(i).y);
            }
        }
        if (portraitCallback != null) {
            portraitCallback.onPathReady(path);
        }
    }

    /**
     * Linear scan for the closest point by squared Euclidean distance, returning its index and
     * that squared distance; an empty list gives (−1, 0). Because of <=, ties go to the later
     * index. The int cast is exact since squared integer differences are whole numbers.
     */
    private static Pair<Integer, Integer> findNearestPoint(List<Point> list, Point point) {
        if (list.size() == 0) {
            return new Pair<>(-1, 0);
        }
        int nearestIndex = 0;
        double nearestDistance = Math.pow((double) (point.x - list.get(0).x), 2.0d) + Math.pow((double) (point.y - list.get(0).y), 2.0d);
        for (int i = 1; i < list.size(); i++) {
            double distance = Math.pow((double) (point.x - list.get(i).x), 2.0d) + Math.pow((double) (point.y - list.get(i).y), 2.0d);
            if (distance <= nearestDistance) {
                nearestIndex = i;
                nearestDistance = distance;
            }
        }
        return new Pair<>(nearestIndex, (int) nearestDistance);
    }
}
