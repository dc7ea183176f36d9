/*
 * An activity that shows a non-cancelable dialog asking for a referral code. The send button needs
 * non-blank input, and the skip button always closes; either way the dialog is dismissed and the
 * activity finishes. The inner ViewDialogNoads separately fills the spin error layout with a given
 * icon and two messages and shows it on a supplied context.
 */
package com.quanoDex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.topup.earn.android.R;

public class alertdialog_fragment_referer extends Activity {
	@Override
	   public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        
	        getIntent().getStringExtra("referrer");
	        
	        final Dialog dialog = new Dialog(this);
	        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setCancelable(false);
	        dialog.setContentView(R.layout.custom_dialoge_send_refer_code);
	        
	        Button dialogButton = dialog.findViewById(R.id.btn_dialog_referer);
	        Button dialogButtonSkip = dialog.findViewById(R.id.btn_dialog_cancle_referer);
	        final EditText editText = dialog.findViewById(R.id.dialoge_alert_text_referer);
	        
	        dialogButton.setOnClickListener(new View.OnClickListener() {
	     			
	     			@Override
	     			public void onClick(View view) {
	     				
	     				 // Trimming means whitespace-only input counts as empty. For example, "  "
	     				 // gives length 0, so the toast appears and the dialog stays open.
	     				 if(editText.getText().toString().trim().length()==0){
     					 Toast.makeText(getApplicationContext(), "Please Write Somthig here !!! ", Toast.LENGTH_SHORT).show();
     				 }
	     				 else{
	     					dialog.dismiss();
	     					finish();
	     				 }
	     				
	     			}
	             });
	        
	        dialogButtonSkip.setOnClickListener(new View.OnClickListener() {
     			
     			@Override
     			public void onClick(View view) {
     				dialog.dismiss();
     				finish();
     				
     			}
             });
	        
	        dialog.show();
	 		   	    	
	     }
	
	/**
	 * As a non-static inner class, it needs an enclosing alertdialog_fragment_referer instance,
	 * and the finish call in its button closes that outer activity rather than the context passed
	 * in.
	 */
	public class ViewDialogNoads{
	    public void showDialog(int iconId, String first_msg, String second_msg, Context activity){
	        // The dialog opens in the window of the given context, so that context has to be an
	        // activity for show to succeed.
	        final Dialog dialog = new Dialog(activity);
	        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setCancelable(false);
	        dialog.setContentView(R.layout.custom_dialoge_spin_error);
	        
	        Button dialogButton = dialog.findViewById(R.id.btn_dialog_cancle_spin);
	        TextView first_msg_text = dialog.findViewById(R.id.text_dialog_spin_first_msg);
	        TextView second_msg_text = dialog.findViewById(R.id.text_dialog_spin_second_msg);
	        ImageView img = dialog.findViewById(R.id.text_dialog_spin_img);
	        
	        first_msg_text.setText(first_msg);
	        second_msg_text.setText(second_msg);
	        img.setImageResource(iconId);
	        
	        dialogButton.setOnClickListener(new View.OnClickListener() {
	 			
	 			@Override
	 			public void onClick(View view) {
	 				dialog.dismiss();
	 				finish();
	 			}
	         });

	        dialog.show();
	    }
	}
}
