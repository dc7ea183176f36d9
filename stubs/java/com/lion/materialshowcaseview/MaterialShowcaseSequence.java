// Stand-in for the showcase library's sequence: shows its views one after another, in the order
// added, waiting the config's delay after each dismissal. The app keeps its own once-only flag.
package com.lion.materialshowcaseview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {

    private final List<MaterialShowcaseView> items = new ArrayList<MaterialShowcaseView>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ShowcaseConfig config;
    private int next;

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public void addSequenceItem(MaterialShowcaseView view) {
        items.add(view);
    }

    public void start() {
        showNext();
    }

    private void showNext() {
        if (next >= items.size()) {
            return;
        }
        MaterialShowcaseView view = items.get(next++);
        view.onDismissed = new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showNext();
                    }
                }, config.delay);
            }
        };
        view.show(config);
    }
}
