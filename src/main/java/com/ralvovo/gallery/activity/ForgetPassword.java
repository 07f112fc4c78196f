package com.ralvovo.gallery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvovo.quickpicture.photogallery.R;

/**
 * Asks the security question saved by SecurityQuetion. The right answer opens PinLock to set a
 * new PIN; PinLock then finishes this screen through instance. The other way out switches the PIN
 * screen to the master codes.
 */
public class ForgetPassword extends BaseActivity implements View.OnClickListener {
    public static ForgetPassword instance = null;
    private EditText answerField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_password);
        Loger.log("forget password");
        instance = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        toolbar.findViewById(R.id.btnBack).setOnClickListener(this);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Forget Password");
        toolbarTitle.setVisibility(View.VISIBLE);
        setupToolbar(toolbar);
        ((TextView) findViewById(R.id.txtQuestion)).setText(preferences.getString("question"));
        answerField = (EditText) findViewById(R.id.editAnswer);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
        findViewById(R.id.btnMasterPassword).setOnClickListener(this);
        applyFonts((ViewGroup) findViewById(android.R.id.content));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnSubmit:
                // SecurityQuetion saves the answer trimmed, case kept.
                if (answerField.getText().toString().trim().equals(preferences.getString("questionanswer"))) {
                    Intent intent = new Intent(this, PinLock.class);
                    intent.putExtra("activityname", "ForgetPassword");
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "Wrong answer.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btnMasterPassword:
                preferences.putInt("useMasterPassword", 1);
                Toast.makeText(this, "Enter master password.", Toast.LENGTH_SHORT).show();
                finish();
                break;
            default:
                break;
        }
    }
}
