/*
 * First tab: records itself as current in MainActivity's static fields and wires three entries.
 * The scratch card replaces this tab inside MainActivity through callFragment. The spin wheel and
 * the contest each start a separate activity, so back from them returns through the activity stack
 * rather than through MainActivity's tag handling.
 */
package com.quanoDex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.topup.earn.android.R;

/**
 * Offer tab, the first screen of MainActivity. Opens the scratch card, the spin wheel and the
 * contest.
 */
public class Offer_fragment extends Fragment {

    View mRootView;
    TextView scratch_card, spin_wheel, contest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.offer_fragment, container, false);

        MainActivity.check_fragment = "offer";
        // Unlike the Invite and Settings tabs, this tab also sets check_chat_fragment.
        MainActivity.check_chat_fragment = "offer";
        MainActivity.total_coins_layout.setVisibility(View.VISIBLE);
        MainActivity.toolbar_back_btn.setVisibility(View.GONE);

        scratch_card = mRootView.findViewById(R.id.offer_scratch_card);
        spin_wheel = mRootView.findViewById(R.id.offer_spin_wheel);
        contest = mRootView.findViewById(R.id.offer_contest);

        scratch_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "scratch_card" is the tag onBackPressed handles to come back here.
                MainActivity.titel_text.setText("ScratchCard");
                ((MainActivity) getActivity()).callFragment(new ScrachCradFragment(), "scratch_card");
            }
        });

        spin_wheel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SpinWheelActivity shows Spin_ads, which sets
                // SpinWheelActivity.checkfragment_spin when its view is created.
                Intent i = new Intent(getActivity(), SpinWheelActivity.class);
                startActivity(i);
            }
        });

        contest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // contest_fragment is started as an activity, not added as a fragment; ContestTest
                // builds it from this intent.
                Intent i = new Intent(getActivity(), contest_fragment.class);
                startActivity(i);
            }
        });

        return mRootView;
    }
}
