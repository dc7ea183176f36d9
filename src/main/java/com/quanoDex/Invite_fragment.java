/*
 * Invite tab: marks itself current in MainActivity's shared static fields, reads the stored share
 * link once when its view is built, shows it, and sends it through the system share sheet.
 */
package com.quanoDex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.topup.earn.android.R;

/**
 * Invite tab. Shows the link that MainActivity.RetrieveFeedTask stored and shares it.
 */
public class Invite_fragment extends Fragment {

    View mRootView;
    TextView link_tv;
    Button share_btn;
    SharedPreferences sharedpreferences;
    String link;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.invite_fragment, container, false);

        // Static MainActivity state shared with the other tabs: the current-tab tag is set, the
        // balance bar is shown and the back arrow is hidden.
        MainActivity.check_fragment = "invite";
        MainActivity.total_coins_layout.setVisibility(View.VISIBLE);
        MainActivity.toolbar_back_btn.setVisibility(View.GONE);

        // Empty until RetrieveFeedTask has stored the link.
        sharedpreferences = getActivity().getSharedPreferences("ShortUrlStore", Context.MODE_PRIVATE);
        // The link is read only here. A link stored after this view was built is not seen until
        // the view is created again, and until then the label and the shared text are both empty.
        link = sharedpreferences.getString("ShortUrls_link", "");

        link_tv = mRootView.findViewById(R.id.invite_link_tv);
        share_btn = mRootView.findViewById(R.id.invite_share_btn);
        link_tv.setText(link);

        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, link);
                // The chooser asks for the target app on each tap.
                startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        });

        return mRootView;
    }
}
