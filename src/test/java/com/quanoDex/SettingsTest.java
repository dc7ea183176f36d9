/*
 * Walks each of the Settings tab's four entries: it checks which asset page the entry's WebView
 * loads, presses back, and expects the Settings list again with its title and coin bar. Each click
 * or back commits a fragment transaction asynchronously. The waits are therefore phrased on top(),
 * the last fragment the manager lists.
 */
package com.quanoDex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.topup.earn.android.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Settings tab's four pages and the back key from each. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void eachEntryOpensItsPageAndBackReturns() {
        MainActivity a = CoinHistoryTest.start("u1001", "24500");
        MainActivity.setting_btn_layout.performClick();
        int[] entries = {R.id.setting_how_it_work, R.id.setting_terms, R.id.setting_help, R.id.setting_other_problems};
        // Help and Other problems both load other_problems.html, so the fourth entry can only be
        // told apart by its having been clicked.
        String[] pages = {"how_it_work.html", "terms.html", "other_problems.html", "other_problems.html"};
        for (int i = 0; i < 4; i++) {
            assertTrue(Host.waitFor(() -> top(a) instanceof setting_fragment && top(a).isVisible()));
            assertEquals("SETTING", MainActivity.titel_text.getText().toString());
            assertEquals(View.VISIBLE, MainActivity.total_coins_layout.getVisibility());
            top(a).getView().findViewById(entries[i]).performClick();
            // The page fragment becomes last in the list once its transaction commits.
            assertTrue(Host.waitFor(() -> !(top(a) instanceof setting_fragment)));
            WebView page = top(a).getView().findViewById(R.id.webView_how_it_work);
            assertEquals("file:///android_asset/" + pages[i], shadowOf(page).getLastLoadedUrl());

            // No wait follows the back press. The next round's waitFor, or the one after the loop,
            // covers the return to Settings.
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        assertTrue(Host.waitFor(() -> top(a) instanceof setting_fragment));
        assertEquals("SETTING", MainActivity.titel_text.getText().toString());
        assertEquals(View.VISIBLE, MainActivity.total_coins_layout.getVisibility());
        assertFalse(a.isFinishing());
    }

    /** The fragment added last to the screen's content frame. */
    static Fragment top(MainActivity a) {
        List<Fragment> all = a.getSupportFragmentManager().getFragments();
        // Throws on an empty list; otherwise it returns the fragment added most recently.
        return all.get(all.size() - 1);
    }
}
