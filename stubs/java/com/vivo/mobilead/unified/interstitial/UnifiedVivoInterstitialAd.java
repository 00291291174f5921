// Stand-in for the vivo ad SDK (an ad service, not rebuilt).
// Showing it is its show, then its close, as if the user closed it.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoInterstitialAd extends StandInAd {
    private final UnifiedVivoInterstitialAdListener listener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        super(params.getPositionId());
        this.listener = listener;
    }

    public void showAd() {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
                listener.onAdClose();
            }
        }, 0);
    }

    @Override
    protected void onLoaded(String positionId) {
        listener.onAdReady(true);
    }

    @Override
    protected void onLoadFailed(int code, String msg) {
        listener.onAdFailed(new VivoAdError(code, msg));
    }
}
