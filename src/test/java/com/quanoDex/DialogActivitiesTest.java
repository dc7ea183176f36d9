/*
 * Drives two dialog-hosting activities under Robolectric. It presses their buttons and checks
 * whether each dialog stays up or closes along with its activity. Each test builds an activity
 * with setup() and then fetches the dialog through ShadowDialog.getLatestDialog, so the activity
 * must show its dialog during creation.
 */
package com.quanoDex;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;
import com.topup.earn.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogActivitiesTest {

    @Test
    public void spinErrorDialogFinishesOnItsButton() {
        Activity a = Robolectric.buildActivity(alertdialog_fragment.class).setup().get();
        // getLatestDialog returns the dialog shown most recently in this test, so it is read
        // before anything else could open another one.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("Sorry !!", ((TextView) d.findViewById(R.id.text_dialog_spin_first_msg)).getText().toString());
        d.findViewById(R.id.btn_dialog_cancle_spin).performClick();
        assertFalse(d.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void refererDialogWantsTextOrSkip() {
        Activity a = Robolectric.buildActivity(alertdialog_fragment_referer.class).setup().get();
        Dialog d = ShadowDialog.getLatestDialog();
        EditText code = d.findViewById(R.id.dialoge_alert_text_referer);
        // Input of only whitespace must be refused with the toast, and both the dialog and the
        // activity stay open.
        code.setText("  ");
        d.findViewById(R.id.btn_dialog_referer).performClick();
        assertEquals("Please Write Somthig here !!! ", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertFalse(a.isFinishing());
        code.setText("RAVI1001");
        d.findViewById(R.id.btn_dialog_referer).performClick();
        assertFalse(d.isShowing());
        assertTrue(a.isFinishing());

        // A second, fresh activity tests the skip button on its own, because the first one is
        // already finishing.
        Activity skipped = Robolectric.buildActivity(alertdialog_fragment_referer.class).setup().get();
        Dialog s = ShadowDialog.getLatestDialog();
        s.findViewById(R.id.btn_dialog_cancle_referer).performClick();
        assertFalse(s.isShowing());
        assertTrue(skipped.isFinishing());
    }
}
