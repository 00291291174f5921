/*
 * Bridges string commands from the game's script side to an ad SDK. doMethod dispatches each
 * command by name, each show method builds an ad object with a listener, and results go back
 * through responseChannel as "1" or "0" to the callback name given in the latest call. init must
 * run first, because it stores the activity and builds the bottom and icon containers that the
 * banner, native and icon paths add their views to. Native ads reload every 30 seconds and the
 * float icon every 40 seconds, on one shared Handler, until the matching hide method removes the
 * runnable. The flags isBanner, isLoaded and isCanShowBanner are shared between the request
 * methods and the SDK callbacks, and they decide where a loaded ad goes or whether it is shown at
 * all.
 */
package com.cocos.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.squareup.picasso.Picasso;
import com.szsjy.xlcsejysqap.vivo.R;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.VOpenLog;

import java.util.List;

@SuppressLint("SetTextI18n")
public class AdsUtil {
    private String TAG = "AdsUtil";
    public static AdsUtil mInstance = null; // 定义一个静态的实例
    static AppActivity mActivity = null; //定义主activity
    private static FrameLayout mLayout = null;//定义一个layout，来存放MobView相关的内容

    private static FrameLayout mLayoutBottom = null;//底部加载BannerView的layout

    private static FrameLayout mLayoutIcon = null;//右侧加载IconView的layout



    private String appID = "";//广告appID
    /**
     * Every doMethod call overwrites this field, so a callback that fires later reports to
     * whichever callback name the most recent command supplied.
     */
    private String mCallback = "";

    private UnifiedVivoBannerAd mBannerAd = null; //原生Banner广告
    private UnifiedVivoInterstitialAd mInterstitialAd = null; //插屏广告
    private UnifiedVivoRewardVideoAd mVideoAd = null; //激励广告

    private VivoNativeAd mNativeAd = null;//原生广告
    private VivoNativeAd mNativeIconAd = null;//原生icon广告
    private NativeResponse mINativeAdData = null;
    private NativeResponse mINativeIconAdData = null;

    private Boolean isBanner = true; //标记广告是banner还是插屏，true表示banner，false表示插屏
    private Boolean isLoaded = false; //标记原生广告是否加载成功

    /**
     * The no-argument Handler binds to the looper of the thread that creates this instance, so
     * every periodic reload and the delayed interstitial show run on that thread.
     */
    private Handler handler = new Handler(); //定义一个更新广告的handler，可用来更新原生广告
    private Runnable mRunnable = null; //定义一个刷新动作，可用来更新原生广告

    private Runnable mRunnableIcon = null; //定义一个刷新动作，可用来更新原生广告

    /**
     * Pixel size applied to the native banner's close button in doNativeBanner; saveBannerBtnWidth
     * and saveBannerBtnHeight overwrite it from the script side.
     */
    private int bannerBtnWidth = 46;
    private int bannerBtnHeight = 46;

    /**
     * Top offsets for the icon ad: the left one is used when isLeftIcon is true and the right one
     * otherwise.
     */
    private int iconADLeftHeight = 220;
    private int iconADRightHeight = 350;

    /**
     * Set by setIconADPos and read only when an icon is laid out or shown, so a change affects the
     * next load, not an icon already on screen.
     */
    private boolean isLeftIcon = true;

    /**
     * Cleared when an interstitial is requested and set again when it fails or closes; a banner
     * that becomes ready in between is not added to the layout.
     */
    private  boolean isCanShowBanner = true;

    //获取一个单例
    public static synchronized AdsUtil getInstance() {
        // Created lazily under the class lock, so concurrent first calls still share one instance.
        if (mInstance == null) {
            mInstance = new AdsUtil();
        }
        return mInstance;
    }

    /**
     * Screen size in pixels, filled by init; width places the right-side float icon.
     */
    private int width = 0;
    private int height = 0;

    /**
     * The float icon currently loading or showing; each reload destroys it before making a new
     * one, and closing or failure resets it to null.
     */
    UnifiedVivoFloatIconAd vivoFloatIconAd = null;

    //初始化广告
    public void init(AppActivity mainActivity, FrameLayout layout) {
        mActivity = mainActivity;
        mLayout = layout;

        // Reads the default display metrics once, so later rotation or resizing does not update
        // width and height.
        WindowManager windowManager = (WindowManager) mainActivity.getBaseContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;


        // Icon container, 150 by 240 pixels, starting 30 pixels from the left and iconADLeftHeight
        // from the top.
        FrameLayout.LayoutParams  paramsicon = new FrameLayout.LayoutParams(150, 240);
        paramsicon.topMargin = iconADLeftHeight;
        paramsicon.leftMargin = 30;
        mLayoutIcon = new FrameLayout(mainActivity);
        mLayoutIcon.setLayoutParams(paramsicon);
        mLayout.addView(mLayoutIcon);

        //设置底部加载banner的layout相关参数
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Bottom-anchored and wrap-content for banners; doNativeInterstitial later switches it to
        // full screen, and hideBannerAD switches it back.
        params.gravity = Gravity.BOTTOM;
        params.bottomMargin = 0;
        // 初始化一个layout给Banner使用
        mLayoutBottom = new FrameLayout(mainActivity);
        mLayoutBottom.setLayoutParams(params);
        mLayout.addView(mLayoutBottom);

        VOpenLog.setEnableLog(true);
    }


    //初始化，先请求权限
    private void initSDK(String _appID) {
        // Only stores the id and asks for permissions; doInitSDK reads appID, so initSDK must run
        // before it.
        appID = _appID;
        mActivity.requestPermission();

    }

    public void doInitSDK() {
        // The SDK is initialised with the Application rather than the activity; both callbacks
        // only log.
        VivoAdManager.getInstance().init(mActivity.getApplication(), appID, new VInitCallback() {
            @Override
            public void suceess() {
                VOpenLog.d("SDKInit","suceess");
            }

            @Override
            public void failed(VivoAdError error) {
                VOpenLog.e("SDKInit","failed: " + error.toString());

            }
        });

        VOpenLog.setEnableLog(true);
        // Answers "1" right after starting init, without waiting for either the success or the
        // failed callback.
        responseChannel("1",mCallback);
    }

    //客户传过来的参数进行分发
    public String doMethod(String methodName, String msg,String cb) {
        // Stores the callback before dispatching, so the ad listeners created below report to it.
        // An unknown method name matches no case, and the result is always an empty string.
        mCallback = cb;
        switch (methodName) {
            case "initSDK":
                initSDK(msg);
                break;
            case "showBannerAD":
                showBannerAD(msg);
                break;
            case "showInterstitialAd":
                showInterstitialAd(msg);
                break;
            case "hideBannerAD":
                hideBannerAD(msg);
                break;
            case "showVideoAd":
                showVideoAd(msg);
                break;
            case "showNativeBannerAd":
                showNativeBannerAd(msg);
                break;
            case "showNativeInterstitialAd":
                showNativeInterstitialAd(msg);
                break;
            case "showFetchSplashAD":
                showFetchSplashAD(msg);
                break;
            case "saveBannerBtnWidth":
                saveBannerBtnWidth(msg);
                break;
            case "saveBannerBtnHeight":
                saveBannerBtnHeight(msg);
                break;
            case "showIconAD":
                showIconAD(msg);
                break;
            case "setIconADPos":
                setIconADPos(msg);
                break;
            case "hideIconAD":
                hideIconAD(msg);
                break;

        }

        return "";
    }

    //加载并展示Banner广告
    private void showBannerAD(final String adId) {
        Log.i(TAG, "=============================showBannerAD:" + adId);
        AdParams.Builder builder = new AdParams.Builder(adId); //横幅广告广告位id
        // Lets the SDK rotate the banner every 40 seconds without another call from the game.
        builder.setRefreshIntervalSeconds(40);
        // Destroys any earlier banner first, so only one banner object loads and refreshes at a
        // time.
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
        //参考以下代码为Banner加载设置监听
        mBannerAd = new UnifiedVivoBannerAd(mActivity, builder.build(),
                new UnifiedVivoBannerAdListener() {
                    @Override
                    public void onAdReady(View bannerView) {
                        //获取广告view并添加在媒体自己的广告容器中
                        if (isCanShowBanner) {
                            // Views are only added here; hideBannerAD is what clears
                            // mLayoutBottom.
                            mLayoutBottom.addView(bannerView);
                            Log.i(TAG, "Banner广告准备好了");
                        }
                        else {
                            Log.i(TAG, "已经显示了插屏，不能显示banner");
                        }
                    }

                    @Override
                    public void onAdClick() {
                        Log.i(TAG, "Banner广告被点击了");
                    }

                    @Override
                    public void onAdShow() {
                        Log.i(TAG, "Banner广告展示了");
                    }

                    @Override
                    public void onAdClose() {
                        Log.i(TAG, "Banner广告关闭了");
                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        Log.i(TAG, "Banner广告加载失败：" + vivoAdError.getCode() + "  " + vivoAdError.getMsg());
                    }
                });
        //横幅广告加载。
        mBannerAd.loadAd();
    }

    //隐藏Banner
    private void hideBannerAD(String adId) {
        Log.i(TAG, "=============================hideBannerAD:" + adId);
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        if (mNativeAd != null) {

            mNativeAd = null;
            mINativeAdData = null;
        }
        if (!isBanner) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            params.bottomMargin = 0;
            mLayoutBottom.setLayoutParams(params);
        }
        if (mRunnable != null) {
            handler.removeCallbacks(mRunnable);
            mRunnable = null;
        }
        mLayoutBottom.removeAllViews();
    }

    //加载并展示插屏广告
    private void showInterstitialAd(final String adId) {

        // Blocks banners from the moment of the request, before the interstitial has loaded.
        isCanShowBanner = false;
        AdParams.Builder builder = new AdParams.Builder(adId); //插屏广告广告位id

        //参考以下代码为插屏加载设置监听
        mInterstitialAd = new UnifiedVivoInterstitialAd(mActivity, builder.build(),
                new UnifiedVivoInterstitialAdListener() {
                    @Override
                    public void onAdReady(boolean b) {
                        Log.i(TAG, "插屏广告加载成功");
                        // The show is posted 100 ms after the ready callback instead of being
                        // called inside it.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mInterstitialAd.showAd();
                            }
                        },100);

                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        Log.i(TAG, "插屏广告加载失败:" + vivoAdError.getCode() + "  " + vivoAdError.getMsg());
                        // A load failure reports "0" and lets banners show again; a close at
                        // onAdClose reports "1".
                        responseChannel("0",mCallback);
                        isCanShowBanner = true;
                    }

                    @Override
                    public void onAdClose() {
                        Log.i(TAG, "插屏广告被关闭了");
                        responseChannel("1",mCallback);
                        isCanShowBanner = true;
                    }

                    @Override
                    public void onAdClick() {
                        Log.i(TAG, "插屏广告被点击了");
                    }

                    @Override
                    public void onAdShow() {
                        Log.i(TAG, "插屏广告展示成功");
                    }
                }
        );
        //加载插屏广告
        mInterstitialAd.loadAd();
    }

    //加载并监听激励视频广告
    private void showVideoAd(final String adId) {
        // A one-element array lets the anonymous listeners below change a local flag:
        // onVideoCompletion sets it and onAdClose reads it.
        final boolean[] rewarded = {false};//是否正常奖励过了
        //视频播放完成后才在关闭时回调激励
            AdParams.Builder builder = new AdParams.Builder(adId);
            builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com","testabcdteststststststtsst"));
        AdParams adParams = builder.build();
        mVideoAd = new UnifiedVivoRewardVideoAd(mActivity, adParams, new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "激励视频广告显示成功");
            }

            @Override
            public void onAdClose() {
                Log.i(TAG, "激励视频广告被用户关闭");
                // Example: if the user closes the ad before playback completes, the flag is still
                // false and "0" is sent; after onVideoCompletion it sends "1".
                String reward = "0";
                if (rewarded[0]) {
                    reward = "1";
                }
                responseChannel(reward,mCallback);
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.v(TAG, "激励视频请求失败:" + vivoAdError.getCode() + "  " + vivoAdError.getMsg());
                showTip("激励视频请求失败:" + vivoAdError.getCode() + "  " + vivoAdError.getMsg());
                // A failed request shows a toast with the error code and message and reports "0",
                // so the game does not wait for a close.
                responseChannel("0",mCallback);
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "激励视频广告被点击了");
            }

            @Override
            public void onRewardVerify() {

            }

            @Override
            public void onAdReady() {
                Log.v(TAG, "激励视频请求成功");
                // The video is shown as soon as it loads; the game gets no separate "ready"
                // signal.
                mVideoAd.showAd(mActivity);
            }
        });
        //设置激励视频监听器回调
        mVideoAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoCached() {

            }

            @Override
            public void onVideoStart() {
                Log.i(TAG, "激励视频开始播放");
            }

            @Override
            public void onVideoPlay() {
                Log.i(TAG, "激励视频播放进行中");
            }

            @Override
            public void onVideoPause() {
                Log.i(TAG, "激励视频播放暂停");
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                Log.i(TAG, "激励视频播放失败:" + vivoAdError.toString());
            }

            @Override
            public void onVideoCompletion() {
                Log.i(TAG, "激励视频播放完成");
                rewarded[0] = true;
            }
        });
        mVideoAd.loadAd();
    }

    //获取原生Banner
    private void showNativeBannerAd(final String adId) {
        // Loads now and then every 30 s. The runnable re-posts itself until hideBannerAD, or the
        // next native show, removes mRunnable.
        isBanner = true;
        // Reset so that onNoAD reports failure only until the first successful load; later refresh
        // failures keep the current ad.
        isLoaded = false;
        loadNativeAd(adId);
        handler.removeCallbacks(mRunnable);
        mRunnable = new Runnable() {
            @Override
            public void run() {
                loadNativeAd(adId);
                handler.postDelayed(this, 30000);
            }
        };
        //原生广告每30s更新一次
        handler.postDelayed(mRunnable, 30000);
    }

    //获取源广告插屏页面
    private void showNativeInterstitialAd(String adId) {
        // Same load-and-refresh cycle as the native banner, but with isBanner false, so the shared
        // listener builds the full-screen template.
        isBanner = false;
        isLoaded = false;
        //获取原生插屏广告请求
        loadNativeAd(adId);
        handler.removeCallbacks(mRunnable);
        mRunnable = new Runnable() {
            @Override
            public void run() {
                loadNativeAd(adId);
                handler.postDelayed(this, 30000);
            }
        };
        //原生广告每30s更新一次
        handler.postDelayed(mRunnable, 30000);
    }

    //获取并加载原生广告
    private void loadNativeAd(final String adId) {
        // One native ad object is reused across reloads and mode switches. Its listener reads
        // isBanner when each callback fires, so a later switch between banner and interstitial
        // takes effect without recreating it.
        if (mNativeAd == null) {
            NativeAdParams.Builder builder = new NativeAdParams.Builder(adId);
            mNativeAd = new VivoNativeAd(AppActivity.activity, builder.build(), new NativeAdListener() {
                @Override
                public void onADLoaded(List<NativeResponse> ads) {
                    // An empty list, or a null first item, is treated as a failure: the ad is
                    // hidden and "0" is reported.
                    if (ads == null || ads.size() <= 0 || ads.get(0) == null) {
                        Log.i(TAG, "NOADReturn");
                        hideBannerAD("");
                        responseChannel("0",mCallback);
                        return;
                    }
                    Log.i(TAG, "加载原生广告成功");
                    isLoaded = true;
                    mINativeAdData = ads.get(0);
                    //将原生广告加载View视图属性重置（广告底部加载的时候使用）
                    mLayoutBottom.removeAllViews();
                    if (isBanner) {
                        doNativeBanner();
                    } else {
                        doNativeInterstitial();
                    }

                }

                @Override
                public void onNoAD(AdError error) {
                    Log.i(TAG, "加载原生广告失败,错误码：" + error.toString());
                    // Once any load in this cycle has succeeded, a failed refresh is only logged
                    // and the shown ad stays.
                    if (!isLoaded) {
                        hideBannerAD("");
                        responseChannel("0",mCallback);
                    }
                }

                @Override
                public void onClick(NativeResponse nativeResponse) {
                    // In banner mode a click hides the ad; in interstitial mode it rebuilds the
                    // full-screen view from the current data.
                    if (isBanner) {
                        hideBannerAD("");
                    } else {
                        mLayoutBottom.removeAllViews();
                        doNativeInterstitial();
                    }
                }

                @Override
                public void onAdShow(NativeResponse nativeResponse) {
                    Log.i(TAG, "原生icon广告显示成功");
                }
            });
        }
        // Runs for the first load and for every 30-second refresh, which delivers new data through
        // the same listener.
        mNativeAd.loadAd();
    }

    //展示原生Banner
    private void doNativeBanner() {
        //自定义测试Banner的View内容，实例化View模板文件(展示逻辑都写在里面了，可以直接拿来使用)
        VivoNativeAdContainer bannerView = (VivoNativeAdContainer) View.inflate(AppActivity.activity, R.layout.native_banner, null);
        //将原生广告加载图片视图截取并放在media中
        mLayoutBottom.addView(bannerView);
        if (mINativeAdData != null) {
            ImageView logoIv = mActivity.findViewById(R.id.logo_iv);
            TextView titleTv = mActivity.findViewById(R.id.title_tv);
            ImageView imgIv = mActivity.findViewById(R.id.icon_iv);
            TextView descTv = mActivity.findViewById(R.id.desc_tv);
            Button actionBn = mActivity.findViewById(R.id.action_bn);
            Button clickBn = mActivity.findViewById(R.id.click_bn);
            Button closeBn = mActivity.findViewById(R.id.close_bn);
            // Prefers the icon URL and falls back to the first image URL, so one image view covers
            // both kinds of ad.
            if (mINativeAdData.getIconUrl() != null && "" != mINativeAdData.getIconUrl()) {
                showImage(mINativeAdData.getIconUrl(), imgIv);
            } else if (mINativeAdData.getImgUrl() != null && mINativeAdData.getImgUrl().size() > 0) {
                showImage(mINativeAdData.getImgUrl().get(0), imgIv);
            }
            if (mINativeAdData.getAdMarkUrl() != null && "" != mINativeAdData.getAdMarkUrl()) {
                showImage(mINativeAdData.getAdMarkUrl(), logoIv);
            }
            titleTv.setText(mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");
            descTv.setText(mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");
            // Applies the size most recently received from saveBannerBtnWidth and
            // saveBannerBtnHeight, 46 by 46 by default.
            closeBn.setWidth(bannerBtnWidth);
            closeBn.setHeight(bannerBtnHeight);
            closeBn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideBannerAD("");
                }
            });
            actionBn.setText("点击查看");
            //banner类广告请参照以下代码为接口视图绑定相应按钮（以下为部分按钮，可以自行设置）
            mINativeAdData.registerView(bannerView, null, clickBn);
        }
    }

    //展示原生插屏广告
    private void doNativeInterstitial() {
        //插屏全屏展示
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Turns the bottom container full screen; hideBannerAD restores bottom wrap-content only
        // while isBanner is false.
        mLayoutBottom.setLayoutParams(params);
        //自定义测试图文插屏的View内容，实例化View模板文件(展示逻辑都写在里面了，可以直接拿来使用)
        VivoNativeAdContainer interstitialView = (VivoNativeAdContainer) View.inflate(AppActivity.activity, R.layout.native_interstitial, null);
        //将原生广告加载图片视图截取并放在media中
        mLayoutBottom.addView(interstitialView);
        if (mINativeAdData != null) {
            ImageView iconIv = mActivity.findViewById(R.id.icon_iv);
            ImageView imgIv = mActivity.findViewById(R.id.img_iv);
            ImageView logoIv = mActivity.findViewById(R.id.logo_iv);
            TextView titleTv = mActivity.findViewById(R.id.title_tv);
            TextView descTv = mActivity.findViewById(R.id.desc_tv);
            Button actionBn = mActivity.findViewById(R.id.action_bn);
            Button clickBn = mActivity.findViewById(R.id.click_bn); //中间点击按钮
            Button closeBn = mActivity.findViewById(R.id.close_bn);
            if (mINativeAdData.getIconUrl() != null && "" != mINativeAdData.getIconUrl()) {
                showImage(mINativeAdData.getIconUrl(), iconIv);
            }
            if (mINativeAdData.getImgUrl() != null && mINativeAdData.getImgUrl().size() > 0) {
                showImage(mINativeAdData.getImgUrl().get(0), imgIv);
            }
            if (mINativeAdData.getAdMarkUrl() != null && "" != mINativeAdData.getAdMarkUrl()) {
                showImage(mINativeAdData.getAdMarkUrl(), logoIv);
            }
            titleTv.setText(mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");
            descTv.setText(mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");
            // Closing the interstitial hides it and reports "1" to the game, unlike the banner
            // close, which reports nothing.
            closeBn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideBannerAD("");
                    responseChannel("1",mCallback);
                }
            });
            actionBn.setText("点击查看");
            //banner类广告请参照以下代码为接口视图绑定相应按钮（以下为部分按钮，可以自行设置）
            mINativeAdData.registerView(interstitialView, null, clickBn);
        }else {
            // Without ad data the interstitial is torn down and "0" is reported.
            hideBannerAD("");
            responseChannel("0",mCallback);
        }
    }

    //展示原生icon广告
    private void doNativeIcon() {


        // Icon container size is the same 150 by 240 used in init. Left placement uses a 30-pixel
        // left margin; right placement uses a -30 right margin, which pushes it partly past the
        // edge.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(150, 240);
        mLayoutIcon.setLayoutParams(params);
        //实例化icon的View模板文件
        View bannerIconView =  View.inflate(AppActivity.activity, R.layout.native_icon, null);
        //将原生广告加载图片视图截取并放在media中
        mLayoutIcon.addView(bannerIconView);

        Log.i(TAG,"nn VivoNativeAdContainer2");
        if (isLeftIcon) {
            Log.i(TAG,"nn isLeftIcon1 = true");
            params.gravity = Gravity.LEFT;
            params.leftMargin = 30;
            params.topMargin = iconADLeftHeight;
        }
        else {
            Log.i(TAG,"nn isLeftIcon1 = false");
            params.gravity = Gravity.RIGHT;
            params.rightMargin = -30;
            params.topMargin = iconADRightHeight;
        }

        if (mINativeIconAdData != null) {

            ImageView imgIv1 = mActivity.findViewById(R.id.icon_iv1);
            TextView titleTv1 = mActivity.findViewById(R.id.title_tv1);
            Button clickBn1 = mActivity.findViewById(R.id.click_bn1);
            Button closeBn1 = mActivity.findViewById(R.id.close_bn1); //关闭按钮

            // Picasso loads the image asynchronously, so the image view fills in after this method
            // returns.
            if (mINativeIconAdData.getIconUrl() != null) {
                Picasso.with(mActivity)
                        .load(mINativeIconAdData.getIconUrl())
                        .into(imgIv1);
            }

            titleTv1.setText(mINativeIconAdData.getTitle() != null ? mINativeIconAdData.getTitle() : "");

            closeBn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideIconAD("");
                }
            });
            //banner类广告请参照以下代码为接口视图绑定相应按钮（以下为部分按钮，可以自行设置）
            mINativeIconAdData.registerView((VivoNativeAdContainer)bannerIconView, null, clickBn1);
        }
    }

    //将URL转换成View
    private void showImage(String url, ImageView imgView) {
        // Loads asynchronously into the view; the call returns before the image appears.
        Picasso.with(mActivity)
                .load(url)//要加载的URL
                .into(imgView);
    }

    //展示开屏广告
    private void showFetchSplashAD(String adId) {
        // The splash runs in its own activity, which receives the ad id and the current callback
        // name as extras.
        Intent intent = new Intent();
        intent.setClass(mActivity, SplashActivity.class);
        intent.putExtra("adId", adId);
        intent.putExtra("callback", mCallback);
        mActivity.startActivity(intent);

    }

    //显示提示平
    private void showTip(final String msg) {
        // Short toast on the activity, used here only for reward-video failures.
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    //向js传递信息
    void responseChannel(String msg,String cb) {
        // The JS evaluation is posted to the game thread, so this method can be called from SDK
        // callbacks on any thread.
        CocosHelper.runOnGameThread(new Runnable(){
            @Override
            public void run() {
                // Example: cb "onAd" and msg "1" produce window.responseChannel("onAd", "1");,
                // with the callback first and the result second.
                String url = String.format("window.responseChannel(\"%s\", \"%s\");",cb,msg);
                Log.d(TAG, "responseChannel:"+url);
                CocosJavascriptJavaBridge.evalString(url);
            }
        });
    }

    public void saveBannerBtnWidth(String msg) {
        Log.d("nn", "收到宽度为" + msg);

        // Integer.parseInt throws NumberFormatException for text that is not a plain integer, such
        // as "46px".
        bannerBtnWidth = Integer.parseInt(msg);
    }

    public void saveBannerBtnHeight(String msg) {
        Log.d("nn", "收到高度为" + msg);

        bannerBtnHeight = Integer.parseInt(msg);
    }


    public void showIconAD(final String adId) {
        // Cancels any earlier timer and icon first, so repeated calls do not stack several
        // 40-second loops.
        hideIconAD(adId);
        Log.i(TAG,"nn showIconAD");
        loadNativeIconAd(adId);
        mRunnableIcon = new Runnable() {
            @Override
            public void run() {
                loadNativeIconAd(adId);
                // Re-posts itself every 40 seconds; only hideIconAD stops it.
                handler.postDelayed(this, 40000);
            }
        };
        //原生广告每40s更新一次
        handler.postDelayed(mRunnableIcon, 40000);
    }


    //加载并展示icon原生广告
    private void loadNativeIconAd(final String adId) {
        Log.d("nn", "原生icon广告 adId = " + adId);

        AdParams adParams = new AdParams.Builder(adId).build();

        // Each reload destroys the previous icon before creating the next one, so at most one
        // float icon exists.
        if (vivoFloatIconAd != null) {
            vivoFloatIconAd.destroy();
        }
        vivoFloatIconAd = new UnifiedVivoFloatIconAd(mActivity, adParams, new UnifiedVivoFloatIconAdListener() {

            @Override
            public void onAdReady() {
                if (vivoFloatIconAd != null) {

                    if (isLeftIcon) {
                        // Left icons go at x 30; right icons at width minus 135, for example 1080
                        // - 135 = 945 on a 1080-pixel-wide screen.
                        vivoFloatIconAd.showAd(mActivity, 30,iconADLeftHeight);
                    }else {
                        vivoFloatIconAd.showAd(mActivity, width - 135, iconADRightHeight);
                    }

                }
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "nn icon onAdShow");
                if (vivoFloatIconAd != null) {
                    vivoFloatIconAd.showAd(mActivity);
                }
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "nn icon onAdClose");
                if (vivoFloatIconAd != null) {
                    // Closing destroys the icon but leaves the timer running, so a new icon loads
                    // at the next 40-second tick.
                    vivoFloatIconAd.destroy();
                    vivoFloatIconAd = null;
                }
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "nn icon onAdClick");
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                Log.d(TAG, "nn icon onAdFailed: " + error.toString());
                // On failure the icon is dropped; the timer still tries again at the next tick.
                if (vivoFloatIconAd != null) {
                    vivoFloatIconAd.destroy();
                    vivoFloatIconAd = null;
                }
            }
        });
        vivoFloatIconAd.loadAd();
    }

    public void hideIconAD(String adId) {
        // Removes the timer before destroying the icon, so no reload can be posted after the hide.
        if (mRunnableIcon != null) {
            handler.removeCallbacks(mRunnableIcon);
            mRunnableIcon = null;
        }

        if (vivoFloatIconAd != null) {
            vivoFloatIconAd.destroy();
            vivoFloatIconAd = null;
        }

    }

    public void setIconADPos(String msg) {
        Log.d("nn", "isLeft = " + msg);

        // "1" selects the left side and any other integer the right side; non-numeric text throws
        // NumberFormatException.
        if (Integer.parseInt(msg) == 1) {
            Log.i(TAG,"nn isLeftIcon = true");
            isLeftIcon = true;
        }
        else {
            Log.i(TAG,"nn isLeftIcon = false");
            isLeftIcon = false;
        }
    }





}
