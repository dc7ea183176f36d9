/*
 * Opens SpinWheelActivity from the Offer screen. It spins and checks the snackbar text and the
 * refreshed balance, then the balance history screen and the ways back from it. Robolectric
 * records started activities but does not launch them, so openSpin takes the intent MainActivity
 * started and builds the spin activity from it.
 */
package com.quanoDex;

import static com.quanoDex.Host.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import com.topup.earn.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The spin wheel opened from the Offer screen. */
@RunWith(RobolectricTestRunner.class)
public class SpinWheelTest {

    private SpinWheelActivity openSpin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.offer_spin_wheel).performClick();
        // Building from the recorded intent carries over any extras MainActivity put on it.
        return Robolectric.buildActivity(SpinWheelActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void spinClaimsTheValueAndRefreshesTheBalance() {
        SpinWheelActivity s = openSpin();
        s.findViewById(R.id.spin_btn).performClick();
        // The value is read right after the click, before any idling, so the wheel shows it before
        // the claim's reply arrives.
        int value = Integer.parseInt(text(s.getWindow().getDecorView(), R.id.spin_value_tv));
        View root = s.findViewById(R.id.rootview_spin);
        assertTrue(Host.waitFor(() -> text(root, R.id.snackbar_text).length() > 0));
        assertEquals("Congratulation !!\nYou won " + value + " coins", text(root, R.id.snackbar_text));
        // The expected balance is the default user's 24500 plus the spun value, for example 24506
        // for a 6.
        assertTrue(Host.waitFor(() -> SpinWheelActivity.coin_tv.getText().toString().equals("" + (24500 + value))));
    }

    @Test
    public void balanceOpensHistoryAndBackReturnsOrCloses() {
        SpinWheelActivity s = openSpin();
        View balance = s.findViewById(R.id.toolbar_totel_coin_show_list_spin_control);
        View toolbarBack = s.findViewById(R.id.toolbar_coin_list_back_spin_control);

        balance.performClick();
        Host.waitFor(() -> s.findViewById(R.id.all_coin_list_fragment_list) != null);
        assertEquals("Credit Balance", SpinWheelActivity.titel_name.getText().toString());
        // History replaces the spin view, so spin_btn cannot be found while history is open.
        assertNull(s.findViewById(R.id.spin_btn));
        s.onBackPressed();
        assertTrue(Host.waitFor(() -> s.findViewById(R.id.spin_btn) != null));
        assertEquals("Spin", SpinWheelActivity.titel_name.getText().toString());
        assertNull(s.findViewById(R.id.all_coin_list_fragment_list));

        balance.performClick();
        Host.waitFor(() -> s.findViewById(R.id.all_coin_list_fragment_list) != null);
        // The toolbar back button must also return from history without finishing the activity.
        toolbarBack.performClick();
        assertTrue(Host.waitFor(() -> s.findViewById(R.id.spin_btn) != null
                && s.findViewById(R.id.all_coin_list_fragment_list) == null));
        assertEquals("Spin", SpinWheelActivity.titel_name.getText().toString());
        assertFalse(s.isFinishing());

        // With no history open, the toolbar back finishes the activity. A fresh activity then
        // checks that the back key alone does the same.
        toolbarBack.performClick();
        assertTrue(s.isFinishing());
        SpinWheelActivity other = openSpin();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
