/*
 * Hosts the Unity game view and connects it to the Xiaomi game-center SDK for login, payment and
 * exit, to the Xiaomi ad mediation SDK for interstitial, reward-video and banner ads, and to Umeng
 * analytics. onCreate builds the UnityPlayer, logs in and preloads one interstitial and one reward
 * video. It then starts a repeating timer that shows the interstitial or reloads it. Ready ads are
 * held in two MutableLiveData fields: the loaders fill them, and the show methods clear them when
 * the ad appears and at once load a replacement. The public Game... methods trigger ads, payment
 * or exit, send results to Unity game objects through UnitySendMessage, and lifecycle, memory,
 * focus and input events are forwarded to the UnityPlayer.
 */
package com.mf.hunziluzhandui;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.l.z.m.q;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.njmk.yztt.mi.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.banner.MMAdBanner;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class UnityPlayerActivity extends Activity {

    //Unity 程序入口
    protected UnityPlayer mUnityPlayer;

    //activyt对象
    public UnityPlayerActivity mActivity;

    public ViewGroup mContainer;

    public View view;

    //Log 标签
    public String TAG = "zzz";

    //用来标识横幅和竖幅
    public boolean isHorizontal = true;

    //广告合集 按钮标识 ,index
    public String adIndex = "";

    public String payIndex = "";

    //横幅tag
    private final String AD_HORIZONTAL_TAG_ID = "YOUR_HORIZONTAL_AD_TAG_ID";

    //横幅激励视频对象
    public MutableLiveData<MMRewardVideoAd> mRewardVideoAd = new MutableLiveData<>();

    //竖幅tag
    private final String VER_AD_TAG_ID = "YOUR_VERTICAL_AD_TAG_ID";
    //竖幅插屏对象
    public MutableLiveData<MMFullScreenInterstitialAd> mInterstitialAd = new MutableLiveData<>();
    //竖幅广告
    private MMAdFullScreenInterstitial mVerFullScreenInterstitialAd;
    //横幅广告
    private MMAdRewardVideo mAdHorRewardVideo;
    private MMAdBanner mAdBanner;

    private final String AD_TAG_ID = "YOUR_BANNER_AD_TAG_ID";

    BannerAd mBannerAd;

    private BannerAd.BannerInteractionListener mBannerInteractionListener;

    /**
     * Message code that GameSPBuy posts with a MiBuyInfo as obj; handleMessage starts a payment
     * when it sees this code.
     */
    private static final int ID_PAYMENT = 10000;

    //支付在主线程中
    private Handler handler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that constructs the activity,
        // so messages are handled on the main thread in arrival order. The value of what selects
        // the action: the two negative codes only show a toast, ID_PAYMENT starts a payment, and
        // any other value takes the default branch and does nothing.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                //未登录
                case -102:
                    Toast.makeText(mActivity, getResources().getString(R.string.demo_payment_please_login), Toast.LENGTH_LONG).show();
                    break;
                case -18006:
                    Toast.makeText(mActivity, getResources().getString(R.string.demo_islogin), Toast.LENGTH_SHORT).show();
                    break;
                case ID_PAYMENT:
                    Log.e(TAG, "handleMessage: ID_PAYMENT");
                    // obj must be a MiBuyInfo; GameSPBuy supplies one built by createMiBuyInfo.
                    MiBuyInfo miBuyInfo = (MiBuyInfo) msg.obj;
                    try {
                        Log.e(TAG, "handleMessage: ID_PAYMENT111");
                        MiCommplatform.getInstance().miUniPay(mActivity, miBuyInfo, new OnPayProcessListener() {
                            @Override
                            public void finishPayProcess(int code) {
                                Log.e(TAG, "finishPayProcess:ss: "+code);
                                // Only success (0) notifies Unity, calling GameSPBuyCallBack on
                                // MenuController with an empty argument; cancel, failure and
                                // already-purchased only show a toast, and any other code is
                                // ignored.
                                switch (code) {
                                    case 0:
                                        UnityPlayer.UnitySendMessage("MenuController", "GameSPBuyCallBack", "");
                                        break;
                                    case -18004:
                                        Toast.makeText(mActivity, getResources().getString(R.string.demo_payment_cancel), Toast.LENGTH_LONG).show();
                                        break;
                                    case -18003:
                                        Toast.makeText(mActivity, getResources().getString(R.string.demo_payment_failed), Toast.LENGTH_LONG).show();
                                        break;
                                    case -18005:
                                        Toast.makeText(mActivity, getResources().getString(R.string.demo_already_purchased), Toast.LENGTH_LONG).show();
                                        break;
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, because window features can only be
        // requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        //Unity 游戏入口
        mUnityPlayer = new UnityPlayer(this);
        mActivity = this;
        //设置
        setContentView(mUnityPlayer);
        // Focus goes to the Unity view so that key and touch input reach the game.
        mUnityPlayer.requestFocus();

        // The game-center SDK is given the main activity before login() calls miLogin.
        MiCommplatform.getInstance().onMainActivityCreate(this);
        login();

        //初始化时就拉取竖幅和横幅广告
        createAd();

        /**
         * 初始化友盟SDK，appKey、channel
         */
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "xiaomi", UMConfigure.DEVICE_TYPE_PHONE, null);
        // On API 26 and later the phone-state permission is requested when it is missing. The
        // request returns at once, and ad() runs in every branch whatever the user answers.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            if(checkSelfPermission(Manifest.permission.READ_PHONE_STATE)!= PackageManager.PERMISSION_GRANTED){
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},1);
                Log.e("aaaa","未授权,去授权");
                ad();
            }else{
                Log.e("aaaa","已授权...");
                ad();
                Log.e("开关", "==========");
            }
        }else{
            Log.e("aaaa","版本<=8.0");
            ad();
            Log.e("开关", "==========");
        }


        // A what of 5555555 with a null obj matches no case in handleMessage, so this message
        // reaches only the default branch.
        handler.sendMessage(handler.obtainMessage(5555555, null));//第一个参数用于标识不同的消息，第二个用于传递对象
    }

    private Timer timer;

    /**
     * The q.t call runs first with this activity. If q.Control() then returns 0, the timer is
     * created but nothing is scheduled. Otherwise the first tick comes after 15000 ms and later
     * ticks every q.endsaShow() seconds; for example, a value of 30 gives a 30000 ms period.
     * Timer.schedule throws IllegalArgumentException for a period of zero or less.
     */
    public void ad() {
        // Assigned before the Control check so onDestroy always has a timer to cancel; ad() is
        // reached on every onCreate path.
        timer = new Timer();
        q.t(this,this,"202053","2030");
        Log.e("zzz", "ad: "+q.Control());
        if (q.Control() == 0) {
            return;
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on the timer's own thread, so the check and the show are moved
                // to the UI thread, where the LiveData is read and set.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "=======");
                        Log.e(TAG, "MainThread"+q.endsaShow());
                        // A ready ad is shown; otherwise this tick only starts a load and shows
                        // nothing.
                        if (mInterstitialAd.getValue()!=null){
                            showInterstitialAd();
                        } else {
                            loadInterstitial();
                        }
                    }
                });
            }
        }, 15000, q.endsaShow() * 1000);
    }

    /**
     * Both ad objects must be built and have onCreate called before the load methods, which call
     * load on these fields. onCreate calls this before ad(), so the first timer tick, 15 seconds
     * later, may already find a loaded interstitial.
     */
    public void createAd() {
        mVerFullScreenInterstitialAd = new MMAdFullScreenInterstitial(mActivity, VER_AD_TAG_ID);
        //生命周期绑定
        mVerFullScreenInterstitialAd.onCreate();

        mAdHorRewardVideo = new MMAdRewardVideo(mActivity, AD_HORIZONTAL_TAG_ID);
        mAdHorRewardVideo.onCreate();

        //广告默认拉取竖幅
        loadInterstitial();

        //拉取横幅
        loadRewardAd();
    }


    // 创建广告信息流
    public void ShowBanner(Activity activity) {
        // Each call adds a new full-width LinearLayout pinned to the bottom over the Unity view
        // through addContentView. It also replaces miniLayout and mBannerAd, so the listener
        // always shows into the latest container.
        LinearLayout rootLinear = new LinearLayout(activity);
        rootLinear.setOrientation(LinearLayout.VERTICAL);
        // 底部
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        activity.addContentView(rootLinear, params);

        //水平广告放置的布局
        miniLayout = new LinearLayout(activity);
        miniLayout.setGravity(Gravity.CENTER_VERTICAL); //设置垂直居中
        rootLinear.addView(miniLayout);

        mBannerAd = new BannerAd(activity);

        // Kept in a field so onAdDismiss can pass the same listener again when it re-shows the
        // banner.
        mBannerInteractionListener = new BannerAd.BannerInteractionListener() {
            @Override
            public void onAdShow() {
                Log.e(TAG,"横幅"+"onAdShow");
            }

            @Override
            public void onAdClick() {
                Log.e(TAG,"横幅"+"onAdClick");
            }


            @Override
            public void onAdDismiss() {
                Log.e(TAG,"横幅"+"onAdDismiss");
                // 关闭5秒后重新展示横幅
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the same banner object into miniLayout again 5000 ms after it is
                        // dismissed, so the banner keeps coming back.
                        mBannerAd.showAd(miniLayout, mBannerInteractionListener);
                    }
                }, 5000);
            }

            @Override
            public void onRenderSuccess() {
                Log.e(TAG,"横幅"+"onRenderSuccess");
            }

            @Override
            public void onRenderFail(int errorCode, String errorMsg) {
                Log.e(TAG,"横幅"+"onRenderFail" + " errorCode " + errorCode + " errorMsg " + errorMsg);
            }
        };
        mBannerAd.loadAd(AD_TAG_ID, new BannerAd.BannerLoadListener() {
            @Override
            public void onBannerAdLoadSuccess() {
                Log.e(TAG,"横幅2222"+ "onBannerAdLoadSuccess: ");
                // Only a successful load shows the banner; a failed load is logged and not
                // retried.
                mBannerAd.showAd(miniLayout, mBannerInteractionListener);
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                Log.e(TAG,"横幅2222"+"errorCode " + errorCode + " errorMsg " + errorMsg);
            }
        });
    }
    /**
     * Time in ms of the last call that passed check_Time; 0 means the next check always passes.
     */
    public long lastTime=0;
    /**
     * A throttled interstitial request, allowed through at most once per 60 seconds by check_Time.
     * If no ad is ready, lastTime is reset to 0 so that the next call is not blocked while a fresh
     * load runs.
     */
    public void yuansheng(){
        if (check_Time()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mInterstitialAd.getValue() != null) {
                        Log.e(TAG, "ShowAD:失败 ");
                        showInterstitialAd();
                    } else {
                        Log.e(TAG, "run: value is null");
                        lastTime=0L;
                        loadInterstitial();
                    }
                }
            });
        }
    }
    //加载竖幅
    public void loadInterstitial(){
        // A load is issued only when isHorizontal is true, and it asks for vertical video. When
        // isHorizontal is false, the config is built with horizontal orientation and the method
        // returns without loading, so mInterstitialAd stays unchanged.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.setInsertActivity(mActivity);
        //竖屏视频
        if (isHorizontal){
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        }else{
            //横屏视频
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        }
        if (isHorizontal){
            mVerFullScreenInterstitialAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                @Override
                public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                    // A null ad or a load error starts another load right away, so loading repeats
                    // until an ad arrives, with no delay between attempts.
                    if (ad==null){
                        Log.e(TAG, "有进插屏" );
                        loadInterstitial();
                        return;
                    }

                    // Once stored, the ad is visible to the timer and the Game... methods, which
                    // show it only while the value is non-null.
                    mInterstitialAd.setValue(ad);
                }

                @Override
                public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                    Log.e(TAG, "onFullScreenInterstitialAdLoadError: "+mmAdError );
                    loadInterstitial();
                }
            });
        }
    }

    // load ad
    public void loadRewardAd() {
        // Both branches load the same reward-video object with the same listener logic and differ
        // only in orientation: isHorizontal true asks for horizontal video, false for vertical. A
        // null ad or a load error reloads at once, as with interstitials. The reward count, reward
        // name and user id are fixed values.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.rewardCount = 1; // 用户奖励金币个数，按实际情况传递
        adConfig.rewardName = "金币"; // 金币奖励名称，按实际情况传递
        adConfig.userId = "test1234"; // 用户id
        adConfig.setRewardVideoActivity(mActivity);
        if (isHorizontal){
            //横屏视频
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            mAdHorRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
                @Override
                public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                    if (mmRewardVideoAd!=null){
                        mRewardVideoAd.setValue(mmRewardVideoAd);
                    }else {
                        loadRewardAd();
                    }
                }

                @Override
                public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                    Log.e(TAG, "onRewardVideoAdLoadError: "+mmAdError );
                    loadRewardAd();
                }
            });
        }else {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            mAdHorRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
                @Override
                public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                    if (mmRewardVideoAd!=null){
                        mRewardVideoAd.setValue(mmRewardVideoAd);
                    }else {
                        loadRewardAd();
                    }
                }

                @Override
                public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                    Log.e(TAG, "onRewardVideoAdLoadError: "+mmAdError );
                    loadRewardAd();
                }
            });
        }
    }

    /**
     * Builds a purchase request for count units of productCode. Each call gets a fresh random UUID
     * as the order id, so repeated purchases of the same product carry distinct ids.
     */
    private MiBuyInfo createMiBuyInfo(String productCode, int count) {
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        //商品代码
        miBuyInfo.setProductCode(productCode);
        //购买个数
        miBuyInfo.setCount(count);
        //订单号，由开发商来保证唯一性，这里是为了方便测试，所以这样简单写了写
        miBuyInfo.setCpOrderId(UUID.randomUUID().toString());
        return miBuyInfo;
    }

    /**
     * 游戏广告
     */
    public void GameYS() {
        // Same flow as yuansheng: throttled to once per 60 s, it shows the ready interstitial, or
        // resets the throttle and reloads.
        if (check_Time()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mInterstitialAd.getValue() != null) {
                        Log.e(TAG, "ShowAD:失败 ");
                        showInterstitialAd();
                    } else {
                        Log.e(TAG, "run: value is null");
                        lastTime=0L;
                        loadInterstitial();
                    }
                }
            });
        }
    }

    /**
     * 游戏广告
     */
    public void GameYSPro() {
        // Like GameYS, but when q.Control() is 0 it returns before touching the throttle, so such
        // calls do not use up the 60-second window.
        if (q.Control() == 0) {
            return;
        } else if (check_Time()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mInterstitialAd.getValue() != null) {
                        Log.e("zzzzzzz", "黑包插屏");
                        showInterstitialAd();
                    } else {
                        Log.e(TAG, "run: value is null");
                        lastTime=0L;
                        loadInterstitial();
                    }
                }
            });
        }
    }


    //皮肤
    public void GameSPSkin() {
        // Set before the UI-thread post so that onAdVideoComplete later sends GameSPSkinCallBack;
        // GameSPX3 sets "1" to get GameSPX3CallBack. If both run before a video completes, only
        // the latest value counts.
        adIndex = "0";
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRewardVideoAd.getValue() != null) {
                    Log.e("zzzzzzz", "跳过");
                    showReward();
                } else {
                    Log.e(TAG, "run: reward is null");
                    // With no ready video the user sees a toast and a load starts, and Unity gets
                    // no callback for this request.
                    Toast.makeText(mActivity, "视频未加载成功", Toast.LENGTH_SHORT).show();
                    loadRewardAd();
                }
            }
        });
    }
    //翻3倍
    public void GameSPX3() {
        adIndex = "1";
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRewardVideoAd.getValue() != null) {
                    Log.e("zzzzzzz", "翻3倍获取");
                    showReward();
                } else {
                    Log.e(TAG, "run: reward is null");
                    Toast.makeText(mActivity, "视频未加载成功", Toast.LENGTH_SHORT).show();
                    loadRewardAd();
                }
            }
        });
    }

    /**
     * Always answers the LgManage object with the constant "true"; no check is made before
     * answering.
     */
    public void GameSPIsChina() {
        Log.e("zzzzzzz", "GameSPIsChina");
        UnityPlayer.UnitySendMessage("LgManage", "GameSPIsChinaCallBack", "true");
    }


    /**
     * 退出游戏
     */
    public void GameQuit() {
        // Opens the Xiaomi exit flow. Only code 10001 kills the process; any other code leaves the
        // game running.
        MiCommplatform.getInstance().miAppExit(mActivity, new OnExitListner() {

            @Override
            public void onExit(int code) {
                if (code == 10001) {
                    //if exist app
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });

    }


    /**
     * 购买
     */
    public void GameSPBuy() {
        // Buys one unit of a fixed product code by posting to the main-thread handler; Unity hears
        // the result only through the success branch in finishPayProcess.
        Log.e(TAG, "GameSPBuy: 进支付" );
        payIndex = "1";
        String productCode = "aaa2";
        //购买个数
        int count = 1;
        MiBuyInfo miBuyInfo = createMiBuyInfo(productCode, count);
        handler.sendMessage(handler.obtainMessage(ID_PAYMENT, miBuyInfo));

    }


    public void login() {
        // The result is only logged: neither failure (-102) nor success (0) changes any field or
        // notifies Unity.
        MiCommplatform.getInstance().miLogin(this, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                switch (code) {
                    case -102:
                        // 登录失败
                        Log.e(TAG, "finishLoginProcess: -102");
                        break;
                    case 0:
                        // 登录成功
                        Log.e(TAG, "finishLoginProcess: ");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so that later getIntent calls return the newest one.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // The timer created by ad() is cancelled first so that no further ticks fire after Unity
        // quits.
        timer.cancel();
        mUnityPlayer.quit();
        super.onDestroy();
        // The game-center SDK is notified after the activity's own teardown has run.
        MiCommplatform.getInstance().onMainActivityDestory() ;
    }

    @Override

    protected void onPause() {
        super.onPause();
        // Unity and Umeng are paused here and resumed in onResume, so both stay in step with the
        // activity.
        mUnityPlayer.pause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the running-critical level counts as low memory for Unity; other trim levels go to
        // super alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE events go straight to Unity here; others take the normal path to
        // onKeyDown or onKeyUp, which inject them.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed (returns true) and never reaches Unity; it opens the same exit flow as
        // GameQuit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //退出游戏
            MiCommplatform.getInstance().miAppExit(mActivity, new OnExitListner() {

                @Override
                public void onExit(int code) {
                    if (code == 10001) {
                        //if exist app
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
            });
            return true;
        }
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    //视频播放完成后回调
    public void showReward() {
        // Requires mRewardVideoAd to hold an ad; the callers check for null on the UI thread
        // first, and with a null value getValue().setInteractionListener would throw
        // NullPointerException.
        mRewardVideoAd.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                // Clearing the value on show stops the same ad from being shown twice, and the
                // next ad starts loading while this one plays.
                mRewardVideoAd.setValue(null);
                loadRewardAd();
            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                Log.e(TAG, "onAdError: "+mmAdError );
            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                Log.e(TAG, "onAdVideoComplete: ");
                // adIndex picks the Unity callback: "0" from GameSPSkin gives GameSPSkinCallBack,
                // and any other value, such as "1" from GameSPX3, gives GameSPX3CallBack. The
                // reward is sent when the video completes, not in onAdReward.
                if (adIndex == "0") {
                    Log.e(TAG, "adIndex == 0");
                    UnityPlayer.UnitySendMessage("GameManager", "GameSPSkinCallBack", "");
                } else {
                    Log.e(TAG, "adIndex != 0,value=" + adIndex);
                    UnityPlayer.UnitySendMessage("GameManager", "GameSPX3CallBack", "");
                }
            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                Log.e(TAG, "onAdClosed: ");
            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                Log.e(TAG, "onAdReward: ");
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                Log.e(TAG, "onAdVideoSkipped: " );
            }
        });
        mRewardVideoAd.getValue().showAd(mActivity);


    }
    /**
     * Has the same precondition as showReward: mInterstitialAd must be non-null. The ad is cleared
     * and a new load started as soon as it is shown, while the close, click and video callbacks do
     * nothing.
     */
    public void showInterstitialAd() {
        mInterstitialAd.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                mInterstitialAd.setValue(null);
                loadInterstitial();
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int errCode, String errMsg) {
                Log.e(TAG, "onAdRenderFail: " );
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            }
        });
        mInterstitialAd.getValue().showAd(mActivity);
    }


    /**
     * The container the banner is shown into; ShowBanner sets it, and the re-show after dismissal
     * reuses it.
     */
    LinearLayout miniLayout;
    //调用接口时候进行计时
    public boolean check_Time() {
        // Passes at most once per 60000 ms and records the time when it passes. For example, with
        // lastTime 0 a call at 100000 ms passes and sets lastTime, a call at 130000 ms fails
        // (30000 < 60000), and a call at 160000 ms passes again.
        if (System.currentTimeMillis() - lastTime >= 60000) {
            lastTime = System.currentTimeMillis();
            return true;
        }

        return false;
    }
}
