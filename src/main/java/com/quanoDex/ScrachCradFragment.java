/*
 * Shows a scratch card holding a random number from 1 to 8. Scratching it off opens a progress
 * dialog and sends the number through AddShow.addCoins, and setResponce shows the JSON reply as a
 * success or error dialog. On creation it also sets MainActivity's static screen flags, shows a
 * StartApp interstitial and banner, and rewires the shared toolbar back button to return to
 * Offer_fragment. Each resume calls coinUpdate, whose reply goes through the same setResponce,
 * which picks its branch by request id and writes the total into MainActivity.coin_tv.
 */
package com.quanoDex;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dradevo.scratchcard.ScratchCard;
import com.helper.Constant;
import com.helper.MyProgressDialog;
import com.peoaoavwnx.pjihcsmdjb290673.Main;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;
import com.topup.earn.android.R;

import java.util.Random;

import org.json.JSONObject;

public class ScrachCradFragment extends Fragment {
	
	View mRootView;
	FragmentTransaction transaction;
	ScratchCard scratch_card;
	/**
	 * The value shown on the card and sent as the coin value; the initial 1 is replaced in
	 * onCreateView before the card is drawn.
	 */
	int random=1;
	Main main;
	/**
	 * Created anew on each reveal and dismissed both by the addCoins callbacks and again in
	 * setResponce; every dismiss checks for null first.
	 */
	MyProgressDialog progressdialog;
	SharedPreferences sharedpreferences;
	private StartAppAd startAppAd;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The ad object must exist before showStartAppAds runs below, because that method uses it
		// in both its load and show calls.
		startAppAd=new StartAppAd(getActivity());
		 StartAppSDK.init(getActivity(), "YOUR_STARTAPP_APP_ID", false);
        
		mRootView = inflater.inflate(R.layout.scracth_card_fragment, null);
		
		// These static flags tell MainActivity which screen is currently showing.
		MainActivity.check_chat_fragment="scratch_card";
		MainActivity.check_fragment="scratch_card";
		
		MainActivity.total_coins_layout.setVisibility(View.VISIBLE);
		MainActivity.toolbar_back_btn.setVisibility(View.VISIBLE);
		 showStartAppAds();
		Banner banner = mRootView.findViewById(R.id.startAppBanner_scratchcard_fragment);
		 banner.showBanner();
		
		sharedpreferences=getActivity().getSharedPreferences("UserDetailes", Context.MODE_PRIVATE);
		sharedpreferences.getString("UserId", "");
		
		int min=1;
		// nextInt(8) returns 0 to 7, so adding min gives 1 to 8; for example, a draw of 5 becomes
		// 6.
		random=new Random().nextInt(8)+min;
		// The back button is a shared MainActivity view, so this listener replaces whatever an
		// earlier screen set; it moves the bottom-tab highlight back to Offer and swaps
		// Offer_fragment into content_frame.
		MainActivity.toolbar_back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The color lookup is wrapped on its own, so an exception there is ignored and the
				// rest of the reset still runs.
				try {
					MainActivity.offer_tv.setTextColor(getResources().getColor(R.color.color_green));
				} catch (Exception e) {
				}
				
				MainActivity.offer_btn.setImageResource(R.drawable.offer_green);
				MainActivity.titel_text.setText("OFFER");
				
					MainActivity.setting_tv.setTextColor(Color.GRAY);
					MainActivity.setting_btn.setImageResource(R.drawable.setting);
				
				
					MainActivity.payout_btn.setImageResource(R.drawable.payout);
				
				
					MainActivity.payout_tv.setTextColor(Color.GRAY);
				
				Offer_fragment fragment_o=new Offer_fragment();
				transaction=getFragmentManager().beginTransaction();
				transaction.replace(R.id.content_frame, fragment_o);
				transaction.commit();
				
			}
		});
		
		scratch_card=mRootView.findViewById(R.id.scratch_view_layout);
		
		scratch_card.setText(""+random);
		// The listener fires once the card has been scratched away, and only then is the coin
		// request made.
		scratch_card.setRevealListener(new ScratchCard.IRevealListener() {
            @Override
            public void onRevealed(ScratchCard tv) {
            	
            	progressdialog = new MyProgressDialog(getActivity());
             	if (progressdialog != null) {
             		progressdialog.show();
				}
            	((MainActivity) getActivity()).getloadAd();
            	
                 // The request is labelled "SCRATCH CARD" and carries the revealed number as text,
                 // so the reward matches what the user saw.
                 new AddShow().addCoins(getActivity(), new ErrorListner() {
     				
     				@Override
     				public void onLoaded(String message) {
     					
     					if (progressdialog!=null) {
							progressdialog.dismiss();
						}
     					setResponce(Constant.ID_SCRATCH_VALUE, message);
     				}
     				
     				@Override
     				public void onFailed(String message) {
     					if (progressdialog!=null) {
							progressdialog.dismiss();
						}
     					
     					// The reply can arrive after the user has left this screen, so the toast
     					// is shown only while the fragment is still attached.
     					if ((isAdded()) && (getActivity() != null)) {
     						Toast.makeText(getActivity(),"Time Out!! Please Try again", Toast.LENGTH_SHORT).show();
     					}
     				}
     			}, "SCRATCH CARD",""+random, false);
            	
                  
            }
        });
		
		return mRootView;
	}
	
	
	
	@Override
    public void onResume() {
    	// The coin total is fetched again each time the fragment comes back to the foreground.
    	coinUpdate();
        super.onResume();
    }
	
	/**
	 * Dispatches on the request id: ID_SCRATCH_VALUE reads status and msg, ID_GET_COIN_IN_SPIN
	 * reads total_coin, and any other id is ignored. A parse failure is printed and swallowed, so
	 * a malformed reply changes nothing on screen.
	 */
	public void setResponce(int requestnumber, String response) {
		
		
			if (progressdialog!=null) {
				progressdialog.dismiss();
			}
		
		if (requestnumber==Constant.ID_SCRATCH_VALUE) {
			System.out.println("Scratch coin : "+response);
    		
    		try {
				JSONObject jsonObject=new JSONObject(response);
				
				String status=jsonObject.getString("status");
				String msg=jsonObject.optString("msg");
				// Status is compared as the string "1"; any other value, such as "0", shows the
				// error dialog instead. If msg is missing, optString gives an empty string and the
				// dialog text stays blank.
				if (status.equals("1")) {
					
					new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
	                .setTitleText("Congratulation !!")
	                .setContentText(msg)
	                .show();
				
				}else {
					new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
	                .setTitleText("Opps..")
	                .setContentText(msg)
	                .show();
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (requestnumber==Constant.ID_GET_COIN_IN_SPIN) {
			
			try {
				JSONObject js=new JSONObject(response);
				String coin=js.getString("total_coin");
				MainActivity.coin_tv.setText(coin);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void coinUpdate(){
    	
    	// A failed fetch is ignored, so the coin label keeps its previous value.
    	new AddShow().getTotalCoins(getActivity(), new ErrorListner() {
			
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
	 * Loads an interstitial and shows it as soon as it arrives; every display callback is empty,
	 * and a failed load is ignored.
	 */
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
