package com.quanoDex;

import static com.quanoDex.Host.text;
import static org.junit.Assert.*;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import add.Native.com.admodule.AddShow;

import com.topup.earn.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The coin history opened by tapping the balance. */
@RunWith(RobolectricTestRunner.class)
public class CoinHistoryTest {

    static MainActivity start(String user, String coins) {
        RuntimeEnvironment.getApplication().getSharedPreferences("UserDetailes", 0).edit().putString("UserId", user).commit();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cache holds the answer to this user's own request, which comes after the start's.
        assertTrue(Host.waitFor(() -> MainActivityTest.cached().equals(coins)));
        assertEquals(coins, MainActivity.coin_tv.getText().toString());
        return a;
    }

    /** What a pull does: the spinner shows and the layout's listener runs (it has no getter). */
    static void pull(SwipeRefreshLayout swipe) {
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    }

    static ListView list(MainActivity a) {
        assertTrue(Host.waitFor(() -> a.findViewById(R.id.all_coin_list_fragment_list) != null));
        return a.findViewById(R.id.all_coin_list_fragment_list);
    }

    // Rows, the next page on drawing the last row, the balance kept, back to Payout.
    @Test
    public void pagesAndBackToPayout() {
        MainActivity a = start("u1002", "2750");
        MainActivity.payout_btn_layout.performClick();
        assertTrue(Host.waitFor(() -> a.findViewById(R.id.payout_fragment_history_in) != null));
        MainActivity.total_coins_layout.performClick();
        ListView list = list(a);
        assertTrue(Host.waitFor(() -> list.getCount() == 20 && list.getChildCount() > 0));
        assertNull(a.findViewById(R.id.payout_fragment_history_in));
        assertEquals("Credit Balance", MainActivity.titel_text.getText().toString());
        View row = list.getChildAt(0);
        assertEquals("SCRATCH CARD", text(row, R.id.all_coin_list_type_tv));
        assertEquals("3", text(row, R.id.all_coin_list_amount_tv));
        assertEquals("2024-05-10 15:27:12", text(row, R.id.all_coin_list_date_tv));
        assertEquals("2750", MainActivity.coin_tv.getText().toString());

        // The last row drawn twice before page 1 is in asks for page 1 once.
        All_coins_list f = (All_coins_list) a.getSupportFragmentManager().findFragmentByTag("All_coins_list");
        f.adapter.getView(19, null, list);
        f.adapter.getView(19, null, list);
        assertEquals(1, f.page);
        assertTrue(Host.waitFor(() -> list.getCount() == 25));
        assertEquals("2750", MainActivity.coin_tv.getText().toString());

        MainActivity.toolbar_back_btn.performClick();
        assertTrue(Host.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("All_coins_list") == null));
        assertEquals("Payout", MainActivity.titel_text.getText().toString());
        assertNotNull(a.findViewById(R.id.payout_fragment_history_in));
    }

    // A pull reloads page 0 (a new row on top, nothing appended) and stops the spinner.
    @Test
    public void pullReloadsFirstPage() {
        MainActivity a = start("u1001", "24500");
        MainActivity.total_coins_layout.performClick();
        ListView list = list(a);
        assertTrue(Host.waitFor(() -> list.getCount() == 3 && list.getChildCount() > 0));
        Host.Reply credit = new Host.Reply();
        new AddShow().addCoins(a, credit, "SPIN WHEEL", "9", false);
        credit.await();

        SwipeRefreshLayout swipe = a.findViewById(R.id.swip_coin_list_id);
        pull(swipe);
        assertTrue(Host.waitFor(() -> list.getCount() == 4 && !swipe.isRefreshing()));
        assertTrue(Host.waitFor(() -> text(list.getChildAt(0), R.id.all_coin_list_amount_tv).equals("9")));
        assertEquals("SPIN WHEEL", text(list.getChildAt(0), R.id.all_coin_list_type_tv));
    }
}
