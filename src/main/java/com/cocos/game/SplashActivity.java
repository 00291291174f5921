/*
 * Loads a splash ad for the position id in the intent's "adId" extra and puts its view on screen
 * once it is ready. Failure, skip and countdown end all go through finishWith, which answers the
 * game through AdsUtil.responseChannel with the callback name kept in mCallback and then closes
 * the activity. mCallback is set in onCreate before the load starts, so it is in place before any
 * listener call can use it.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

/**
 * Shows a splash ad for the "adId" extra, answers the game on the "callback" extra ("1" once the
 * ad is skipped or over, "0" when it fails) and finishes.
 */
public class SplashActivity extends Activity {
    private String TAG = "SplashActivity";
    private String mCallback = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra gives null when the intent lacks the extra, and that null is passed on to
        // responseChannel unchanged.
        mCallback = getIntent().getStringExtra("callback");
        AdParams adParams = new AdParams.Builder(getIntent().getStringExtra("adId")).build();
        UnifiedVivoSplashAd splashAd = new UnifiedVivoSplashAd(this, new UnifiedVivoSplashAdListener() {
            @Override
            public void onAdReady(View adView) {
                Log.i(TAG, "开屏广告准备好了");
                // The ad view replaces the activity's whole content; being ready sends no answer,
                // which waits for a skip, the countdown's end or a failure.
                setContentView(adView);
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.i(TAG, "开屏广告加载失败：" + vivoAdError.getCode() + "  " + vivoAdError.getMsg());
                finishWith("0");
            }

            @Override
            public void onAdShow() {
                Log.i(TAG, "开屏广告展示了");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "开屏广告被点击了");
            }

            @Override
            public void onAdSkip() {
                Log.i(TAG, "开屏广告被跳过");
                finishWith("1");
            }

            @Override
            public void onAdTimeOver() {
                Log.i(TAG, "开屏广告倒计时结束");
                finishWith("1");
            }
        }, adParams);
        // Results arrive only through the listener above, so nothing after this call may rely on
        // the ad being loaded.
        splashAd.loadAd();
    }

    /**
     * Answers before finish(), so the game hears the result even as this activity goes away; skip
     * and countdown end both answer "1".
     */
    private void finishWith(String msg) {
        AdsUtil.getInstance().responseChannel(msg, mCallback);
        finish();
    }
}
