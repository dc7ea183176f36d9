/*
 * Shows a bundled HTML page from the app's assets in a WebView inside MainActivity's content area.
 * It also points the shared toolbar back button at a new setting_fragment, which puts back the
 * "Setting" title.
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

public class other_problem extends Fragment {

    View mRootView;
    FragmentTransaction transaction;
    WebView myWebView ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without a parent, and the page it shows is chosen only by the
        // asset URL loaded below.
        mRootView = inflater.inflate(R.layout.how_it_work_layout, null);
        MainActivity.total_coins_layout.setVisibility(View.GONE);
        MainActivity.toolbar_back_btn.setVisibility(View.VISIBLE);
        MainActivity.toolbar_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment_o = new setting_fragment();
                // The settings screen replaces this fragment without a back-stack entry.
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
