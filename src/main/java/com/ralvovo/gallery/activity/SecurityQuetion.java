/*
 * Screen where the user picks a recovery question and enters an answer and an email address before
 * a lock code is set. The spinner reports the chosen question into selectedQuestion. The submit
 * button checks the question, answer length and email format in turn, saves all three in
 * preferences under question, questionanswer and email, then starts PinLock with activityname
 * SecurityQuetion. The static instance lets PinLock close this screen once the code is confirmed.
 */
package com.ralvovo.gallery.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvovo.gallery.Appdata;
import com.ralvovo.gallery.utils.Preferenc;
import com.ralvovo.quickpicture.photogallery.R;

import java.util.ArrayList;

public class SecurityQuetion extends BaseActivity implements View.OnClickListener {
    /**
     * Set in onCreate; PinLock calls finish on it after a successful confirmation.
     */
    public static SecurityQuetion instance = null;
    /**
     * Text of the spinner's current choice; the first entry, Select Question, is a placeholder
     * that submit rejects.
     */
    String selectedQuestion = "null";
    private EditText answerField;
    private ImageView backButton;
    private EditText emailField;
    private String savedQuestion = "null";
    private Button submitButton;

    
    private Toolbar toolbar;
    private Preferenc questionPreferences;
    private TextView toolbarTitle;

    /**
     * Pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Renders each question string as a newly built TextView styled with a font from the app's
     * assets; getItemId returns the position itself.
     */
    public class CustomSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
        private ArrayList<String> items;

        public CustomSpinnerAdapter(ArrayList<String> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            Typeface face = Typeface.createFromAsset(SecurityQuetion.this.getAssets(), "fonts/TITILLIUMWEB-SEMIBOLD.TTF");
            TextView view = new TextView(SecurityQuetion.this);
            // Padding 18 and text size 15 are in the units these setters take: pixels and scaled
            // pixels.
            view.setPadding(18, 18, 18, 18);
            view.setTextSize(15.0f);
            view.setTypeface(face);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setText(this.items.get(position));
            view.setTextColor(SecurityQuetion.this.getResources().getColor(R.color.spinner_text_color));
            return view;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Typeface face = Typeface.createFromAsset(SecurityQuetion.this.getAssets(), "fonts/TITILLIUMWEB-SEMIBOLD.TTF");
            TextView view = new TextView(SecurityQuetion.this);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setPadding(18, 18, 18, 18);
            view.setTextSize(15.0f);
            view.setTypeface(face);
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dropdownarrow, 0);
            view.setText(this.items.get(position));
            view.setTextColor(SecurityQuetion.this.getResources().getColor(R.color.spinner_text_color));
            return view;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.security_question);
        Loger.log("security questiojn");
        instance = this;
        Appdata.showInterstitialAd(this);
        this.toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        this.backButton = (ImageView) this.toolbar.findViewById(R.id.btnBack);
        this.toolbarTitle = (TextView) this.toolbar.findViewById(R.id.toolbarTitle);
        this.toolbarTitle.setText("Security Quetion");
        this.toolbarTitle.setVisibility(View.VISIBLE);
        this.backButton.setOnClickListener(this);
        setSupportActionBar(this.toolbar);
        this.submitButton = (Button) findViewById(R.id.btnSubmit);
        this.answerField = (EditText) findViewById(R.id.editAnswer);
        this.emailField = (EditText) findViewById(R.id.editEmail);
        this.submitButton.setOnClickListener(this);
        this.questionPreferences = new Preferenc(getApplicationContext());
        applyFonts((ViewGroup) findViewById(android.R.id.content));
        // The list starts with the placeholder prompt that onClick refuses, followed by the six
        // selectable questions.
        Spinner customSpinner = (Spinner) findViewById(R.id.spinnerCustom);
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("Select Question");
        arrayList.add("What's your father name?");
        arrayList.add("What's your mother name?");
        arrayList.add("What's your favorite movie?");
        arrayList.add("What's your pets name?");
        arrayList.add("What's your dream job?");
        arrayList.add("In whats city did you parents meed?");
        customSpinner.setAdapter(new CustomSpinnerAdapter(arrayList));
        customSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Stores the text rather than the position, so the submit check depends on the
                // placeholder's exact wording.
                SecurityQuetion.this.selectedQuestion = adapterView.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();


                break;
            case R.id.btnSubmit:
                // Checks run in order, and the first one that fails shows its own toast and
                // returns without saving anything.
                if (!this.selectedQuestion.equals("Select Question")) {
                    if (this.answerField.getText() != null) {
                        // Length is counted before trimming and must exceed 4, e.g. "Rex" with 3
                        // characters is refused while "Buddy" with 5 passes.
                        if (this.answerField.getText().length() > 4) {
                            Editable emailAddress = this.emailField.getText();
                            if (emailAddress != null ? Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches() : false) {
                                // The answer and email are trimmed before storage, while the
                                // question is stored exactly as shown in the spinner.
                                this.questionPreferences.putString("question", this.selectedQuestion);
                                this.questionPreferences.putString("questionanswer", this.answerField.getText().toString().trim());
                                this.questionPreferences.putString("email", this.emailField.getText().toString().trim());
                                // The activityname extra tells PinLock to close this screen too
                                // once the code is confirmed; this screen also finishes itself
                                // right away.
                                Intent intent = new Intent(this, PinLock.class);
                                intent.putExtra("activityname", "SecurityQuetion");
                                startActivity(intent);
                                finish();
                                return;
                            }
                            Toast.makeText(this, "Invalid Email Address", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(this, "more character", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(this, "Please enter answer.", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(this, "Please select question.", Toast.LENGTH_SHORT).show();
                return;
        }
    }

    /**
     * These lifecycle overrides only call through to the superclass; this screen keeps no state
     * across pause, stop or restart.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
