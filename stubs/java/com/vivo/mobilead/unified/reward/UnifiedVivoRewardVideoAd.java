// Stand-in for the vivo ad SDK (an ad service, not rebuilt).
// Showing it plays the video through to its end, then closes it.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd extends StandInAd {
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener = null;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        super(params.getPositionId());
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * Reports show, video start, completion and close at once, showing no video and never calling
     * onRewardVerify, unlike the vivo SDK, which plays a real video first.
     */
    public void showAd(Activity activity) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
                if (mediaListener != null) {
                    mediaListener.onVideoStart();
                    mediaListener.onVideoCompletion();
                }
                listener.onAdClose();
            }
        }, 0);
    }

    @Override
    protected void onLoaded(String positionId) {
        listener.onAdReady();
    }

    @Override
    protected void onLoadFailed(int code, String msg) {
        listener.onAdFailed(new VivoAdError(code, msg));
    }
}
