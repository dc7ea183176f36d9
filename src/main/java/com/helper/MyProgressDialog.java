/*
 * Loading dialog with no visible frame: the constructor makes the window background transparent.
 */
package com.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;

import com.topup.earn.android.R;

public class MyProgressDialog extends AlertDialog {
    public MyProgressDialog(Context context) {
        super(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void show() {
        super.show();
        // The layout is set after super.show(), so it replaces the content the alert dialog
        // installs while showing.
        setContentView(R.layout.dialog_progress);
    }
}
