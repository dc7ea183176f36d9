/*
 * Shows the bundled terms page from the assets folder in a WebView, hides MainActivity's coin
 * total, and points the shared toolbar back button at the settings screen.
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

public class Term_and_condition extends Fragment {

	View mRootView;
	FragmentTransaction transaction;
	WebView myWebView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.how_it_work_layout, null);


		MainActivity.total_coins_layout.setVisibility(View.GONE);
		MainActivity.toolbar_back_btn.setVisibility(View.VISIBLE);

		// This listener replaces the one the previous screen set on the shared button; it swaps
		// setting_fragment into content_frame and resets the title.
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
		myWebView.loadUrl("file:///android_asset/terms.html");

		return mRootView;
	}
}
