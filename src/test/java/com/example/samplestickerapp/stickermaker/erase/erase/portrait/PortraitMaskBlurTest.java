/*
 * Checks the static image helpers of PortraitMaskBlur under Robolectric's native graphics mode, so
 * bitmaps hold real pixels that can be read back. Solid bitmaps serve for resizing, blurring and
 * blending. Photos written by TestPhotos serve for decoding, outlining and cut-outs, and those
 * expectations rest on the test subject's placement. The cut-out and outline tests receive their
 * results through PortraitCallback, one directly and one behind a latch.
 */
package com.example.samplestickerapp.stickermaker.erase.erase.portrait;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.elrelin.ai.editor.TestPhotos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PortraitMaskBlurTest {

    /**
     * Makes an ARGB_8888 bitmap filled with one colour, the input for most checks here.
     */
    private static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void resizeStretchesToTheGivenSize() {
        // A 10x20 bitmap becomes 30x15, so width and height scale independently; a solid red stays
        // red to the last pixel (29,14), and a null bitmap gives null.
        Bitmap resized = PortraitMaskBlur.resizeBitmap(solid(10, 20, Color.RED), 30, 15);
        assertEquals(30, resized.getWidth());
        assertEquals(15, resized.getHeight());
        assertEquals(Color.RED, resized.getPixel(29, 14));
        assertNull(PortraitMaskBlur.resizeBitmap(null, 1, 1));
    }

    @Test
    public void sampleSizeRoundsAndCapsThePixelCount() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 4000;
        options.outHeight = 3000;
        // For 4000x3000 against 1000x1000 the ratios are 4 and 3, and 3 is expected.
        assertEquals(3, PortraitMaskBlur.calculateInSampleSize(options, 1000, 1000));
        // the ratios (2 and 2) still leave more than twice the requested pixels: grows to 3
        options.outWidth = 1000;
        options.outHeight = 1000;
        assertEquals(3, PortraitMaskBlur.calculateInSampleSize(options, 400, 400));
        // An image no bigger than the request is not subsampled.
        assertEquals(1, PortraitMaskBlur.calculateInSampleSize(options, 1000, 1000));
    }

    @Test
    public void decodesSampledFromPathAndUri() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = TestPhotos.write(new File(app.getCacheDir(), "big.png"), true);
        // A 20x20 request must decode the test photo reduced to under 60 px wide; an empty path
        // gives null rather than an exception.
        Bitmap fromPath = PortraitMaskBlur.decodeSampledBitmap(file.getPath(), 20, 20);
        assertTrue(fromPath.getWidth() < 60);
        assertNull(PortraitMaskBlur.decodeSampledBitmap("", 20, 20));
        Bitmap fromUri = PortraitMaskBlur.decodeSampledBitmapFromUri(app, Uri.fromFile(file), 20, 20);
        assertEquals(fromPath.getWidth(), fromUri.getWidth());
        // a content URI, as a picker hands over, is read through the content resolver
        TestPhotos.useDeviceStorage();
        Uri content = FileProvider.getUriForFile(app, "facetechstudio.ai.photo.editor.provider",
                TestPhotos.write(new File(Environment.getExternalStorageDirectory(), "big.png"), true));
        assertEquals(fromPath.getWidth(), PortraitMaskBlur.decodeSampledBitmapFromUri(app, content, 20, 20).getWidth());
        // A URI to a missing file yields null instead of an exception.
        assertNull(PortraitMaskBlur.decodeSampledBitmapFromUri(app, Uri.fromFile(new File(app.getCacheDir(), "none.png")), 20, 20));
    }

    @Test
    public void stackBlurSpreadsColourAndKeepsAlpha() {
        // A single white pixel in black, blurred with radius 2, must dim at the centre and spread
        // to its neighbour. The far corner stays black and opaque, the input bitmap is left
        // unchanged, and a radius of 0 gives null.
        Bitmap bitmap = solid(9, 9, Color.BLACK);
        bitmap.setPixel(4, 4, Color.WHITE);
        Bitmap blurred = PortraitMaskBlur.stackBlur(bitmap, 2);
        assertTrue(Color.red(blurred.getPixel(4, 4)) < 255);
        assertTrue(Color.red(blurred.getPixel(5, 4)) > 0);
        assertEquals(0, Color.red(blurred.getPixel(0, 0)));
        assertEquals(255, Color.alpha(blurred.getPixel(0, 0)));
        assertEquals(Color.WHITE, bitmap.getPixel(4, 4));
        assertNull(PortraitMaskBlur.stackBlur(bitmap, 0));
    }

    @Test
    public void blendKeepsThePictureInsideTheMask() {
        // The mask is 60x60 with an opaque white 30x30 square in the middle. The 30x30 red picture
        // must come out at the mask's size, red at the centre once alpha is forced to full, since
        // the blend may leave it partly transparent. The mask's clear corner stays fully
        // transparent.
        Bitmap mask = solid(60, 60, Color.TRANSPARENT);
        for (int y = 15; y < 45; y++) {
            for (int x = 15; x < 45; x++) {
                mask.setPixel(x, y, Color.WHITE);
            }
        }
        Bitmap blended = PortraitMaskBlur.blendPortrait(solid(30, 30, Color.RED), mask, 3);
        assertEquals(60, blended.getWidth());
        assertEquals(Color.RED, blended.getPixel(30, 30) | 0xFF000000);
        assertTrue(Color.alpha(blended.getPixel(30, 30)) > 0);
        assertEquals(0, Color.alpha(blended.getPixel(2, 2)));
    }

    @Test
    public void outlineFollowsTheSubject() throws Exception {
        Bitmap photo = BitmapFactory.decodeFile(TestPhotos.write(
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png"), true).getPath());
        // The outline arrives through the callback, so a latch waits up to 10 seconds; onFailure
        // also releases it, leaving the reference null so the computeBounds call below fails.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Path> outline = new AtomicReference<>();
        PortraitMaskBlur.outlinePathAsync(RuntimeEnvironment.getApplication(), photo, new PortraitCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
            }

            @Override
            public void onPathReady(Path path) {
                outline.set(path);
                done.countDown();
            }

            @Override
            public void onFailure() {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        RectF bounds = new RectF();
        outline.get().computeBounds(bounds, true);
        // the 20 px square at 20..39, grown by one pixel, in the photo's own coordinates
        assertEquals(19, bounds.left, 1);
        assertEquals(40, bounds.right, 1);
    }

    @Test
    public void blurPortraitCutsOutTheSubjectOrFails() throws Exception {
        Bitmap photo = BitmapFactory.decodeFile(TestPhotos.write(
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png"), true).getPath());
        // One-element arrays let the anonymous callback store results for the test to read;
        // blurPortrait must call back before it returns, since nothing waits here.
        Bitmap[] cutOut = {null};
        boolean[] failed = {false};
        PortraitCallback callback = new PortraitCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                cutOut[0] = bitmap;
            }

            @Override
            public void onPathReady(Path path) {
            }

            @Override
            public void onFailure() {
                failed[0] = true;
            }
        };
        PortraitMaskBlur.blurPortrait(RuntimeEnvironment.getApplication(), photo, callback);
        // the photo is scaled to 513 px; its subject is the middle third
        assertEquals(TestPhotos.SUBJECT, cutOut[0].getPixel(256, 256));
        assertEquals(0, Color.alpha(cutOut[0].getPixel(10, 10)));
        // A null photo must end in onFailure rather than an exception.
        PortraitMaskBlur.blurPortrait(RuntimeEnvironment.getApplication(), null, callback);
        assertTrue(failed[0]);
        // a photo without a subject fails the same way
        failed[0] = false;
        PortraitMaskBlur.blurPortrait(RuntimeEnvironment.getApplication(), BitmapFactory.decodeFile(TestPhotos.write(
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "plain.png"), false).getPath()), callback);
        assertTrue(failed[0]);
    }

    @Test
    public void distanceMasksGrowAndShrinkTheMask() {
        // computeDistanceField gives each cell its distance from the set cell, here 0, 1 and 2
        // along a row. thresholdMask with 1 grows one set cell by a cell on each side.
        // buildDistanceMask with 2 shrinks a run of five to its middle cell, and with 0 leaves the
        // mask unchanged.
        assertArrayEquals(new int[]{0, 1, 2}, PortraitMaskBlur.computeDistanceField(new int[][]{{1, 0, 0}})[0]);
        int[][] grown = PortraitMaskBlur.thresholdMask(new int[][]{{0, 0, 1, 0, 0}}, 1);
        assertArrayEquals(new int[]{0, 1, 1, 1, 0}, grown[0]);
        int[][] shrunk = PortraitMaskBlur.buildDistanceMask(new int[][]{{0, 1, 1, 1, 1, 1, 0}}, 2);
        assertArrayEquals(new int[]{0, 0, 0, 1, 0, 0, 0}, shrunk[0]);
        assertArrayEquals(new int[]{0, 1, 1, 0}, PortraitMaskBlur.buildDistanceMask(new int[][]{{0, 1, 1, 0}}, 0)[0]);
    }
}
