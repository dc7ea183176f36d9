package com.application;

import com.google.android.gms.analytics.Tracker;
import com.quanoDex.Coin_update_again;

/**
 * The app's Application class. It extends Coin_update_again, so the balance fetch in its
 * onCreate runs at every process start, and adds the analytics tracker the screens use.
 */
public class ICashApplication extends Coin_update_again {

    private Tracker mTracker;

    /**
     * Returns the one tracker of this process, created on first use.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = new Tracker();
        }
        return mTracker;
    }
}
