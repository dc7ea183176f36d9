/*
 * Spin screen: each tap draws a number, shows it at once and asks the server to credit it as a
 * SPIN WHEEL entry. The JSON reply picks which snackbar SpinWheelActivity shows, then that
 * activity refreshes the balance. A failed request only shows a toast.
 */
package com.quanoDex;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.topup.earn.android.R;

import java.util.Random;

import org.json.JSONObject;

/**
 * SpinWheelActivity's screen. A spin draws 1..8 and claims it the way the scratch card does.
 */
public class Spin_ads extends Fragment {

	View mRootView;
	Button spin_btn;
	TextView spin_value_tv;
	int random=1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mRootView = inflater.inflate(R.layout.spin_ads, container, false);

		// Read by SpinWheelActivity's back button and back key.
		SpinWheelActivity.checkfragment_spin="Spin_ads";

		spin_btn=mRootView.findViewById(R.id.spin_btn);
		spin_value_tv=mRootView.findViewById(R.id.spin_value_tv);

		spin_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int min=1;
				// nextInt(8) gives 0..7, so adding min gives 1..8; a draw of 0 shows and claims 1.
				random=new Random().nextInt(8)+min;
				spin_value_tv.setText(""+random);

				new AddShow().addCoins(getActivity(), new ErrorListner() {

					@Override
					public void onLoaded(String message) {
						setResponce(message);
					}

					@Override
					public void onFailed(String message) {
						// The reply arrives on the main thread, possibly after the user has left
						// this screen, so nothing is shown unless the fragment is still attached.
						if ((isAdded()) && (getActivity() != null)) {
							Toast.makeText(getActivity(),"Time Out!! Please Try again", Toast.LENGTH_SHORT).show();
						}
					}
				}, "SPIN WHEEL",""+random, false);
			}
		});

		return mRootView;
	}

	public void setResponce(String response) {
		try {
			JSONObject jsonObject=new JSONObject(response);

			String status=jsonObject.getString("status");
			String msg=jsonObject.optString("msg");
			SpinWheelActivity activity=(SpinWheelActivity) getActivity();
			// Only status "1" counts as a win; any other value shows the server's msg as an error.
			// A reply without status throws in getString and is caught below, so neither a
			// snackbar nor a balance refresh runs.
			if (status.equals("1")) {
				activity.showSnackBarSpin(activity, "Congratulation !!", msg, R.drawable.ic_beenhere_white);
			}else {
				activity.showSnackBarSpin(activity, "Opps..", msg, R.drawable.ic_error_outline_white);
			}
			activity.coinUpdate();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
