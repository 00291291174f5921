// Stand-in for the vivo ad SDK (an ad service, not rebuilt).
// init answers later on the main looper: an empty app id fails, any other succeeds.
package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static VivoAdManager instance = null;

    public static synchronized VivoAdManager getInstance() {
        if (instance == null) {
            instance = new VivoAdManager();
        }
        return instance;
    }

    public void init(Application application, final String appId, final VInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (appId == null || appId.isEmpty()) {
                    callback.failed(new VivoAdError(1, "app id is empty"));
                } else {
                    callback.suceess();
                }
            }
        });
    }
}
