// Stand-in for the Cocos engine's script bridge (the engine is not rebuilt): it logs the script
// that the engine would run.
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    public static final String TAG = "CocosJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
