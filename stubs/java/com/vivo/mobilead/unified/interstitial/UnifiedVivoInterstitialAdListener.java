// Stand-in for the vivo ad SDK (an ad service, not rebuilt).
package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoInterstitialAdListener {
    void onAdReady(boolean ready);

    void onAdFailed(VivoAdError error);

    void onAdClose();

    void onAdClick();

    void onAdShow();
}
