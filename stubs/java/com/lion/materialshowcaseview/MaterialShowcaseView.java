// Stand-in for the showcase library's view: an overlay on the activity's window with a light frame
// over the target view, the content text and a "GOT IT" button that dismisses it.
package com.lion.materialshowcaseview;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {

    private final Activity activity;
    private final View frame;
    private final TextView contentText;
    private final Button dismissButton;
    private View target;
    /** Set by the sequence: runs after this view is dismissed. */
    Runnable onDismissed;

    private MaterialShowcaseView(Activity activity) {
        super(activity);
        this.activity = activity;
        setBackgroundColor(0xCC000000);
        setClickable(true);

        frame = new View(activity);
        frame.setBackgroundColor(0x66FFFFFF);
        addView(frame, new LayoutParams(0, 0));

        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.setPadding(48, 48, 48, 48);
        contentText = new TextView(activity);
        contentText.setTextColor(Color.WHITE);
        contentText.setGravity(Gravity.CENTER);
        box.addView(contentText);
        dismissButton = new Button(activity);
        dismissButton.setText("GOT IT");
        dismissButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        box.addView(dismissButton);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    void show(ShowcaseConfig config) {
        contentText.setTypeface(config.typeface);
        contentText.setTextSize(config.contentTextSize);
        dismissButton.setTypeface(config.typeface);
        dismissButton.setTextSize(config.buttonTextSize);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
        onDismissed.run();
    }

    /** Puts the frame over the target, wherever the target is laid out. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] targetAt = new int[2];
        int[] overlayAt = new int[2];
        target.getLocationInWindow(targetAt);
        getLocationInWindow(overlayAt);
        int x = targetAt[0] - overlayAt[0];
        int y = targetAt[1] - overlayAt[1];
        frame.layout(x, y, x + target.getWidth(), y + target.getHeight());
    }

    public static class Builder {

        private final MaterialShowcaseView view;

        public Builder(Activity activity) {
            view = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setContentText(int resId) {
            view.contentText.setText(resId);
            return this;
        }

        public MaterialShowcaseView build() {
            return view;
        }
    }
}
