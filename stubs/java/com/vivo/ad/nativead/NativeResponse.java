// Stand-in for the vivo ad SDK (an ad service, not rebuilt).
// Its title and description name the position id; its images are solid placeholder PNGs on the
// class path.
package com.vivo.ad.nativead;

import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.Collections;
import java.util.List;

public class NativeResponse {
    private final String positionId;
    private final NativeAdListener listener;

    public NativeResponse(String positionId, NativeAdListener listener) {
        this.positionId = positionId;
        this.listener = listener;
    }

    public String getTitle() {
        return "原生广告 " + positionId;
    }

    public String getDesc() {
        return "广告位 " + positionId + " 的测试广告";
    }

    public String getIconUrl() {
        return placeholderUrl("/native_ad_icon.png");
    }

    public List<String> getImgUrl() {
        return Collections.singletonList(placeholderUrl("/native_ad_image.png"));
    }

    public String getAdMarkUrl() {
        return placeholderUrl("/native_ad_mark.png");
    }

    // A click on clickView is the ad's click; registering is its show.
    public void registerView(VivoNativeAdContainer container, FrameLayout.LayoutParams adMarkParams, View clickView) {
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(NativeResponse.this);
            }
        });
        listener.onAdShow(this);
    }

    private static String placeholderUrl(String name) {
        return NativeResponse.class.getResource(name).toString();
    }
}
