/*
 * Runs the app's normal start under Robolectric and prints the first screen's title, balance, four
 * tab labels and stored user key. It has no assertions, so it reports output rather than checking
 * it.
 */
package com.quanoDex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric (README): launches MainActivity with the server stand-in and
 * prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // waitFor's result is ignored, so the values print even if the balance never left "0".
        Host.waitFor(() -> !MainActivity.coin_tv.getText().toString().equals("0"));
        System.out.println("Title:   " + MainActivity.titel_text.getText());
        System.out.println("Balance: " + MainActivity.coin_tv.getText());
        System.out.println("Tabs:    " + MainActivity.offer_tv.getText() + " | " + MainActivity.invite_tv.getText()
                + " | " + MainActivity.payout_tv.getText() + " | " + MainActivity.setting_tv.getText());
        // Mode 0 is MODE_PRIVATE, the same file that AddShow reads the key from.
        System.out.println("User:    " + activity.getSharedPreferences("UserDetailes", 0).getString("UserId", ""));
    }
}
