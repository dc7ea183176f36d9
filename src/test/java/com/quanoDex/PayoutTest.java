/*
 * Exercises the Payout tab: each tier's entry dialog, the server's accept or refuse answer shown
 * in a SweetAlert, the low-balance guard, and the history list with pull-to-refresh. Tests start
 * MainActivity through CoinHistoryTest.start with a user id and a second value, then open the tab
 * with openPayout. They fill and submit dialogs with submit and read outcomes through alert.
 * Server answers arrive asynchronously, so outcomes are polled with Host.waitFor.
 */
package com.quanoDex;

import static com.quanoDex.CoinHistoryTest.start;
import static com.quanoDex.Host.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import add.Native.com.admodule.AddShow;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.topup.earn.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Payout tab's options and history. */
@RunWith(RobolectricTestRunner.class)
public class PayoutTest {

    /**
     * The options are in place once payout_paypal_5 exists, so later tier lookups do not race the
     * fragment transaction.
     */
    static void openPayout(MainActivity a) {
        MainActivity.payout_btn_layout.performClick();
        assertTrue(Host.waitFor(() -> a.findViewById(R.id.payout_paypal_5) != null));
    }

    /** Taps a tier and submits the text in its dialog; returns the dialog. */
    static Dialog submit(MainActivity a, int tier, int field, int button, String value) {
        // A tier of 0 means typing again into the dialog still showing after a rejected entry. Any
        // other id is tapped first to open a new dialog.
        if (tier != 0) {
            a.findViewById(tier).performClick();
        }
        // This is either the dialog the tap just opened or the one left up by the previous
        // attempt.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(field)).setText(value);
        d.findViewById(button).performClick();
        return d;
    }

    /** Title and content of the latest SweetAlert, or "" when the latest dialog is another. */
    static String alert() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Joined as "title|content", for example "Oops...|Not enough coins: $20 needs 20000
        // coins". If the latest dialog is dismissed or is not a SweetAlert, the result is "", so
        // waitFor keeps polling.
        return d instanceof SweetAlertDialog && d.isShowing() ? text(d.getWindow().getDecorView(), cn.pedant.SweetAlert.R.id.title_text)
                + "|" + text(d.getWindow().getDecorView(), cn.pedant.SweetAlert.R.id.content_text) : "";
    }

    // PayPal email check, a request the server grants, then one it refuses (balance cached higher).
    @Test
    public void payPalRequest() {
        MainActivity a = start("u1001", "24500");
        openPayout(a);
        // An address without a dot in its domain is refused with a toast, and the dialog stays
        // open for another try.
        Dialog d = submit(a, R.id.payout_paypal_20, R.id.dialoge_alert_text, R.id.btn_dialog, "ravi@example");
        assertEquals("Invalid Email Address", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        submit(a, 0, R.id.dialoge_alert_text, R.id.btn_dialog, "ravi@example.com");
        assertFalse(d.isShowing());
        assertTrue(Host.waitFor(() -> alert().equals("Congratulations!|Your request for $20 is pending")));

        // The same tier again is refused. The balance then reads 4500, which is 24500 less the
        // 20000 the first $20 request took, short of the 20000 needed.
        submit(a, R.id.payout_paypal_20, R.id.dialoge_alert_text, R.id.btn_dialog, "ravi@example.com");
        assertTrue(Host.waitFor(() -> alert().equals("Oops...|Not enough coins: $20 needs 20000 coins")));
        assertTrue(Host.waitFor(() -> MainActivity.coin_tv.getText().toString().equals("4500")));
    }

    // A Paytm number needs 10 characters; 10 go through.
    @Test
    public void paytmNumberLength() {
        MainActivity a = start("u1001", "24500");
        openPayout(a);
        // Nine digits fail the length check and ten pass.
        Dialog d = submit(a, R.id.payout_paytm_1, R.id.dialoge_alert_text_paytm, R.id.btn_paytm_dialog, "987654321");
        assertEquals("Invalid Paytem Number", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        submit(a, 0, R.id.dialoge_alert_text_paytm, R.id.btn_paytm_dialog, "9876543210");
        assertTrue(Host.waitFor(() -> alert().equals("Congratulations!|Your request for $1 is pending")));
    }

    // A new user: a tier above the balance is refused, the history is empty.
    @Test
    public void newUser() {
        MainActivity a = start("u1003", "40");
        openPayout(a);
        a.findViewById(R.id.payout_paytm_1).performClick();
        // Read without waiting: with 40 coins even the $1 tier is refused immediately on the tap.
        assertEquals("Opps..|No More Coins!!", alert());
        a.findViewById(R.id.payout_fragment_history_in).performClick();
        // txt_msg is polled for both presence and text, because the history screen appears before
        // its server reply fills it.
        assertTrue(Host.waitFor(() -> a.findViewById(R.id.txt_msg) != null
                && text(a.getWindow().getDecorView(), R.id.txt_msg).equals("No data found")));
        assertEquals(View.VISIBLE, a.findViewById(R.id.txt_msg).getVisibility());
    }

    // The history rows, kept when the app is left and resumed, and a
    // pull shows a payout made since the screen opened.
    @Test
    public void historyAndPull() {
        // The controller is kept so the lifecycle can be cycled later in the test.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        openPayout(a);
        a.findViewById(R.id.payout_fragment_history_in).performClick();
        assertTrue(Host.waitFor(() -> a.findViewById(R.id.fragment_payout_sub_history_list) != null));
        ListView list = a.findViewById(R.id.fragment_payout_sub_history_list);
        // Both the adapter count and the laid-out child rows must reach 2 before any row can be
        // inspected.
        assertTrue(Host.waitFor(() -> list.getCount() == 2 && list.getChildCount() == 2));
        // After leaving and resuming, the history screen must still be there: the options stay
        // gone and the same ListView instance remains.
        c.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(a.findViewById(R.id.payout_paypal_5));
        assertSame(list, a.findViewById(R.id.fragment_payout_sub_history_list));
        // Newest first: the pending $1 Paytm row sits above the paid $5 PayPal row.
        assertRow(list.getChildAt(0), R.drawable.paytm, "9876543210", "$ 1", "2024-06-01 14:30:00", "pending");
        assertRow(list.getChildAt(1), R.drawable.paypal, "ravi.kumar@example.com", "$ 5", "2024-05-10 10:00:00", "paid");

        Host.Reply made = new Host.Reply();
        // The request goes straight to the server through AddShow and bypasses the UI, so only a
        // refresh can reveal it.
        new AddShow().addPaymentRequest(a, made, "2", "new@example.com", "paypal", false);
        made.await();
        SwipeRefreshLayout swipe = a.findViewById(R.id.swip_history_list_id);
        CoinHistoryTest.pull(swipe);
        // Three rows with the new email first shows that the refresh reloaded the list. The
        // spinner must also have stopped.
        assertTrue(Host.waitFor(() -> list.getCount() == 3 && !swipe.isRefreshing()
                && text(list.getChildAt(0), R.id.payout_sub_fragment_history_design_email).equals("new@example.com")));
        assertEquals("$ 2", text(list.getChildAt(0), R.id.payout_sub_fragment_history_design_amount));
    }

    static void assertRow(View row, int icon, String email, String amount, String date, String status) {
        ImageView iv = row.findViewById(R.id.payout_sub_fragment_history_design_image);
        // getCreatedFromResId names the drawable resource the icon came from, so the payment
        // method is checked by resource rather than by pixels.
        assertEquals(icon, shadowOf(iv.getDrawable()).getCreatedFromResId());
        assertEquals(email, text(row, R.id.payout_sub_fragment_history_design_email));
        assertEquals(amount, text(row, R.id.payout_sub_fragment_history_design_amount));
        assertEquals(date, text(row, R.id.payout_sub_fragment_history_design_date));
        assertEquals(status, text(row, R.id.payout_sub_fragment_history_design_completed));
    }
}
