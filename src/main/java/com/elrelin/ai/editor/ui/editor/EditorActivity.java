/*
 * Builds the editor view model from the shared repository, the intent's photo Uri and the display
 * size, then wires the screen to its LiveData. Preset and filter taps, adjustment choices and
 * seek-bar drags go into the view model. Panel, target, loading and save state come back through
 * observers that toggle visibility, selection and toasts. A saved file opens ShareActivity, and
 * back presses go through the view model, whose signal ends the activity.
 */
package com.elrelin.ai.editor.ui.editor;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelin.ai.editor.base.BaseActivity;
import com.elrelin.ai.editor.data.LocalRepository;
import com.elrelin.ai.editor.databinding.ActivityEditorBinding;
import com.elrelin.ai.editor.model.FilterItem;
import com.elrelin.ai.editor.ui.common.ItemAdapter;
import com.elrelin.ai.editor.ui.share.ShareActivity;
import com.elrelin.ai.editor.util2.DownloadListener;
import com.elrelin.ai.editor.util2.FilterFilesKt;
import com.elrelin.ai.editor.views.DownloadDialog;

import facetechstudio.ai.photo.editor.R;

/** The editor: hosts activity_editor, whose binding wires the view model's state and clicks. */
public final class EditorActivity extends BaseActivity {
    /**
     * Set in onCreate and used later by onBackPressed and the download callbacks, so it must exist
     * before either runs.
     */
    private EditorViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityEditorBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_editor);
        Point size = new Point();
        // Filled with the default display's size, which the factory hands to the view model.
        getWindowManager().getDefaultDisplay().getSize(size);
        // The factory only runs when no view model exists yet, so after a configuration change the
        // Uri and size passed here are ignored and the kept instance is returned.
        viewModel = ViewModelProviders.of(this, new EditorViewModelFactory(
                LocalRepository.Companion.getInstance(getApplication()), getIntent().getData(), size))
                .get(EditorViewModel.class);
        binding.setViewModel(viewModel);
        // Gives the binding this activity's lifecycle, without which the layout's LiveData
        // expressions would not update.
        binding.setLifecycleOwner(this);

        PresetAdapter presetAdapter = new PresetAdapter();
        presetAdapter.setListener((view, position, item) -> viewModel.setPreset(item));
        RecyclerView presetList = findViewById(R.id.recyclerPreset);
        presetList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        presetList.setAdapter(presetAdapter);
        // Null lists are skipped, leaving the previous rows in place.
        viewModel.getPresetList().observe(this, list -> {
            if (list != null) {
                presetAdapter.setPresetList(list);
            }
        });
        // The Binder shows each filter's preview bitmap, which may still be null, and its name; a
        // tap goes through chooseFilter rather than straight to the view model.
        ItemAdapter<FilterItem> filterAdapter = new ItemAdapter<>((icon, name, item) -> {
            icon.setImageBitmap(item.getBitmap());
            name.setText(item.getName());
        }, (view, position, item) -> chooseFilter(item));
        RecyclerView filterList = findViewById(R.id.recyclerFilter);
        filterList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        filterList.setAdapter(filterAdapter);
        viewModel.getFilterList().observe(this, list -> {
            if (list != null) {
                filterAdapter.setItems(list);
            }
        });
        // Exactly one panel is shown with its tab selected; a null panel hides all three and
        // selects none.
        viewModel.getLayoutTool().observe(this, panel -> {
            presetList.setVisibility(panel == EditorPanel.PRESET ? View.VISIBLE : View.GONE);
            filterList.setVisibility(panel == EditorPanel.FILTER ? View.VISIBLE : View.GONE);
            binding.layoutBottom.setVisibility(panel == EditorPanel.EDITOR ? View.VISIBLE : View.GONE);
            binding.textPresetTool.setSelected(panel == EditorPanel.PRESET);
            binding.textFilterTool.setSelected(panel == EditorPanel.FILTER);
            binding.textEditorTool.setSelected(panel == EditorPanel.EDITOR);
        });
        // Same pattern for the edit target: a null value clears all three selections.
        viewModel.getSubject().observe(this, part -> {
            binding.imageAll.setSelected(part == EditTarget.ALL);
            binding.textBackground.setSelected(part == EditTarget.BACKGROUND);
            binding.textObject.setSelected(part == EditTarget.OBJECT);
        });

        findViewById(R.id.clContrast).setOnClickListener(view -> viewModel.setEditDetail(EditorViewModel.EditDetail.CONTRAST));
        findViewById(R.id.clBrightness).setOnClickListener(view -> viewModel.setEditDetail(EditorViewModel.EditDetail.BRIGHTNESS));
        findViewById(R.id.clSaturation).setOnClickListener(view -> viewModel.setEditDetail(EditorViewModel.EditDetail.SATURATION));
        findViewById(R.id.clBlur).setOnClickListener(view -> viewModel.setEditDetail(EditorViewModel.EditDetail.BLUR));
        SeekBar seekBar = findViewById(R.id.seekBarEdit);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags are forwarded, so the setProgress call in the edit-detail
                // observer does not feed its value back into the view model.
                if (fromUser) {
                    viewModel.setEditDetailValue(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        viewModel.getEditDetail().observe(this, detail -> {
            if (detail != null) {
                // Contrast and brightness go either way from 0; saturation and blur start at 0.
                boolean signed = detail == EditorViewModel.EditDetail.CONTRAST
                        || detail == EditorViewModel.EditDetail.BRIGHTNESS;
                // Example: CONTRAST gives a range of -100 to 100 and BLUR gives 0 to 100; the
                // thumb then moves to getSeekBarValue for the new detail.
                seekBar.setMin(signed ? -100 : 0);
                seekBar.setMax(100);
                seekBar.setProgress(viewModel.getSeekBarValue());
            }
        });

        View progress = findViewById(R.id.flProgress);
        viewModel.getLoadingState().observe(this, state -> {
            progress.setVisibility(state == EditorViewModel.LoadStatus.LOADING ? View.VISIBLE : View.GONE);
            // The generic failure toast is skipped while isNoObject is true, since that observer
            // shows its own message.
            if (state == EditorViewModel.LoadStatus.ERROR && !Boolean.TRUE.equals(viewModel.isNoObject().getValue())) {
                Toast.makeText(this, R.string.load_failed, Toast.LENGTH_LONG).show();
            }
        });
        viewModel.isNoObject().observe(this, noObject -> {
            if (Boolean.TRUE.equals(noObject)) {
                Toast.makeText(this, R.string.no_object, Toast.LENGTH_LONG).show();
            }
        });
        viewModel.getPressBack().observe(this, back -> {
            if (Boolean.TRUE.equals(back)) {
                finish();
            }
        });
        viewModel.getSaveFile().observe(this, file -> {
            if (file != null) {
                startActivity(new Intent(this, ShareActivity.class).setData(Uri.fromFile(file)));
                // Each handled result is followed by resetSave; without a reset, LiveData would
                // hand the same value to a fresh observer after recreation and repeat the action.
                viewModel.resetSave();
            }
        });
        viewModel.getSaveFail().observe(this, failed -> {
            if (Boolean.TRUE.equals(failed)) {
                Toast.makeText(this, R.string.save_failed, Toast.LENGTH_LONG).show();
                viewModel.resetSave();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Skips super, so back never finishes the screen directly; the pressBack observer calls
        // finish once the view model signals it.
        viewModel.pressBack();
    }

    /** A filter whose image is not in the app's files yet is downloaded first. */
    private void chooseFilter(FilterItem item) {
        if (FilterFilesKt.filterExist(this, item)) {
            viewModel.setFilter(item);
            return;
        }
        DownloadDialog dialog = new DownloadDialog(this);
        dialog.show();
        // The dialog's icon comes from the same address the download uses.
        dialog.loadIcon(item.getPath());
        dialog.showDownloading();
        FilterFilesKt.downloadFilter(this, item, new DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {
                // Download callbacks go through runOnUiThread before touching the dialog or the
                // view model.
                runOnUiThread(() -> dialog.setProgress(progress));
            }

            @Override
            public void onComplete() {
                // The filter is applied only in onComplete; a successful onResult adds nothing.
                runOnUiThread(() -> {
                    dialog.showDownloadSuccess();
                    viewModel.setFilter(item);
                });
            }

            @Override
            public void onResult(boolean isSuccess, @Nullable String message) {
                // A failure only changes the dialog; the current filter stays as it was.
                if (!isSuccess) {
                    runOnUiThread(dialog::showDownloadFailed);
                }
            }
        });
    }
}
