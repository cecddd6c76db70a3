package com.elrelin.ai.editor.views;

/**
 * Passed to the interstitial after OK is tapped. Closing the ad triggers no further action.
 */
class DownloadAdListener implements com.adsmodule.AdManager.OnAdClosedListener {
    final com.elrelin.ai.editor.views.DownloadDialog dialog;
    
    @java.lang.Override()
    public void onAdClosed() {
        // Nothing to do once the ad is closed.
    }
    
    DownloadAdListener(com.elrelin.ai.editor.views.DownloadDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
