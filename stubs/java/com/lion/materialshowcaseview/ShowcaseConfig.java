// Stand-in for the showcase library's ShowcaseConfig: the settings a sequence applies to its views.
package com.lion.materialshowcaseview;

import android.graphics.Typeface;

public class ShowcaseConfig {

    Typeface typeface;
    long delay;
    float contentTextSize;
    float buttonTextSize;

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /** Milliseconds between one view's dismissal and the next view. */
    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setContentTextSize(float size) {
        contentTextSize = size;
    }

    public void setButtonTextSize(float size) {
        buttonTextSize = size;
    }
}
