/*
 * Drives EditorActivity under Robolectric with the photos from TestPhotos. Each test opens the
 * editor on a file URI and waits for loading to end. It then taps views and checks the
 * EditorViewModel's LiveData and the bitmaps it holds. Filter image downloads are served either by
 * FilterServer or by a raw socket on FilterServer.PORT. Each is closed before the test returns, so
 * the port is free for the next test. The helpers idle the main looper after each action so posted
 * work runs before the checks.
 */
package com.elrelin.ai.editor.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelin.ai.editor.TestPhotos;
import com.elrelin.ai.editor.databinding.ActivityEditorBinding;
import com.elrelin.ai.editor.model.FilterItem;
import com.elrelin.ai.editor.model.PresetItem;
import com.elrelin.ai.editor.ui.share.ShareActivity;
import com.elrelin.ai.editor.util2.FilterFilesKt;
import com.sun.net.httpserver.HttpServer;

import facetechstudio.ai.photo.editor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import filterserver.FilterServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest {
    /**
     * Both fields are set by open, and a later call replaces them.
     */
    private EditorActivity activity;
    private EditorViewModel viewModel;

    @Before
    public void setUp() {
        TestPhotos.useDeviceStorage();
    }

    /**
     * Runs the main looper until done holds, polling every 20 ms for up to 15 seconds. Background
     * work can finish between polls. The final check fails the test with "timed out" if the
     * deadline passed first.
     */
    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Opens the editor as the home screen does and waits until loading has ended. */
    private void open(Uri uri) throws InterruptedException {
        ActivityController<EditorActivity> controller =
                Robolectric.buildActivity(EditorActivity.class, new Intent().setData(uri)).setup();
        activity = controller.get();
        // For the same owner, ViewModelProvider returns the activity's own instance, the one its
        // screen observes.
        viewModel = new ViewModelProvider(activity).get(EditorViewModel.class);
        // Waits on two values, since tests read either: loading has left LOADING, and the filter
        // list is set.
        idleUntil(() -> viewModel.getLoadingState().getValue() != EditorViewModel.LoadStatus.LOADING
                && viewModel.getFilterList().getValue() != null);
    }

    private void openPhoto(boolean withSubject) throws Exception {
        File photo = TestPhotos.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png"), withSubject);
        open(Uri.fromFile(photo));
    }

    private ActivityEditorBinding binding() {
        // The layout root is the content frame's first child, and it is bound through data
        // binding.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A RecyclerView has no child views until it is measured and laid out. The exact 2000x200 size
     * gives room for the items the tests tap by index, and with no scrolling, child i is item i.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        return list;
    }

    @Test
    public void openingFindsTheSubject() throws Exception {
        openPhoto(true);
        assertEquals(EditorViewModel.LoadStatus.COMPLETED, viewModel.getLoadingState().getValue());
        assertEquals(View.GONE, activity.findViewById(R.id.flProgress).getVisibility());
        Bitmap subject = viewModel.getObjectBitmap().getValue();
        // The centre of the 60x60 test photo is the subject square, and the corner (2,2) must be
        // fully transparent in the cut-out.
        assertEquals(TestPhotos.SUBJECT, subject.getPixel(subject.getWidth() / 2, subject.getHeight() / 2));
        assertEquals(0, Color.alpha(subject.getPixel(2, 2)));
        // the outline is traced after the cut-out is handed over
        idleUntil(() -> viewModel.getLineBitmap().getValue() != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgClose).getVisibility());
    }

    @Test
    public void plainPhotoOrNoPhotoShowsAnError() throws Exception {
        openPhoto(false);
        assertEquals(EditorViewModel.LoadStatus.ERROR, viewModel.getLoadingState().getValue());
        // A photo of one flat colour has no subject, so loading ends in ERROR with the no_object
        // message.
        assertEquals(activity.getString(R.string.no_object), ShadowToast.getTextOfLatestToast());

        // Saving with no subject must also fail with a message.
        binding().textSave.performClick();
        idleUntil(() -> viewModel.getLoadingState().getValue() != EditorViewModel.LoadStatus.LOADING);
        assertEquals(activity.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());

        // A null URI gives load_failed instead.
        open(null);
        assertEquals(EditorViewModel.LoadStatus.ERROR, viewModel.getLoadingState().getValue());
        assertEquals(activity.getString(R.string.load_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void presetSetsBothParts() throws Exception {
        openPhoto(true);
        Bitmap original = viewModel.getOriginalBitmap().getValue();
        RecyclerView presets = laidOut(activity.findViewById(R.id.recyclerPreset));
        assertEquals(View.VISIBLE, presets.getVisibility());
        // Child 1 is the second preset, and its two filters must be set as the very same objects.
        click(presets.getChildAt(1));
        PresetItem portrait = viewModel.getPresetList().getValue().get(1);
        assertSame(portrait.getBackgroundFilter(), viewModel.getBgFilter().getValue());
        assertSame(portrait.getObjectFilter(), viewModel.getObjFilter().getValue());
        // sameAs compares pixels, so the preset's background filter must change at least one pixel
        // of the photo.
        assertFalse(viewModel.getBackgroundBitmap().getValue().sameAs(original));
    }

    @Test
    public void filterAppliesToTheChosenPart() throws Exception {
        openPhoto(true);
        ActivityEditorBinding binding = binding();
        // One tap on Background both selects that part and opens the filter panel. A second tap,
        // further down, returns to ALL.
        click(binding.textBackground);
        assertEquals(EditTarget.BACKGROUND, viewModel.getSubject().getValue());
        assertEquals(EditorPanel.FILTER, viewModel.getLayoutTool().getValue());
        RecyclerView filters = laidOut(activity.findViewById(R.id.recyclerFilter));
        assertEquals(View.VISIBLE, filters.getVisibility());
        assertTrue(filters.getAdapter().getItemCount() >= 16);
        Bitmap subject = viewModel.getObjectBitmap().getValue();
        // Child 5 is Mono, whose config sets saturation to 0. The background corner must therefore
        // be grey, with equal channels, while the subject bitmap stays the same instance.
        click(filters.getChildAt(5));
        assertEquals("Mono", viewModel.getBgFilter().getValue().getName());
        int corner = viewModel.getBackgroundBitmap().getValue().getPixel(2, 2);
        assertTrue(Color.red(corner) == Color.green(corner) && Color.green(corner) == Color.blue(corner));
        assertSame(subject, viewModel.getObjectBitmap().getValue());

        click(binding.textBackground);
        assertEquals(EditTarget.ALL, viewModel.getSubject().getValue());
        click(binding.textObject);
        assertEquals(EditTarget.OBJECT, viewModel.getSubject().getValue());
        click(binding.imageAll);
        assertEquals(EditTarget.ALL, viewModel.getSubject().getValue());

        assertEquals(View.VISIBLE, binding.imageLine.getVisibility());
        // The show-line toggle hides the outline with INVISIBLE, not GONE.
        click(binding.imageShowLine);
        assertEquals(View.INVISIBLE, binding.imageLine.getVisibility());
    }

    @Test
    public void adjustmentPanelSeekBarAndBack() throws Exception {
        openPhoto(true);
        ActivityEditorBinding binding = binding();
        // The editor tool shows the tool row. The detail row with the seek bar opens only after an
        // adjustment is picked.
        click(binding.textEditorTool);
        assertEquals(View.VISIBLE, binding.layoutBottom.getVisibility());
        assertEquals(View.GONE, binding.layoutEditDetail.getVisibility());
        click(activity.findViewById(R.id.clContrast));
        assertEquals(View.VISIBLE, binding.layoutEditDetail.getVisibility());
        assertEquals(activity.getString(R.string.contrast), binding.textEditDetail.getText().toString());
        SeekBar seekBar = activity.findViewById(R.id.seekBarEdit);
        assertEquals(0, seekBar.getProgress());
        Bitmap background = viewModel.getBackgroundBitmap().getValue();
        seekBar.setProgress(50);
        // The listener is called directly with fromUser true, as a drag would report it. The
        // background bitmap must then be replaced by a new object.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 50, true);
        assertNotSame(background, viewModel.getBackgroundBitmap().getValue());

        click(binding.imageCloseEditDetail);
        assertEquals(View.GONE, binding.layoutEditDetail.getVisibility());
        // The bar is reset by hand before Contrast is reopened, so reading 50 shows the panel
        // restores the stored value.
        seekBar.setProgress(0);
        click(activity.findViewById(R.id.clContrast));
        assertEquals(50, seekBar.getProgress());

        // The first back closes the detail row and keeps the editor open; the second back finishes
        // it.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, binding.layoutEditDetail.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveWritesSubjectOverBackgroundAndOpensShare() throws Exception {
        openPhoto(true);
        binding().textSave.performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen receives the saved file's URI. Its path must lie in Pictures/AIEditor
        // under the storage folder set in setUp.
        File saved = new File(share.getData().getPath());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AIEditor"),
                saved.getParentFile());
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(share.getData(), scan.getData());
        // With no filter chosen, the saved PNG keeps the photo's own colours: subject in the
        // centre, background at the corner.
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(TestPhotos.SUBJECT, png.getPixel(png.getWidth() / 2, png.getHeight() / 2));
        assertEquals(TestPhotos.BACKGROUND, png.getPixel(2, 2));

        // a pictures folder that can't be written: the save fails with a message
        File pictures = new File(RuntimeEnvironment.getApplication().getCacheDir(), "storage/Pictures");
        pictures.mkdirs();
        // A plain file named AIEditor takes the folder's place. Moving the public root to
        // cache/storage makes Pictures the folder created here.
        assertTrue(new File(pictures, "AIEditor").createNewFile());
        ShadowEnvironment.setExternalStoragePublicDirectory(pictures.getParentFile().toPath());
        binding().textSave.performClick();
        String failed = activity.getString(R.string.save_failed);
        idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Opens a photo, shows the filter panel and taps the filter at index, whose image must not be
     * in the files folder yet. The download dialog must open showing the downloading status, and
     * that status view is returned for later checks.
     */
    private TextView tapFilterNeedingDownload(int index) throws Exception {
        openPhoto(true);
        click(binding().textFilterTool);
        FilterItem filter = viewModel.getFilterList().getValue().get(index);
        assertFalse(FilterFilesKt.filterExist(activity, filter));
        laidOut(activity.findViewById(R.id.recyclerFilter)).getChildAt(index).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView status = dialog.findViewById(R.id.tvStatus);
        assertEquals(activity.getString(R.string.downloading), status.getText().toString());
        return status;
    }

    @Test
    public void missingFilterImageIsDownloadedThenApplied() throws Exception {
        // The server serves files from stubs/filters on FilterServer.PORT.
        HttpServer server = FilterServer.start(FilterServer.PORT, new File("stubs/filters"));
        try {
            // Index 16 is Sepia, "@adjust lut sepia.png".
            TextView status = tapFilterNeedingDownload(16);
            idleUntil(() -> "Sepia".equals(viewModel.getBgFilter().getValue().getName()));
            assertEquals(activity.getString(R.string.download_successfully), status.getText().toString());
            assertTrue(new File(activity.getFilesDir(), "sepia.png").exists());
            // A fixed corner colour checks that the image was actually applied to the background.
            assertEquals(Color.rgb(74, 104, 100), viewModel.getBackgroundBitmap().getValue().getPixel(2, 2));
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.btnOk).performClick();
            assertFalse(dialog.isShowing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failedDownloadShowsTheFailure() throws Exception {
        // Serving the cache folder, which holds no cool.png, makes the request fail.
        HttpServer server = FilterServer.start(FilterServer.PORT, RuntimeEnvironment.getApplication().getCacheDir());
        try {
            // Index 17 is Cool. After the failure, the background keeps Original and no file is
            // written.
            TextView status = tapFilterNeedingDownload(17);
            String failed = activity.getString(R.string.download_failed);
            idleUntil(() -> failed.equals(status.getText().toString()));
            assertEquals("Original", viewModel.getBgFilter().getValue().getName());
            assertFalse(new File(activity.getFilesDir(), "cool.png").exists());
        } finally {
            server.stop(0);
        }
        // the connection drops partway: no part of the image is kept as the filter
        try (ServerSocket cutOff = new ServerSocket(FilterServer.PORT, 50, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                while (true) {
                    try (Socket client = cutOff.accept()) {
                        BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream()));
                        // Reads request lines up to the blank line that ends the headers before
                        // replying.
                        while (!request.readLine().isEmpty()) {
                        }
                        // a chunk of 1000 bytes is announced and 500 are sent
                        client.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n3e8\r\n".getBytes());
                        client.getOutputStream().write(new byte[500]);
                    } catch (IOException e) {
                        // Closing the ServerSocket at the end of the try makes accept throw, which
                        // ends this thread.
                        return;
                    }
                }
            }).start();
            TextView status = tapFilterNeedingDownload(17);
            String failed = activity.getString(R.string.download_failed);
            idleUntil(() -> failed.equals(status.getText().toString()));
            assertFalse(new File(activity.getFilesDir(), "cool.png").exists());
        }
    }
}
