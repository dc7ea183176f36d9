/*
 * Application subclass that, when the process starts, asks for the user's total coins and writes
 * the "total_coin" string from the JSON reply into MainActivity.coin_tv; a failed request is
 * ignored.
 */
package com.quanoDex;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.app.Application;

import com.helper.Constant;

import org.json.JSONObject;

public class Coin_update_again extends Application {


    @Override
    public void onCreate() {
        super.onCreate();

        new AddShow().getTotalCoins(getApplicationContext(), new ErrorListner() {
            @Override
            public void onLoaded(final String response) {

                setResponce(Constant.All_COINS_FIRST_ID, response);
            }

            @Override
            public void onFailed(String response) {
            }
        }, false);

    }

    public void setResponce(int requestnumber, String response) {
        System.out.println("Totel coin : " + response);
        try {

            // Any exception, whether from a missing key or from setting the text, is caught below
            // and printed, so start-up goes on.
            String coin = new JSONObject(response).getString("total_coin");

            MainActivity.coin_tv.setText(coin);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
