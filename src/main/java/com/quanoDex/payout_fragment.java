/*
 * Hosts the payout screen as two tabs that share the child container content_frame_payoouts:
 * payout options (payout_pauouts_sub_fragment) and payout history (payout_history_sub_fragment).
 * Each tab click replaces the child fragment, swaps the tab colours and sends an analytics event.
 * The Tracker comes from ICashApplication and also records a screen view. onCreateView places the
 * options tab, and onResume places it again only when the container is empty.
 */
package com.quanoDex;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.application.ICashApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.topup.earn.android.R;

public class payout_fragment extends Fragment {
    TextView payout_layout, history_layou;
    private View mRootView;
    FragmentTransaction transaction;
    private Tracker mTracker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.payout_fragment, container, false);
        // The cast requires the app's Application class to be ICashApplication, or it throws
        // ClassCastException.
        ICashApplication application = (ICashApplication) getActivity().getApplication();
        mTracker = application.getDefaultTracker();

        mTracker.setScreenName("PayoutScreen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // payoutfragment sends through mTracker, so it must run after the tracker is assigned
        // above.
        payoutfragment();
        MainActivity.check_fragment = "Payout";
        MainActivity.total_coins_layout.setVisibility(View.VISIBLE);
        MainActivity.toolbar_back_btn.setVisibility(View.GONE);
        payout_layout = mRootView.findViewById(R.id.payout_fragment_payout_in);
        history_layou = mRootView.findViewById(R.id.payout_fragment_history_in);

        payout_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payoutfragment();
                payout_layout.setBackgroundResource(R.drawable.leftcornerselected);
                history_layou.setBackgroundColor(Color.WHITE);
                payout_layout.setTextColor(Color.WHITE);
                history_layou.setTextColor(Color.BLACK);
            }
        });

        history_layou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("PayoutScreen")
                        .setAction("ViewHistory")
                        .build());

                // The history tab replaces the child container without a back-stack entry, so back
                // does not return to the options tab.
                Fragment fragment_o = new payout_history_sub_fragment();
                transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame_payoouts, fragment_o);
                transaction.commit();
                payout_layout.setBackgroundColor(Color.WHITE);
                history_layou.setBackgroundResource(R.drawable.rightcornerselected);
                payout_layout.setTextColor(Color.BLACK);
                history_layou.setTextColor(Color.WHITE);

            }
        });
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The options tab is shown only when no tab is there yet, so a resume keeps the tab the
        // user left and sends no other ViewOptions event.
        if (getChildFragmentManager().findFragmentById(R.id.content_frame_payoouts) == null) {
            payoutfragment();
        }

    }

    /**
     * Each call sends a ViewOptions event and replaces the container with a new options fragment.
     * Clicking the options tab again therefore rebuilds it and discards any state it held.
     */
    public void payoutfragment() {

        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("PayoutScreen")
                .setAction("ViewOptions")
                .build());
        Fragment fragment_o = new payout_pauouts_sub_fragment();
        transaction = getChildFragmentManager().beginTransaction();

        transaction.replace(R.id.content_frame_payoouts, fragment_o);
        transaction.commit();
    }
}
