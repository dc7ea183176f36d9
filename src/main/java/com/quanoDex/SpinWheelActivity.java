/*
 * Hosts the spin screen, a container frame that shows Spin_ads by default or All_coins_list when
 * the toolbar coin total is tapped, with the toolbar title following what is shown. The static
 * instance, coin_tv and titel_name let other classes reach the activity through getInstance, call
 * coinUpdate or showSnackBarSpin, and change the title; onDestroy releases them. Back navigation
 * depends on the back-stack names "spin_fragment" and "coin_list" and on the static
 * checkfragment_spin string, which together decide whether to close the activity or return to the
 * spin screen. The coin label starts from a value cached in SharedPreferences and is refreshed by
 * coinUpdate through setResponce.
 */
package com.quanoDex;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.helper.Constant;
import com.snackbar.TSnackbar;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.topup.earn.android.R;

import org.json.JSONObject;

public class SpinWheelActivity extends AppCompatActivity{

	/**
	 * Both back handlers call equals on this string, so it has to hold a value before a back press
	 * reaches those checks.
	 */
	public static String checkfragment_spin;
	public static TextView coin_tv;
	RelativeLayout spin_back_btn;
	public static TextView titel_name;
	SharedPreferences sharedpreferences;
	RelativeLayout coin_list_layout; 
	RelativeLayout rootViewSpin;
	
	FragmentTransaction transaction;
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at the same instance, so
	 * a newer activity's reference survives an older one being destroyed.
	 */
	static SpinWheelActivity spinWheelActivity;
	private StartAppAd startAppAd;
	
	public static SpinWheelActivity getInstance(){
		return spinWheelActivity;
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startAppAd=new StartAppAd(this);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        setContentView(R.layout.activity_spin_wheel);
        
        // This runs before the views are bound, which works because it only touches the fragment
        // manager.
        Spin_ads();
        
        // Published here so that getInstance returns this activity to other classes.
        spinWheelActivity=this;
        
        coin_list_layout = findViewById(R.id.toolbar_totel_coin_show_list_spin_control);
        spin_back_btn = findViewById(R.id.toolbar_coin_list_back_spin_control);
        rootViewSpin=findViewById(R.id.rootview_spin);
        
        coin_tv = findViewById(R.id.toolbar_totel_coin_show_text_view_spin_control);
        titel_name = findViewById(R.id.toolbar_title_tv_spin_control);
        
        // The interstitial is requested only when a network is connected; otherwise a toast
        // reports that there is no connection.
        ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();		  
        if (networkInfo != null && networkInfo.isConnected())
        {
        	showStartAppAds();
        }
        else{
        	Toast.makeText(getApplicationContext(), "No Internet Connection.", Toast.LENGTH_LONG).show();
        }
        
        sharedpreferences=getSharedPreferences("TotelCoinStore", Context.MODE_PRIVATE);
        // An empty default means nothing is cached yet, and the label then keeps its layout text.
        String tc=sharedpreferences.getString("TotelCoinStore_value", "");
        if (!tc.equals("")) {
        	 coin_tv.setText(tc);
		}
        	
        Typeface tf = Typeface.createFromAsset(getAssets(),"phosphate.ttf");
        titel_name.setTypeface(tf);
        
        spin_back_btn.setOnClickListener(new View.OnClickListener() {
    			
    			@Override
    			public void onClick(View view) {
    					// On the spin screen the back button closes the activity; on any other
    					// screen it clears the stack and returns to Spin_ads, resetting the title.
    					if (checkfragment_spin.equals("Spin_ads")) {
    						onBackPressed();
    						finish();
    							
							
						}else {
							clearBackStack();
				            Spin_ads fragment_o = new Spin_ads(); 
				            transaction = getSupportFragmentManager().beginTransaction();
				            transaction.replace(R.id.container_frame_spin_activity, fragment_o,"spin_fragment");
				            transaction.addToBackStack("spin_fragment");
				            titel_name.setText("Spin");
				            transaction.commit();
							
						}
    			}
            });
        
        coin_list_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				// Clearing first makes the coin list the only entry, so onBackPressed finds
				// "coin_list" on top and returns to the spin screen.
				clearBackStack();
	            All_coins_list fragment_o = new All_coins_list(); 
	            transaction = getSupportFragmentManager().beginTransaction();
	            transaction.replace(R.id.container_frame_spin_activity, fragment_o,"coin_list");
	            transaction.addToBackStack("coin_list");
	            titel_name.setText("Credit Balance");
	            transaction.commit();
				
			}
		});
        
    }
    
    public void coinUpdate(){
		
    	// The application context is used, so the call does not depend on this activity's window.
    	new AddShow().getTotalCoins(getApplicationContext(), new ErrorListner() {
			
			@Override
			public void onLoaded(String message) {
				
				setResponce(Constant.ID_GET_COIN_IN_SPIN, message);
			}
			
			@Override
			public void onFailed(String message) {
				
			}
		}, false);
    }
    
	 /**
	  * The tag and the back-stack name are both "spin_fragment", which lets onBackPressed tell
	  * this entry from "coin_list" and look the fragment up by its name.
	  */
	 public void Spin_ads() {
	    	clearBackStack();
	        Spin_ads fragment_o = new Spin_ads(); 
	        transaction = getSupportFragmentManager().beginTransaction();
	        transaction.replace(R.id.container_frame_spin_activity, fragment_o,"spin_fragment");
	        transaction.addToBackStack("spin_fragment");
	        transaction.commit();
		}
	 
	/**
	 * Pops each entry by its id, inclusively. Because popBackStack is asynchronous, the entries
	 * stay readable at their old indexes during the loop. For example, with two entries, popping
	 * entry 0 inclusively already takes entry 1, and the second call only repeats that.
	 */
	public void clearBackStack() {
		  int count = getSupportFragmentManager().getBackStackEntryCount();
		  if( count > 0 )
		  {
		    for (int i = 0; i < count; i++) {
		    	FragmentManager.BackStackEntry first = getSupportFragmentManager().getBackStackEntryAt(
		        i);
		        getSupportFragmentManager().popBackStack(first.getId(),
		        FragmentManager.POP_BACK_STACK_INCLUSIVE);
		    }
		  }
		}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The static fields let go of this activity and its views once it is gone.
		if (spinWheelActivity == this) {
			spinWheelActivity = null;
			coin_tv = null;
			titel_name = null;
		}
	}
	@Override
	public void onBackPressed() {
	    // With an empty stack the activity closes. Otherwise the top entry's fragment is removed
	    // with the back animation. If that entry was the coin list, Spin_ads is shown without a
	    // back-stack entry, so once the pops finish, the next back press finds the stack empty and
	    // closes the activity.
	    if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
	        // Nothing left on the back stack, so close the activity
	    		finish();
	    } else {
	    	
	    	 // Entry names double as fragment tags because both are given the same string in the
	    	 // transactions above, so findFragmentByTag can use the name.
	    	 String fragmentTag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName(); 
				 getSupportFragmentManager().beginTransaction().setCustomAnimations( R.anim.back_slide_in,R.anim.back_slide_out).remove(getSupportFragmentManager().findFragmentByTag(fragmentTag)).commit();
			 if (fragmentTag.equals("coin_list")) {
				clearBackStack();
	             Spin_ads fragment_o = new Spin_ads(); 
	             transaction = getSupportFragmentManager().beginTransaction();
	             transaction.replace(R.id.container_frame_spin_activity, fragment_o);
	             titel_name.setText("Spin");
	             transaction.commit();
				}
			 else if (checkfragment_spin.equals("Spin_ads")) {
				 finish();
		   }
		 }
	  }
	/**
	 * Builds a top snackbar on rootViewSpin with the given icon and a bold title over the message,
	 * rendered from HTML so the br tag splits the two lines.
	 */
	public void showSnackBarSpin(Context context,String title,String msg,int image) {
		

	     TSnackbar snackbar = TSnackbar.make(rootViewSpin,"", 0);
	     snackbar.setActionTextColor(Color.LTGRAY);
	     View snackbarView = snackbar.getView();
	     snackbarView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
			}
		});
	     
	     snackbarView.setBackgroundColor(Color.parseColor("#405F8B"));
	      
	     
	    
	  
	     snackbar.addIcon(image, getResources().getDimensionPixelSize(R.dimen.fivezero));

	     TextView textView = snackbarView.findViewById(R.id.snackbar_text);
	      textView.setTextColor(Color.WHITE);
     
	     String s="<b>"+title+"</b><br>"+msg;     
		 textView.setText(Html.fromHtml(s));
		 
	     snackbar.show();

	}
	
    /**
     * The request id is not checked; any reply with total_coin updates the label, and a reply that
     * fails to parse leaves the label as it was.
     */
    public void setResponce(int requestnumber, String response) {
		
		try {
			JSONObject js=new JSONObject(response);
			
			String coin=js.getString("total_coin");
			
			coin_tv.setText(coin);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
    private void showStartAppAds() {
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adNotDisplayed(Ad ad) {

                    }

                    @Override
                    public void adHidden(Ad ad) {

                    }

                    @Override
                    public void adDisplayed(Ad ad) {

                    }

                    @Override
                    public void adClicked(Ad ad) {

                    }
                });

            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {

            }
        });
    }
	
}
