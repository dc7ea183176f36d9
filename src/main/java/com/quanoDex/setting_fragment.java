/*
 * Settings tab: marks itself current in MainActivity's static fields and turns each of its four
 * entries into a callFragment call. The tag passed there is what MainActivity's back handling
 * matches, so a tag changed here has to match there too.
 */
package com.quanoDex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.topup.earn.android.R;

/**
 * Settings tab. Each entry opens its page through callFragment with the tag that
 * MainActivity.onBackPressed handles to come back here.
 */
public class setting_fragment extends Fragment {

    View mRootView;
    TextView how_it_work, terms, help, other_problems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.setting_fragment, container, false);

        // The same static tab state that the Invite and Offer tabs set; the balance bar stays
        // visible on Settings.
        MainActivity.check_fragment = "setting";
        MainActivity.total_coins_layout.setVisibility(View.VISIBLE);
        MainActivity.toolbar_back_btn.setVisibility(View.GONE);

        how_it_work = mRootView.findViewById(R.id.setting_how_it_work);
        terms = mRootView.findViewById(R.id.setting_terms);
        help = mRootView.findViewById(R.id.setting_help);
        other_problems = mRootView.findViewById(R.id.setting_other_problems);

        // Each tap builds a fresh page instance, so no page state carries over between visits.
        how_it_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).callFragment(new Hw_it_work(), "Hw_it_work");
            }
        });

        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).callFragment(new Term_and_condition(), "Term_and_condition");
            }
        });

        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).callFragment(new Help(), "Help");
            }
        });

        // The tag here is "livechat", not the class name as with the other three entries, and back
        // handling keys on this string.
        other_problems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).callFragment(new other_problem(), "livechat");
            }
        });

        return mRootView;
    }
}
