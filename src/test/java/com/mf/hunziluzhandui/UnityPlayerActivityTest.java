/*
 * Tests MyApplication and UnityPlayerActivity by launching the activity under Robolectric and
 * calling its game-facing methods. After each call the main looper is drained so posted ad loads
 * and shows run. Results are read from log lines grouped by tag, toasts, the recorded process kill
 * and the activity's ad and timing fields. Tests steer outcomes through the statics
 * MiCommplatform.payResult and q.control, which restore puts back after every test. launch must
 * run before controller is used.
 */
package com.mf.hunziluzhandui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Process;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.l.z.m.q;
import com.njmk.yztt.mi.R;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    /**
     * Set by launch; lifecycleAndInputReachEngine drives pause, resume, a new intent and destroy
     * through it, so it is null in a test that has not launched.
     */
    private ActivityController<UnityPlayerActivity> controller;

    /**
     * Puts back the statics that tests or app start change, so one test's pay code, ad switch
     * value or splash flag does not carry into the next test.
     */
    @After
    public void restore() {
        MyApplication.miSplashEnd = false;
        MiCommplatform.payResult = -18003;
        q.control = 1;
    }

    /**
     * setup runs create, start, postCreate, resume and visible. idle then runs callbacks posted
     * during start-up, such as ad load results, so the ad fields are filled when the activity is
     * returned.
     */
    private UnityPlayerActivity launch() {
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        idle();
        return controller.get();
    }

    /**
     * Runs only the tasks due now on the main looper; delayed tasks stay queued until idleFor
     * advances the clock past them.
     */
    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Keeps just the message text of lines logged under tag, in logging order. ShadowLog holds
     * everything logged during the test, so the result includes start-up lines too.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Needs no launch: Robolectric creates MyApplication for the test, and its start-up alone must
     * init the game centre, log the ad SDK init with the app_name string, and set miSplashEnd.
     */
    @Test
    public void appStartInitsGameCentreAndAds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(logs("MiCommplatform").contains("Init YOUR_MI_APP_ID"));
        assertTrue(logs("Demo").contains("Init success"));
        assertTrue(MyApplication.miSplashEnd);
        String name = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        assertTrue(logs("MiMoNewSdk").contains("init YOUR_MI_APP_ID " + name));
    }

    /**
     * Checks what onCreate leaves behind. The engine view is the first child of the content frame
     * and both ad kinds have loaded. Analytics has started, READ_PHONE_STATE is the last requested
     * permission, and q.activity holds this activity.
     */
    @Test
    public void activityStartJoinsEngineSdksAndAds() {
        UnityPlayerActivity activity = launch();
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        assertTrue(logs("MiCommplatform").contains("onMainActivityCreate"));
        assertNotNull(activity.mRewardVideoAd.getValue());
        assertNotNull(activity.mInterstitialAd.getValue());
        assertTrue(UMConfigure.getInitStatus());
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertSame(activity, q.activity);
    }

    /**
     * Sign-in happens during launch with no further call, so the zzz line is already logged when
     * launch returns.
     */
    @Test
    public void signInLogsSuccess() {
        launch();
        assertTrue(logs("zzz").contains("finishLoginProcess: "));
    }

    /**
     * Showing the interstitial leads the activity to load a replacement, so after the idle the
     * field must hold a different, non-null ad.
     */
    @Test
    public void interstitialOnDemandShowsAndReloads() {
        UnityPlayerActivity activity = launch();
        MMFullScreenInterstitialAd loaded = activity.mInterstitialAd.getValue();
        activity.GameYS();
        idle();
        assertTrue(logs("MMAd").contains("interstitial shown"));
        assertNotNull(activity.mInterstitialAd.getValue());
        assertNotSame(loaded, activity.mInterstitialAd.getValue());
    }

    /**
     * After GameYS shows an ad, yuansheng and GameYSPro within the same minute leave the reloaded
     * ad untouched, so neither showed one.
     */
    @Test
    public void interstitialAtMostOnceAMinute() {
        UnityPlayerActivity activity = launch();
        activity.GameYS();
        idle();
        MMFullScreenInterstitialAd loaded = activity.mInterstitialAd.getValue();
        activity.yuansheng();
        activity.GameYSPro();
        idle();
        assertSame(loaded, activity.mInterstitialAd.getValue());
        // Moves the last show time back by 60000 ms, a full minute, so the next GameYSPro counts
        // as a minute later and shows and replaces the ad without waiting.
        activity.lastTime -= 60000;
        activity.GameYSPro();
        idle();
        assertNotSame(loaded, activity.mInterstitialAd.getValue());
    }

    /**
     * About fifteen seconds after launch the activity shows an interstitial by itself. The test
     * waits 15.5 s of real time, then idles so the show and reload run, leaving a new ad object.
     */
    @Test
    public void timedInterstitialShowsAfterFifteenSeconds() throws InterruptedException {
        UnityPlayerActivity activity = launch();
        assertEquals("202053", q.id);
        MMFullScreenInterstitialAd loaded = activity.mInterstitialAd.getValue();
        Thread.sleep(15500);
        idle();
        assertNotNull(activity.mInterstitialAd.getValue());
        assertNotSame(loaded, activity.mInterstitialAd.getValue());
    }

    /**
     * control is set to 0 before launch so it is in force from the start. Then neither GameYSPro
     * nor the 15-second timer shows anything, the ad stays the same object and lastTime keeps its
     * initial 0.
     */
    @Test
    public void adSwitchOffStopsInterstitials() throws InterruptedException {
        q.control = 0;
        UnityPlayerActivity activity = launch();
        MMFullScreenInterstitialAd loaded = activity.mInterstitialAd.getValue();
        activity.GameYSPro();
        Thread.sleep(15500);
        idle();
        assertSame(loaded, activity.mInterstitialAd.getValue());
        assertEquals(0L, activity.lastTime);
    }

    /**
     * Each reward video grants its reward on showing, so the matching GameManager callback is
     * sent. The used ad is replaced by a newly loaded one before the second call.
     */
    @Test
    public void rewardVideoRewardsSkinAndX3() {
        UnityPlayerActivity activity = launch();
        MMRewardVideoAd loaded = activity.mRewardVideoAd.getValue();
        activity.GameSPSkin();
        idle();
        assertTrue(logs("Unity").contains("UnitySendMessage GameManager.GameSPSkinCallBack()"));
        assertNotNull(activity.mRewardVideoAd.getValue());
        assertNotSame(loaded, activity.mRewardVideoAd.getValue());
        activity.GameSPX3();
        idle();
        assertTrue(logs("Unity").contains("UnitySendMessage GameManager.GameSPX3CallBack()"));
    }

    /**
     * With no loaded video, GameSPX3 shows the toast, sends no callback and starts a load. With no
     * interstitial, GameYS loads one, shows nothing and so leaves lastTime at 0.
     */
    @Test
    public void noAdLoadedLoadsOne() {
        UnityPlayerActivity activity = launch();
        activity.mRewardVideoAd.setValue(null);
        activity.GameSPX3();
        idle();
        assertTrue(ShadowToast.showedToast("视频未加载成功"));
        assertFalse(logs("Unity").contains("UnitySendMessage GameManager.GameSPX3CallBack()"));
        assertNotNull(activity.mRewardVideoAd.getValue());
        activity.mInterstitialAd.setValue(null);
        activity.GameYS();
        idle();
        assertNotNull(activity.mInterstitialAd.getValue());
        assertEquals(0L, activity.lastTime);
    }

    /**
     * The banner row is placed at the bottom of the content. A tap removes the banner, and a new
     * one appears only after the looper clock moves 5 s, so the return is posted with a delay of
     * at most five seconds.
     */
    @Test
    public void bannerShowsAtBottomAndReturnsAfterClose() {
        UnityPlayerActivity activity = launch();
        activity.ShowBanner(activity);
        idle();
        View row = (View) activity.miniLayout.getParent();
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) row.getLayoutParams()).gravity);
        TextView banner = (TextView) activity.miniLayout.getChildAt(0);
        assertEquals("广告", banner.getText().toString());
        banner.performClick();
        assertEquals(0, activity.miniLayout.getChildCount());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, activity.miniLayout.getChildCount());
    }

    /**
     * Two purchases must log two pay lines for one aaa2 each, in the form product x count order
     * id. Their order ids must differ, which the inequality of the whole lines shows.
     */
    @Test
    public void purchaseBuysOneAaa2WithNewOrderId() {
        UnityPlayerActivity activity = launch();
        activity.GameSPBuy();
        activity.GameSPBuy();
        idle();
        List<String> pays = logs("MiCommplatform");
        // Drops the other MiCommplatform lines, such as Init and onMainActivityCreate, leaving
        // only the pay requests.
        pays.removeIf(message -> !message.startsWith("miUniPay "));
        assertEquals(2, pays.size());
        assertTrue(pays.get(0).startsWith("miUniPay aaa2 x1 order "));
        assertNotEquals(pays.get(0), pays.get(1));
    }

    /**
     * Code 0 sends MenuController.GameSPBuyCallBack; each other code must show its own string
     * resource as a toast.
     */
    @Test
    public void payCodesReachGameOrToast() {
        UnityPlayerActivity activity = launch();
        MiCommplatform.payResult = 0;
        activity.GameSPBuy();
        idle();
        assertTrue(logs("Unity").contains("UnitySendMessage MenuController.GameSPBuyCallBack()"));
        // Paired by index with toasts: -18004 gives cancel, -18003 gives failed, -18005 gives
        // already purchased.
        int[] codes = {-18004, -18003, -18005};
        int[] toasts = {R.string.demo_payment_cancel, R.string.demo_payment_failed, R.string.demo_already_purchased};
        for (int i = 0; i < codes.length; i++) {
            MiCommplatform.payResult = codes[i];
            activity.GameSPBuy();
            idle();
            assertTrue(ShadowToast.showedToast(activity.getString(toasts[i])));
        }
    }

    /**
     * GameSPIsChina replies without posting anything, so the line is checked with no idle.
     */
    @Test
    public void regionIsChina() {
        launch().GameSPIsChina();
        assertTrue(logs("Unity").contains("UnitySendMessage LgManage.GameSPIsChinaCallBack(true)"));
    }

    /**
     * ShadowProcess records Process.killProcess instead of ending the test JVM, so the kill can be
     * asserted.
     */
    @Test
    public void quitEndsProcess() {
        launch().GameQuit();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /**
     * A key other than back goes to the engine and does not quit. Back returns true, is kept from
     * the engine and kills the process.
     */
    @Test
    public void backQuitsOtherKeysReachEngine() {
        UnityPlayerActivity activity = launch();
        KeyEvent other = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        activity.onKeyDown(KeyEvent.KEYCODE_A, other);
        assertTrue(logs("Unity").contains("injectEvent " + other));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(logs("Unity").contains("injectEvent " + back));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void lifecycleAndInputReachEngine() {
        UnityPlayerActivity activity = launch();
        controller.pause().resume();
        activity.onLowMemory();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        Configuration config = new Configuration();
        activity.onConfigurationChanged(config);
        activity.onWindowFocusChanged(true);
        // This constructor builds an ACTION_MULTIPLE key event, which dispatchKeyEvent must pass
        // on to the engine.
        KeyEvent multiple = new KeyEvent(SystemClock.uptimeMillis(), "x", 0, 0);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A);
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent motion = MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 2, 2, 0);
        activity.dispatchKeyEvent(multiple);
        activity.onKeyUp(KeyEvent.KEYCODE_A, up);
        activity.onTouchEvent(touch);
        activity.onGenericMotionEvent(motion);
        Intent intent = new Intent("again");
        controller.newIntent(intent);
        assertSame(intent, activity.getIntent());
        controller.destroy();
        // Comparing the whole list also proves nothing else reached the engine. It holds the
        // initial resume, pause and resume, lowMemory from onLowMemory and from the critical trim,
        // four injected events, and quit on destroy; newIntent adds nothing.
        assertEquals(List.of("resume", "pause", "resume", "lowMemory", "lowMemory", "configurationChanged " + config,
                "windowFocusChanged true", "injectEvent " + multiple, "injectEvent " + up, "injectEvent " + touch,
                "injectEvent " + motion, "quit"), logs("Unity"));
        assertTrue(logs("MiCommplatform").contains("onMainActivityDestory"));
    }

    /**
     * RUNNING_LOW is a lower trim level than RUNNING_CRITICAL, which the lifecycle test shows does
     * reach lowMemory; this one must not.
     */
    @Test
    public void trimBelowCriticalLeavesEngine() {
        UnityPlayerActivity activity = launch();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertFalse(logs("Unity").contains("lowMemory"));
    }
}
