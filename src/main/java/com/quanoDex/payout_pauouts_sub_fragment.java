/*
 * Lets the user turn coins into a PayPal or Paytm payout. onCreateView reads the balance from
 * MainActivity's shared coin text, then wires nine tier buttons. Each button compares that balance
 * with a threshold from Constant and either opens a details dialog for its method or shows an
 * out-of-coins alert. The tier handler stores its dollar value in the shared amount field, and the
 * dialog's send button reads that field when it builds the AddShow request. Replies go to
 * setResponce, which shows a success or error alert for payouts. After a PayPal request, it also
 * writes a fresh total into the shared coin text through update_coin.
 */
package com.quanoDex;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.helper.Constant;
import com.helper.MyProgressDialog;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;
import com.topup.earn.android.R;

import org.json.JSONObject;

public class payout_pauouts_sub_fragment extends Fragment {


    private View mRootView;
    /**
     * The balance is read once in onCreateView. Every tier check compares against this value, so
     * it does not follow later changes to the coin text until the view is built again.
     */
    long total_coin;
    MyProgressDialog progressdialog;
    /**
     * Dollar value of the tier tapped last, starting at 0. The tier click handlers set it, and the
     * dialogs read it only when Send is pressed.
     */
    int amount = 0;
    LinearLayout paypal_5, paypal_10, paypal_15, paypal_20, paytm_1, paytm_5, paytm_10, paytm_15, paytm_20;

    String method = Constant.METHOD_PAYPAL;
    String method2 = Constant.METHOD_PAYTM;

    private StartAppAd startAppAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        startAppAd = new StartAppAd(getActivity());
        StartAppSDK.init(getActivity(), "YOUR_STARTAPP_APP_ID", false);

        mRootView = inflater.inflate(R.layout.fragment_payout_pauouts_sub_fragment, container, false);

        // A static view that MainActivity owns, so MainActivity must have created it before this
        // fragment's view is built.
        MainActivity.total_coins_layout.setVisibility(View.VISIBLE);


        try {

            // The balance comes from the shared coin TextView's text. If it is empty or not an
            // integer, the exception is swallowed and total_coin keeps its prior value, which is 0
            // on a new instance, so every tier then shows showNoCoinsAlert.
            total_coin = Integer.valueOf(MainActivity.coin_tv.getText().toString());

        } catch (Exception e) {

        }

        paypal_5 = mRootView.findViewById(R.id.payout_paypal_5);
        paypal_10 = mRootView.findViewById(R.id.payout_paypal_10);
        paypal_15 = mRootView.findViewById(R.id.payout_paypal_15);
        paypal_20 = mRootView.findViewById(R.id.payout_paypal_20);

        paytm_1 = mRootView.findViewById(R.id.payout_paytm_1);
        paytm_5 = mRootView.findViewById(R.id.payout_paytm_5);
        paytm_10 = mRootView.findViewById(R.id.payout_paytm_10);
        paytm_15 = mRootView.findViewById(R.id.payout_paytm_15);
        paytm_20 = mRootView.findViewById(R.id.payout_paytm_20);


        // Unlike the history screen, this banner is shown without a connectivity check.
        Banner startAppBanner = mRootView.findViewById(R.id.startAppBanner_payout_selection);
        startAppBanner.showBanner();


        // Each tier handler has the same shape: check total_coin against the tier's threshold,
        // then open the dialog for that method. The check uses >=, so a balance exactly equal to
        // Constant.payout_5 passes, opens the dialog and sets amount to 5.
        paypal_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (total_coin >= Constant.payout_5) {
                    new ViewDialog().showDialog(getActivity(), "Enter Payment Details");
                    // Set after the dialog is shown. This still works, because the dialog reads
                    // amount only when Send is tapped, which is after this handler has returned.
                    amount = 5;
                } else {
                    showNoCoinsAlert(getActivity());
                }


            }
        });

        // The PayPal tiers differ only in their threshold constant and the amount value they
        // store.
        paypal_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (total_coin >= Constant.payout_10) {
                    new ViewDialog().showDialog(getActivity(), "Enter Payment Details");
                    amount = 10;
                } else {
                    showNoCoinsAlert(getActivity());
                }

            }
        });
        paypal_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (total_coin >= Constant.payout_15) {
                    new ViewDialog().showDialog(getActivity(), "Enter Payment Details");
                    amount = 15;
                } else {
                    showNoCoinsAlert(getActivity());
                }


            }
        });

        paypal_20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (total_coin >= Constant.payout_20) {
                    new ViewDialog().showDialog(getActivity(), "Enter Payment Details");
                    amount = 20;
                } else {
                    showNoCoinsAlert(getActivity());
                }


            }
        });


        // The Paytm tiers open ViewDialogPaytm, which sends METHOD_PAYTM. This is the only tier
        // with an amount of 1.
        paytm_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (total_coin >= Constant.paytm_1) {
                    new ViewDialogPaytm().showDialog(getActivity(), "Enter Payment Details");
                    amount = 1;
                } else {
                    showNoCoinsAlert(getActivity());
                }


            }
        });

        paytm_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (total_coin >= Constant.paytm_5) {
                    new ViewDialogPaytm().showDialog(getActivity(), "Enter Payment Details");
                    amount = 5;
                } else {
                    showNoCoinsAlert(getActivity());
                }

            }
        });

        paytm_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (total_coin >= Constant.paytm_10) {
                    // Here amount is set before the dialog is shown. Either order gives the same
                    // request, because amount is read at send time.
                    amount = 10;
                    new ViewDialogPaytm().showDialog(getActivity(), "Enter Payment Details");
                } else {
                    showNoCoinsAlert(getActivity());
                }


            }
        });


        paytm_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (total_coin >= Constant.paytm_15) {
                    amount = 15;
                    new ViewDialogPaytm().showDialog(getActivity(), "Enter Payment Details");
                } else {
                    showNoCoinsAlert(getActivity());
                }


            }
        });


        paytm_20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (total_coin >= Constant.paytm_20) {
                    amount = 20;
                    new ViewDialogPaytm().showDialog(getActivity(), "Enter Payment Details");
                } else {
                    showNoCoinsAlert(getActivity());
                }


            }
        });


        return mRootView;
    }


    /**
     * Builds a dialog that asks for a PayPal email and sends the payout request when the user
     * confirms.
     */
    public class ViewDialog {

        public void showDialog(Activity activity, String msg) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back presses and taps outside the dialog do not close it. Only the two buttons do.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_dialoge);

            TextView text = dialog.findViewById(R.id.text_dialog);
            text.setText(msg);

            Button dialogButton = dialog.findViewById(R.id.btn_dialog);
            Button dialogButton_cencle = dialog.findViewById(R.id.btn_dialog_cancle);

            final EditText edittext_tv = dialog.findViewById(R.id.dialoge_alert_text);

            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The check runs on the trimmed text, and the request below sends that
                    // trimmed text.
                    if (!Patterns.EMAIL_ADDRESS.matcher(edittext_tv.getText().toString().trim()).matches()) {
                        Toast.makeText(payout_pauouts_sub_fragment.this.getActivity(), "Invalid Email Address", Toast.LENGTH_SHORT).show();
                    } else {

                        try {
                            // The try block means that a failure to create or show the progress
                            // dialog does not stop the request. In that case progressdialog keeps
                            // its previous value, and the callbacks dismiss that value if it is
                            // non-null.
                            progressdialog = new MyProgressDialog(getActivity());
                            progressdialog.show();
                        } catch (Exception e) {

                        }

                        // amount is read here, at send time, so it holds the tier tapped most
                        // recently.
                        new AddShow().addPaymentRequest(payout_pauouts_sub_fragment.this.getActivity(), new ErrorListner() {
                            @Override
                            public void onLoaded(String response) {
                                if (progressdialog != null) {
                                    progressdialog.dismiss();
                                }

                                // Any request number other than All_COINS_FIRST_ID takes
                                // setResponce's payout branch, whatever status the reply carries.
                                setResponce(Constant.ID_PAYOUT_PAYPAL, response);

                                // The balance refresh waits for the payout reply, so it shows the
                                // balance after the payout.
                                update_coin();
                            }

                            @Override
                            public void onFailed(String str) {
                                if (progressdialog != null) {
                                    progressdialog.dismiss();
                                }
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), "Time Out!! Please Try again", Toast.LENGTH_SHORT).show();
                                }
                            }
                        },String.valueOf(amount), edittext_tv.getText().toString().trim(), Constant.METHOD_PAYPAL,false);

                        // The dialog closes as soon as addPaymentRequest returns. The reply is
                        // handled in the callbacks above, and the progress dialog stays up until
                        // one of them runs.
                        dialog.dismiss();
                    }


                }
            });

            dialogButton_cencle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        }


    }

    /**
     * Paytm version of ViewDialog. It asks for a number instead of an email and sends
     * METHOD_PAYTM. Its onLoaded does not call update_coin, so the shared coin text is not
     * refreshed after a Paytm payout.
     */
    public class ViewDialogPaytm {

        public void showDialog(Activity activity, String msg) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_dialoge_paytm);

            TextView text = dialog.findViewById(R.id.dialoge_alert_text_paytm);

            Button dialogButton = dialog.findViewById(R.id.btn_paytm_dialog);
            Button dialogButtoncancle = dialog.findViewById(R.id.btn_paytm_dialog_cancle);
            final EditText edittext_tv = dialog.findViewById(R.id.dialoge_alert_text_paytm);

            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String number = edittext_tv.getText().toString().trim();


                    // a Paytm number needs at least 10 characters
                    if (number.length() <= 9) {
                         Toast.makeText(payout_pauouts_sub_fragment.this.getActivity(), "Invalid Paytem Number", Toast.LENGTH_SHORT).show();

                    } else {
                        // Here the progress dialog is created and shown outside any try block.
                        progressdialog = new MyProgressDialog(getActivity());
                        progressdialog.show();
                        new AddShow().addPaymentRequest(payout_pauouts_sub_fragment.this.getActivity(), new ErrorListner() {
                            @Override
                            public void onLoaded(String response) {
                                if (progressdialog != null) {
                                    progressdialog.dismiss();
                                }

                                setResponce(4, response);
                            }

                            @Override
                            public void onFailed(String str) {
                                if (progressdialog != null) {
                                    progressdialog.dismiss();
                                }
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), "Time Out!! Please Try again", Toast.LENGTH_SHORT).show();
                                }
                            }
                        },String.valueOf(amount), edittext_tv.getText().toString(), Constant.METHOD_PAYTM,false);

                        dialog.dismiss();
                    }


                }
            });

            dialogButtoncancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });

            dialog.show();

        }


    }

    /**
     * Error alert that every tier shows when total_coin is below that tier's threshold.
     */
    public void showNoCoinsAlert(Context con) {
        new SweetAlertDialog(con, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Opps..")
                .setContentText("No More Coins!!")
                .show();
    }

    /**
     * Fetches the balance and sends the reply to setResponce's coin branch. onFailed is empty, so
     * a failed fetch leaves the coin text as it was, with no message.
     */
    public void update_coin() {
        new AddShow().getTotalCoins(getActivity(), new ErrorListner() {
            @Override
            public void onLoaded(String response) {

                setResponce(Constant.All_COINS_FIRST_ID, response);
            }

            @Override
            public void onFailed(String str) {

            }
        },false);


    }

    /**
     * Dispatches on requestnumber. All_COINS_FIRST_ID marks a coin-total reply, whose total_coin
     * string is written into MainActivity's coin text. Any other number is handled as a payout
     * reply, which shows a success or error alert with the server's message.
     */
    public void setResponce(int requestnumber, String response) {

        if (requestnumber == Constant.All_COINS_FIRST_ID) {
            try {
                JSONObject jobj = new JSONObject(response);
                String coin = jobj.getString("total_coin");

                // Only the shared text changes. This fragment's total_coin is not updated, so tier
                // checks keep using the balance read in onCreateView.
                MainActivity.coin_tv.setText(coin);

            } catch (Exception e) {

                e.printStackTrace();

            }

        } else {

            try {
                JSONObject jobj = new JSONObject(response);
                String status = jobj.getString("status");
                // Only a status equal to "1" counts as success. Any other value shows the error
                // alert with the server's msg.
                if (status.equals("1")) {
                    // Created only on payout success, and released once the sound has played.
                    MediaPlayer mp_congo = MediaPlayer.create(getActivity(), R.raw.coindrop2);
                    mp_congo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    mp_congo.start();
                    // optString does not throw when msg is missing, so the alert is still shown.
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("Congratulations!")
                            .setContentText(jobj.optString("msg"))
                            .show();
                } else {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText(jobj.optString("msg"))
                            .show();
                }


            } catch (Exception e) {

                // A malformed reply is only logged, and no alert appears.
                e.printStackTrace();

            }

        }
    }
    private boolean isValidMobile(String phone) {
        if(!TextUtils.isEmpty(phone)) {
            return Patterns.PHONE.matcher(phone).matches();
        }
        return false;
    }


}
