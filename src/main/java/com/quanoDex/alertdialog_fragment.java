/*
 * An activity that only shows a non-cancelable dialog built from the spin error layout and closes
 * itself when the dialog's button is pressed. The message views and image are looked up but keep
 * the text and image the layout defines.
 */
package com.quanoDex;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.topup.earn.android.R;

public class alertdialog_fragment extends Activity {
	
	@Override
	   public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        
	        final Dialog dialog = new Dialog(this);
	        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        // Since the dialog is not cancelable, back presses and outside touches don't dismiss
	        // it; the button is the only way out, and it also finishes the activity so no empty
	        // activity is left behind.
	        dialog.setCancelable(false);
	        dialog.setContentView(R.layout.custom_dialoge_spin_error);
	        
	        Button dialogButton = dialog.findViewById(R.id.btn_dialog_cancle_spin);
	        TextView first_msg = dialog.findViewById(R.id.text_dialog_spin_first_msg);
	        TextView second_msg = dialog.findViewById(R.id.text_dialog_spin_second_msg);
	        ImageView img = dialog.findViewById(R.id.text_dialog_spin_img);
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
