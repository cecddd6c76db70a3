package com.elrelin.ai.editor.ui.splash;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.adsmodule.AdManager;
import com.elrelin.ai.editor.data.LocalRepository;
import com.elrelin.ai.editor.databinding.ActivitySplashBinding;
import com.elrelin.ai.editor.ui.main.MainActivity;

import facetechstudio.ai.photo.editor.R;

import java.util.HashMap;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0016J\u0012\u0010\u0005\u001a\u00020\u00042\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007H\u0014\u00a8\u0006\b"}, d2 = {"Lcom/elrelin/ai/editor/ui/splash/SplashActivity;", "Lcom/elrelin/ai/editor/base/BaseActivity;", "()V", "onBackPressed", "", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "app_release"}, k = 1, mv = {1, 1, 15})
public final class SplashActivity extends com.elrelin.ai.editor.base.BaseActivity {
    private java.util.HashMap _$_findViewCache;
    
    @java.lang.Override()
    public void onBackPressed() {
        // Back is ignored while the splash screen is shown.
    }
    
    @java.lang.Override()
    protected void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySplashBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        AdManager.getInstance().init(this);
        Application application = getApplication();
        if (application == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        SplashViewModel viewModel = ViewModelProviders.of(this,
                new SplashViewModelFactory(LocalRepository.Companion.getInstance(application)))
                .get(SplashViewModel.class);
        viewModel.isCompleted().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean ready) {
                if (ready) {
                    AdManager.getInstance().showInterstitialAd(SplashActivity.this, new AdManager.OnAdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            finish();
                        }
                    });
                }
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
    
    public SplashActivity() {
        super();
    }
}
