/*
 * Shows the signed-in user's payout records in a list inside the main activity. onCreateView sets
 * up the ad banner, the refresh spinner and the list, then opens a progress dialog and asks
 * AddShow for the payment requests. The first load and every pull-to-refresh use the same
 * ErrorListner. Each reply goes to setResponce, which parses the JSON data array into ArrayItem
 * rows and gives a new CustomeAdapte to the ListView. The adapter inflates a row layout only when
 * no recycled view is passed in, and it keeps the row's child views in a ViewHolder tag.
 */
package com.quanoDex;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.helper.Constant;
import com.helper.MyProgressDialog;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;
import com.topup.earn.android.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the user's payout requests. They are fetched when the view is created and on each
 * pull-to-refresh, and the rows are rebuilt from each response.
 */
public class payout_history_sub_fragment extends Fragment {

    private View mRootView;
    /**
     * Shared by every load. setResponce clears it before parsing, so rows from an earlier reply
     * never stay next to new ones, and each adapter is built over this same list.
     */
    ArrayList<ArrayItem> arrayList = new ArrayList<ArrayItem>();
    ListView list;
    CustomeAdapte adapter;
    SwipeRefreshLayout swipeRefreshLayout;
    int page = 0;
    /**
     * Starts as "true". onRefresh sets it to "false" and no code sets it back.
     */
    String SwipeScroll = "true";
    MyProgressDialog progressdialog;
    TextView txt_msg;
    private StartAppAd startAppAd;
    private AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        startAppAd = new StartAppAd(getActivity());
        StartAppSDK.init(getActivity(), "YOUR_STARTAPP_APP_ID", false);

        mRootView = inflater.inflate(R.layout.fragment_payout_sub_history, null);


        // These are static views that MainActivity owns, so MainActivity must have created them
        // before this view is built. While the history is on screen, the back button is hidden and
        // the coin total is shown.
        MainActivity.toolbar_back_btn.setVisibility(View.GONE);

        MainActivity.total_coins_layout.setVisibility(View.VISIBLE);


        ConnectivityManager ConnectionManager =(ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();

        // The banner is shown only when a connected network exists. Otherwise the user gets a
        // toast, and the history request below is still sent.
        if (networkInfo != null && networkInfo.isConnected()) {
            Banner startAppBanner = mRootView.findViewById(R.id.startAppBanner_payout_history);
            startAppBanner.showBanner();
        }
        else {
            Toast.makeText(getActivity(),"No Internet Connection.",Toast.LENGTH_LONG).show();
        }


        // Scheme colors for animation
        swipeRefreshLayout = mRootView.findViewById(R.id.swip_history_list_id);
        swipeRefreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                R.color.color_green,
                R.color.color_green,
                R.color.color_light_gray);


        list = mRootView.findViewById(R.id.fragment_payout_sub_history_list);


        txt_msg = mRootView.findViewById(R.id.txt_msg);
        // Opened before the request is sent and dismissed by whichever callback runs.
        progressdialog = new MyProgressDialog(getActivity());
        progressdialog.show();
        // Declared final so that the refresh listener below can reuse the same callbacks on every
        // reload.
        final ErrorListner historyListner = new ErrorListner() {
            @Override
            public void onLoaded(String response) {
                if (progressdialog != null) {
                    progressdialog.dismiss();
                }

                // Parsing, rebuilding the adapter and stopping the spinner all happen in
                // setResponce.
                setResponce(2, response);
            }

            @Override
            public void onFailed(String str) {
                if (progressdialog != null) {
                    progressdialog.dismiss();
                }
                // On failure the list keeps whatever it already showed, txt_msg stays hidden and a
                // toast tells the user.
                swipeRefreshLayout.setRefreshing(false);
                // The fragment may be detached by the time the reply arrives. getActivity then
                // returns null and no toast is shown.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Time Out!! Please Try again", Toast.LENGTH_SHORT).show();
                }
                System.out.println("Error coin list");
            }


        };
        new AddShow().getPaymentRequest(getActivity(), historyListner, false);


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Records that a pull-to-refresh happened, so that the parsed response stops the
                // spinner, and reloads the list.
                SwipeScroll = "false";
                new AddShow().getPaymentRequest(getActivity(), historyListner, false);
            }
        });

        return mRootView;
    }


    /**
     * Replaces the list with the rows in response. It expects an object with a status string and a
     * data array whose entries each carry the strings method, email, amount, status and
     * created_date. Any parse error, including a missing key in one entry, goes to the catch
     * branch. The rows parsed before the failing entry stay in arrayList, and no new adapter is
     * set.
     */
    public void setResponce(int requestnumber, String response) {
        System.out.println("Payout history : " + response);
        try {
            arrayList.clear();

            JSONObject jsonObject = new JSONObject(response);
            // getString throws JSONException when the key is absent, so a reply without status
            // goes to the catch branch.
            String status = jsonObject.getString("status");
            JSONArray array = jsonObject.getJSONArray("data");
            // An empty data array gives an empty list. txt_msg stays as it was in that case,
            // because only the catch branch changes it.
            for (int i = 0; i < array.length(); i++) {
                JSONObject row = array.getJSONObject(i);
                ArrayItem item = new ArrayItem();
                item.method = row.getString("method");
                item.email = row.getString("email");
                item.amount = row.getString("amount");
                item.status = row.getString("status");
                item.created_date = row.getString("created_date");
                arrayList.add(item);
            }

            // A new adapter is built for each reply instead of updating the old one.
            adapter = new CustomeAdapte(getActivity(), arrayList);
            list.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // swipe refresh --completed

            if (SwipeScroll == "false") {
                swipeRefreshLayout.setRefreshing(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Only this branch changes txt_msg's visibility or text.
            txt_msg.setVisibility(View.VISIBLE);
            txt_msg.setText("No data found");
            swipeRefreshLayout.setRefreshing(false);
        }

    }


    /**
     * One payout row. Each field holds the string taken from the reply without change.
     */
    class ArrayItem {
        String method, email, amount, status, created_date;

    }

    class CustomeAdapte extends ArrayAdapter<ArrayItem> {
        LayoutInflater inflater;

        public CustomeAdapte(Context context, ArrayList<ArrayItem> arrayList) {
            // Passing 0 as the layout resource works because getView is overridden and never uses
            // the superclass's inflation.
            super(context, 0, 0, arrayList);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A holder is created on every call, but it is replaced by the tagged holder when a
            // recycled view is passed in.
            ViewHolder holder = new ViewHolder();
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.payout_sub_fragment_history_design, null);
                holder.method_iv = convertView.findViewById(R.id.payout_sub_fragment_history_design_image);
                holder.email_tv = convertView.findViewById(R.id.payout_sub_fragment_history_design_email);
                holder.amount_tv = convertView.findViewById(R.id.payout_sub_fragment_history_design_amount);
                holder.created_date_tv = convertView.findViewById(R.id.payout_sub_fragment_history_design_date);
                holder.status_tv = convertView.findViewById(R.id.payout_sub_fragment_history_design_completed);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ArrayItem item = getItem(position);
            holder.email_tv.setText(item.email);


            // Shows the amount as the server sent it, so "12.5" becomes "$ 12.5".
            holder.amount_tv.setText("$ " + item.amount);
            holder.created_date_tv.setText(item.created_date);
            holder.status_tv.setText(item.status);

            // Any method value that does not equal the PayPal constant gets the Paytm icon.
            if (Constant.METHOD_PAYPAL.equals(item.method)) {
                holder.method_iv.setImageResource(R.drawable.paypal);

            } else {
                holder.method_iv.setImageResource(R.drawable.paytm);

            }


            return convertView;
        }
    }

    /**
     * Keeps a row's child views in the row's tag so that recycled rows skip findViewById.
     */
    class ViewHolder {
        ImageView method_iv;
        TextView email_tv, amount_tv, created_date_tv, status_tv;

    }


}
