// Stand-in for the vivo ad SDK (an ad service, not rebuilt).
// A load gives a placeholder banner view (a solid bar with a word), then its show.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoBannerAd extends StandInAd {
    private final Activity activity;
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        super(params.getPositionId());
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void onLoaded(String positionId) {
        TextView banner = placeholder(activity, "横幅广告", 0xFF1565C0);
        banner.setHeight(150);
        listener.onAdReady(banner);
        listener.onAdShow();
    }

    @Override
    protected void onLoadFailed(int code, String msg) {
        listener.onAdFailed(new VivoAdError(code, msg));
    }
}
