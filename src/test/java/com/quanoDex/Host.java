package com.quanoDex;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the main looper until the server's answers have been handled, and reads what shows. */
class Host {
    /** Waits for an AddShow call made by the test itself; a failed call reads "failed". */
    static class Reply implements ErrorListner {
        String body;
        public void onLoaded(String response) { body = response; }
        public void onFailed(String message) { body = "failed"; }
        void await() { assertTrue(waitFor(() -> body != null)); }
    }

    /** The server's reply to a fresh balance call, or "failed". */
    static String serverBalance() {
        Reply r = new Reply();
        new AddShow().getTotalCoins(RuntimeEnvironment.getApplication(), r, false);
        r.await();
        return r.body;
    }

    /** The text of the TextView with that id under root, or "" when there is none. */
    static String text(View root, int id) {
        View v = root.findViewById(id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    static boolean waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }
}
