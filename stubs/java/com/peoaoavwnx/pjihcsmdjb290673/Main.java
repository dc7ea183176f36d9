// Stand-in for the com.peoaoavwnx ad SDK: no ad is ever available, every request reports onError.
package com.peoaoavwnx.pjihcsmdjb290673;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Main {

    public Main(Activity activity, AdListener listener) {
    }

    /** Reports onError (no ad available) to the listener on the main looper. */
    public void startInterstitialAd(AdConfig.AdType adType, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(AdListener.ErrorType.NO_AD_AVAILABLE, "No ad available");
            }
        });
    }

    /** Nothing is ever cached, so nothing is shown. */
    public void showCachedAd(AdConfig.AdType adType, Activity activity) {
    }
}
