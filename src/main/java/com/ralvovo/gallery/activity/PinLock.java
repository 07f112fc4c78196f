/*
 * Screen that sets a four-digit lock code by asking for it twice. Digit taps go through onClick
 * into addDigit, which fills one indicator circle per entry. The fourth digit of the first round
 * stores the digits in preferences under currentPassword and switches to confirmation. The fourth
 * digit of the second round compares against that stored list. On a match the lock is marked
 * active, the calling screen named by the activityname extra is closed, the digits are written to
 * a file and this screen finishes; on a mismatch everything resets to the first round.
 */
package com.ralvovo.gallery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvovo.gallery.Appdata;
import com.ralvovo.quickpicture.photogallery.R;

import java.io.FileWriter;
import java.util.ArrayList;

public class PinLock extends BaseActivity implements View.OnClickListener {
    /**
     * Digits typed in the current round, one string per tap; it is emptied as soon as a fourth
     * digit is handled, so between taps it holds zero to three entries.
     */
    private ArrayList<String> passwordEntries;
    private String activityName;
    private ImageView backButton;
    private Button digit0Button,
            digit1Button,
            digit2Button,
            digit3Button,
            digit4Button,
            digit5Button,
            digit6Button,
            digit7Button,
            digit8Button,
            digit9Button,
            hidePin1,
            hidePin2,
            hidePin3,
            hidePin4;
    /**
     * False while the first entry is being typed and true while the repeat is typed; addDigit and
     * the clear button's empty case switch it.
     */
    private boolean confirming = false;
    private LinearLayout pinLockLayout;
    private TextView hintText;
    private LinearLayout shakeLayout;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ImageView clearButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        Loger.log("pin lock");
        setContentView(R.layout.pinlock);
        Appdata.showInterstitialAd(this);
        // A fresh list on each creation, so a recreated screen starts from an empty first round.
        this.passwordEntries = new ArrayList<>();
        this.toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        this.backButton = (ImageView) this.toolbar.findViewById(R.id.btnBack);
        this.toolbarTitle = (TextView) this.toolbar.findViewById(R.id.toolbarTitle);
        this.toolbarTitle.setText("Set Password");
        this.toolbarTitle.setVisibility(View.VISIBLE);
        this.backButton.setOnClickListener(this);
        setSupportActionBar(this.toolbar);
        this.shakeLayout = (LinearLayout) findViewById(R.id.layoutShakeAnimation);
        this.pinLockLayout = (LinearLayout) findViewById(R.id.pinLockViewLayout);
        this.hintText = (TextView) findViewById(R.id.txtHintTextPassword);
        this.hidePin1 = (Button) findViewById(R.id.hidePin1);
        this.hidePin2 = (Button) findViewById(R.id.hidePin2);
        this.hidePin3 = (Button) findViewById(R.id.hidePin3);
        this.hidePin4 = (Button) findViewById(R.id.hidePin4);
        this.digit1Button = (Button) findViewById(R.id.btnNumber1);
        this.digit2Button = (Button) findViewById(R.id.btnNumber2);
        this.digit3Button = (Button) findViewById(R.id.btnNumber3);
        this.digit4Button = (Button) findViewById(R.id.btnNumber4);
        this.digit5Button = (Button) findViewById(R.id.btnNumber5);
        this.digit6Button = (Button) findViewById(R.id.btnNumber6);
        this.digit7Button = (Button) findViewById(R.id.btnNumber7);
        this.digit8Button = (Button) findViewById(R.id.btnNumber8);
        this.digit9Button = (Button) findViewById(R.id.btnNumber9);
        this.digit0Button = (Button) findViewById(R.id.btnNumber0);

        this.clearButton = (ImageView) findViewById(R.id.btnClearNumber);
        // The indicator circles also route clicks here, but onClick has no case for their ids, so
        // tapping them does nothing.
        this.hidePin1.setOnClickListener(this);
        this.hidePin2.setOnClickListener(this);
        this.hidePin3.setOnClickListener(this);
        this.hidePin4.setOnClickListener(this);
        this.digit1Button.setOnClickListener(this);
        this.digit2Button.setOnClickListener(this);
        this.digit3Button.setOnClickListener(this);
        this.digit4Button.setOnClickListener(this);
        this.digit5Button.setOnClickListener(this);
        this.digit6Button.setOnClickListener(this);
        this.digit7Button.setOnClickListener(this);
        this.digit8Button.setOnClickListener(this);
        this.digit9Button.setOnClickListener(this);
        this.digit0Button.setOnClickListener(this);
        this.clearButton.setOnClickListener(this);
        this.hintText.setText("Add new Password.");
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        // The extra decides which earlier screen addDigit closes on success; any value other than
        // the two names it checks closes none.
        this.activityName = intent.getStringExtra("activityname");
        applyFonts((ViewGroup) findViewById(android.R.id.content));
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: back, clear, or one of the ten digit keys, each passing its own
        // digit as a string.
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();


                break;
            case R.id.btnClearNumber:
                // With nothing to delete, the clear button restarts setup: the hint returns to the
                // first prompt and a confirmation round in progress is abandoned.
                if (this.passwordEntries.size() == 0) {
                    this.hintText.setText("Add New Password.");
                    this.passwordEntries.clear();
                    this.confirming = false;
                } else if (this.passwordEntries.size() == 1) {
                    this.hidePin1.setBackground(getResources().getDrawable(R.drawable.null_circle));
                    this.passwordEntries.remove(this.passwordEntries.size() - 1);
                } else if (this.passwordEntries.size() == 2) {
                    this.hidePin2.setBackground(getResources().getDrawable(R.drawable.null_circle));
                    this.passwordEntries.remove(this.passwordEntries.size() - 1);
                } else if (this.passwordEntries.size() == 3) {
                    this.hidePin3.setBackground(getResources().getDrawable(R.drawable.null_circle));
                    this.passwordEntries.remove(this.passwordEntries.size() - 1);
                } else if (this.passwordEntries.size() == 4) {
                    this.hidePin4.setBackground(getResources().getDrawable(R.drawable.null_circle));
                    this.passwordEntries.remove(this.passwordEntries.size() - 1);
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

    private void addDigit(String digit) {
        this.passwordEntries.add(digit);
        // The new size picks the circle to fill: after the third tap the size is 3 and hidePin3 is
        // filled.
        if (this.passwordEntries.size() == 1) {
            this.hidePin1.setBackground(getResources().getDrawable(R.drawable.fill_password));
        } else if (this.passwordEntries.size() == 2) {
            this.hidePin2.setBackground(getResources().getDrawable(R.drawable.fill_password));
        } else if (this.passwordEntries.size() == 3) {
            this.hidePin3.setBackground(getResources().getDrawable(R.drawable.fill_password));
        } else if (this.passwordEntries.size() == 4) {
            this.hidePin4.setBackground(getResources().getDrawable(R.drawable.fill_password));
            // Fourth digit reached: compare it in the confirmation round, store it in the first
            // round.
            if (this.confirming) {
                ArrayList<String> oldPassword = new ArrayList<>();
                oldPassword = this.preferences.getStringList("currentPassword");
                // ArrayList.equals compares element by element in order, so 1,2,3,4 matches only
                // 1,2,3,4 and not 4,3,2,1.
                if (this.passwordEntries.equals(oldPassword)) {
                    Toast.makeText(this, "Complete set Lock", Toast.LENGTH_SHORT).show();
                    // Stores 1 under isLockStatus in the shared preferences, then closes the
                    // screen that launched this one through its static instance.
                    this.preferences.putInt("isLockStatus", 1);
                    if (this.activityName.equals("SecurityQuetion")) {
                        SecurityQuetion.instance.finish();
                    } else if (this.activityName.equals("ForgetPassword")) {
                        ForgetPassword.instance.finish();
                    }
                    // Written after the earlier screen is closed; savePassword catches its own I/O
                    // errors, so a failed write still lets the screen finish.
                    savePassword(this.passwordEntries);
                    finish();
                    return;
                }
                // Mismatch: the whole setup restarts, including clearing confirming, so the user
                // must enter a new first code rather than retry the confirmation.
                Toast.makeText(this, "No match Password.", Toast.LENGTH_SHORT).show();
                this.hintText.setText("Add New Password.");
                this.passwordEntries.clear();
                this.shakeLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(800);
                this.hidePin1.setBackground(getResources().getDrawable(R.drawable.null_circle));
                this.hidePin2.setBackground(getResources().getDrawable(R.drawable.null_circle));
                this.hidePin3.setBackground(getResources().getDrawable(R.drawable.null_circle));
                this.hidePin4.setBackground(getResources().getDrawable(R.drawable.null_circle));
                this.confirming = false;
                return;
            }
            // The first round's digits are saved under currentPassword, where the confirmation
            // round reads them back for comparison.
            this.preferences.putStringList("currentPassword", this.passwordEntries);
            this.passwordEntries.clear();
            this.hintText.setText("Confirm Password.");
            this.hidePin1.setBackground(getResources().getDrawable(R.drawable.null_circle));
            this.hidePin2.setBackground(getResources().getDrawable(R.drawable.null_circle));
            this.hidePin3.setBackground(getResources().getDrawable(R.drawable.null_circle));
            this.hidePin4.setBackground(getResources().getDrawable(R.drawable.null_circle));
            this.confirming = true;
        }
    }

    /**
     * Joins the digits in order, e.g. 5,0,0,9 becomes "5009", and writes that text to
     * .password.txt in the app's private files directory, replacing any earlier content of the
     * file.
     */
    private void savePassword(ArrayList<String> passwordEntries) {
        StringBuilder sb = new StringBuilder();
        for (String password : passwordEntries) {
            sb.append(password);
        }
        String textData = sb.toString();
        try (FileWriter out = new FileWriter(getFilesDir() + "/.password.txt")) {
            out.write(textData);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
