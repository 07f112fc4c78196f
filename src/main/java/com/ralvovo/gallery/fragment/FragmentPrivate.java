/*
 * Guards a private area with a four-digit PIN and, once it is unlocked, shows hidden photos and
 * videos in two tabs. The stored int "isLockStatus" picks the visible panel: 0 is a prompt to set
 * up security, 1 is the PIN pad and 2 is the unlocked tabs. updateLockView reads it on view
 * creation and on every start. Keypad taps go through onClick to addDigit, which fills the dot
 * indicators and checks the fourth digit against the stored "currentPassword" list. When
 * "useMasterPassword" is 1, a master PIN instead starts a flow to enter and confirm a new PIN.
 * setupStep carries that flow's stage between taps.
 */
package com.ralvovo.gallery.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvovo.gallery.activity.ForgetPassword;
import com.ralvovo.gallery.activity.MainActivity;
import com.ralvovo.gallery.activity.SecurityQuetion;
import com.ralvovo.gallery.utils.MasterPassword;
import com.ralvovo.gallery.utils.Preferenc;
import com.ralvovo.quickpicture.photogallery.R;

import java.util.ArrayList;

public class FragmentPrivate extends BaseFragment implements View.OnClickListener {
    private LinearLayout pinLockLayout;
    private ArrayList<String> passwordHistory;

    private Button pinDot1;
    private Button pinDot2;
    private Button pinDot3;
    private Button pinDot4;
    private TabLayout tabLayout;
    private RelativeLayout tabContainer;
    /**
     * Digits typed so far, one string each. The four dot buttons mirror its size, so dot N is
     * filled exactly when the list holds N digits.
     */
    private ArrayList<String> enteredPassword;
    private Button setPinButton;
    private LinearLayout hintLockLayout;
    private Button number1Button;
    private Button number2Button;
    private Button number3Button;
    private Button number4Button;
    private Button number5Button;
    private Button number6Button;
    private Button number7Button;
    private Button number8Button;
    private Button number9Button;
    private Button number0Button;
    private ImageView clearButton;
    private Preferenc preferences3;
    private TextView hintText;
    private TextView forgetPasswordText;
    private ArrayList<String> firstPassword;
    HidePhotoFragment hidePhotoFragment;
    HideVideoFragment hideVideoFragment;
    private LinearLayout shakeLayout;
    private TextView lockHintText;
    private MasterPassword masterPassword;
    private Typeface typeface;
    /**
     * Stage of the new-PIN flow, used only when "useMasterPassword" is 1: 0 means not started, 1
     * means waiting for the new PIN and 2 means waiting for its confirmation.
     */
    private int setupStep = 0;
    private int lockStatus = 0;
    public static FragmentPrivate newInstance() {
        return new FragmentPrivate();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_private_test, container, false);
        typeface= Typeface.createFromAsset(getActivity().getAssets(),  "fonts/TITILLIUMWEB-SEMIBOLD.TTF");
        preferences3 = new Preferenc(getActivity());
        lockStatus = preferences3.getInt("isLockStatus");
        firstPassword = new ArrayList<>();
        passwordHistory = new ArrayList<>();
        masterPassword = new MasterPassword();
        shakeLayout = (LinearLayout) rootView.findViewById(R.id.layoutShakeAnimation);
        hintLockLayout = (LinearLayout) rootView.findViewById(R.id.layoutHintLockView);
        pinLockLayout = (LinearLayout) rootView.findViewById(R.id.pinLockViewLayout);
        tabContainer = (RelativeLayout) rootView.findViewById(R.id.tabLayout);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tab);
        hintText = (TextView) rootView.findViewById(R.id.txtHintTextPassword);
        hintText.setTypeface(typeface);
        setPinButton = (Button) rootView.findViewById(R.id.btnSetSecurity);
        setPinButton.setTypeface(typeface);
        lockHintText = (TextView) rootView.findViewById(R.id.lock_hint_text);
        lockHintText.setTypeface(typeface);
        pinDot1 = (Button) rootView.findViewById(R.id.hidePin1);
        pinDot2 = (Button) rootView.findViewById(R.id.hidePin2);
        pinDot3 = (Button) rootView.findViewById(R.id.hidePin3);
        pinDot4 = (Button) rootView.findViewById(R.id.hidePin4);
        number1Button = (Button) rootView.findViewById(R.id.btnNumber1);
        number2Button = (Button) rootView.findViewById(R.id.btnNumber2);
        number3Button = (Button) rootView.findViewById(R.id.btnNumber3);
        number4Button = (Button) rootView.findViewById(R.id.btnNumber4);
        number5Button = (Button) rootView.findViewById(R.id.btnNumber5);
        number6Button = (Button) rootView.findViewById(R.id.btnNumber6);
        number7Button = (Button) rootView.findViewById(R.id.btnNumber7);
        number8Button = (Button) rootView.findViewById(R.id.btnNumber8);
        number9Button = (Button) rootView.findViewById(R.id.btnNumber9);
        number0Button = (Button) rootView.findViewById(R.id.btnNumber0);
        clearButton = (ImageView) rootView.findViewById(R.id.btnClearNumber);
        forgetPasswordText = (TextView) rootView.findViewById(R.id.btnForgetPassword);
        forgetPasswordText.setTypeface(typeface);
        setPinButton.setOnClickListener(this);
        pinDot1.setOnClickListener(this);
        pinDot2.setOnClickListener(this);
        pinDot3.setOnClickListener(this);
        pinDot4.setOnClickListener(this);
        number1Button.setOnClickListener(this);
        number2Button.setOnClickListener(this);
        number3Button.setOnClickListener(this);
        number4Button.setOnClickListener(this);
        number5Button.setOnClickListener(this);
        number6Button.setOnClickListener(this);
        number7Button.setOnClickListener(this);
        number8Button.setOnClickListener(this);
        number9Button.setOnClickListener(this);
        number0Button.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
        enteredPassword = new ArrayList<>();
        // Switches the shared MainActivity controls to their private-area state. FragmentHome's
        // photo and video branches switch them back.
        MainActivity.selectAllButton.setVisibility(View.VISIBLE);
        MainActivity.galleryOnlyView.setVisibility(View.GONE);
        MainActivity.privateOnlyView.setVisibility(View.VISIBLE);
        // Picks the visible panel now. onStart calls this again, so a status written while the
        // fragment was stopped takes effect when it comes back.
        updateLockView();
        hidePhotoFragment = new HidePhotoFragment();
        hideVideoFragment = new HideVideoFragment();
        // The first tab is selected as it is added, before the listener below exists, so no
        // callback fires for it. That is why the photo fragment is shown explicitly right after.
        tabLayout.addTab(tabLayout.newTab().setText("Photos"),true);
        tabLayout.addTab(tabLayout.newTab().setText("Videos"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        applyTabTypeface(tabLayout);
        showFragment(hidePhotoFragment);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabSelected(final TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        showFragment(hidePhotoFragment);
                        break;
                    case 1:
                        showFragment(hideVideoFragment);
                        break;
                }
            }
        });
        return rootView;
    }
    /**
     * Resets the shared select-all icon to its unselected image, then replaces the contents of
     * private_frame_layout. disallowAddToBackStack marks the transaction so it can never be put on
     * the back stack.
     */
    private void showFragment(Fragment someFragment) {
        MainActivity.selectAllButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselected));
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.private_frame_layout, someFragment);
        transaction.disallowAddToBackStack();
        transaction.commit();
    }
    /**
     * Relies on the TabLayout's first child holding one ViewGroup per tab, and sets the typeface
     * on each TextView found directly inside those. It runs after both tabs are added; tabs added
     * later would not get the font.
     */
    private void applyTabTypeface(final TabLayout tabLayout) {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(typeface);
                }
            }
        }
    }
    /**
     * Reads the preference afresh instead of trusting the field, because the stored value may have
     * been written since the last call. A status other than 0, 1 or 2 leaves every panel as it
     * was. Any exception thrown while updating the views is caught and printed, not passed on.
     */
    private void updateLockView(){
        lockStatus = preferences3.getInt("isLockStatus");
        try {
            if (lockStatus == 0){
                tabContainer.setVisibility(View.GONE);
                pinLockLayout.setVisibility(View.GONE);
                hintLockLayout.setVisibility(View.VISIBLE);
            }else if (lockStatus == 1){
                tabContainer.setVisibility(View.GONE);
                hintLockLayout.setVisibility(View.GONE);
                pinLockLayout.setVisibility(View.VISIBLE);
            }else if (lockStatus == 2){//unlock view
                // The PIN that opened the vault is not kept for the next time the lock shows.
                enteredPassword.clear();
                pinDot1.setBackground(getResources().getDrawable(R.drawable.null_circle));
                pinDot2.setBackground(getResources().getDrawable(R.drawable.null_circle));
                pinDot3.setBackground(getResources().getDrawable(R.drawable.null_circle));
                pinDot4.setBackground(getResources().getDrawable(R.drawable.null_circle));
                hintLockLayout.setVisibility(View.GONE);
                pinLockLayout.setVisibility(View.GONE);
                tabContainer.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Backspace: the dot matching the current count is emptied before the last digit is
        // dropped. For example, with three digits dot 3 empties and the list shrinks to two. With
        // no digits it only resets the hint.
        if (viewId == R.id.btnClearNumber) {
            if (enteredPassword.size() == 0) {
                hintText.setText("Enter Password.");
                enteredPassword.clear();
            } else if (enteredPassword.size() == 1) {
                pinDot1.setBackground(getResources().getDrawable(R.drawable.null_circle));
                enteredPassword.remove(enteredPassword.size() - 1);
            } else if (enteredPassword.size() == 2) {
                pinDot2.setBackground(getResources().getDrawable(R.drawable.null_circle));
                enteredPassword.remove(enteredPassword.size() - 1);
            } else if (enteredPassword.size() == 3) {
                pinDot3.setBackground(getResources().getDrawable(R.drawable.null_circle));
                enteredPassword.remove(enteredPassword.size() - 1);
            } else if (enteredPassword.size() == 4) {
                pinDot4.setBackground(getResources().getDrawable(R.drawable.null_circle));
                enteredPassword.remove(enteredPassword.size() - 1);
            }
        } else if (viewId == R.id.btnForgetPassword) {
            // Opens the password-recovery screen; the lock state is not touched here.
            startActivity(new Intent(getActivity(), ForgetPassword.class));

        }  else if (viewId == R.id.btnNumber0) {
            addDigit("0");
        } else if (viewId == R.id.btnNumber1) {
            addDigit("1");
        } else if (viewId == R.id.btnNumber2) {
            addDigit("2");
        } else if (viewId == R.id.btnNumber3) {
            addDigit("3");
        } else if (viewId == R.id.btnNumber4) {
            addDigit("4");
        } else if (viewId == R.id.btnNumber5) {
            addDigit("5");
        } else if (viewId == R.id.btnNumber6) {
            addDigit("6");
        } else if (viewId == R.id.btnNumber7) {
            addDigit("7");
        } else if (viewId == R.id.btnNumber8) {
            addDigit("8");
        } else if (viewId == R.id.btnNumber9) {
            addDigit("9");
        } else if (viewId == R.id.btnSetSecurity) {
            // Opens the security-question setup screen. Whatever it stores is picked up by
            // updateLockView when this fragment starts again.
            startActivity(new Intent(getActivity(),SecurityQuetion.class));

        }
    }

    /**
     * Appends one digit, then fills the dot for the new count. Only the fourth digit triggers a
     * check. For example, tapping 1, 2, 3, 4 fills dots 1 to 4, then compares the list
     * ["1","2","3","4"] with the stored list using List.equals, which matches element by element
     * in order.
     */
    private void addDigit(String digit) {
        enteredPassword.add(digit);
        if (enteredPassword.size() == 1) {
            pinDot1.setBackground(getResources().getDrawable(R.drawable.fill_password));
        } else if (enteredPassword.size() == 2) {
            pinDot2.setBackground(getResources().getDrawable(R.drawable.fill_password));
        } else if (enteredPassword.size() == 3) {
            pinDot3.setBackground(getResources().getDrawable(R.drawable.fill_password));
        } else if (enteredPassword.size() == 4) {
            pinDot4.setBackground(getResources().getDrawable(R.drawable.fill_password));
            ArrayList<String> currentPassword = new ArrayList<>();
            currentPassword = preferences3.getStringList("currentPassword");
            // Plain mode: a match writes status 2, so the unlocked panel stays open on later
            // visits too. A mismatch shakes the pad and empties it.
            if (preferences3.getInt("useMasterPassword") == 0) {
                if (enteredPassword.equals(currentPassword)) {
                    preferences3.putInt("isLockStatus",2);
                    updateLockView();
                }else {
                    Toast.makeText(getActivity(),"Invalid Password.",Toast.LENGTH_SHORT).show();
                    hintText.setText("Enter Password.");
                    shakeAndClear();
                }
            }else if (preferences3.getInt("useMasterPassword") == 1) {
                if (enteredPassword.equals(masterPassword.getFirstPassword())) {
                    handleNewPassword();
                } else if (enteredPassword.equals(masterPassword.getSecondPassword())) {
                    handleNewPassword();
                } else if (enteredPassword.equals(masterPassword.getThirdPassword())) {
                    handleNewPassword();
                } else if (enteredPassword.equals(masterPassword.getFourthPassword())) {
                    handleNewPassword();
                } else if (enteredPassword.equals(masterPassword.getFifthPassword())) {
                    handleNewPassword();
                } else {
                    // Stage 1: the new PIN is saved to "tempPassword", and the pad and dots are
                    // emptied for the confirmation entry.
                    if (setupStep == 1) {
                        preferences3.putStringList("tempPassword", enteredPassword);
                        enteredPassword.clear();
                        hintText.setText("Confirm Password.");
                        pinDot1.setBackground(getResources().getDrawable(R.drawable.null_circle));
                        pinDot2.setBackground(getResources().getDrawable(R.drawable.null_circle));
                        pinDot3.setBackground(getResources().getDrawable(R.drawable.null_circle));
                        pinDot4.setBackground(getResources().getDrawable(R.drawable.null_circle));
                        setupStep = 2;
                    } else if (setupStep == 2) {
                        // Both sides are joined into strings before comparing; for example
                        // ["1","2","3","4"] becomes "1234".
                        String tempJoin = joinPassword(preferences3.getStringList("tempPassword"));
                        String entrJoin = joinPassword(enteredPassword);
                        if (tempJoin.equals(entrJoin)) {
                            // Confirmation matched: the new PIN becomes "currentPassword", the
                            // area unlocks, and the mode returns to 0 so the next unlock uses the
                            // plain check.
                            preferences3.putStringList("currentPassword", enteredPassword);
                            preferences3.putInt("isLockStatus", 2);
                            preferences3.putInt("useMasterPassword", 0);
                            updateLockView();
                        } else {
                            // setupStep is still 2 at this point, so this branch sends the flow
                            // back to stage 1. The user then types the new PIN again, and the next
                            // stage-1 entry overwrites "tempPassword".
                            if (setupStep == 2) {
                                setupStep = 1;
                                Toast.makeText(getActivity(), "Invalid Confirm Password.", Toast.LENGTH_SHORT).show();
                                hintText.setText("Enter New Password.");
                            } else {
                                setupStep = 0;
                            }
                            shakeAndClear();
                        }
                    } else {
                        // Master mode with no flow started and a non-master PIN: this works like
                        // plain mode, checking against "currentPassword".
                        ArrayList<String> currPass = new ArrayList<>();
                        currPass = preferences3.getStringList("currentPassword");
                        if (enteredPassword.equals(currPass)) {
                            preferences3.putInt("isLockStatus", 2);
                            updateLockView();
                        } else {
                            Toast.makeText(getActivity(), "Invalid Password.", Toast.LENGTH_SHORT).show();
                            hintText.setText("Enter Password.");
                            shakeAndClear();
                        }
                    }
                }
            }
        }
    }

    /**
     * Reached only when the entry equals one of the master values. At stage 0 it starts the
     * new-PIN flow by clearing the pad and moving to stage 1. At stage 1 or 2 it refuses, because
     * a master value cannot become the new PIN. In that case it shakes and clears but leaves
     * setupStep unchanged, so the user retries the same stage.
     */
    private void handleNewPassword() {
        if (setupStep == 0) {
            firstPassword = enteredPassword;
            enteredPassword.clear();
            hintText.setText("Enter New Password.");
            pinDot1.setBackground(getResources().getDrawable(R.drawable.null_circle));
            pinDot2.setBackground(getResources().getDrawable(R.drawable.null_circle));
            pinDot3.setBackground(getResources().getDrawable(R.drawable.null_circle));
            pinDot4.setBackground(getResources().getDrawable(R.drawable.null_circle));
            setupStep = 1;
        } else {
            if (enteredPassword.equals(masterPassword.getFirstPassword())) {
                Toast.makeText(getActivity(), "You can't use this password, Please try another password.", Toast.LENGTH_SHORT).show();
                shakeAndClearWithHint();
            } else if (enteredPassword.equals(masterPassword.getSecondPassword())) {
                Toast.makeText(getActivity(), "You can't use this password, Please try another password.", Toast.LENGTH_SHORT).show();
                shakeAndClearWithHint();
            } else if (enteredPassword.equals(masterPassword.getThirdPassword())) {
                Toast.makeText(getActivity(), "You can't use this password, Please try another password.", Toast.LENGTH_SHORT).show();
                shakeAndClearWithHint();
            } else if (enteredPassword.equals(masterPassword.getFourthPassword())) {
                Toast.makeText(getActivity(), "You can't use this password, Please try another password.", Toast.LENGTH_SHORT).show();
                shakeAndClearWithHint();
            } else if (enteredPassword.equals(masterPassword.getFifthPassword())) {
                Toast.makeText(getActivity(), "You can't use this password, Please try another password.", Toast.LENGTH_SHORT).show();
                shakeAndClearWithHint();
            }
        }
    }

    /**
     * Same as shakeAndClear, but first resets the hint to ask for a new PIN, for rejections made
     * during the new-PIN flow.
     */
    private void shakeAndClearWithHint() {
        hintText.setText("Enter New Password.");
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        this.shakeLayout.startAnimation(shake);
        ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(800);
        enteredPassword.clear();
        this.pinDot1.setBackground(getResources().getDrawable(R.drawable.null_circle));
        this.pinDot2.setBackground(getResources().getDrawable(R.drawable.null_circle));
        this.pinDot3.setBackground(getResources().getDrawable(R.drawable.null_circle));
        this.pinDot4.setBackground(getResources().getDrawable(R.drawable.null_circle));
    }

    /**
     * Plays the shake animation on shakeLayout, vibrates for 800 ms, and empties both the digit
     * list and all four dots. The hint text and setupStep are left as the caller set them.
     */
    private void shakeAndClear() {
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        this.shakeLayout.startAnimation(shake);
        ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(800);
        enteredPassword.clear();
        this.pinDot1.setBackground(getResources().getDrawable(R.drawable.null_circle));
        this.pinDot2.setBackground(getResources().getDrawable(R.drawable.null_circle));
        this.pinDot3.setBackground(getResources().getDrawable(R.drawable.null_circle));
        this.pinDot4.setBackground(getResources().getDrawable(R.drawable.null_circle));
    }

    /**
     * Concatenates the digits in list order; for example ["0","7","0","7"] gives "0707".
     */
    private static String joinPassword(ArrayList<String> digits) {
        StringBuilder sb = new StringBuilder();
        for (String s : digits) {
            sb.append(s);
        }
        return sb.toString();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
    @Override
    public final void onStart() {
        super.onStart();
        updateLockView();
    }
    @Override
    public final void onDetach() {
    }
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
    }
}
