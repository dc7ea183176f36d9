/*
 * Drives the contest screen end to end. open starts MainActivity, stores the chosen user key, taps
 * the Offer tab's contest entry, builds the activity that tap launched, then waits for the first
 * reply to fill the screen. The tests check the participate button's states, the success sound and
 * snackbar, the two-row winner history, the refusal dialog and the no-contest view.
 */
package com.quanoDex;

import static com.quanoDex.Host.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import add.Native.com.admodule.AddShow;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.topup.earn.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The contest screen opened from the Offer screen. */
@RunWith(RobolectricTestRunner.class)
public class ContestTest {

    private contest_fragment open(String user) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // commit writes synchronously, so the key is in place before the contest screen's first
        // request reads it.
        main.getSharedPreferences("UserDetailes", 0).edit().putString("UserId", user).commit();
        main.findViewById(R.id.offer_contest).performClick();
        // Robolectric records the intent that the click started instead of launching it, and the
        // contest screen is built from that intent.
        contest_fragment c = Robolectric.buildActivity(contest_fragment.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Host.waitFor(() -> c.tv_content_name.length() > 0 || c.tv_no_contestfound.getVisibility() == View.VISIBLE);
        return c;
    }

    @Test
    public void newUserParticipates() {
        // An array because the lambda may only capture effectively final locals; it receives the
        // player the screen creates for its success sound.
        MediaPlayer[] sound = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sound[0] = player);
        contest_fragment c = open("u1003");
        assertEquals("Weekly Contest #3", c.tv_content_name.getText().toString());
        assertEquals("$100 $50 $20", c.tv_firstprice.getText() + " " + c.tv_secondprice.getText() + " " + c.tv_thirdprice.getText());
        assertEquals("Particitate", c.participate_btn.getText().toString());

        c.participate_btn.performClick();
        // The button changes only once the participate reply is delivered on the main thread,
        // hence the wait.
        assertTrue(Host.waitFor(() -> !c.participate_btn.isEnabled()));
        assertEquals("Already Particitated", c.participate_btn.getText().toString());
        assertTrue(sound[0].isPlaying());
        // The snackbar is on MainActivity's root view, reached through its static instance, not on
        // the contest screen.
        assertTrue(text(MainActivity.getInstance().rootView, R.id.snackbar_text).startsWith("Congratulation !!"));
    }

    @Test
    public void participantIsLockedAndHistoryListsWinners() {
        contest_fragment c = open("u1001");
        assertFalse(c.participate_btn.isEnabled());
        assertEquals("Already Particitated", c.participate_btn.getText().toString());

        c.tv_history.performClick();
        RecyclerView list = c.history_recycle;
        // History loads when the tab is tapped; waiting on the child count covers both the request
        // and the RecyclerView's layout.
        assertTrue(Host.waitFor(() -> list.getChildCount() == 2));
        View won = list.getChildAt(0), none = list.getChildAt(1);
        assertEquals("Weekly Contest #2", text(won, R.id.tv_contest_name));
        assertEquals("Maria Lopez $50 Ravi Kumar $25 Anna Smith $10",
                text(won, R.id.tv_name1) + " " + text(won, R.id.tv_price1) + " " + text(won, R.id.tv_name2) + " "
                        + text(won, R.id.tv_price2) + " " + text(won, R.id.tv_name3) + " " + text(won, R.id.tv_price3));
        assertEquals(View.GONE, won.findViewById(R.id.tv_no_winner).getVisibility());
        assertEquals("Weekly Contest #1", text(none, R.id.tv_contest_name));
        // A contest without winners shows the no-winner label and hides the whole prize block.
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_no_winner).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.ll_prize).getVisibility());
    }

    @Test
    public void refusalsShowSorryOrNoContest() {
        contest_fragment c = open("u1003");
        Host.Reply joined = new Host.Reply();
        // Joins first through AddShow directly, so the screen still offers the button while the
        // server already counts the user in; the tap then gets the refusal dialog.
        new AddShow().participating(c, joined, "3", false);
        joined.await();
        c.participate_btn.performClick();
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("sorry !!", text(d.getWindow().getDecorView(), cn.pedant.SweetAlert.R.id.title_text));
        assertEquals("You have already participated in this contest",
                text(d.getWindow().getDecorView(), cn.pedant.SweetAlert.R.id.content_text));

        // The stand-in cannot stop its running contest; an id it does not know also gets status "0".
        contest_fragment none = open("u9999");
        assertEquals(View.VISIBLE, none.tv_no_contestfound.getVisibility());
        assertEquals(View.GONE, none.ll_prize_view.getVisibility());
    }
}
