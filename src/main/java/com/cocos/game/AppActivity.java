package com.cocos.game;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.cocos.lib.CocosActivity;

public class AppActivity extends CocosActivity {
    private static final int REQUEST_PHONE_STATE = 1;

    public static AppActivity activity = null; //当前运行的activity，AdsUtil通过它展示广告

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        //全屏的layout，AdsUtil把广告View放在里面
        FrameLayout layout = new FrameLayout(this);
        addContentView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        AdsUtil.getInstance().init(this, layout);
    }

    /**
     * Asks for READ_PHONE_STATE when it is not granted. The SDK inits once the answer comes,
     * whatever it is, or at once when the permission is already granted.
     */
    public void requestPermission() {
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            AdsUtil.getInstance().doInitSDK();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_PHONE_STATE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PHONE_STATE) {
            AdsUtil.getInstance().doInitSDK();
        }
    }

    /**
     * The game's scripts call this through the engine's script bridge, on the game thread. It
     * hands the call to AdsUtil on the UI thread.
     */
    public static void doMethod(final String methodName, final String msg, final String cb) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdsUtil.getInstance().doMethod(methodName, msg, cb);
            }
        });
    }
}
