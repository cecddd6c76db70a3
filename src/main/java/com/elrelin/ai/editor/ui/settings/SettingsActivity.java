package com.elrelin.ai.editor.ui.settings;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.elrelin.ai.editor.databinding.SettingsBinding;

import facetechstudio.ai.photo.editor.R;

import java.util.HashMap;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0002J\u0012\u0010\u0005\u001a\u00020\u00042\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007H\u0014\u00a8\u0006\b"}, d2 = {"Lcom/elrelin/ai/editor/ui/settings/SettingsActivity;", "Lcom/elrelin/ai/editor/base/BaseActivity;", "()V", "feedback", "", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "app_release"}, k = 1, mv = {1, 1, 15})
public final class SettingsActivity extends com.elrelin.ai.editor.base.BaseActivity {
    private java.util.HashMap _$_findViewCache;
    
    private final void feedback() {
        String uriText = "mailto:" + getResources().getString(R.string.email_address) + "?body="
                + Uri.encode(getString(R.string.write_problems_suggestions));
        String appName = "";
        try {
            appName = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("app_name");
        } catch (Exception e) {
            // The app name is optional; the mail is sent without a subject then.
        }
        String mailUri = !TextUtils.isEmpty(appName) ? uriText + "&subject=" + Uri.encode(appName) : uriText;
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse(mailUri));
        startActivity(Intent.createChooser(intent, getString(R.string.send_email)));
    }
    
    @java.lang.Override()
    protected void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        SettingsViewModel viewModel = ViewModelProviders.of(this).get(SettingsViewModel.class);
        binding.setViewModel(viewModel);
        binding.viewRecentPhotoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                viewModel.setSwitchState(binding.viewRecentPhotoSwitch.isChecked());
            }
        });
        binding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.feedbackText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                feedback();
            }
        });
    }
    
    @java.lang.Override()
    public android.view.View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
    
    @java.lang.Override()
    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
    
    public SettingsActivity() {
        super();
    }
}
