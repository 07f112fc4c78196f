/*
 * Runs a three-step PIN change on a ten-digit keypad with four dot indicators: the old PIN is
 * checked against the stored one, a new PIN is taken, and a confirmation must match it. Each digit
 * press goes through addDigit, which fills the next dot. On the fourth digit, addDigit uses the
 * state field and a comparison with the stored PIN to pick the next step. The pending new PIN
 * waits in preferences under tempPassword between the second and third steps. On success the PIN
 * list, a lock status of 2 and a text copy in the app's files directory are saved, and the screen
 * closes.
 */
package com.ralvovo.gallery.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvovo.gallery.Appdata;
import com.ralvovo.gallery.utils.Preferenc;
import com.ralvovo.quickpicture.photogallery.R;

import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Random;

public class ChangePassword extends BaseActivity implements View.OnClickListener {
	private LinearLayout shakeLayout,pinLockLayout;
	private Button numberButton1,numberButton2,numberButton3,numberButton4,numberButton5,numberButton6,numberButton7,numberButton8,numberButton9,numberButton0;
	private Button pinButton1,pinButton2,pinButton3,pinButton4;
	private ImageView clearButton,backButton;	//clearButton is delete button and backButton is Actionbar's back button
	private ArrayList<String> enteredPin,firstPin;
	private TextView hintView;
	private Toolbar toolbar;
	private TextView titleView;
	/**
	 * Goes from 0 to 1 once the old PIN matches, and from 1 to 2 once a new PIN different from the
	 * stored one is entered. It drops from 2 back to 1 when the confirmation fails.
	 */
	private int state = 0;
	//state 0 is old pin, 1 is new pin and 2 is confirm pin
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);
		Loger.log("change password");
        Random random = new Random();
        // nextInt(2) returns 0 or 1, so the ad shows on about every second visit.
        int n = random.nextInt(2);
        if(n ==0){
        	Appdata.showInterstitialAd(this);
        }
		enteredPin=new ArrayList<String>();
		
		preferences = new Preferenc(getApplicationContext());
		toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        backButton = (ImageView) toolbar.findViewById(R.id.btnBack);
        titleView = (TextView) toolbar.findViewById(R.id.toolbarTitle);
        titleView.setText("Change Password");
        titleView.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        setupToolbar(toolbar);
		
		//Other View
		shakeLayout=(LinearLayout)findViewById(R.id.layoutShakeAnimation);
		pinLockLayout=(LinearLayout)findViewById(R.id.pinLockViewLayout);
		hintView=(TextView)findViewById(R.id.txtHintTextPassword);
		
		//Pin buttons
		pinButton1=(Button)findViewById(R.id.hidePin1);
		pinButton2=(Button)findViewById(R.id.hidePin2);
		pinButton3=(Button)findViewById(R.id.hidePin3);
		pinButton4=(Button)findViewById(R.id.hidePin4);
		
		numberButton1=(Button)findViewById(R.id.btnNumber1);
		numberButton2=(Button)findViewById(R.id.btnNumber2);
		numberButton3=(Button)findViewById(R.id.btnNumber3);
		numberButton4=(Button)findViewById(R.id.btnNumber4);
		numberButton5=(Button)findViewById(R.id.btnNumber5);
		numberButton6=(Button)findViewById(R.id.btnNumber6);
		numberButton7=(Button)findViewById(R.id.btnNumber7);
		numberButton8=(Button)findViewById(R.id.btnNumber8);
		numberButton9=(Button)findViewById(R.id.btnNumber9);
		numberButton0=(Button)findViewById(R.id.btnNumber0);
		clearButton=(ImageView)findViewById(R.id.btnClearNumber);
		numberButton1.setOnClickListener(this);
		numberButton2.setOnClickListener(this);
		numberButton3.setOnClickListener(this);	
		numberButton4.setOnClickListener(this);
		numberButton5.setOnClickListener(this);
		numberButton6.setOnClickListener(this);
		numberButton7.setOnClickListener(this);
		numberButton8.setOnClickListener(this);
		numberButton9.setOnClickListener(this);
		numberButton0.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		// The dots are clickable too, but onClick has no case for them, so tapping them does
		// nothing.
		pinButton1.setOnClickListener(this);
		pinButton2.setOnClickListener(this);
		pinButton3.setOnClickListener(this);
		pinButton4.setOnClickListener(this);
		hintView.setText("Enter Old Password.");
        applyFonts((ViewGroup) findViewById(android.R.id.content));

	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.btnBack:
			onBackPressed();
			break;
		case R.id.btnClearNumber:
			//Delete
			if(enteredPin.size()==0){
				hintView.setText("Enter Password.");
				enteredPin.clear();
			}else if(enteredPin.size()==1){
					pinButton1.setBackground(this.getResources().getDrawable(R.drawable.null_circle));
					enteredPin.remove(enteredPin.get(0));
				}else if(enteredPin.size()==2){
					pinButton2.setBackground(this.getResources().getDrawable(R.drawable.null_circle));
					enteredPin.remove(enteredPin.size()-1);
				}else if(enteredPin.size()==3){
					pinButton3.setBackground(this.getResources().getDrawable(R.drawable.null_circle));
					enteredPin.remove(enteredPin.size()-1);
				}else if(enteredPin.size()==4){
					pinButton4.setBackground(this.getResources().getDrawable(R.drawable.null_circle));
					enteredPin.remove(enteredPin.size()-1);
			}
		
			break;
		case R.id.btnNumber0:
			addDigit("0");
			break;
		case R.id.btnNumber1:
			addDigit("1");
			break;
		case R.id.btnNumber2:
			addDigit("2");
			break;
		case R.id.btnNumber3:
			addDigit("3");
			break;
		case R.id.btnNumber4:
			addDigit("4");
			break;
		case R.id.btnNumber5:
			addDigit("5");
			break;
		case R.id.btnNumber6:
			addDigit("6");
			break;
		case R.id.btnNumber7:
			addDigit("7");
			break;
		case R.id.btnNumber8:
			addDigit("8");
			break;
		case R.id.btnNumber9:
			addDigit("9");
			break;
		}
	}
	/**
	 * enteredPin never grows past four. Every path through the fourth-digit branch clears it,
	 * except success, where the activity finishes.
	 */
	private void addDigit(String digit) {
		enteredPin.add(digit);
		if(enteredPin.size()==1){
			pinButton1.setBackground(this.getResources().getDrawable(R.drawable.fill_password));
		}else if(enteredPin.size()==2){
			pinButton2.setBackground(this.getResources().getDrawable(R.drawable.fill_password));
		}else if(enteredPin.size()==3){
			pinButton3.setBackground(this.getResources().getDrawable(R.drawable.fill_password));
		}else if(enteredPin.size()==4){
			pinButton4.setBackground(this.getResources().getDrawable(R.drawable.fill_password));
			ArrayList<String> oldPassword=new ArrayList<String>();			
			// Reads the stored PIN as a list of one-digit strings. The check below uses
			// List.equals, so it matches only the same digits in the same order; for example,
			// 1,2,3,4 matches 1,2,3,4 but not 4,3,2,1.
			oldPassword=preferences.getStringList("currentPassword");
			
			//if entered pin matches the current password
			if(enteredPin.equals(oldPassword)){
				//first old password
				if(state==0){
					firstPin=enteredPin;
					enteredPin.clear();
					hintView.setText("Enter New Password.");	
					pinButton1.setBackground(this.getResources().getDrawable(R.drawable.null_circle));
					pinButton2.setBackground(this.getResources().getDrawable(R.drawable.null_circle));
					pinButton3.setBackground(this.getResources().getDrawable(R.drawable.null_circle));
					pinButton4.setBackground(this.getResources().getDrawable(R.drawable.null_circle));
					state=1;
					return;
				}else{
					//if new password is equal to old password i.e. current password
					state=1;
					Toast.makeText(this,"You can't use old Password as current Password.",Toast.LENGTH_SHORT).show();
					Toast.makeText(this,"Set Diffrent Password.",Toast.LENGTH_SHORT).show();
					
				}

			}else{
				//entered pin differs from the current password; at step 1 it is the new password
				if (state==1) {
					// At step 1, any PIN other than the current one is accepted as the new PIN and
					// stored in preferences for the confirm step.
					preferences.putStringList("tempPassword", enteredPin);
					enteredPin.clear();
					hintView.setText("Confirm Password.");	
					pinButton1.setBackground(this.getResources().getDrawable(R.drawable.null_circle));
					pinButton2.setBackground(this.getResources().getDrawable(R.drawable.null_circle));
					pinButton3.setBackground(this.getResources().getDrawable(R.drawable.null_circle));
					pinButton4.setBackground(this.getResources().getDrawable(R.drawable.null_circle));
					state=2;
					return;
				}
				//if old password is not corect
				if (state!=2) {
					// At state 0 a mismatch means a wrong old PIN. Its feedback is given here and
					// the method returns, skipping the shared failure code below.
					Toast.makeText(getApplicationContext(),"Invalid Password.",Toast.LENGTH_SHORT).show();
					hintView.setText("Enter old Password.");
					enteredPin.clear();
					Animation an=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
					shakeLayout.startAnimation(an);
					Vibrator vibrator=(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
					vibrator.vibrate(800);
					pinButton1.setBackground(this.getResources().getDrawable(R.drawable.null_circle));
					pinButton2.setBackground(this.getResources().getDrawable(R.drawable.null_circle));
					pinButton3.setBackground(this.getResources().getDrawable(R.drawable.null_circle));
					pinButton4.setBackground(this.getResources().getDrawable(R.drawable.null_circle));
					return;
				}
				ArrayList<String> tempPassword=new ArrayList<String>();			
				// Reached only at state 2, where the confirm PIN is compared with the stored new
				// PIN as joined strings.
				tempPassword=preferences.getStringList("tempPassword");
				//if confirm password is true to new password and it is also correct
				if(getPinAsString(tempPassword).equals(getPinAsString(enteredPin))){
					// On success the PIN list is stored, isLockStatus is set to 2 and the text
					// copy is written before the screen closes.
					preferences.putStringList("currentPassword", enteredPin);
					preferences.putInt("isLockStatus",2);
					savePasswordFile(enteredPin);
					finish();
					return;
				}
				//if confirm password is not true
				if(state==2){
					// A failed confirmation sends the user back to enter the new PIN again.
					// tempPassword stays stored until step 1 overwrites it.
					state=1;
					Toast.makeText(getApplicationContext(),"Invalid Confirm Password.",Toast.LENGTH_SHORT).show();
					hintView.setText("Enter New Password.");
				}else{
					//new password is wrong, start with step 0
					state=0;
				}
			}
			//Failing to enter a proper password will get sequrity remainder 
			enteredPin.clear();
			// This is the shared failure feedback: a shake animation, an 800 ms vibration and all
			// four dots emptied.
			Animation an=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
			shakeLayout.startAnimation(an);
			Vibrator vibrator=(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(800);
			pinButton1.setBackground(this.getResources().getDrawable(R.drawable.null_circle));
			pinButton2.setBackground(this.getResources().getDrawable(R.drawable.null_circle));
			pinButton3.setBackground(this.getResources().getDrawable(R.drawable.null_circle));
			pinButton4.setBackground(this.getResources().getDrawable(R.drawable.null_circle));
		}
		
	}
	/**
	 * Joins the digits in order; for example, 0,7,0,7 becomes "0707".
	 */
	private static String getPinAsString(ArrayList<String> pin) {
		StringBuilder sb = new StringBuilder();
		for (String s : pin) {
			sb.append(s);
		}
		return sb.toString();
	}
	/**
	 * Writes the joined digits to .password.txt in the app's internal files directory. FileWriter
	 * opens without append, so any earlier content is replaced. A write error is only printed, and
	 * the caller still finishes.
	 */
	private void savePasswordFile(ArrayList<String> pin) {
		StringBuilder sb= new StringBuilder();
		for (String s : pin) {
			sb.append(s);
		}
		String password = sb.toString();
		try (FileWriter fstream = new FileWriter(getFilesDir()+"/.password.txt")) {
			fstream.write(password);
			fstream.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
