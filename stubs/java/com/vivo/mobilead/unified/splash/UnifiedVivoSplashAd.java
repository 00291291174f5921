// Stand-in for the vivo ad SDK (an ad service, not rebuilt).
// A load gives a full-screen placeholder (a solid colour with a word), its show, and its time-over
// a few seconds later.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoSplashAd extends StandInAd {
    private static final long SHOW_MILLIS = 3000;

    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        super(params.getPositionId());
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void onLoaded(String positionId) {
        listener.onAdReady(placeholder(activity, "开屏广告", 0xFF6A1B9A));
        listener.onAdShow();
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdTimeOver();
            }
        }, SHOW_MILLIS);
    }

    @Override
    protected void onLoadFailed(int code, String msg) {
        listener.onAdFailed(new VivoAdError(code, msg));
    }
}
