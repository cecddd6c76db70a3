/*
 * Turns a gallery pick, a camera capture or a tap on a recent photo into a Uri and opens
 * EditorActivity with it. Gallery and camera results go into the view model's mainUri, whose
 * observer does the launch, while recent-photo taps launch directly. cameraClick, galleryClick and
 * loadRecentPhoto are not called here; the clicks and the recent-photo flag go through
 * MainPermissionsKt's permission-check wrappers.
 */
package com.elrelin.ai.editor.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.elrelin.ai.editor.base.BaseActivity;
import com.elrelin.ai.editor.databinding.MainBinding;
import com.elrelin.ai.editor.ui.editor.EditorActivity;
import com.elrelin.ai.editor.ui.settings.SettingsActivity;
import com.elrelin.ai.editor.util.AppConstants;

import facetechstudio.ai.photo.editor.R;

import java.io.File;

/** The home screen: a photo from the gallery, the camera or the recent photos opens the editor. */
public final class MainActivity extends BaseActivity {
    /**
     * FileProvider authority, shared with ShareActivity; getUriForFile fails for an authority that
     * no provider declares.
     */
    public static final String FILE_PROVIDER = "facetechstudio.ai.photo.editor.provider";
    private static final int REQUEST_CODE_CAMERA = 1003;
    private MainViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        viewModel = ViewModelProviders.of(this, new ViewModelFactory(getApplication())).get(MainViewModel.class);
        binding.cameraLayout.setOnClickListener(view -> MainPermissionsKt.cameraClickWithPermissionCheck(this));
        binding.galleryLayout.setOnClickListener(view -> MainPermissionsKt.galleryClickWithPermissionCheck(this));
        binding.settingsImage.setOnClickListener(view -> startActivity(new Intent(this, SettingsActivity.class)));
        // Recent-photo taps open the editor with a file Uri built from the stored path.
        RecentPhotoAdapter adapter = new RecentPhotoAdapter((view, position, path) -> openEditor(Uri.fromFile(new File(path))));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.setAdapter(adapter);
        viewModel.getMainUri().observe(this, uri -> {
            if (uri != null) {
                openEditor(uri);
            }
        });
        // A false or unset flag hides the grid; only true starts loading, behind the permission
        // check.
        viewModel.isViewRecentPhoto().observe(this, show -> {
            boolean visible = Boolean.TRUE.equals(show);
            binding.recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible) {
                MainPermissionsKt.loadRecentPhotoWithPermissionCheck(this);
            }
        });
        viewModel.getRecentPhotos().observe(this, paths -> {
            if (paths != null) {
                adapter.setPaths(paths);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, such as coming back from SettingsActivity, so the
        // recent-photo flag is read again.
        viewModel.refreshViewRecentPhoto();
    }

    void cameraClick() {
        // The view model is asked for a capture file and then read back; with no file, the camera
        // is not started.
        viewModel.setTakeCameraFile();
        File file = viewModel.getTakeCameraFile().getValue();
        if (file != null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes through a FileProvider content Uri, with write access granted for
            // that Uri only.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, FILE_PROVIDER, file));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        }
    }

    void galleryClick() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                AppConstants.REQUEST_CODE_PICK);
    }

    void loadRecentPhoto() {
        viewModel.loadRecentPhoto();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick counts only with RESULT_OK and non-null data; its Uri reaches the editor through
        // the mainUri observer.
        if (requestCode == AppConstants.REQUEST_CODE_PICK && resultCode == RESULT_OK && data != null) {
            viewModel.setMainUri(data.getData());
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            // The capture file comes back from the view model, which outlives configuration
            // changes while the camera is open.
            File file = viewModel.getTakeCameraFile().getValue();
            if (resultCode == RESULT_OK && file != null) {
                viewModel.setMainUri(Uri.fromFile(file));
            }
            // Cleared after every camera result, cancelled or not.
            viewModel.setTakeCameraFileNull();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the code and grant results to MainPermissionsKt after the superclass sees them.
        MainPermissionsKt.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void openEditor(Uri uri) {
        startActivity(new Intent(this, EditorActivity.class).setData(uri));
    }
}
