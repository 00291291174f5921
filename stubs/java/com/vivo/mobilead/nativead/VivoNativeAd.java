// Stand-in for the vivo ad SDK (an ad service, not rebuilt).
// A load gives one NativeResponse, or onNoAD for an empty position id.
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.base.StandInAd;

import java.util.Collections;

public class VivoNativeAd extends StandInAd {
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        super(params.getPositionId());
        this.listener = listener;
    }

    @Override
    protected void onLoaded(String positionId) {
        listener.onADLoaded(Collections.singletonList(new NativeResponse(positionId, listener)));
    }

    @Override
    protected void onLoadFailed(int code, String msg) {
        listener.onNoAD(new AdError(code, msg));
    }
}
