/*
 * Robolectric tests that drive the ad bridge as the game's scripts would, by calling
 * AppActivity.doMethod and then checking the views and the answers. Each test starts a fresh
 * AppActivity. Looper time is advanced so that the ad SDK stubs, which answer through posts on the
 * main looper, can deliver their results. The helpers find the game's FrameLayout, which is the
 * first child of the content view, and the bottom strip, which is that layout's second child. They
 * also collect float icons from the other content children and read answers back from the log that
 * the script bridge stub writes. Because doMethod is called on the main thread, runOnUiThread runs
 * its task at once, so a call's direct effects can be checked without advancing.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cocos.lib.CocosJavascriptJavaBridge;
import com.szsjy.xlcsejysqap.vivo.R;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private AppActivity activity;

    @Before
    public void startGame() {
        AdsUtil.mInstance = null; // a new AdsUtil for each started game
        // setup() drives the activity through create, start and resume, so onCreate has already
        // added the layout and called AdsUtil init before each test.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    // The start

    @Test
    public void startShowsTheIconAndBottomContainers() {
        assertEquals(activity, AppActivity.activity);
        // The game layout holds exactly two children after init: child 0 sits at margins 30 and
        // 220 px, the same spot the float icon takes by default, and child 1 is the bottom strip.
        assertEquals(2, gameLayout().getChildCount());
        FrameLayout.LayoutParams icon = (FrameLayout.LayoutParams) gameLayout().getChildAt(0).getLayoutParams();
        assertEquals(30, icon.leftMargin);
        assertEquals(220, icon.topMargin);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) bottom().getLayoutParams()).gravity);
    }

    @Test
    public void unknownMethodChangesNothing() {
        AppActivity.doMethod("noSuchMethod", "x", "cb");
        // A full minute of looper time shows that no delayed work was queued for the unknown name
        // either.
        advance(60000);
        assertEquals(2, gameLayout().getChildCount());
        assertEquals(0, bottom().getChildCount());
        assertEquals(0, icons().size());
        assertEquals(0, answers().size());
    }

    // initSDK

    @Test
    public void initSdkWithPermissionAnswersOne() {
        // Granting the permission first makes requestPermission go straight to doInitSDK;
        // advance(0) then runs the init answer that the VivoAdManager stub posts.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppActivity.doMethod("initSDK", "app-id", "initCb");
        advance(0);
        assertEquals(List.of(answer("initCb", "1")), answers());
        // The logged text matches the stub callback's method name, including its spelling.
        assertEquals("suceess", ShadowLog.getLogsForTag("SDKInit").get(0).msg);
    }

    @Test
    public void initSdkAsksForThePermissionAndAnswersAfterTheAnswer() {
        // Robolectric grants no permission by default, so this call asks for READ_PHONE_STATE, and
        // no answer can exist yet.
        AppActivity.doMethod("initSDK", "app-id", "initCb");
        assertEquals(0, answers().size());
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The denied result is sent back with the request code that was actually used; init still
        // answers "1", because onRequestPermissionsResult inits whatever the result is.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of(answer("initCb", "1")), answers());
    }

    // Banner, interstitial, reward video

    @Test
    public void bannerShowsInTheBottomStripUntilHidden() {
        AppActivity.doMethod("showBannerAD", "banner-id", "cb");
        AppActivity.doMethod("showBannerAD", "banner-id", "cb"); // the first banner is dropped
        advance(0);
        assertEquals(1, bottom().getChildCount());
        AppActivity.doMethod("hideBannerAD", "", "cb");
        // hideBannerAD empties the strip at once, without any looper time.
        assertEquals(0, bottom().getChildCount());
    }

    @Test
    public void interstitialAnswersOneWhenClosedAndDropsABannerReadyMeanwhile() {
        AppActivity.doMethod("showInterstitialAd", "interstitial-id", "cb");
        // The banner is requested while the interstitial is still open.
        AppActivity.doMethod("showBannerAD", "banner-id", "cb");
        advance(0);
        // The banner that became ready during the interstitial was not added to the strip.
        assertEquals(0, bottom().getChildCount());
        advance(100);
        // After 100 ms of looper time, the interstitial stub has shown and closed, and the close
        // answers "1".
        assertEquals(List.of(answer("cb", "1")), answers());
        // Once the interstitial has closed, a new banner request fills the strip again, so banners
        // are dropped only while an interstitial is open.
        AppActivity.doMethod("showBannerAD", "banner-id", "cb");
        advance(0);
        assertEquals(1, bottom().getChildCount());
    }

    @Test
    public void interstitialWithEmptyIdAnswersZero() {
        AppActivity.doMethod("showInterstitialAd", "", "cb");
        // The stubs fail a load for an empty position id, so the game gets "0".
        advance(1000);
        assertEquals(List.of(answer("cb", "0")), answers());
    }

    @Test
    public void videoAnswersOneAfterItCompletes() {
        AppActivity.doMethod("showVideoAd", "video-id", "videoCb");
        advance(0);
        assertEquals(List.of(answer("videoCb", "1")), answers());
    }

    @Test
    public void videoWithEmptyIdAnswersZeroAndShowsATip() {
        AppActivity.doMethod("showVideoAd", "", "videoCb");
        advance(0);
        assertEquals(List.of(answer("videoCb", "0")), answers());
        // Besides the "0" answer, a failed reward video also shows a toast, which is checked only
        // by its opening text.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("激励视频请求失败"));
    }

    // Native banner and interstitial

    @Test
    public void nativeBannerShowsReloadsAndHidesOnClose() throws InterruptedException {
        AppActivity.doMethod("showNativeBannerAd", "native-id", "cb");
        AppActivity.doMethod("showNativeBannerAd", "native-id", "cb"); // one refresh loop stays
        advance(0);
        View shown = bottom().getChildAt(0);
        assertTrue(shown instanceof VivoNativeAdContainer);
        // The stub NativeResponse builds its title and description from the position id, so these
        // checks show that the ad's texts were bound to the views.
        assertEquals("原生广告 native-id", text(R.id.title_tv));
        assertTrue(text(R.id.desc_tv).contains("native-id"));
        waitForImage(R.id.icon_iv);
        waitForImage(R.id.logo_iv);
        Button close = activity.findViewById(R.id.close_bn);
        // Without a saved size, the close button measures 46 by 46 px.
        assertEquals(46, close.getWidth());
        assertEquals(46, close.getHeight());

        // After 30 s of looper time the strip holds a new view rather than a second one, so the
        // refresh replaces the ad and the duplicate show call did not start a second loop.
        advance(30000);
        assertEquals(1, bottom().getChildCount());
        assertNotSame(shown, bottom().getChildAt(0));

        activity.findViewById(R.id.close_bn).performClick();
        assertEquals(0, bottom().getChildCount());
        // A further minute with no new ad shows that closing also stopped the refresh loop.
        advance(60000);
        assertEquals(0, bottom().getChildCount());
    }

    @Test
    public void nativeBannerCloseButtonTakesTheSavedSizeAndAClickHidesIt() {
        // Saved sizes must come before the show call to apply to the button built for that ad.
        AppActivity.doMethod("saveBannerBtnWidth", "60", "cb");
        AppActivity.doMethod("saveBannerBtnHeight", "40", "cb");
        AppActivity.doMethod("showNativeBannerAd", "native-id", "cb");
        advance(0);
        Button close = activity.findViewById(R.id.close_bn);
        assertEquals(60, close.getWidth());
        assertEquals(40, close.getHeight());
        // A click on click_bn also empties the strip, just as closing does.
        activity.findViewById(R.id.click_bn).performClick();
        assertEquals(0, bottom().getChildCount());
    }

    @Test
    public void nativeInterstitialFillsTheScreenAndAnswersOneOnClose() throws InterruptedException {
        AppActivity.doMethod("showNativeInterstitialAd", "native-id", "interCb");
        advance(0);
        // While the native interstitial is up, the bottom strip is stretched to the full height.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, bottom().getLayoutParams().height);
        waitForImage(R.id.img_iv);
        activity.findViewById(R.id.click_bn).performClick();
        // A click on the ad's click view leaves the ad in place; only close removes it.
        assertEquals(1, bottom().getChildCount());
        activity.findViewById(R.id.close_bn).performClick();
        assertEquals(0, bottom().getChildCount());
        // Closing restores the strip's WRAP_CONTENT height and bottom gravity, so later banners
        // sit at the bottom again.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, bottom().getLayoutParams().height);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) bottom().getLayoutParams()).gravity);
        assertEquals(List.of(answer("interCb", "1")), answers());
    }

    @Test
    public void nativeAdWithEmptyIdAnswersZeroAndShowsNothing() {
        AppActivity.doMethod("showNativeInterstitialAd", "", "cb");
        // After a failed load there is no retry: a minute later the strip is still empty and the
        // game has heard only one answer.
        advance(60000);
        assertEquals(0, bottom().getChildCount());
        assertEquals(List.of(answer("cb", "0")), answers());
    }

    // Float icon

    @Test
    public void iconShowsOnTheLeftAndIsReplacedEvery40Seconds() {
        AppActivity.doMethod("showIconAD", "icon-id", "cb");
        advance(0);
        View first = onlyIcon();
        assertEquals(30, ((FrameLayout.LayoutParams) first.getLayoutParams()).leftMargin);
        assertEquals(220, ((FrameLayout.LayoutParams) first.getLayoutParams()).topMargin);
        // After 40 s the single icon is a different view, so each reload removes the old icon
        // rather than stacking a second one beside it.
        advance(40000);
        assertNotSame(first, onlyIcon());
    }

    @Test
    public void iconPositionFollowsSetIconADPos() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        AppActivity.doMethod("setIconADPos", "0", "cb");
        AppActivity.doMethod("showIconAD", "icon-id", "cb");
        advance(0);
        // Position "0" puts the icon at the screen width minus 135 px and 350 px down; for a
        // screen 320 px wide, the left margin is 185.
        assertEquals(metrics.widthPixels - 135, ((FrameLayout.LayoutParams) onlyIcon().getLayoutParams()).leftMargin);
        assertEquals(350, ((FrameLayout.LayoutParams) onlyIcon().getLayoutParams()).topMargin);
        // The new position is not applied at once; it shows on the next reload, 40 s later, back
        // at the 30 px left margin.
        AppActivity.doMethod("setIconADPos", "1", "cb");
        advance(40000);
        assertEquals(30, ((FrameLayout.LayoutParams) onlyIcon().getLayoutParams()).leftMargin);
    }

    @Test
    public void hideIconStopsTheReloadsAfterOneHasCome() {
        AppActivity.doMethod("showIconAD", "icon-id", "cb");
        // Hiding comes after one reload, so the check covers an ad made by the refresh loop and
        // not only the first one.
        advance(40000);
        onlyIcon();
        AppActivity.doMethod("hideIconAD", "", "cb");
        assertEquals(0, icons().size());
        // Two minutes, three reload periods, bring no icon back.
        advance(120000);
        assertEquals(0, icons().size());
    }

    // Splash

    @Test
    public void splashShowsThenAnswersOneAndFinishes() {
        AppActivity.doMethod("showFetchSplashAD", "splash-id", "splashCb");
        // Robolectric only records started activities, so the test builds SplashActivity itself
        // from the recorded intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("splash-id", intent.getStringExtra("adId"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        advance(0);
        ViewGroup content = splash.findViewById(android.R.id.content);
        // After advance(0) the ad view is the content's only child, and no answer has been sent
        // while the ad is showing.
        assertEquals(1, content.getChildCount());
        assertEquals(0, answers().size());
        // Three more seconds of looper time bring the countdown's end, which answers "1" and
        // finishes the activity.
        advance(3000);
        assertEquals(List.of(answer("splashCb", "1")), answers());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithEmptyIdAnswersZeroAndFinishes() {
        AppActivity.doMethod("showFetchSplashAD", "", "splashCb");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        advance(0);
        assertEquals(List.of(answer("splashCb", "0")), answers());
        assertTrue(splash.isFinishing());
    }

    private ViewGroup gameLayout() {
        // The content view's first child is the FrameLayout that onCreate adds, since the
        // CocosActivity stub adds no view of its own.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private ViewGroup bottom() {
        // This relies on AdsUtil init adding the bottom strip as the game layout's second child.
        return (ViewGroup) gameLayout().getChildAt(1);
    }

    // Float icons sit over the content, beside the game's layout.
    private List<View> icons() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<View> icons = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            // Children are compared by identity, so every content child other than the game layout
            // counts as an icon.
            if (content.getChildAt(i) != gameLayout()) {
                icons.add(content.getChildAt(i));
            }
        }
        return icons;
    }

    private View onlyIcon() {
        // Requiring exactly one icon also checks that replaced or hidden icons were removed from
        // the content.
        assertEquals(1, icons().size());
        return icons().get(0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // The image loader answers on the main looper after a 200 ms batch delay.
    private void waitForImage(int id) throws InterruptedException {
        ImageView view = activity.findViewById(id);
        // The ten-second limit is wall-clock time, because the image decode may need real time as
        // well as looper time.
        long deadline = System.currentTimeMillis() + 10000;
        while (view.getDrawable() == null && System.currentTimeMillis() < deadline) {
            // Each pass advances 250 ms of looper time, past the batch delay, then sleeps for real
            // time so that work off the main thread can finish.
            advance(250);
            Thread.sleep(20);
        }
        assertNotNull(view.getDrawable());
    }

    private static void advance(long millis) {
        // idleFor runs, in order, every main-looper task due within the given span, so advance(0)
        // runs only the tasks that are due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String answer(String cb, String msg) {
        // This builds the exact script text that the bridge stub logs for one answer, for example
        // window.responseChannel("cb", "1"); for answer("cb", "1").
        return "window.responseChannel(\"" + cb + "\", \"" + msg + "\");";
    }

    private static List<String> answers() {
        List<String> answers = new ArrayList<>();
        // Each evalString call logs one item under this tag, so the list holds the answers in the
        // order they were sent.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(CocosJavascriptJavaBridge.TAG)) {
            answers.add(item.msg);
        }
        return answers;
    }
}
