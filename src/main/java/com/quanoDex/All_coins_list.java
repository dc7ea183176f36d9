/*
 * Fragment that shows the user's coin history as a paged list loaded through
 * AddShow.getCoinHistory, with the page number sent as a string. Every reply goes to setResponce,
 * which parses the "data" array into ArrayItem rows and either builds a new CustomAdapter (page 0)
 * or appends to the current one. CustomAdapter.getView requests the next page when the last row is
 * drawn, and pull-to-refresh resets page to 0, so page and loading are state shared by the
 * callbacks and getView. The fragment also updates MainActivity's static toolbar views, installs a
 * back-button handler that reopens the section named by MainActivity.check_fragment, and shows ads
 * when a network is connected.
 */
package com.quanoDex;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.helper.Constant;
import com.helper.MyProgressDialog;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;
import com.topup.earn.android.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class All_coins_list extends Fragment {

    ListView list;

    /**
     * The rows on screen. CustomAdapter wraps this same list, so clearing it in setResponce or
     * appending through additem changes what the ListView shows.
     */
    ArrayList<ArrayItem> arrylist = new ArrayList<ArrayItem>();

    /**
     * Null until the first reply is parsed, and set back to null whenever page is 0, so
     * setResponce builds a fresh adapter instead of appending.
     */
    CustomAdapter adapter;

    int coin;
    Toolbar tollbar;
    TextView coin_text;

    /**
     * Shared by every back-button branch, each of which begins and commits its own transaction
     * here.
     */
    FragmentTransaction transaction;
    /**
     * Page index sent to the server. 0 is the first page (initial load and refresh); it goes up by
     * one for each next-page request; -1 means an empty page came back, and no more are requested.
     */
    int page = 0;
    // True while a next-page request is out, so drawing the last row again sends no other.
    boolean loading;

    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Shown only for the first load, but every callback dismisses it if it is set, including the
     * refresh and paging callbacks.
     */
    MyProgressDialog progressdialog;
    private StartAppAd startAppAd;
    private AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ad object is created whether or not there is a network; it is loaded only in
        // showStartAppAds, which runs only when a network is connected.
        startAppAd = new StartAppAd(getActivity());
        StartAppSDK.init(getActivity(), "YOUR_STARTAPP_APP_ID", false);


        // Inflated with a null parent, so the layout_ attributes on the layout's root are not
        // applied from container.
        View mRootView = inflater.inflate(R.layout.all_coins_list_fragment, null);

        list = mRootView.findViewById(R.id.all_coin_list_fragment_list);
        swipeRefreshLayout = mRootView.findViewById(R.id.swip_coin_list_id);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.color_green, R.color.color_green, R.color.color_light_gray);

        // MainActivity's toolbar views are static fields, and each one is null-checked before use.
        if(MainActivity.total_coins_layout!=null) {
            MainActivity.total_coins_layout.setVisibility(View.VISIBLE);
        }
        if(MainActivity.toolbar_back_btn!=null) {
            MainActivity.toolbar_back_btn.setVisibility(View.VISIBLE);
        }
        // Marks coin_list as the current screen in two static markers.
        SpinWheelActivity.checkfragment_spin = "coin_list";
        MainActivity.check_chat_fragment="coin_list";

        // Ads are requested only when an active network reports that it is connected; otherwise a
        // toast is shown, but the coin history request below still goes out.
        ConnectivityManager ConnectionManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {

            showStartAppAds();
            Banner banner = mRootView.findViewById(R.id.startAppBanner_coin_history);
            banner.showBanner();

        } else {
            Toast.makeText(getActivity(), "No Internet Connection.", Toast.LENGTH_LONG).show();
        }
        // Replaces the shared back button's click handler. On a click it clears the back stack,
        // opens the section named by MainActivity.check_fragment, and recolors the bottom bar so
        // that section's label and icon are green and the others gray; a value that matches no
        // branch does nothing.
        if(MainActivity.toolbar_back_btn!=null) {
            MainActivity.toolbar_back_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler sits on a static view and can run after this fragment is
                    // detached, and getResources and getFragmentManager need an attached fragment,
                    // so both checks come first.
                    if (isAdded()) {
                        if (getActivity() != null) {
                            if (MainActivity.check_fragment.equals("Payout")) {
                                clearBackStack();
                                // The Payout, setting, invite and scratch_card branches add their
                                // fragment to the content frame, while the offer branch uses
                                // replace.
                                payout_fragment fragment_o = new payout_fragment();
                                transaction = getFragmentManager().beginTransaction();
                                transaction.add(R.id.content_frame, fragment_o);
                                transaction.commit();
                                MainActivity.offer_btn.setImageResource(R.drawable.offer);
                                MainActivity.titel_text.setText("Payout");
                                MainActivity.payout_tv.setTextColor(getResources().getColor(R.color.color_green));
                                MainActivity.setting_tv.setTextColor(Color.GRAY);
                                MainActivity.setting_btn.setImageResource(R.drawable.setting);
                                MainActivity.payout_btn.setImageResource(R.drawable.payout_green);
                                MainActivity.offer_tv.setTextColor(Color.GRAY);
                                MainActivity.invite_tv.setTextColor(Color.GRAY);
                                MainActivity.invite_btn.setImageResource(R.drawable.invite);

                            } else if (MainActivity.check_fragment.equals("setting")) {
                                clearBackStack();
                                setting_fragment fragment_o = new setting_fragment();
                                transaction = getFragmentManager().beginTransaction();
                                transaction.add(R.id.content_frame, fragment_o);
                                transaction.commit();
                                MainActivity.offer_btn.setImageResource(R.drawable.offer);
                                MainActivity.titel_text.setText("setting");
                                MainActivity.setting_tv.setTextColor(getResources().getColor(R.color.color_green));
                                MainActivity.offer_tv.setTextColor(Color.GRAY);
                                MainActivity.setting_btn.setImageResource(R.drawable.setting_green);
                                MainActivity.payout_btn.setImageResource(R.drawable.payout);
                                MainActivity.payout_tv.setTextColor(Color.GRAY);
                                MainActivity.invite_tv.setTextColor(Color.GRAY);
                                MainActivity.invite_btn.setImageResource(R.drawable.invite);

                            } else if (MainActivity.check_fragment.equals("offer")) {
                                clearBackStack();

                                Offer_fragment fragment_o = new Offer_fragment();
                                transaction = getFragmentManager().beginTransaction();
                                // Offer is the one branch that replaces what the frame holds
                                // instead of adding on top of it.
                                transaction.replace(R.id.content_frame, fragment_o);
                                transaction.commit();

                                MainActivity.offer_btn.setImageResource(R.drawable.offer_green);
                                MainActivity.titel_text.setText("OFFER");
                                MainActivity.offer_tv.setTextColor(getResources().getColor(R.color.color_green));
                                MainActivity.setting_tv.setTextColor(Color.GRAY);
                                MainActivity.setting_btn.setImageResource(R.drawable.setting);
                                MainActivity.payout_btn.setImageResource(R.drawable.payout);
                                MainActivity.payout_tv.setTextColor(Color.GRAY);
                                MainActivity.invite_tv.setTextColor(Color.GRAY);
                                MainActivity.invite_btn.setImageResource(R.drawable.invite);

                            } else if (MainActivity.check_fragment.equals("invite")) {
                                clearBackStack();

                                Invite_fragment fragment_o = new Invite_fragment();
                                transaction = getFragmentManager().beginTransaction();
                                transaction.add(R.id.content_frame, fragment_o);
                                transaction.commit();

                                MainActivity.offer_btn.setImageResource(R.drawable.offer);
                                MainActivity.titel_text.setText("Invite");
                                MainActivity.invite_tv.setTextColor(getResources().getColor(R.color.color_green));
                                MainActivity.setting_tv.setTextColor(Color.GRAY);
                                MainActivity.setting_btn.setImageResource(R.drawable.setting);
                                MainActivity.payout_btn.setImageResource(R.drawable.payout);
                                MainActivity.payout_tv.setTextColor(Color.GRAY);
                                MainActivity.offer_tv.setTextColor(Color.GRAY);
                                MainActivity.invite_btn.setImageResource(R.drawable.invite_green);

                            } else if (MainActivity.check_fragment.equals("scratch_card")) {
                                clearBackStack();

                                // The color lookup is wrapped so that a failure here does not stop
                                // the rest of the bar update below.
                                try {
                                    MainActivity.offer_tv.setTextColor(getResources().getColor(R.color.color_green));
                                } catch (Exception e) {
                                }
                                MainActivity.offer_btn.setImageResource(R.drawable.offer_green);
                                MainActivity.titel_text.setText("ScratchCard");
                                MainActivity.setting_tv.setTextColor(Color.GRAY);
                                MainActivity.setting_btn.setImageResource(R.drawable.setting);
                                MainActivity.payout_btn.setImageResource(R.drawable.payout);
                                MainActivity.payout_tv.setTextColor(Color.GRAY);
                                MainActivity.invite_tv.setTextColor(Color.GRAY);
                                MainActivity.invite_btn.setImageResource(R.drawable.invite);

                                ScrachCradFragment fragment_o = new ScrachCradFragment();
                                transaction = getFragmentManager().beginTransaction();
                                transaction.add(R.id.content_frame, fragment_o);
                                transaction.commit();

                            } else if (MainActivity.check_fragment.equals("contest_fragment")) {
                                clearBackStack();

                                try {
                                    MainActivity.offer_tv.setTextColor(getResources().getColor(R.color.color_green));
                                } catch (Exception e) {
                                }
                                // contest_fragment is started as an activity, not committed as a
                                // fragment, so this branch only recolors the offer label.
                                Intent i = new Intent(getActivity(), contest_fragment.class);
                                startActivity(i);
                            }
                        }
                    }
                }
            });
        }
        // The dialog is shown for the first load only; the refresh and paging callbacks just
        // dismiss it.
        progressdialog=new MyProgressDialog(getActivity());
        progressdialog.show();
        // The first load asks for page "0", because page starts at 0. The trailing false is passed
        // the same way in every getCoinHistory call in this class.
        new AddShow().getCoinHistory(getActivity(), new ErrorListner() {
            @Override
            public void onLoaded(final String response) {
                if (progressdialog != null)
                    progressdialog.dismiss();
                // With page still 0, setResponce clears any old rows and builds the adapter from
                // this reply.
                setResponce(Constant.All_COINS_ID, response);
            }

            @Override
            public void onFailed(String response) {
                if (progressdialog != null)
                    progressdialog.dismiss();
                // A failed first load leaves the list empty and does not retry; pulling to refresh
                // sends the request again.
                System.out.println("Error coin list");
            }
        }, String.valueOf(page), false);

        // A refresh sets page to 0 before it asks, so setResponce rebuilds the list from scratch.
        // This also brings paging back after an empty page has set page to -1.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                new AddShow().getCoinHistory(getActivity(), new ErrorListner() {
                    @Override
                    public void onLoaded(final String response) {

                        if (progressdialog != null)
                            progressdialog.dismiss();
                        setResponce(Constant.All_COINS_ID, response);
                    }

                    @Override
                    public void onFailed(String response) {
                        if (progressdialog != null)
                            progressdialog.dismiss();
                        // Only a successful parse reaches the setRefreshing call in setResponce,
                        // so a failed refresh has to stop the spinner here.
                        swipeRefreshLayout.setRefreshing(false);
                        System.out.println("Error coin list");
                    }
                }, String.valueOf(page), false);
            }
        });


        return mRootView;

    }

    /**
     * Walks the back stack and pops each entry by id, inclusive. Pops are queued rather than run
     * at once, so getBackStackEntryAt still sees the entries that were there at the start; with 3
     * entries, popping entry 0 inclusively already removes all 3.
     */
    public void clearBackStack() {
        int count = getFragmentManager().getBackStackEntryCount();
        if (count > 0) {

            for (int i = 0; i < count; i++) {

                FragmentManager.BackStackEntry first = getFragmentManager().getBackStackEntryAt(i);
                getFragmentManager().popBackStack(first.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);

            }
        }
    }

    /**
     * Parses a reply of the form {"data":[{"type","amount","created_date"}, ...]}. On page 0 it
     * drops the old rows and adapter and builds a new adapter. On a later page it appends the
     * rows, and an empty page sets page to -1 so getView stops asking. Parse errors are caught and
     * printed.
     */
    public void setResponce(int requestnumber, String response) {
        try {
                // Page 0 covers both the first load and a refresh.
                if (page == 0) {
                adapter = null;
                arrylist.clear();
            }

                // getJSONArray throws if "data" is missing, which sends control to the catch
                // before any row is added.
                JSONArray jsonArray = new JSONObject(response).getJSONArray("data");

            ArrayList<ArrayItem> temp_array = new ArrayList<ArrayItem>();
            for (int i = 0; i < jsonArray.length(); i++) {

            JSONObject row = jsonArray.getJSONObject(i);

            ArrayItem item = new ArrayItem();
            // getString throws on a missing key, so one incomplete row drops the whole page, not
            // just that row.
            item.ads_type = row.getString("type");
            item.ads_amount = row.getString("amount");
            item.date = row.getString("created_date");
            temp_array.add(item);

        }
            // The new adapter wraps arrylist itself, so later additem calls land in the same list.
            // An empty first page just shows an empty list, and page stays 0 on this path.
            if (adapter == null) {
                arrylist.addAll(temp_array);
                adapter = new CustomAdapter(getActivity(), arrylist);
                list.setAdapter(adapter);

            } else {
                // Example: page 2 comes back with 0 rows, so page becomes -1, and getView sends no
                // more requests until a refresh sets page to 0.
                if (temp_array.size()>0) {
                    adapter.additem(temp_array);
                    adapter.notifyDataSetChanged();
                }else{
                    // No more pages to load
                    page=-1;
                }
            }

            // Stops the refresh spinner after every reply that parses, whether it came from the
            // first load, a refresh or paging.
            swipeRefreshLayout.setRefreshing(false);
            // notify may only be called while holding the object's monitor, so the synchronized
            // block is required; without it notify throws IllegalMonitorStateException.
            synchronized (swipeRefreshLayout) {
                swipeRefreshLayout.notify();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ArrayAdapter over the fragment's own row list that reuses row views through a ViewHolder
     * tag; its getView also drives paging.
     */
    class CustomAdapter extends ArrayAdapter<ArrayItem> {
        LayoutInflater inflater;
        ArrayList<ArrayItem> adapter_array;


        public CustomAdapter(Context context, ArrayList<ArrayItem> arrylist) {
            // The resource and text-view ids are 0 because getView is overridden and inflates its
            // own row layout, so ArrayAdapter never builds a default view.
            super(context, 0, 0, arrylist);
            inflater = LayoutInflater.from(context);
            adapter_array = arrylist;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new holder is made on every call, but it is kept only when a row is inflated; a
            // reused row takes its holder from the view's tag.
            ViewHolder viewHolder = new ViewHolder();

            // Request the next page once the last row is shown
            if (position == adapter_array.size() - 1 && page != -1 && !loading) {
                // With 20 rows loaded, drawing row 19 moves page from 0 to 1 and requests page
                // "1". A failed request moves it back, so the same page is asked for again.
                page = page + 1;
                // Both callbacks below clear this flag, so a failed page does not block paging for
                // good.
                loading = true;

                // The request sends page as it is after the increment, for example "1".
                new AddShow().getCoinHistory(getActivity(), new ErrorListner() {
                    @Override
                    public void onLoaded(final String response) {

                        if (progressdialog != null)
                            progressdialog.dismiss();
                        loading = false;
                        // page is above 0 here, so setResponce appends these rows rather than
                        // rebuilding the list.
                        setResponce(Constant.All_COINS_ID, response);
                    }

                    @Override
                    public void onFailed(String response) {
                        if (progressdialog != null)
                            progressdialog.dismiss();
                        loading = false;
                        page = page - 1;
                        System.out.println("Error coin list");
                    }
                }, String.valueOf(page), false);

            }

            // A row is inflated only when there is no view to reuse; the tagged holder spares the
            // three findViewById calls when a view is reused.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.all_coins_list_design, null);
                viewHolder.type = convertView.findViewById(R.id.all_coin_list_type_tv);
                viewHolder.amount = convertView.findViewById(R.id.all_coin_list_amount_tv);
                viewHolder.date = convertView.findViewById(R.id.all_coin_list_date_tv);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Errors while filling a row are swallowed, so a single row cannot stop the list from
            // drawing.
            try {
                ArrayItem item = getItem(position);

                viewHolder.type.setText(item.ads_type);
                viewHolder.amount.setText(item.ads_amount);
                viewHolder.date.setText(item.date);
            } catch (Exception e) {
            }

            return convertView;

        }

        /**
         * Appends to the list that is shared with the fragment; the caller must then call
         * notifyDataSetChanged, as setResponce does, for the rows to appear.
         */
        public void additem(ArrayList<ArrayItem> temp_array) {
            adapter_array.addAll(temp_array);
        }

    }

    /**
     * The three text views of one row, stored as the reused view's tag.
     */
    class ViewHolder {
        TextView type, amount, date;

    }

    /**
     * One history row, holding the strings exactly as they appear in the server JSON.
     */
    class ArrayItem {
        String ads_type, ads_amount, date;
    }

    /**
     * Loads an ad and shows it as soon as onReceiveAd fires. All display and failure callbacks are
     * empty, so nothing else in the fragment waits on the ad.
     */
    private void showStartAppAds() {
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                startAppAd.showAd(new AdDisplayListener() {
                    public void adHidden(Ad ad) {
                    }

                    public void adDisplayed(Ad ad) {
                    }

                    public void adClicked(Ad ad) {
                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {

                    }
                });
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
            }
        });
    }

}
