/*
 * Opens the Offer screen's scratch card, feeds it synthetic touch events and checks when it
 * reveals, what it shows and what the server credits. openCard waits until the card is laid out,
 * because scratchAll sizes its strokes from the card's width and height. A reveal is observed as a
 * SweetAlertDialog, whose title and content are compared. The credited balance is read back from
 * the server with Host.serverBalance.
 */
package com.quanoDex;

import static com.quanoDex.Host.serverBalance;
import static com.quanoDex.Host.text;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.MotionEvent;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.dradevo.scratchcard.ScratchCard;
import com.topup.earn.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The scratch card opened from the Offer screen. */
@RunWith(RobolectricTestRunner.class)
public class ScratchCardTest {

    private ScratchCard openCard(MainActivity a) {
        a.findViewById(R.id.offer_scratch_card).performClick();
        Host.waitFor(() -> a.findViewById(R.id.scratch_view_layout) != null
                && a.findViewById(R.id.scratch_view_layout).getWidth() > 0);
        return (ScratchCard) a.findViewById(R.id.scratch_view_layout);
    }

    private static void touch(ScratchCard c, int action, float x, float y) {
        // The arguments are downTime, eventTime, action, x, y and metaState, with both times and
        // metaState set to 0.
        c.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Zigzag over the whole card, one row every 10 px. */
    private static void scratchAll(ScratchCard c) {
        // Example for a 100 x 30 card: y=0 moves to (100,0) and (100,10), y=10 to (0,10) and
        // (0,20), and y=20 to (100,20) and (100,30). Alternating sides means every row is swept
        // across the full width.
        int w = c.getWidth(), h = c.getHeight();
        touch(c, MotionEvent.ACTION_DOWN, 0, 0);
        for (int y = 0; y < h; y += 10) {
            touch(c, MotionEvent.ACTION_MOVE, (y / 10) % 2 == 0 ? w : 0, y);
            touch(c, MotionEvent.ACTION_MOVE, (y / 10) % 2 == 0 ? w : 0, y + 10);
        }
        touch(c, MotionEvent.ACTION_UP, 0, h);
    }

    @Test
    public void scratchingRevealsTheValueAndCreditsIt() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScratchCard card = openCard(a);
        // The card already holds its prize text before any scratch. The test accepts values from 1
        // to 8.
        int value = Integer.parseInt(card.getText().toString());
        assertTrue(value >= 1 && value <= 8);

        // A tap and a short stroke reveal nothing and send nothing.
        touch(card, MotionEvent.ACTION_DOWN, card.getWidth() / 2, card.getHeight() / 2);
        touch(card, MotionEvent.ACTION_MOVE, card.getWidth() / 2 + 40, card.getHeight() / 2);
        touch(card, MotionEvent.ACTION_UP, card.getWidth() / 2 + 40, card.getHeight() / 2);
        // The absence of any dialog proves the short stroke stayed below the reveal threshold.
        assertNull(ShadowDialog.getLatestDialog()); // a reveal shows the progress dialog at once
        // The balance is still 24500, so nothing was claimed.
        assertTrue(serverBalance().contains("\"24500\""));

        scratchAll(card);
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Congratulation !!", text(d.getWindow().getDecorView(), cn.pedant.SweetAlert.R.id.title_text));
        assertEquals("You won " + value + " coins", text(d.getWindow().getDecorView(), cn.pedant.SweetAlert.R.id.content_text));
        assertTrue(serverBalance().contains("\"" + (24500 + value) + "\""));
    }

    @Test
    public void refusedClaimShowsOpps() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScratchCard card = openCard(a);
        // An id the server does not know: it refuses the claim.
        a.getSharedPreferences("UserDetailes", 0).edit().putString("UserId", "u9999").commit();
        scratchAll(card);
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Opps..", text(d.getWindow().getDecorView(), cn.pedant.SweetAlert.R.id.title_text));
        assertEquals("Unknown user", text(d.getWindow().getDecorView(), cn.pedant.SweetAlert.R.id.content_text));
    }
}
