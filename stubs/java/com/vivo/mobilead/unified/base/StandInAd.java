// Stand-in for the vivo ad SDK (an ad service, not rebuilt).
// What every stand-in ad shares: it answers later on the main looper, as the real SDK's network
// answer does; an empty position id fails to load, any other loads; a destroyed ad answers
// nothing more.
package com.vivo.mobilead.unified.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public abstract class StandInAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String positionId;
    private boolean destroyed = false;

    protected StandInAd(String positionId) {
        this.positionId = positionId;
    }

    public void loadAd() {
        post(new Runnable() {
            @Override
            public void run() {
                if (positionId == null || positionId.isEmpty()) {
                    onLoadFailed(2, "position id is empty");
                } else {
                    onLoaded(positionId);
                }
            }
        }, 0);
    }

    public void destroy() {
        destroyed = true;
    }

    protected void post(final Runnable answer, long delayMillis) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    answer.run();
                }
            }
        }, delayMillis);
    }

    // A solid block of colour with a white word on it, in place of the ad's creative.
    protected static TextView placeholder(Context context, String word, int color) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        return view;
    }

    protected abstract void onLoaded(String positionId);

    protected abstract void onLoadFailed(int code, String msg);
}
