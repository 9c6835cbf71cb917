// Stand-in for Xiaomi's banner ad: a solid strip with the word 广告, which a tap closes.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BannerAd {

    private final Context context;

    public BannerAd(Context context) {
        this.context = context;
    }

    /**
     * Ignores tagId and always reports success on the next main-loop turn, while the SDK requests
     * an ad for that id and can call onAdLoadFailed.
     */
    public void loadAd(String tagId, final BannerLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onBannerAdLoadSuccess();
            }
        });
    }

    public void showAd(final ViewGroup container, final BannerInteractionListener listener) {
        final TextView banner = new TextView(context);
        banner.setText("广告");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.rgb(30, 110, 200));
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.removeView(banner);
                listener.onAdDismiss();
            }
        });
        container.addView(banner, ViewGroup.LayoutParams.MATCH_PARENT, 150);
        listener.onAdShow();
        listener.onRenderSuccess();
    }

    public interface BannerLoadListener {

        void onBannerAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface BannerInteractionListener {

        void onAdShow();

        void onAdClick();

        void onAdDismiss();

        void onRenderSuccess();

        void onRenderFail(int errorCode, String errorMsg);
    }
}
