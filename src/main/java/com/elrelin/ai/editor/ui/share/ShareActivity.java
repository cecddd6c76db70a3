/*
 * Turns the incoming file Uri into a FileProvider content Uri for sending and shows the file with
 * Glide. A fixed row of share targets comes from ItemAdapter; a tap sends to that package, and the
 * More controls use the system chooser. The rating prompt hides for good once feedback is tapped,
 * which AppPreferences remembers.
 */
package com.elrelin.ai.editor.ui.share;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrelin.ai.editor.BuildConfig;
import com.elrelin.ai.editor.base.BaseActivity;
import com.elrelin.ai.editor.databinding.ActivityShareBinding;
import com.elrelin.ai.editor.ui.common.ItemAdapter;
import com.elrelin.ai.editor.ui.main.MainActivity;
import com.elrelin.ai.editor.util2.AppPreferences;

import facetechstudio.ai.photo.editor.R;

import java.io.File;
import java.util.Arrays;

/** Shows the saved photo (the intent's file Uri) and shares it. */
public final class ShareActivity extends BaseActivity {
    /**
     * Display name, package and icon for each fixed target, listed in this order.
     */
    private static final ShareAppInfo[] APPS = {
            new ShareAppInfo("Facebook", "com.facebook.katana", R.drawable.ic_share_facebook),
            new ShareAppInfo("Instagram", "com.instagram.android", R.drawable.ic_share_instagram),
            new ShareAppInfo("WhatsApp", "com.whatsapp", R.drawable.ic_share_whatsapp),
            new ShareAppInfo("Messenger", "com.facebook.orca", R.drawable.ic_share_messenger)};
    /**
     * Set by the selected-Uri observer; other apps get a content Uri they can be granted read
     * access to, not a file path.
     */
    private Uri photo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityShareBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_share);
        ShareViewModel viewModel = ViewModelProviders.of(this).get(ShareViewModel.class);
        viewModel.getSelectedUri().observe(this, uri -> {
            if (uri != null) {
                // uri.getPath assumes a file Uri, which is what EditorActivity sends;
                // getUriForFile throws for a file outside the provider's configured paths.
                photo = FileProvider.getUriForFile(this, MainActivity.FILE_PROVIDER, new File(uri.getPath()));
                Glide.with(this).load(uri).into(binding.resultImage);
            }
        });
        // Routed through the view model so the observer above does the conversion and loading in
        // one place.
        viewModel.setSelectedUri(getIntent().getData());

        ItemAdapter<ShareAppInfo> adapter = new ItemAdapter<>((icon, name, app) -> {
            icon.setImageResource(app.getIconRes());
            name.setText(app.getAppName());
        }, (view, position, app) -> share(app.getAppPackageName()));
        binding.appsRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.appsRecycler.setAdapter(adapter);
        adapter.setItems(Arrays.asList(APPS));
        binding.moreContainer.setOnClickListener(view -> share(null));
        binding.moreText.setOnClickListener(view -> share(null));

        binding.squareContainer.setVisibility(AppPreferences.INSTANCE.isRated() ? View.GONE : View.VISIBLE);
        binding.feedbackContainer.setOnClickListener(view -> {
            // Saved before leaving for the store page, so the prompt stays hidden on later visits
            // even if nothing is rated.
            AppPreferences.INSTANCE.setRated(true);
            binding.squareContainer.setVisibility(View.GONE);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID)));
        });
        binding.closeImage.setOnClickListener(view -> finish());
        // With CLEAR_TOP and SINGLE_TOP, an existing home screen in the task is brought forward
        // and the screens above it are closed, instead of a new copy stacking up.
        binding.homeImage.setOnClickListener(view -> startActivity(new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)));
    }

    /** Sends the photo to the given app, or through the system chooser when there is none. */
    private void share(@Nullable String packageName) {
        // Every share sends the same PNG-typed stream, with read permission granted to the
        // receiver.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, photo)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (packageName == null) {
            startActivity(Intent.createChooser(intent, getString(R.string.share_to)));
            return;
        }
        // An uninstalled target makes startActivity throw; the package is then cleared so the
        // chooser lists every app that takes the image.
        try {
            startActivity(intent.setPackage(packageName));
        } catch (ActivityNotFoundException e) {
            startActivity(Intent.createChooser(intent.setPackage(null), getString(R.string.share_to)));
        }
    }
}
