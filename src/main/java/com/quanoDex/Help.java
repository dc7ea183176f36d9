/*
 * Fragment that shows a bundled HTML page from the app's assets in a WebView, hides the coin
 * counter, and turns the toolbar back button into a way back to the settings screen.
 */
package com.quanoDex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.topup.earn.android.R;

public class Help extends Fragment {

    View mRootView;
    WebView myWebView;


    FragmentTransaction transaction;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.how_it_work_layout, null);

        // These static MainActivity views are used without null checks, so they must exist before
        // this fragment's view is created.
        MainActivity.total_coins_layout.setVisibility(View.GONE);
        MainActivity.toolbar_back_btn.setVisibility(View.VISIBLE);


        // The handler stays on the shared back button until another screen sets its own. It
        // replaces the content frame with a new settings fragment and sets the title to "Setting".
        MainActivity.toolbar_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting_fragment fragment_o = new setting_fragment();
                transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame, fragment_o);
                MainActivity.titel_text.setText("Setting");
                transaction.commit();

            }
        });

        myWebView = mRootView.findViewById(R.id.webView_how_it_work);
        myWebView.loadUrl("file:///android_asset/other_problems.html");

        return mRootView;
    }

}
