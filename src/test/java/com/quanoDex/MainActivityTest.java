/*
 * Checks MainActivity's startup, balance display, showcase tour, referral dialog, tab switching,
 * back handling, offline notice and one-minute timer against the server that HostApplication
 * starts for each test. Most assertions read MainActivity's static views (coin_tv, titel_text, the
 * tab layouts), which are statically imported, so they need no activity reference and a test can
 * replace them. Server answers are polled with Host.waitFor. Timed behaviour is moved forward with
 * idle, which advances the main looper's clock. Shared preference files are the state the test and
 * the app share: tests seed them before start and read them afterwards.
 */
package com.quanoDex;

import static com.quanoDex.Host.serverBalance;
import static com.quanoDex.MainActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.lion.materialshowcaseview.MaterialShowcaseView;
import com.topup.earn.android.R;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Mode 0 is MODE_PRIVATE. The same name returns the same preferences the app reads, so seeding
     * them here before start changes what the activity sees.
     */
    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /**
     * setup() runs create, start, resume and visible, so the returned activity is already on
     * screen. The isFromSignup extra decides whether the referral dialog appears, as
     * referralDialogAfterSignUp shows.
     */
    static MainActivity start(boolean signup) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isFromSignup", signup);
        return Robolectric.buildActivity(MainActivity.class, i).setup().get();
    }

    /** The balance that MainActivity.setResponce cached. */
    static String cached() {
        // Returns "" when nothing is cached yet, so waiting for a specific value cannot match too
        // early.
        return prefs("TotelCoinStore").getString("TotelCoinStore_value", "");
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    static void idle(long ms) {
        // idleFor advances the looper clock and runs every task due within that span; idle(0) runs
        // only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void back(Activity a) {
        // Both down and up are sent because Activity turns a tracked key-down followed by key-up
        // into onBackPressed. idle(0) then runs any fragment transaction that back posted.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(0);
    }

    /** How many Offer screens content_frame holds. */
    static long offers(MainActivity a) {
        // A second Offer_fragment added by a tab press would raise this count to 2.
        return a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof Offer_fragment).count();
    }

    /** The first view of the given class in the tree, depth first. */
    static <T extends View> T first(View v, Class<T> c) {
        // Example: for a decor holding a FrameLayout with a TextView and then a Button, asking for
        // Button checks the decor, the FrameLayout and the TextView, then returns the Button. Null
        // means no such view exists anywhere in the tree.
        if (c.isInstance(v)) return c.cast(v);
        // The condition checks instanceof before each cast, so a leaf view ends the loop at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = first(((ViewGroup) v).getChildAt(i), c);
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void startShowsCachedBalanceThenServersAndCachesIt() {
        prefs("TotelCoinStore").edit().putString("TotelCoinStore_value", "123").commit();
        // Only create() runs at first, so the cached "123" can be checked before start and resume
        // trigger the server call that replaces it.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
        assertEquals("OFFER", text(titel_text));
        assertEquals("123", text(coin_tv));
        c.start().resume().visible();
        // The server's 24500 for the default user lands in the cache, then in coin_tv. waitFor
        // keeps idling the looper until that write happens.
        assertTrue(Host.waitFor(() -> cached().equals("24500")));
        assertEquals("24500", text(coin_tv));
    }

    @Test
    public void tourShowsFiveStepsInOrderOnlyOnFirstStart() {
        MainActivity a = start(false);
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        // The five showcase texts in the order the tour shows them. Each round idles 500 ms so the
        // next step's view is attached before it is read.
        int[] steps = {R.string.normal_text, R.string.long_text_invite, R.string.short_text, R.string.long_text,
                R.string.long_text_earn_coin};
        for (int step : steps) {
            idle(500);
            MaterialShowcaseView v = first(decor, MaterialShowcaseView.class);
            assertEquals(a.getString(step), text(first(v, TextView.class)));
            first(v, Button.class).performClick();
            // Once a step is dismissed, no showcase view remains until the delay for the next step
            // has passed.
            assertNull(first(decor, MaterialShowcaseView.class));
        }
        idle(1000);
        assertNull(first(decor, MaterialShowcaseView.class));
        // A second start finds the tour already seen and shows none.
        MainActivity second = start(false);
        idle(1000);
        assertNull(first(second.getWindow().getDecorView(), MaterialShowcaseView.class));
    }

    @Test
    public void referralDialogAfterSignUp() {
        // The stored referral code is pre-filled into the field for the signing-up user u1003.
        prefs("UserDetailes").edit().putString("UserId", "u1003").commit();
        prefs("SecurePreferences").edit().putString("reffral_code", "RAVI1001").commit();
        View decor = start(true).getWindow().getDecorView();
        EditText code = decor.findViewById(R.id.etReferCode);
        View submit = decor.findViewById(R.id.relSubmit);
        assertEquals("RAVI1001", text(code));

        // An empty code is refused with a toast at once, with no server round trip, so no wait is
        // needed.
        code.setText("");
        submit.performClick();
        assertEquals("Referral cannot be empty you can skip this dialog on close button",
                ShadowToast.getTextOfLatestToast());
        code.setText("NOPE42");
        submit.performClick();
        // The server refuses this code, and the dialog stays open, as the check on etReferCode
        // confirms.
        assertTrue(Host.waitFor(() -> "Invalid referral code".equals(ShadowToast.getTextOfLatestToast())));
        idle(1000);
        assertNotNull(decor.findViewById(R.id.etReferCode));

        code.setText("RAVI1001");
        submit.performClick();
        assertTrue(Host.waitFor(() -> "Referral code accepted: 50 coins added".equals(ShadowToast.getTextOfLatestToast())));
        idle(1000);
        assertNull(decor.findViewById(R.id.etReferCode));
        // 40 plus the 50 awarded gives 90, the balance the server now reports for u1003.
        assertTrue(serverBalance().contains("\"90\""));
    }

    @Test
    public void inviteTabSharesTheStoredLink() {
        MainActivity a = start(false);
        SharedPreferences p = prefs("ShortUrlStore");
        assertTrue(Host.waitFor(() -> !p.getString("ShortUrls_link", "").isEmpty()));
        String link = p.getString("ShortUrls_link", "");
        // HostApplication points url.shortener.url at the local server, and this link is what ends
        // up stored.
        assertEquals("https://play.google.com/store/apps/details?id=com.topup.earn.android", link);

        invite_btn_layout.performClick();
        idle(0);
        assertEquals(link, text(a.findViewById(R.id.invite_link_tv)));
        a.findViewById(R.id.invite_share_btn).performClick();
        // getNextStartedActivity returns the intent given to startActivity. A chooser wraps the
        // real SEND intent in EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void tabsRestyleAndBackRestoresOfferThenFinishes() {
        MainActivity a = start(false);
        int green = a.getResources().getColor(R.color.color_green);
        // Parallel arrays: index i gives a tab, its label and the title that tab should set.
        View[] tabs = {payout_btn_layout, setting_btn_layout, invite_btn_layout};
        TextView[] labels = {payout_tv, setting_tv, invite_tv};
        String[] titles = {"PAYOUT", "SETTING", "INVITE"};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].performClick();
            idle(0);
            assertEquals(titles[i], text(titel_text));
            assertEquals(green, labels[i].getCurrentTextColor());
            assertEquals(Color.GRAY, offer_tv.getCurrentTextColor());
            back(a);
            assertEquals("OFFER", text(titel_text));
            assertEquals(green, offer_tv.getCurrentTextColor());
            assertEquals(Color.GRAY, labels[i].getCurrentTextColor());
            assertFalse(a.isFinishing());
            // Back replaces the Offer fragment rather than stacking another copy, so exactly one
            // is present after each round.
            assertEquals(1, offers(a)); // back replaces the Offer screen
        }
        invite_btn_layout.performClick();
        idle(0);
        offer_btn_layout.performClick();
        // Tapping Offer twice still leaves a single Offer fragment.
        offer_btn_layout.performClick();
        idle(0);
        assertEquals(1, offers(a));
        assertEquals("OFFER", text(titel_text));
        assertEquals(green, offer_tv.getCurrentTextColor());
        assertEquals(Color.GRAY, invite_tv.getCurrentTextColor());
        back(a); // the Offer tab leaves the Invite entry stacked
        assertFalse(a.isFinishing());
        // Only the second back, with nothing left to pop, finishes the activity.
        back(a);
        assertTrue(a.isFinishing());
    }

    @Test
    public void offlineStartShowsNoInternetSnackbar() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the connectivity check fail when the activity starts.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        View root = start(false).findViewById(R.id.rootView);
        assertEquals("No Internet Connection.\nPlease Check Your Network",
                text(root.findViewById(R.id.snackbar_text)).trim());
        // The snackbar is gone after 4 s. At 60 s in total the timer fires again and shows a new
        // one.
        idle(4000);
        assertNull(root.findViewById(R.id.snackbar_text));
        idle(56000); // the one-minute timer repeats it offline
        assertNotNull(root.findViewById(R.id.snackbar_text));
    }

    @Test
    public void oneMinuteTimerRefreshesBalanceAndTriesAdMobOnce() {
        MainActivity a = start(false);
        // Waiting for the start's own answer first keeps it from being mistaken for the timer's
        // refresh.
        assertTrue(Host.waitFor(() -> cached().equals("24500"))); // the start's own answers are in
        // Switching the stored user to u1003 makes the timer's refresh return 40 instead of 24500,
        // which proves a new request went out.
        prefs("UserDetailes").edit().putString("UserId", "u1003").commit();
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The AdMob failure only reaches System.out, so stdout is captured here. The finally block
        // restores it even if the wait fails.
        System.setOut(new PrintStream(log, true));
        try {
            idle(60000);
            assertTrue(Host.waitFor(() -> text(coin_tv).equals("40")));
        } finally {
            System.setOut(out);
        }
        // The failed ad load is only logged, and it starts no activity.
        assertTrue(log.toString().contains("AdMob error code: 3"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void serverDownKeepsCachedBalance() {
        // A fresh TextView becomes coin_tv so that the Application's own fetch writes somewhere
        // harmless. Waiting for 24500 makes sure that write is done before the cache is seeded.
        coin_tv = new TextView(RuntimeEnvironment.getApplication());
        Host.waitFor(() -> text(coin_tv).equals("24500")); // the Application's own fetch, sent before
        prefs("TotelCoinStore").edit().putString("TotelCoinStore_value", "777").commit();
        // With the server stopped every call fails, so the activity has to keep showing the cached
        // 777.
        HostApplication.server.stop();
        MainActivity a = start(false);
        assertEquals("failed", serverBalance());
        assertEquals("777", text(coin_tv));
        assertEquals("OFFER", text(titel_text));
        assertFalse(a.isFinishing());
    }
}
