/*
 * Shows a non-cancellable dialog that reports a download's progress. onCreate inflates the layout
 * and binds the views, then callers drive the dialog through setProgress, loadIcon and the three
 * status methods. showDownloading resets the bar and disables OK while a shimmer runs; success and
 * failure both stop the shimmer, re-enable OK and allow cancelling. Pressing OK cancels the dialog
 * and asks AdManager for an interstitial ad. The view fields stay null until onCreate runs on the
 * first show, so the setters need the dialog shown first.
 */
package com.elrelin.ai.editor.views;

import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adsmodule.AdManager;
import com.bumptech.glide.Glide;

import facetechstudio.ai.photo.editor.R;

public class DownloadDialog extends android.app.Dialog {
    private static final java.lang.String TAG = DownloadDialog.class.getSimpleName();
    private android.widget.ProgressBar progressBar;
    private android.widget.ImageView icon;
    private android.widget.ImageView okButton;
    private android.widget.TextView statusText;
    private com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    
    private void initViews() {
        progressBar = findViewById(R.id.progressBar);
        icon = findViewById(R.id.imgIcon);
        statusText = findViewById(R.id.tvStatus);
        okButton = findViewById(R.id.btnOk);
        shimmerLayout = findViewById(R.id.shimmerContent);
        // cancel runs before the ad request, so the dialog is gone when the ad appears;
        // DownloadAdListener does nothing when the ad closes.
        findViewById(R.id.btnOk).setOnClickListener(view -> {
            cancel();
            AdManager.getInstance().showInterstitialAd(getContext(), new DownloadAdListener(this));
        });
    }
    
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }
    
    public void loadIcon(java.lang.String url) {
        Glide.with(getContext()).load(url).into(icon);
    }
    
    public void showDownloading() {
        // Status updates on a dialog that is not showing are dropped, so calls after dismissal
        // leave the views unchanged.
        if (isShowing()) {
            progressBar.setProgress(0);
            statusText.setText(R.string.downloading);
            okButton.setClickable(false);
            shimmerLayout.startShimmer();
        }
    }
    
    public void showDownloadSuccess() {
        if (isShowing()) {
            // Cancelling is turned back on only here and on failure, once the download has ended.
            setCancelable(true);
            try {
                statusText.setText(R.string.download_successfully);
                okButton.setClickable(true);
                shimmerLayout.stopShimmer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    public void showDownloadFailed() {
        if (isShowing()) {
            setCancelable(true);
            try {
                statusText.setText(getContext().getString(R.string.download_failed));
                okButton.setClickable(true);
                shimmerLayout.stopShimmer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    @java.lang.Override()
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView, otherwise the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download);
        setCanceledOnTouchOutside(false);
        // Back press cannot dismiss the dialog while a download runs.
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            // The dialog is full width, and its height fits the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initViews();
    }
    
    @java.lang.Override()
    public void show() {
        super.show();
    }
    
    public DownloadDialog(@NonNull
    android.content.Context context) {
        super(context);
    }
    
    public DownloadDialog(@NonNull
    android.content.Context context, int themeResId) {
        super(context, themeResId);
    }
    
    protected DownloadDialog(@NonNull
    android.content.Context context, boolean cancelable, @Nullable
    android.content.DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
