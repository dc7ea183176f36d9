/*
 * Shows the current contest with its three prizes and a participate button, and on a second tab
 * lists past contests with their winners. onCreate sets up two ad SDKs, the toolbar and the tabs,
 * then requests the contest details through AddShow. Each request's callback dismisses the shared
 * progressdialog and passes the raw JSON string to setResponce, whose request id picks how the
 * string is parsed and which views change. The participate button is wired only after a contest
 * response that reports no participation, and its request sends ContestId, so that response must
 * be handled first. Each click on the history tab calls callApi again and installs a new
 * ContestAdapter when the answer arrives.
 */
package com.quanoDex;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.helper.Constant;
import com.helper.ContestHostory;
import com.helper.MyProgressDialog;
import com.peoaoavwnx.pjihcsmdjb290673.AdConfig;
import com.peoaoavwnx.pjihcsmdjb290673.AdListener;
import com.peoaoavwnx.pjihcsmdjb290673.Main;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;
import com.topup.earn.android.R;

import java.util.List;

import org.json.JSONObject;

/**
 * The AdListener callbacks at the end of the class show a cached ad through main, both when an ad
 * is cached and when any error is reported.
 */
public class contest_fragment extends AppCompatActivity implements AdListener {
    LinearLayout ll_contest, ll_history, ll_prize_view;
    RelativeLayout coin_list_layout, spin_back_btn;
    TextView coin_tv, titel_name,tv_contest,tv_history,tv_firstprice,tv_secondprice,tv_thirdprice,tv_content_name,tv_no_contestfound;

    Button participate_btn;
    Typeface tf;
    FragmentTransaction transaction;
    /**
     * Built once when the activity is constructed and reused by every showStartAppAds call,
     * including the one made after a successful participation.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    ConnectivityManager ConnectionManager;
    NetworkInfo networkInfo;
    Main main;
    RecyclerView history_recycle ;
    MyProgressDialog progressdialog;
    SharedPreferences sharedpreferences;
    /**
     * Empty until a contest response with status "1" sets it from data.id. The participate request
     * sends whatever value it holds at click time.
     */
    String ContestId ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // StartApp is initialised first, before the layout holding its banner is inflated and
        // before any interstitial is loaded.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);


        // The AdConfig values are all set before Main is constructed with this activity.
        AdConfig.setAppId(0);
        AdConfig.setApiKey("YOUR_API_KEY");
        AdConfig.setCachingEnabled(true);
        AdConfig.setTestMode(false);
        AdConfig.setPlacementId(0);
        main = new Main(this, this);

        setContentView(R.layout.contest);


        // This local shadows the field of the same name. An interstitial is requested only when a
        // connected network exists; otherwise a toast is shown, and the rest of setup, including
        // the contest request, still runs.
        ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected())
        {
            showStartAppAds();
        } else
        {
            Toast.makeText(this, "No Internet Connection.", Toast.LENGTH_LONG).show();
        }

        coin_list_layout = findViewById(R.id.toolbar_totel_coin_show_list_spin_control);
        spin_back_btn = findViewById(R.id.toolbar_coin_list_back_spin_control);
        coin_tv = findViewById(R.id.toolbar_totel_coin_show_text_view_spin_control);
        titel_name = findViewById(R.id.toolbar_title_tv_spin_control);
        // The asset typeface is applied only to the toolbar title.
        tf = Typeface.createFromAsset(this.getAssets(), "phosphate.ttf");
        titel_name.setText("Contest");
        titel_name.setTypeface(tf);
        // The coin total is hidden on this screen, and the back button below is shown and made to
        // close the activity.
        coin_list_layout.setVisibility(View.GONE);

        // Both static markers on MainActivity record this screen's name; payout_fragment sets
        // check_fragment in the same way.
        MainActivity.check_chat_fragment = "contest_fragment";
        MainActivity.check_fragment = "contest_fragment";
        spin_back_btn.setVisibility(View.VISIBLE);
        spin_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        history_recycle = findViewById(R.id.history_recycle) ;
        // The list's own size does not depend on its contents, so RecyclerView can skip resizing
        // itself when items change.
        history_recycle.setHasFixedSize(true);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());

        history_recycle.setLayoutManager(mLayoutManager);

        tv_firstprice = findViewById(R.id.tv_firstprice);
        tv_secondprice = findViewById(R.id.tv_secondprice);
        tv_thirdprice = findViewById(R.id.tv_thirdprice);
        tv_content_name = findViewById(R.id.tv_content_name);
        tv_no_contestfound = findViewById(R.id.tv_no_contestfound);

        participate_btn = findViewById(R.id.invite_btn_link);

        ll_history = findViewById(R.id.ll_history);
        ll_contest = findViewById(R.id.ll_contest);
        ll_prize_view = findViewById(R.id.ll_prize_view);
        tv_contest = findViewById(R.id.tv_contest);
        tv_history = findViewById(R.id.tv_history);

        Banner startAppBanner = findViewById(R.id.startAppBanner_contest_fragment);
        startAppBanner.showBanner();

        tv_contest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contest tab only swaps visibility and colours. Contest data loaded in
                // onCreate is not fetched again. The progress dialog is rebuilt here from this
                // activity.
                progressdialog =new MyProgressDialog(contest_fragment.this);
                ll_history.setVisibility(View.GONE);
                ll_contest.setVisibility(View.VISIBLE);
                tv_contest.setTextColor(getResources().getColor(android.R.color.white));
                tv_history.setTextColor(getResources().getColor(R.color.color_green_icash));
                tv_contest.setBackgroundColor(getResources().getColor(R.color.color_green_icash));
                tv_history.setBackgroundColor(getResources().getColor(android.R.color.white));
            }
        });
        // The tab switches at once, but callApi is asynchronous, so the list keeps its previous
        // adapter until the history response arrives.
        tv_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                callApi();
                ll_history.setVisibility(View.VISIBLE);
                ll_contest.setVisibility(View.GONE);
                tv_history.setTextColor(getResources().getColor(android.R.color.white));
                tv_contest.setTextColor(getResources().getColor(R.color.color_green_icash));
                tv_contest.setBackgroundColor(getResources().getColor(android.R.color.white));
                tv_history.setBackgroundColor(getResources().getColor(R.color.color_green_icash));

            }
        });

        // The dialog is shown before the contest request. The empty catch only skips showing it
        // when show() throws, and loading still goes ahead.
        progressdialog = new MyProgressDialog(this);
        if (progressdialog != null) {
            try {
                progressdialog.show();
            } catch (Exception ex) {
            }
        }
        // On success the JSON goes to setResponce as a contest response, and the dialog is
        // dismissed only after the views are updated. On failure the dialog is dismissed and a
        // timeout toast is shown.
        new AddShow().getContestDetail(contest_fragment.this, new ErrorListner() {

            @Override
            public void onLoaded(String data) {
                setResponce(Constant.ID_CONTEST, data);

                if (progressdialog != null) {
                    progressdialog.dismiss();
                }
            }

            @Override
            public void onFailed(String message) {

                if (progressdialog != null) {
                    progressdialog.dismiss();
                }
                Toast.makeText(contest_fragment.this, "Time Out!! Please Try again", Toast.LENGTH_SHORT).show();
            }
        }, false);


    }

    /**
     * The activity finishes only when the fragment back stack is empty. Otherwise the press is
     * consumed without any action, because super is not called.
     */
    @Override
    public void onBackPressed() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count == 0) {
            finish();
        }

    }
    /**
     * Reuses whichever progressdialog the field holds, which is the one from onCreate or from the
     * latest contest-tab click. The request uses the application context and the argument "0".
     */
    public void callApi() {

        if (progressdialog != null) {
            try {
                progressdialog.show();
            } catch (Exception ex) {
            }
        }

        // Unlike the contest request, the dialog is dismissed before setResponce runs here.
        new AddShow().getContestHistory(getApplicationContext(), new ErrorListner() {


            @Override
            public void onLoaded(String data) {

                if (progressdialog != null) {
                    progressdialog.dismiss();
                }
                setResponce(Constant.ID_HOSTORY,data);
            }

            @Override
            public void onFailed(String message) {

                if (progressdialog != null) {
                    progressdialog.dismiss();
                }
                Toast.makeText(contest_fragment.this, "Time Out!! Please Try again", Toast.LENGTH_SHORT).show();
            }
        },"0", false);
    }
    /**
     * Dispatches on requestnumber; an id other than the three handled ones is ignored. Each branch
     * parses data as a JSONObject and compares its "status" string. A malformed string, a missing
     * key or any other exception is caught and printed, and the views keep their earlier state.
     */
    public void setResponce(int requestnumber, String data) {
        if (requestnumber == Constant.ID_CONTEST) {
            System.out.println("contest Update : " + data);

            try {
                JSONObject jobject = new JSONObject(data);
                String status = jobject.getString("status");

                // With status "1", the "data" object supplies id, name, the three prize strings
                // and isParticipated. optString yields "" for a missing key, so an absent prize
                // shows as empty text.
                if (status.equals("1")) {
                    ContestId = jobject.getJSONObject("data").optString("id");
                    ll_prize_view.setVisibility(View.VISIBLE);
                    tv_no_contestfound.setVisibility(View.GONE);
                    participate_btn.setVisibility(View.VISIBLE);
                    tv_content_name.setText(jobject.getJSONObject("data").optString("name"));
                    tv_firstprice.setText(jobject.getJSONObject("data").optString("first_prize"));
                    tv_secondprice.setText(jobject.getJSONObject("data").optString("second_prize"));
                    tv_thirdprice.setText(jobject.getJSONObject("data").optString("third_prize"));
                    jobject.getJSONObject("data").optString("id");
                    // Only "1" marks the user as entered and gives a disabled button. Any other
                    // value, including a missing key, enables the button and attaches the
                    // participate request.
                    if(jobject.getJSONObject("data").optString("isParticipated").equals("1")){
                        if (getApplicationContext() != null && getResources() != null) {
                            participate_btn.setBackgroundResource(R.drawable.rounded_shape_unselected);
                            participate_btn.setEnabled(false);
                            participate_btn.setText("Already Particitated");
                        }
                    }else {
                        if (getApplicationContext() != null && getResources() != null) {
                            participate_btn.setBackgroundResource(R.drawable.rounded_shape);
                            participate_btn.setEnabled(true);
                            participate_btn.setText("Particitate");
                            // A new listener replaces any earlier one each time a contest response
                            // enables the button.
                            participate_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (progressdialog != null) {
                                        try {
                                            progressdialog.show();
                                        } catch (Exception ex) {
                                        }
                                    }



                                    // On success an interstitial is requested and the response is
                                    // routed as a participate result; on failure a timeout toast
                                    // is shown.
                                    new AddShow().participating(getApplicationContext(), new ErrorListner() {

                                        @Override
                                        public void onLoaded(String data) {

                                            if (progressdialog != null) {
                                                progressdialog.dismiss();
                                            }
                                            // This call only starts loading the ad, so setResponce
                                            // updates the button before the ad appears in its load
                                            // callback.
                                            showStartAppAds();
                                            setResponce(Constant.ID_PARTICIPATE, data);

                                        }

                                        @Override
                                        public void onFailed(String message) {

                                            if (progressdialog != null) {
                                                progressdialog.dismiss();
                                            }
                                            Toast.makeText(contest_fragment.this, "Time Out!! Please Try again", Toast.LENGTH_SHORT).show();
                                        }
                                    }, ContestId, false);

                                }
                            });
                        }
                    }
                } else if (status.equals("0")) {
                    // With status "0" the prize block is swapped for the no-contest message; the
                    // participate button's visibility is left as it was. Any other status changes
                    // nothing.
                    ll_prize_view.setVisibility(View.GONE);
                    tv_no_contestfound.setVisibility(View.VISIBLE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }  else if(requestnumber == Constant.ID_PARTICIPATE){
            System.out.println("participade Update : " + data);
            try {
                JSONObject jobject = new JSONObject(data);
                // Success puts the button into the same disabled "already participated" state used
                // for a contest the user has joined, which blocks a second request from this
                // screen.
                if (jobject.getString("status").equals("1")) {
                    participate_btn.setBackgroundResource(R.drawable.rounded_shape_unselected);
                    participate_btn.setEnabled(false);
                    participate_btn.setText("Already Particitated");
                    // The player releases itself in its completion listener, so no reference to it
                    // needs to be kept.
                    final MediaPlayer mp_congo = MediaPlayer.create(getApplicationContext(), R.raw.coindrop2);
                    mp_congo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    mp_congo.start();
                    // The snackbar is shown through the MainActivity instance, so that activity
                    // must exist at this point.
                    MainActivity.getInstance().showSnackBar(getApplicationContext(), "Congratulation !!", "You have been sucessfully participate", R.drawable.ic_beenhere_white);
                }else {
                    // Any status other than "1" shows the server's "msg" text in an error dialog
                    // attached to this activity.
                    new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("sorry !!")
                            .setContentText(jobject.optString("msg"))
                            .show();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(requestnumber == Constant.ID_HOSTORY ){
            System.out.println("history Update : " + data);
            try {
                JSONObject jObject = new JSONObject(data);
                if(jObject.getString("status").equals("1")){
                    Gson gson = new GsonBuilder().create();
                    // The TypeToken keeps the generic element type, so Gson builds ContestHostory
                    // objects instead of plain maps. An empty array gives an empty list and an
                    // empty screen. A status other than "1" leaves the current adapter in place.
                    List<ContestHostory> data_list = gson.fromJson(jObject.getJSONArray("data").toString(), new TypeToken<List<ContestHostory>>() {}.getType());

                    history_recycle.setAdapter(new ContestAdapter(data_list));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }
    /**
     * Binds one fragment_historydata row for each ContestHostory in the list it is given, and
     * keeps that reference. getItemCount reads its size, so the list must not be null.
     */
    public class ContestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        private List<ContestHostory> data_list;

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_contest_name,tv_name1,tv_name2,tv_name3,tv_price1,tv_price2,tv_price3,tv_no_winner;
            public LinearLayout ll_prize;

            public ViewHolder(View v) {
                super(v);

                tv_contest_name = v.findViewById(R.id.tv_contest_name);
                tv_name1 = v.findViewById(R.id.tv_name1);
                tv_name2 = v.findViewById(R.id.tv_name2);
                tv_name3 = v.findViewById(R.id.tv_name3);
                tv_price1 = v.findViewById(R.id.tv_price1);
                tv_price2 = v.findViewById(R.id.tv_price2);
                tv_price3= v.findViewById(R.id.tv_price3);
                tv_no_winner = v.findViewById(R.id.tv_no_winner);
                ll_prize = v.findViewById(R.id.ll_prize);

            }
        }

        public ContestAdapter(List<ContestHostory> data_list) {
            this.data_list = data_list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_historydata, parent, false);
            return new ViewHolder(v);
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder finalholder, final int position) {

            // This cast holds because onCreateViewHolder only ever creates this ViewHolder.
            final ViewHolder holder = (ViewHolder) finalholder;
            holder.tv_contest_name.setText(data_list.get(position).getName());
            // Show the winners only when all three prizes are present
            if(data_list.get(position).getFirst_prize() == null || data_list.get(position).getSecond_prize() == null || data_list.get(position).getThird_prize() == null){
                // Both branches set both views because rows are recycled. If a branch set only one
                // of them, a reused row could keep the winners block, or the no-winner text, from
                // the contest it showed before.
                holder.ll_prize.setVisibility(View.GONE);
                holder.tv_no_winner.setVisibility(View.VISIBLE);
            }else{
                holder.ll_prize.setVisibility(View.VISIBLE);
                holder.tv_no_winner.setVisibility(View.GONE);
                holder.tv_name1.setText(data_list.get(position).getFirst_prize().getName());
                holder.tv_name2.setText(data_list.get(position).getSecond_prize().getName());
                holder.tv_name3.setText(data_list.get(position).getThird_prize().getName());
                holder.tv_price1.setText(data_list.get(position).getFirst_prize().getPrize());
                holder.tv_price2.setText(data_list.get(position).getSecond_prize().getPrize());
                holder.tv_price3.setText(data_list.get(position).getThird_prize().getPrize());

            }

        }

        @Override
        public int getItemCount() {
            return data_list.size();
        }



    }
    /**
     * Loads and then shows a StartApp interstitial. The progress dialog is dismissed once an ad is
     * received, shown again when the ad is clicked and dismissed when the ad is hidden. A failed
     * load does nothing.
     */
    private void showStartAppAds() {
        // The one startAppAd field is reused for every load.
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                if (progressdialog != null) {
                    progressdialog.dismiss();
                }
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {
                        if (progressdialog != null) {
                            progressdialog.dismiss();
                        }
                    }

                    @Override
                    public void adDisplayed(Ad ad) {

                    }

                    @Override
                    public void adClicked(Ad ad) {
                        if (progressdialog != null) {
                            progressdialog.show();
                        }
                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        if (progressdialog != null) {
                            progressdialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
            }
        });
    }

    @Override
    public void onAdLoading() {

    }

    @Override
    public void onAdLoaded() {

    }

    /**
     * A cached ad is shown right away for whatever type was cached. Any exception is dropped, so
     * the screen goes on without the ad.
     */
    @Override
    public void onAdCached(AdConfig.AdType adtype) {
        try {
            main.showCachedAd(adtype,this);
        } catch (Exception e) {
        }
    }

    /**
     * Any error type falls back to showing a cached smartwall ad. A failure there is ignored as
     * well.
     */
    @Override
    public void onError(AdListener.ErrorType errorType, String error) {
        try {
            main.showCachedAd(AdConfig.AdType.smartwall,this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdExpanded() {

    }

    @Override
    public void onAdClosed() {

    }
}
