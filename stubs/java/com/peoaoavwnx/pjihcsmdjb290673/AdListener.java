// Stand-in for the listener of the com.peoaoavwnx ad SDK (implemented by MainActivity and contest_fragment).
package com.peoaoavwnx.pjihcsmdjb290673;

public interface AdListener {

    enum ErrorType {
        NO_AD_AVAILABLE
    }

    void onAdCached(AdConfig.AdType adType);

    void onError(ErrorType errorType, String message);

    void onAdLoading();

    void onAdLoaded();

    void onAdExpanded();

    void onAdClicked();

    void onAdClosed();
}
