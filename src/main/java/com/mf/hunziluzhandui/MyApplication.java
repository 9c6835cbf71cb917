/*
 * Sets up the Xiaomi game center and ad SDKs once when the app process starts. onCreate fills a
 * shared MiAppInfo with the app id and key, passes it to MiCommplatform.Init, and then starts the
 * MiMo ad SDK.
 */
package com.mf.hunziluzhandui;

import android.app.Application;
import android.util.Log;

import com.njmk.yztt.mi.R;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class MyApplication extends Application {

    /**
     * Static so other code can reach it without an Application reference; it is null until
     * onCreate runs.
     */
    public static MiAppInfo appInfo;

    /**
     * Starts false and becomes true only when the game center SDK reports that its splash has
     * ended; nothing here resets it.
     */
    public static boolean miSplashEnd = false;
    @Override
    public void onCreate() {
        super.onCreate();

        //小米游戏中心应用信息
        appInfo = new MiAppInfo();
        appInfo.setAppId("YOUR_MI_APP_ID");
        appInfo.setAppKey("YOUR_MI_APP_KEY");

        /**
         * SDK初始化：上下文，米游戏中心应用信息，sdk初始化完成监听器
         */
        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {

            @Override
            public void finishInitProcess(List<String> supportedFuncList,
                                          int result) {
                // Logs the same message whatever result code or function list the SDK passes in.
                Log.i("Demo","Init success");
            }

            @Override
            public void onMiSplashEnd() {
                miSplashEnd = true;
            }
        });

        //小米广告SDK初始化
        MIMOAdSdkConfig sdkConfig = new MIMOAdSdkConfig.Builder()
                .setDebug(false)
                .setStaging(false)
                .build();
        // Debug and staging are both switched off in sdkConfig, and the app name comes from string
        // resources.
        MiMoNewSdk.init(this, "YOUR_MI_APP_ID", getString(R.string.app_name), sdkConfig);
    }

}
