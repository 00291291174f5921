// Stand-in for the vivo ad SDK (an ad service, not rebuilt).
// The icon is a small solid square with a word, laid over the activity's content.
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoFloatIconAd extends StandInAd {
    private static final int ICON_SIZE = 120;

    private final UnifiedVivoFloatIconAdListener listener;
    private TextView icon = null;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        super(params.getPositionId());
        this.listener = listener;
    }

    // Puts the icon's top-left at x, y px; its first show is reported.
    public void showAd(Activity activity, int x, int y) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ICON_SIZE, ICON_SIZE);
        params.leftMargin = x;
        params.topMargin = y;
        if (icon != null) {
            icon.setLayoutParams(params);
            return;
        }
        icon = placeholder(activity, "广告", 0xFF2E7D32);
        activity.addContentView(icon, params);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        }, 0);
    }

    // Shows the icon where it is, and reports nothing.
    public void showAd(Activity activity) {
        if (icon != null) {
            icon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (icon != null) {
            ((ViewGroup) icon.getParent()).removeView(icon);
            icon = null;
        }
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
