/*
 * Hosts the app's main screen: a toolbar with a coin total, a bottom bar of four tabs, and a
 * content_frame where tab screens are layered as fragments, together with three ad SDKs, analytics
 * events, a first-run walkthrough and an optional referral dialog. onCreate wires the views,
 * starts a background task that builds a referral link, shows the offer screen, and schedules a
 * single timer that refreshes coins and requests an ad after one minute. Tab taps clear the back
 * stack, add the chosen fragment under a tag equal to its back-stack name, and recolor the tab
 * icons and labels. onBackPressed reads that name from the top entry to decide which screen and
 * colors to restore. The coin total flows from update_coin through setResponce into the toolbar
 * label and into a preference that onCreate reads back for its first display. Views and two state
 * strings are public static, and getInstance hands out the most recently created activity.
 */
package com.quanoDex;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.application.ICashApplication;
import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.helper.Constant;
import com.helper.SecurePreferences;
import com.helper.Util;
import com.lion.materialshowcaseview.MaterialShowcaseSequence;
import com.lion.materialshowcaseview.MaterialShowcaseView;
import com.lion.materialshowcaseview.ShowcaseConfig;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.peoaoavwnx.pjihcsmdjb290673.AdConfig;
import com.peoaoavwnx.pjihcsmdjb290673.AdListener;
import com.peoaoavwnx.pjihcsmdjb290673.Main;
import com.snackbar.TSnackbar;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.sromku.simple.storage.Storage;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.topup.earn.android.R;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import org.json.JSONObject;

/**
 * Acts as the listener for the ad SDK built through Main, so onAdCached and onError below receive
 * its callbacks. The other listener callbacks are left empty.
 */
public class MainActivity extends AppCompatActivity implements AdListener {

    public static final String MyPREFERENCES = "MyPrefsSrtUrl";// shprd preference
    static final int READ_BLOCK_SIZE = 100;
    /**
     * Set in onCreate and returned by getInstance, so it holds the latest created instance and is
     * null until the first onCreate runs.
     */
    static MainActivity mainActivity;
    /**
     * Compared in onResume and onBackPressed against names such as Payout, setting, scratch_card,
     * offer and invite to pick the toolbar state and the screen to restore after the coin list
     * closes. This class only reads it, and its empty starting value matches none of those names.
     */
    public static String check_fragment = "";
    /**
     * Compared only in onResume, against livechate, scratch_card, offer and coin_list, to decide
     * whether the toolbar back arrow is shown. This class never changes it from its empty start.
     */
    public static String check_chat_fragment = "";
    /**
     * Sequence id handed to MaterialShowcaseSequence in presentShowcaseSequence.
     */
    private static final String SHOWCASE_ID = "sequence example";
    /**
     * These views are held statically so other classes can switch tabs, titles and the coin label.
     * They point at the views of whichever instance ran onCreate last.
     */
    public static RelativeLayout toolbar_back_btn, total_coins_layout;
    public static ImageView offer_btn, payout_btn, setting_btn, invite_btn;
    public static TextView offer_tv, payout_tv, setting_tv, invite_tv, titel_text, coin_tv;
    public static LinearLayout offer_btn_layout, payout_btn_layout, setting_btn_layout, invite_btn_layout;
    /**
     * ipAddress is filled in onCreate, first from the Wi-Fi info and then from the network
     * interfaces, and is readable from other classes.
     */
    public static String ipAddress, srtu1;
    /**
     * Loaded by the one-minute timer and by showAdmobInterstitial. Its listener shows each ad as
     * soon as it loads.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Built once in onCreate and reused for every AdMob load.
     */
    AdRequest adRequest;
    RelativeLayout rootView;
    /**
     * Written by RetrieveFeedTask on its background thread before it builds the referral URL.
     */
    String versionName;
    /**
     * Assigned in showRefferalDialog after the dialog is created. The submit click reads it, so it
     * stays null until that dialog has been built.
     */
    EditText etReferCode = null;
    WifiManager wifiManager;
    Storage storage = null;
    /**
     * Reassigned in onCreate and setResponce to the TotelCoinStore preferences, where the cached
     * coin total lives.
     */
    SharedPreferences sharedpreferences;
    /**
     * Taken from the application in onCreate and used for the screen view and for every menu and
     * ad event in this activity.
     */
    private Tracker mTracker;
    private Toolbar mToolbar;
    /**
     * Replaced in onCreate by a new Handler. onDestroy removes run from whichever handler this
     * field holds at that time.
     */
    Handler handler = new Handler();
    /**
     * Picks the ad network for the next timer run: true means AdMob and false means StartApp. It
     * is flipped only when the runnable finds a network.
     */
    boolean adSelect=true;
    Runnable run;
    /**
     * Third ad SDK, created in onCreate with this activity as its listener. getloadAd requests a
     * smartwall through it.
     */
    Main main;
    /**
     * Font loaded from assets in onCreate and reused for the title and for the showcase text.
     */
    Typeface tf;
    /**
     * Shared by every fragment change here. Each change begins a fresh transaction into this field
     * and commits it at once, so no uncommitted transaction is left between calls.
     */
    FragmentTransaction transaction;
    /**
     * Created in onCreate and used only by showStartAppAds, which loads into it and then shows
     * from it.
     */
    private StartAppAd startAppAd;


    /**
     * Returns the last instance that ran onCreate, or null if none has yet.
     */
    public static MainActivity getInstance() {
        return mainActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Google Analytics
        ICashApplication application = (ICashApplication) getApplication();
        // The tracker comes from the application object, so every screen and event hit from this
        // activity goes through the same instance.
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("MainActivity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Peot Ads
        AdConfig.setAppId(0);
        // These settings are applied before Main is constructed below, so Main is created with
        // them already in place.
        AdConfig.setApiKey("YOUR_AD_API_KEY");
        // Enable caching
        AdConfig.setCachingEnabled(true);
        // Disable test mode
        AdConfig.setTestMode(false);
        AdConfig.setPlacementId(0);

        // Passing this twice gives Main the activity both as its context and as the AdListener
        // that receives onAdCached and onError.
        main = new Main(this, this);
        startAppAd = new StartAppAd(this);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);

        // The layout must be set before any findViewById below, otherwise those lookups return
        // null.
        setContentView(R.layout.activity_main);

        //AdMob Ads
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        // addTestDevice marks only the emulator as a test device, so real devices request live ads
        // with this same request object.
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        // Every finished load is shown right away. The next load waits for the one-minute timer.
        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                System.out.println("AdMob ad loaded");
                mInterstitialAd.show();
            }


            @Override
            public void onAdFailedToLoad(int errorCode) {
                System.out.println("AdMob error code: " + errorCode);
            }
        });
        // From here on getInstance returns this activity.
        mainActivity = this;

        rootView = findViewById(R.id.rootView);
        mToolbar = findViewById(R.id.toolbar_main_activity);
        toolbar_back_btn = findViewById(R.id.toolbar_coin_list_back);
        titel_text = findViewById(R.id.toolbar_title_tv);
        total_coins_layout = findViewById(R.id.toolbar_totel_coin_show_list);
        coin_tv = findViewById(R.id.toolbar_totel_coin_show_text_view);

        // The font is kept in tf so that presentShowcaseSequence can apply it to the walkthrough
        // text as well.
        tf = Typeface.createFromAsset(getAssets(), "phosphate.ttf");
        titel_text.setTypeface(tf);

        offer_btn = findViewById(R.id.tab_1_offer);
        payout_btn = findViewById(R.id.tab_2_payout);
        setting_btn = findViewById(R.id.tab_3_setting);
        invite_btn = findViewById(R.id.tab_invier_img);

        offer_btn_layout = findViewById(R.id.tab_1_offer_linear_layout);
        payout_btn_layout = findViewById(R.id.tab_2_payout_linear_layout);
        setting_btn_layout = findViewById(R.id.tab_3_setting_linear_layout);
        invite_btn_layout = findViewById(R.id.tab_invite_linear_layout);

        offer_tv = findViewById(R.id.tab_1_offer_tv);
        payout_tv = findViewById(R.id.tab_2_payout_tv);
        setting_tv = findViewById(R.id.tab_3_setting_tv);
        invite_tv = findViewById(R.id.tab_invite_tv);

        // Google Analytics
        mTracker.send(new HitBuilders.EventBuilder().setCategory("MainActivity").setAction("Initialize").build());

        // Short Url
        new RetrieveFeedTask().execute();

        // Puts the offer screen in content_frame as the root content before the IP lookup and any
        // dialog, so the tabs start in offer colors.
        offerFragment();

        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);// method to get the ip address of wifi and mobile
        // getIpAddress returns the IPv4 address packed into an int, which formatIpAddress turns
        // into dotted form. Without a Wi-Fi connection the int is 0, giving 0.0.0.0.
        ipAddress = Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
        System.out.println("ipadress wifi mobile : " + ipAddress);
        try {
            // Each non-loopback address overwrites ipAddress, so the last one enumerated wins over
            // the Wi-Fi value. For example, if wlan0 lists an IPv6 link-local address and then an
            // IPv4 one, the IPv4 text stays, and in the reverse order the IPv6 text stays. If no
            // interface has a non-loopback address, the Wi-Fi value is kept.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        ipAddress = inetAddress.getHostAddress();
                        System.out.println("ipadress mobile : " + ipAddress);
                    }
                }
            }
        } catch (Exception ex) {
            // A failure while enumerating keeps whatever ipAddress held at that moment.
            ex.printStackTrace();
        }

        // The referral dialog appears only when the starting intent carries isFromSignup set to
        // true. A missing extra counts as false.
        boolean isFromSignUp = getIntent().getBooleanExtra("isFromSignup", false);
        if (isFromSignUp) {
            // Prefills the dialog with the saved referral code so the user can submit it
            // unchanged.
            String strRfCode = SecurePreferences.getStringPreference(MainActivity.this, "reffral_code");
            showRefferalDialog(strRfCode);
        }

        // Shows ShowCase when user comes for the first time.
        boolean isFirstTime = SecurePreferences.getBooleanPreference(getApplicationContext(), "CheckFirstTimeShowcash");
        // The flag is saved right after the sequence starts, not when it ends, so leaving in the
        // middle of the walkthrough still marks it as seen.
        if (!isFirstTime) {
            presentShowcaseSequence(); //ShowCase
            SecurePreferences.savePreferences(getApplicationContext(), "CheckFirstTimeShowcash", true);
        }

        //check internet connection
        final ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Null when there is no active network. The one-minute timer asks again when it fires.
        final NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();

        sharedpreferences = getSharedPreferences("TotelCoinStore", Context.MODE_PRIVATE);
        String tc = sharedpreferences.getString("TotelCoinStore_value", "");
        // A total cached by an earlier setResponce is shown at once. An empty value leaves the
        // layout's default text until update_coin answers.
        if (!tc.equals("")) {
            coin_tv.setText(tc);
        }
        // Check connectivity;
        if (networkInfo != null && networkInfo.isConnected()) {
            // The update check runs only when a network is up during creation.
            // showAppUpdated(false) keeps it silent when the installed version is current, and
            // showEvery(4) limits how often its dialog appears.
            new AppUpdater(this)
                    .setUpdateFrom(UpdateFrom.GOOGLE_PLAY)
                    .setDisplay(Display.DIALOG)
                    .showAppUpdated(false)
                    .showEvery(4)
                    .setIcon(R.mipmap.ic_launcher_icon)
                    .start();
        } else {
            // Without a network at start, the update check is skipped and only this notice is
            // shown. The timer below checks connectivity again when it fires.
            showSnackBar(MainActivity.this, "No Internet Connection.", "Please Check Your Network", R.drawable.ic_error_outline_white);
        }

        // by clicking on coin tv
        total_coins_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Google Analytics
                mTracker.send(new HitBuilders.EventBuilder().setCategory("MainActivity").setAction("MenuTotalCoin").build());

                // Clearing first leaves the coin list alone on the back stack, so a back press
                // finds All_coins_list at the top and restores the screen named by check_fragment.
                clearBackStack();
                All_coins_list fragment_o = new All_coins_list();
                transaction = getSupportFragmentManager().beginTransaction();
                // add layers the list over the current content instead of removing it. The tag
                // equals the back-stack name so onBackPressed can find this fragment again.
                transaction.add(R.id.content_frame, fragment_o, "All_coins_list");
                titel_text.setText("Credit Balance");
                transaction.addToBackStack("All_coins_list");
                transaction.commit();
            }
        });

        // by clicking on offer icon
        offer_btn_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Google Analytics
                mTracker.send(new HitBuilders.EventBuilder().setCategory("MainActivity").setAction("MenuOffer").build());

                // Unlike the other tabs, the back stack is not cleared here, and offerFragment
                // replaces the shown screens with a new instance without a back-stack entry.
                update_coin();
                offerFragment();
                // The chosen tab gets its green icon and label, and the other three are reset to
                // plain icons and gray labels.
                offer_btn.setImageResource(R.drawable.offer_green);
                payout_btn.setImageResource(R.drawable.payout);
                setting_btn.setImageResource(R.drawable.setting);
                invite_btn.setImageResource(R.drawable.invite);
                // getColor throws on a missing color resource, so the call is wrapped. On failure
                // the label keeps its old color.
                try {
                    offer_tv.setTextColor(getResources().getColor(R.color.color_green));
                } catch (Exception e) {

                }
                payout_tv.setTextColor(Color.GRAY);
                setting_tv.setTextColor(Color.GRAY);
                invite_tv.setTextColor(Color.GRAY);
            }
        });

        // by clicking on payout icon
        payout_btn_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Google Analytics
                mTracker.send(new HitBuilders.EventBuilder().setCategory("MainActivity").setAction("MenuPayout").build());

                // Same pattern as the coin list: clear, then add with payout_fragment as both tag
                // and back-stack name, which onBackPressed matches to return to offers.
                clearBackStack();
                payout_fragment fragment_o = new payout_fragment();
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.content_frame, fragment_o, "payout_fragment");
                transaction.addToBackStack("payout_fragment");
                transaction.commit();


                // update_coin is asynchronous, so the label refreshes when the reply arrives,
                // after the tab has already switched.
                update_coin();
                offer_btn.setImageResource(R.drawable.offer);
                setting_btn.setImageResource(R.drawable.setting);
                invite_btn.setImageResource(R.drawable.invite);
                payout_btn.setImageResource(R.drawable.payout_green);
                // Payout has no helper like offerFragment, so the listener sets the title itself.
                titel_text.setText("PAYOUT");
                offer_tv.setTextColor(Color.GRAY);
                try {
                    payout_tv.setTextColor(getResources().getColor(R.color.color_green));
                } catch (Exception e) {

                }
                setting_tv.setTextColor(Color.GRAY);
                invite_tv.setTextColor(Color.GRAY);

            }
        });

        // by clicking on setting icon
        setting_btn_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Google Analytics
                mTracker.send(new HitBuilders.EventBuilder().setCategory("MainActivity").setAction("MenuSetting").build());
                // callFragment adds the screen under setting_fragment, the name onBackPressed
                // matches to go back to offers.
                update_coin();
                clearBackStack();
                setting_fragment fragment_o = new setting_fragment();
                callFragment(fragment_o, "setting_fragment");

                offer_btn.setImageResource(R.drawable.offer);
                payout_btn.setImageResource(R.drawable.payout);
                setting_btn.setImageResource(R.drawable.setting_green);
                invite_btn.setImageResource(R.drawable.invite);
                titel_text.setText("SETTING");
                offer_tv.setTextColor(Color.GRAY);
                payout_tv.setTextColor(Color.GRAY);
                try {
                    setting_tv.setTextColor(getResources().getColor(R.color.color_green));
                } catch (Exception e) {

                }
                payout_tv.setTextColor(Color.GRAY);
                invite_tv.setTextColor(Color.GRAY);

            }
        });

        // by clicking on invite icon
        invite_btn_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Google Analytics
                mTracker.send(new HitBuilders.EventBuilder().setCategory("MainActivity").setAction("MenuInvite").build());

                update_coin();
                // Invite_layout is the tag and back-stack name that onBackPressed matches for this
                // tab.
                clearBackStack();
                Invite_fragment fragment_o = new Invite_fragment();
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.content_frame, fragment_o, "Invite_layout");
                transaction.addToBackStack("Invite_layout");
                transaction.commit();

                offer_btn.setImageResource(R.drawable.offer);
                payout_btn.setImageResource(R.drawable.payout);
                setting_btn.setImageResource(R.drawable.setting);
                invite_btn.setImageResource(R.drawable.invite_green);
                titel_text.setText("INVITE");
                try {
                    invite_tv.setTextColor(getResources().getColor(R.color.color_green));
                } catch (Exception e) {

                }
                setting_tv.setTextColor(Color.GRAY);
                payout_tv.setTextColor(Color.GRAY);
                offer_tv.setTextColor(Color.GRAY);
            }
        });

        toolbar_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back arrow runs the same logic as the system back key.
                onBackPressed();
            }
        });


        // After one minute: refresh the coins and show an ad, alternating AdMob and StartApp.
         handler = new Handler();
         // Connectivity is read again when the runnable fires, because the NetworkInfo taken
         // during creation may no longer hold.
         run = new Runnable() {
            @Override
            public void run() {
                // Check connectivity
                NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    // Coins are refreshed before the ad request, and both happen only while
                    // connected.
                    update_coin();
                    if (adSelect){
                        // Google Analytics
                        mTracker.send(new HitBuilders.EventBuilder().setCategory("MainActivity").setAction("Admob-ShowInterstitial").build());
                        // loadAd returns at once. The listener set above shows the ad once it
                        // loads, and onAdFailedToLoad only logs, so a failed load shows nothing.
                        // On the first firing adSelect is true, so this branch is taken.
                        mInterstitialAd.loadAd(adRequest);
                        adSelect=false;
                    }
                    else
                        {
                            // showStartAppAds loads an ad and shows it on receipt, the same
                            // pattern as the AdMob path.
                            showStartAppAds();
                        adSelect=true;
                        }

                } else {
                    // Without a network, neither coins nor an ad are requested and adSelect stays
                    // as it was, so the next run picks the same network.
                    showSnackBar(getApplicationContext(), "No Internet Connection.", "Please Check Your Network", R.drawable.ic_error_outline_white);
                }
            }
        };
        // 60000 ms is one minute. The runnable does not post itself again, so this fires once per
        // onCreate, unless onDestroy comes first.
        handler.postDelayed(run, 60000);
    }

    @Override
    protected void onDestroy() {
        // Removing run keeps the pending one-minute callback from touching the views and ads of a
        // destroyed activity. run was posted to the handler this field holds, so the removal
        // targets the right object.
        handler.removeCallbacks(run);
        super.onDestroy();
    }

    // Method to show admob full screen ad
    public void showAdmobInterstitial() {
        // If an ad is ready it is shown, and a new load starts either way. Because the listener
        // shows every finished load, that new ad appears as soon as it arrives, so one call can
        // lead to two ads.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        mInterstitialAd.loadAd(adRequest);
    }

    public void callFragment(Fragment fragment_o, String TAG) {
        // add rather than replace: the new fragment lies over whatever content_frame shows. The
        // back stack records it under TAG, the same string as its tag, so onBackPressed can remove
        // it by that name.
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content_frame, fragment_o, TAG);
        transaction.addToBackStack(TAG);
        transaction.commit();
    }

    /**
     * Shows the offer screen with no tag and no back-stack entry, so onBackPressed never removes it
     * by name. Each call replaces whatever content_frame holds with a new instance.
     */
    public void offerFragment() {
        // The back arrow is hidden because offers are the root screen.
        toolbar_back_btn.setVisibility(View.GONE);
        Offer_fragment fragment_o = new Offer_fragment();
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, fragment_o);
        transaction.commit();
        // Only the offer icon and label, the payout label and the invite icon are set here. The
        // rest keep their earlier state, which is why the offer tab listener resets them itself.
        offer_btn.setImageResource(R.drawable.offer_green);
        titel_text.setText("OFFER");
        try {
            offer_tv.setTextColor(getResources().getColor(R.color.color_green));
        } catch (Exception e) {

        }
        payout_tv.setTextColor(Color.GRAY);
        invite_btn.setImageResource(R.drawable.invite);
    }

    // Method for total coins show in main activity
    public void setResponce(int requestnumber, String response) {
        try {
            // Expects a JSON object with a total_coin field; for example, {"total_coin":120} shows
            // 120. Invalid JSON or a missing field throws, is caught and printed, and leaves both
            // the label and the cache unchanged, since both are written after the parse.
            JSONObject object = new JSONObject(response);
            String coin = object.getString("total_coin");
            coin_tv.setText(coin);
            sharedpreferences = getSharedPreferences("TotelCoinStore", Context.MODE_PRIVATE);
            // commit writes synchronously. onCreate reads TotelCoinStore_value back on the next
            // start to show the total before the network answers.
            SharedPreferences.Editor editor = sharedpreferences.edit();// Editor is seted in sharedpreferences file.
            editor.putString("TotelCoinStore_value", coin);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getloadAd() {
            // Asks Main for a smartwall ad. The ad is shown from onAdCached below once it has been
            // cached.
            main.startInterstitialAd(AdConfig.AdType.smartwall, this);
        }

    @Override
    protected void onResume() {
        super.onResume();
        // The arrow is hidden first, and each matching state string then turns it on or off, with
        // later checks winning. For example, check_chat_fragment set to offer together with
        // check_fragment set to profile_update ends with the arrow visible.
        toolbar_back_btn.setVisibility(View.GONE);
        // Coins are refreshed every time the activity returns to the front.
        update_coin();
        if (check_chat_fragment.equals("livechate")) {
            toolbar_back_btn.setVisibility(View.VISIBLE);
        }
        if (check_chat_fragment.equals("scratch_card")) {
            toolbar_back_btn.setVisibility(View.VISIBLE);
        }
        if (check_chat_fragment.equals("offer")) {
            toolbar_back_btn.setVisibility(View.GONE);
        }
        if (check_fragment.equals("profile_update")) {
            toolbar_back_btn.setVisibility(View.VISIBLE);
        }
        if(check_chat_fragment.equals("coin_list")) {
            toolbar_back_btn.setVisibility(View.VISIBLE);
        }
    }

    private void showStartAppAds() {
        // The ad is shown only from onReceiveAd, so a failed load shows nothing. The display
        // callbacks are all empty.
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {

                    }

                    @Override
                    public void adDisplayed(Ad ad) {
                    }

                    @Override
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

    @Override
    public void onBackPressed() {

        // With no back-stack entries, the visible screen is the offer root, which was added
        // without an entry, so back closes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        } else {
            update_coin();
            // The top entry's name is also the tag its fragment was added with, because every tab
            // listener and callFragment use one string for both.
            String fragmentTag = getSupportFragmentManager()
                    .getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();

            // The fragment is removed by tag in its own transaction with the slide-back animation,
            // before the branches below bring up the screen to return to.
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.back_slide_in, R.anim.back_slide_out).remove(getSupportFragmentManager().findFragmentByTag(fragmentTag)).commit();

            // Closing the setting, payout or invite tab returns to a new offer screen in offer
            // colors. Example: tap payout, then back. The count is 1 and the tag is
            // payout_fragment, so payout is removed, offer replaces content_frame, and the pop at
            // the end leaves the count at 0, so the next back finishes.
            if (fragmentTag.equals("setting_fragment")) {
                try {
                    offer_tv.setTextColor(getResources().getColor(R.color.color_green));
                } catch (Exception e) {

                }
                offer_btn.setImageResource(R.drawable.offer_green);
                titel_text.setText("OFFER");
                setting_tv.setTextColor(Color.GRAY);
                setting_btn.setImageResource(R.drawable.setting);
                payout_btn.setImageResource(R.drawable.payout);
                invite_btn.setImageResource(R.drawable.invite);
                invite_tv.setTextColor(Color.GRAY);
                payout_tv.setTextColor(Color.GRAY);
                Offer_fragment fragment_o = new Offer_fragment();
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame, fragment_o);
                transaction.commit();
            } else if (fragmentTag.equals("payout_fragment")) {
                try {
                    offer_tv.setTextColor(getResources().getColor(R.color.color_green));
                } catch (Exception e) {

                }
                offer_btn.setImageResource(R.drawable.offer_green);
                titel_text.setText("OFFER");
                setting_tv.setTextColor(Color.GRAY);
                setting_btn.setImageResource(R.drawable.setting);
                payout_btn.setImageResource(R.drawable.payout);
                invite_btn.setImageResource(R.drawable.invite);
                invite_tv.setTextColor(Color.GRAY);
                payout_tv.setTextColor(Color.GRAY);
                Offer_fragment fragment_o = new Offer_fragment();
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame, fragment_o);
                transaction.commit();

            } else if (fragmentTag.equals("Invite_layout")) {
                try {
                    offer_tv.setTextColor(getResources().getColor(R.color.color_green));
                } catch (Exception e) {

                }
                offer_btn.setImageResource(R.drawable.offer_green);
                titel_text.setText("OFFER");
                setting_tv.setTextColor(Color.GRAY);
                setting_btn.setImageResource(R.drawable.setting);
                payout_btn.setImageResource(R.drawable.payout);
                invite_btn.setImageResource(R.drawable.invite);
                invite_tv.setTextColor(Color.GRAY);
                payout_tv.setTextColor(Color.GRAY);
                Offer_fragment fragment_o = new Offer_fragment();
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame, fragment_o);
                transaction.commit();

            } else if (fragmentTag.equals("All_coins_list")) {
                // The coin list can be opened from many screens, so check_fragment names the one
                // to bring back. Payout, setting and scratch card are added on top of
                // content_frame, offer and invite replace it, and contest and spin open activities
                // instead. Any other value restores nothing beyond removing the list.
                if (check_fragment.equals("Payout")) {
                    try {
                        payout_tv.setTextColor(getResources().getColor(R.color.color_green));
                    } catch (Exception e) {

                    }
                    offer_btn.setImageResource(R.drawable.offer);
                    titel_text.setText("PAYOUT");
                    setting_tv.setTextColor(Color.GRAY);
                    setting_btn.setImageResource(R.drawable.setting);
                    payout_btn.setImageResource(R.drawable.payout_green);
                    offer_tv.setTextColor(Color.GRAY);
                    invite_btn.setImageResource(R.drawable.invite);
                    invite_tv.setTextColor(Color.GRAY);
                    payout_fragment fragment_o = new payout_fragment();
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.content_frame, fragment_o);
                    transaction.commit();

                } else if (check_fragment.equals("setting")) {
                    try {
                        setting_tv.setTextColor(getResources().getColor(R.color.color_green));
                    } catch (Exception e) {

                    }
                    offer_btn.setImageResource(R.drawable.offer);
                    titel_text.setText("SETTING");
                    offer_tv.setTextColor(Color.GRAY);
                    setting_btn.setImageResource(R.drawable.setting_green);
                    payout_btn.setImageResource(R.drawable.payout);
                    invite_btn.setImageResource(R.drawable.invite);
                    invite_tv.setTextColor(Color.GRAY);
                    payout_tv.setTextColor(Color.GRAY);
                    setting_fragment fragment_o = new setting_fragment();
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.content_frame, fragment_o);
                    transaction.commit();

                } else if (check_fragment.equals("scratch_card")) {
                    try {
                        offer_tv.setTextColor(getResources().getColor(R.color.color_green));
                    } catch (Exception e) {

                    }
                    offer_btn.setImageResource(R.drawable.offer_green);
                    titel_text.setText("ScratchCard");
                    setting_tv.setTextColor(Color.GRAY);
                    setting_btn.setImageResource(R.drawable.setting);
                    payout_btn.setImageResource(R.drawable.payout);
                    invite_btn.setImageResource(R.drawable.invite);
                    invite_tv.setTextColor(Color.GRAY);
                    payout_tv.setTextColor(Color.GRAY);
                    ScrachCradFragment fragment_o = new ScrachCradFragment();
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.content_frame, fragment_o);
                    transaction.commit();

                } else if (check_fragment.equals("contest_fragment")) {
                    try {
                        offer_tv.setTextColor(getResources().getColor(R.color.color_green));
                    } catch (Exception e) {

                    }
                    // The contest screen is started as an activity, and only the offer label color
                    // changes here.
                    Intent i = new Intent(getApplicationContext(), contest_fragment.class);
                    startActivity(i);
                } else if (check_fragment.equals("offer")) {
                    try {
                        offer_tv.setTextColor(getResources().getColor(R.color.color_green));
                    } catch (Exception e) {

                    }
                    offer_btn.setImageResource(R.drawable.offer_green);
                    titel_text.setText("OFFER");
                    setting_tv.setTextColor(Color.GRAY);
                    setting_btn.setImageResource(R.drawable.setting);
                    payout_btn.setImageResource(R.drawable.payout);
                    invite_btn.setImageResource(R.drawable.invite);
                    invite_tv.setTextColor(Color.GRAY);
                    payout_tv.setTextColor(Color.GRAY);
                    Offer_fragment fragment_o = new Offer_fragment();
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.content_frame, fragment_o);
                    transaction.commit();
                } else if (check_fragment.equals("invite")) {
                    try {
                        invite_tv.setTextColor(getResources().getColor(R.color.color_green));
                    } catch (Exception e) {

                    }
                    offer_btn.setImageResource(R.drawable.offer);
                    titel_text.setText("Invite");
                    setting_tv.setTextColor(Color.GRAY);
                    setting_btn.setImageResource(R.drawable.setting);
                    payout_btn.setImageResource(R.drawable.payout);
                    invite_btn.setImageResource(R.drawable.invite_green);
                    offer_tv.setTextColor(Color.GRAY);
                    payout_tv.setTextColor(Color.GRAY);
                    Invite_fragment fragment_o = new Invite_fragment();
                    transaction = getSupportFragmentManager().beginTransaction();
                    // replace, as for the offer screen, removes every fragment in content_frame
                    // before adding.
                    transaction.replace(R.id.content_frame, fragment_o);
                    transaction.commit();
                } else if (check_fragment.equals("spin_ads")) {
                    // Spin is started as an activity, and the title set here stays on this
                    // activity's toolbar underneath it.
                    Intent i = new Intent(getApplicationContext(), Spin_ads.class);
                    titel_text.setText("Spin");
                    startActivity(i);

                }
            } else if (fragmentTag.equals("Hw_it_work")) {
                // Hw_it_work, Term_and_condition, Help and livechat are all handled like this:
                // back adds a new setting screen over content_frame and sets setting colors.
                try {
                    setting_tv.setTextColor(getResources().getColor(R.color.color_green));
                } catch (Exception e) {

                }
                offer_btn.setImageResource(R.drawable.offer);
                titel_text.setText("SETTING");
                offer_tv.setTextColor(Color.GRAY);
                setting_btn.setImageResource(R.drawable.setting_green);
                payout_btn.setImageResource(R.drawable.payout);
                invite_btn.setImageResource(R.drawable.invite);
                invite_tv.setTextColor(Color.GRAY);
                payout_tv.setTextColor(Color.GRAY);
                setting_fragment fragment_o = new setting_fragment();
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.content_frame, fragment_o);
                transaction.commit();
            } else if (fragmentTag.equals("Term_and_condition")) {
                try {
                    setting_tv.setTextColor(getResources().getColor(R.color.color_green));
                } catch (Exception e) {

                }
                offer_btn.setImageResource(R.drawable.offer);
                titel_text.setText("SETTING");
                offer_tv.setTextColor(Color.GRAY);
                setting_btn.setImageResource(R.drawable.setting_green);
                payout_btn.setImageResource(R.drawable.payout);
                invite_btn.setImageResource(R.drawable.invite);
                invite_tv.setTextColor(Color.GRAY);
                payout_tv.setTextColor(Color.GRAY);
                setting_fragment fragment_o = new setting_fragment();
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.content_frame, fragment_o);
                transaction.commit();
            } else if (fragmentTag.equals("scratch_card")) {
                // Scratch card and contest return to a new offer screen and also hide the back
                // arrow, as the offer root has none.
                try {
                    offer_tv.setTextColor(getResources().getColor(R.color.color_green));
                } catch (Exception e) {

                }
                offer_btn.setImageResource(R.drawable.offer_green);
                titel_text.setText("OFFER");
                toolbar_back_btn.setVisibility(View.GONE);
                setting_tv.setTextColor(Color.GRAY);
                setting_btn.setImageResource(R.drawable.setting);
                payout_btn.setImageResource(R.drawable.payout);
                invite_btn.setImageResource(R.drawable.invite);
                invite_tv.setTextColor(Color.GRAY);
                payout_tv.setTextColor(Color.GRAY);
                Offer_fragment fragment_o = new Offer_fragment();
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame, fragment_o);
                transaction.commit();
            } else if (fragmentTag.equals("contest_fragment")) {
                try {
                    offer_tv.setTextColor(getResources().getColor(R.color.color_green));
                } catch (Exception e) {

                }
                offer_btn.setImageResource(R.drawable.offer_green);
                titel_text.setText("OFFER");
                toolbar_back_btn.setVisibility(View.GONE);
                setting_tv.setTextColor(Color.GRAY);
                setting_btn.setImageResource(R.drawable.setting);
                payout_btn.setImageResource(R.drawable.payout);
                invite_btn.setImageResource(R.drawable.invite);
                invite_tv.setTextColor(Color.GRAY);
                payout_tv.setTextColor(Color.GRAY);
                Offer_fragment fragment_o = new Offer_fragment();
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame, fragment_o);
                transaction.commit();
            } else if (fragmentTag.equals("Help")) {
                try {
                    setting_tv.setTextColor(getResources().getColor(R.color.color_green));
                } catch (Exception e) {

                }
                offer_btn.setImageResource(R.drawable.offer);
                titel_text.setText("SETTING");
                offer_tv.setTextColor(Color.GRAY);
                setting_btn.setImageResource(R.drawable.setting_green);
                payout_btn.setImageResource(R.drawable.payout);
                invite_btn.setImageResource(R.drawable.invite);
                invite_tv.setTextColor(Color.GRAY);
                payout_tv.setTextColor(Color.GRAY);
                setting_fragment fragment_o = new setting_fragment();
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.content_frame, fragment_o);
                transaction.commit();
            } else if (fragmentTag.equals("livechat")) {
                try {
                    setting_tv.setTextColor(getResources().getColor(R.color.color_green));
                } catch (Exception e) {

                }
                offer_btn.setImageResource(R.drawable.offer);
                titel_text.setText("SETTING");
                offer_tv.setTextColor(Color.GRAY);
                setting_btn.setImageResource(R.drawable.setting_green);
                payout_btn.setImageResource(R.drawable.payout);
                invite_btn.setImageResource(R.drawable.invite);
                invite_tv.setTextColor(Color.GRAY);
                payout_tv.setTextColor(Color.GRAY);
                setting_fragment fragment_o = new setting_fragment();
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.content_frame, fragment_o);
                transaction.commit();
            }
            // The pop is queued after the transactions above, so the entry count drops by one once
            // they run. None of the restoring transactions was added to the back stack.
            getSupportFragmentManager().popBackStack();
        }
    }


    public void clearBackStack() {
        // popBackStack is asynchronous, so the count and the indexes read here stay the same for
        // the whole loop. The first inclusive pop by the bottom entry's id already removes that
        // entry and everything above it.
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackCount > 0) {
            for (int i = 0; i < backStackCount; i++) {
                FragmentManager.BackStackEntry first = getSupportFragmentManager().getBackStackEntryAt(i);
                getSupportFragmentManager().popBackStack(first.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
    }

    public void update_coin() {
        // The total is fetched through AddShow. A reply goes to setResponce, and a failure is
        // ignored, so the label keeps its last value.
        new AddShow().getTotalCoins(getApplicationContext(), new ErrorListner() {
            @Override
            public void onLoaded(String s) {
                setResponce(Constant.All_COINS_FIRST_ID, s);
            }

            @Override
            public void onFailed(String s) {

            }
        }, false);
    }

    @Override
    public void onAdCached(AdConfig.AdType adType) {
        try {
            // Shows the ad type that has just been cached, swallowing any exception from the SDK
            // so it does not reach the activity.
            main.showCachedAd(adType, MainActivity.this);
        } catch (Exception e) {}
    }

    @Override
    public void onError(ErrorType errorType, String s) {
        try {
            // On any error, the code still tries to show a cached smartwall and swallows any
            // exception from that attempt.
            main.showCachedAd(AdConfig.AdType.smartwall, MainActivity.this);
        } catch (Exception e) {

        }
    }

    @Override
    public void onAdLoading() {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdExpanded() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {

    }

    /*custom method for preference showCase */
    private void presentShowcaseSequence() {

        ShowcaseConfig config = new ShowcaseConfig();
        config.setTypeface(tf);
        config.setDelay(500); // half second between each showcase view
        //Detect Language
        if (Util.isZhCN()) {//Chinese(Mainland)
            config.setContentTextSize(24f);
            config.setButtonTextSize(22f);
        } else {
            config.setContentTextSize(36f);
            config.setButtonTextSize(30f);
        }
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, SHOWCASE_ID);
        sequence.setConfig(config);
        MaterialShowcaseView oneShowcaseView = new MaterialShowcaseView.Builder(
                this).setTarget(offer_btn)
                .setContentText(R.string.normal_text)
                .build();
        MaterialShowcaseView twoShowcaseView = new MaterialShowcaseView.Builder(
                this).setTarget(invite_btn)
                .setContentText(R.string.long_text_invite)
                .build();
        MaterialShowcaseView threeShowcaseView = new MaterialShowcaseView.Builder(
                this).setTarget(payout_btn)
                .setContentText(R.string.short_text)
                .build();
        MaterialShowcaseView fourShowCaseView = new MaterialShowcaseView.Builder(
                this).setTarget(setting_btn)
                .setContentText(R.string.long_text)
                .build();
        MaterialShowcaseView fiveShowCaseView = new MaterialShowcaseView.Builder(
                this).setTarget(total_coins_layout)
                .setContentText(R.string.long_text_earn_coin)
                .build();

        // Items run in the order they are added: offer, invite, payout, setting, then the coin
        // total.
        sequence.addSequenceItem(oneShowcaseView);
        sequence.addSequenceItem(twoShowcaseView);
        sequence.addSequenceItem(threeShowcaseView);
        sequence.addSequenceItem(fourShowCaseView);
        sequence.addSequenceItem(fiveShowCaseView);
        sequence.start();
    }

    public void showSnackBar(Context context, String strTitle, String strMsg, int IconId) {
        // The snackbar is anchored to rootView and its own text is left empty. The title and
        // message go into the text view below.
        TSnackbar snackbar = TSnackbar.make(rootView, "", TSnackbar.LENGTH_LONG);
        snackbar.setActionTextColor(Color.LTGRAY);
        View snackbarView = snackbar.getView();
        // An empty click listener makes taps on the bar do nothing.
        snackbarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        snackbarView.setBackgroundColor(Color.parseColor("#405F8B"));
        snackbar.addIcon(IconId, getResources().getDimensionPixelSize(R.dimen.fivezero));
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        // Puts the title in bold and the message on the next line; for example, the offline case
        // renders <b>No Internet Connection.</b><br>Please Check Your Network.
        String temp = "<b>" + strTitle + "</b><br>" + strMsg;
        textView.setText(Html.fromHtml(temp));
        snackbar.show();
    }

    public void showRefferalDialog(String referCode) {
        // Inflates the referral layout as the dialog content. Clicks on ivClose and relSubmit are
        // routed to clickListener.
        Holder holder = new ViewHolder(R.layout.layout_refferaldialog);

        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.ivClose: {
                        dialog.dismiss();

                    }
                    break;
                    case R.id.relSubmit: {
                        // Reads the field assigned after the dialog was built, so the value may
                        // differ from the prefilled code if the user edited it.
                        String strRfCode = etReferCode.getText().toString();

                        // An empty code shows a toast and breaks out of the switch with the dialog
                        // still open.
                        if (strRfCode.equals("")) {
                            Toast.makeText(MainActivity.this, "Referral cannot be empty you can skip this dialog on close button", Toast.LENGTH_LONG).show();
                            break;
                        }
                        // Sends the code through AddShow. The outcome arrives on the two callbacks
                        // below.
                        new AddShow().addRefferal(MainActivity.this, new ErrorListner() {
                            @Override
                            public void onLoaded(String results) {
                                try {
                                    JSONObject jsonObject = new JSONObject(results);
                                    // Only status "1" closes the dialog. Any other status keeps it
                                    // open and shows the server's msg. A failed request shows a
                                    // toast and keeps it open.
                                    if (jsonObject.getString("status").equals("1")) {
                                        dialog.dismiss();
                                        Toast.makeText(MainActivity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(MainActivity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                                    }
                                } catch (Exception r) {
                                    // A reply that is not JSON or lacks status or msg is printed,
                                    // and the dialog stays open.
                                    r.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailed(String results) {
                                Toast.makeText(MainActivity.this, "Time Out!! Please Try again", Toast.LENGTH_SHORT).show();
                            }
                        }, strRfCode, false);
                    }
                    break;
                    default:
                        break;
                }
            }
        };

        // setCancelable(false) stops outside taps and the back key from closing the dialog, so
        // only the close button or a status 1 reply dismisses it.
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(holder)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(clickListener)
                .setExpanded(false)
                .setCancelable(false)
                .create();

        // The EditText is looked up after create and before show. The click listener reads it only
        // when a click arrives.
        etReferCode = (EditText) dialog.findViewById(R.id.etReferCode);
        etReferCode.setText(referCode);
        dialog.show();
    }

    /**
     * Builds a referral link in doInBackground, so the blocking network call stays off the main
     * thread. On success it records a store link in preferences.
     */
    class RetrieveFeedTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // The device maker, model and serial come from Build and are sent as query values in
            // the long URL.
            String manufacturer = Build.MANUFACTURER, model = Build.MODEL, serial = Build.SERIAL;
            try {

                PackageManager manager = getApplicationContext().getPackageManager();
                PackageInfo info = manager.getPackageInfo(getApplicationContext().getPackageName(), 0);
                // If the package lookup fails, a fixed version string is used instead, so the URL
                // always carries an app_version.
                versionName = info.versionName;
            } catch (Exception e) {
                versionName = "2.0.4";
            }

           // This local shadows the activity's sharedpreferences field, so both the read here and
           // the later write use this variable.
           SharedPreferences sharedpreferences = getSharedPreferences("UserDetailes", Context.MODE_PRIVATE);
           // UserId defaults to empty, which gives key= with no value in the URL.
           String userId = sharedpreferences.getString("UserId", "");

            String longurl = "app-server.example//webservice/invite/referral_android.php?key="+ userId +"&device_type=android"+ "&device_name=" + manufacturer + "&serial_number=" + serial + "&device_model=" + model + "&app_version=" + versionName;
                // The request body is a JSON object whose longUrl field holds the long URL, built
                // by joining strings.
                String str = "{\"longUrl\": " + "\"" + longurl + "\"}";

            OkHttpClient client = new OkHttpClient();
            MediaType mediaType = MediaType.parse("application/json");
            RequestBody body = RequestBody.create(mediaType, str);
            // The endpoint comes from the system property url.shortener.url when it is set, and
            // otherwise from the default given here.
            Request request = new Request.Builder()
                    .url(System.getProperty("url.shortener.url", "https://www.googleapis.com/urlshortener/v1/url?key=YOUR_GOOGLE_API_KEY"))
                    .post(body)
                    .addHeader("content-type", "application/json")
                    .addHeader("cache-control", "no-cache")
                    .build();
            try {
                // execute blocks this background thread until the response arrives. An IOException
                // is printed, and the task ends with nothing stored.
                Response response = client.newCall(request).execute();
                try {
                    String jsonData = response.body().string();
                    JSONObject Jobject = new JSONObject(jsonData);
                    // getString throws if the reply has no id; the inner catch prints that, and
                    // nothing is stored.
                    String id = Jobject.getString("id");
                    if (id == null) {

                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                new RetrieveFeedTask().execute();
                                handler.postDelayed(this, 500);
                            }
                        }, 500);
                    } else {
                        // On success, a fixed store link is stored under ShortUrls_link in
                        // ShortUrlStore. The returned id serves only for the check above.
                        sharedpreferences = getSharedPreferences("ShortUrlStore", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();// Editor is seted in sharedpreferences file.
                        editor.putString("ShortUrls_link", "https://play.google.com/store/apps/details?id=com.topup.earn.android");
                        editor.commit();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            // The task's result type is Void, so null is the only value it can return.
            return null;
        }
    }


}
