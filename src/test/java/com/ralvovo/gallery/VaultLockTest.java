/*
 * Tests the vault lock reached through MainActivity's Private tab: setting a PIN after a security
 * question, wrong and right PIN entry, relocking when the user leaves, recovery by the security
 * answer or a master code, and changing the PIN. Results are read from Preferenc keys:
 * currentPassword, isLockStatus, question and useMasterPassword. In these tests isLockStatus is 1
 * after a PIN is set or the user leaves, and 2 after a correct PIN. securityQuestion and locked
 * prepare Host and the preferences, and privateTab then builds MainActivity, which sets the main
 * and prefs fields the tests read. start clicks a view and builds whatever activity that click
 * requested, and pin taps the keypad.
 */
package com.ralvovo.gallery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.ralvovo.gallery.activity.MainActivity;
import com.ralvovo.gallery.utils.Preferenc;
import com.ralvovo.quickpicture.photogallery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The vault's PIN, forgot password, master password and change password. */
@RunWith(RobolectricTestRunner.class)
public class VaultLockTest {

    /**
     * Each array index equals its digit, so pin() turns a character into its button with key -
     * '0'; for example '7' gives DIGITS[7].
     */
    private static final int[] DIGITS = {R.id.btnNumber0, R.id.btnNumber1, R.id.btnNumber2, R.id.btnNumber3,
            R.id.btnNumber4, R.id.btnNumber5, R.id.btnNumber6, R.id.btnNumber7, R.id.btnNumber8, R.id.btnNumber9};

    /**
     * The controller is kept, not just the activity, so tests can drive lifecycle steps such as
     * stop, start and userLeaving.
     */
    private ActivityController<MainActivity> main;
    private Preferenc prefs;

    @Test
    public void setPinThenUnlockShakeAndRelock() throws Exception {
        // Returns the PIN screen opened after the question form is submitted with the answer
        // Rover.
        Activity pinLock = securityQuestion("Rover");
        // A backspace while confirming leaves the first entry in place.
        pin(pinLock, "1234129⌫34");
        // The confirm entry was 1, 2, 9, clear, 3, 4. The stored PIN is still 1234, so the clear
        // removed only the 9 and the confirmation matched.
        assertEquals(Arrays.asList("1", "2", "3", "4"), prefs.getStringList("currentPassword"));
        assertEquals(1, prefs.getInt("isLockStatus"));
        assertEquals("What's your pets name?", prefs.getString("question"));
        // Setting the PIN writes no .password.txt on the SD card; the PIN is held in preferences.
        assertFalse(new File(Host.SDCARD, ".password.txt").exists());
        // Stopping and restarting MainActivity brings the lock screen back before the next entry.
        main.stop().start();
        View shake = main.get().findViewById(R.id.layoutShakeAnimation);
        // A wrong PIN starts an animation on the shake layout and leaves the status at 1.
        pin(main.get(), "9999");
        assertNotNull(shake.getAnimation());
        assertEquals(1, prefs.getInt("isLockStatus"));
        pin(main.get(), "1234");
        assertEquals(2, prefs.getInt("isLockStatus"));
        assertTrue(main.get().findViewById(R.id.tabLayout).isShown());
        // userLeaving stands for the user moving away from the app, and it sets the status back to
        // 1.
        main.userLeaving();
        assertEquals(1, prefs.getInt("isLockStatus"));
        // Back in the app, the lock takes the PIN again.
        main.stop().start();
        pin(main.get(), "1234");
        assertEquals(2, prefs.getInt("isLockStatus"));
    }

    @Test
    public void mismatchedConfirmAndShortAnswer() throws Exception {
        Activity pinLock = securityQuestion("Rover");
        // The first entry is 1234 and the confirmation is 4321; they don't match, so a toast
        // appears and the status stays 0.
        pin(pinLock, "12344321");
        assertTrue(ShadowToast.showedToast("No match Password."));
        assertEquals(0, prefs.getInt("isLockStatus"));
        // A three-letter answer is refused: the submit starts no activity, so start returns null.
        assertNull(securityQuestion("Rov"));
        assertTrue(ShadowToast.showedToast("more character"));
    }

    @Test
    public void forgotPasswordAndMasterPassword() throws Exception {
        // Starts with PIN 1234 and answer Rover already stored and the Private tab locked.
        locked();
        Activity forget = start(main.get(), R.id.btnForgetPassword);
        ((EditText) forget.findViewById(R.id.editAnswer)).setText("Fido");
        // A wrong answer starts no activity.
        assertNull(start(forget, R.id.btnSubmit));
        ((EditText) forget.findViewById(R.id.editAnswer)).setText("Rover");
        Activity pinLock = start(forget, R.id.btnSubmit);
        // The PIN screen learns from an intent extra that forgot password opened it.
        assertEquals("ForgetPassword", pinLock.getIntent().getStringExtra("activityname"));
        // The new PIN 4321 is entered twice, once to set it and once to confirm.
        pin(pinLock, "43214321");
        assertEquals(Arrays.asList("4", "3", "2", "1"), prefs.getStringList("currentPassword"));
        // After the new PIN is saved, the forgot password screen finishes.
        assertTrue(forget.isFinishing());

        // A fresh forgot password screen is opened; its master password button sets
        // useMasterPassword to 1, and the lock screen in MainActivity then takes the entry.
        start(main.get(), R.id.btnForgetPassword).findViewById(R.id.btnMasterPassword).performClick();
        assertEquals(1, prefs.getInt("useMasterPassword"));
        // A master code (MasterPassword), then a new PIN twice.
        pin(main.get(), "5269" + "7777" + "7777");
        // After the master code and a new PIN typed twice, the PIN is 7777, the vault is unlocked
        // and the master password flag is cleared.
        assertEquals(Arrays.asList("7", "7", "7", "7"), prefs.getStringList("currentPassword"));
        assertEquals(2, prefs.getInt("isLockStatus"));
        assertEquals(0, prefs.getInt("useMasterPassword"));
    }

    @Test
    public void changePassword() throws Exception {
        locked();
        // The correct PIN unlocks the vault, which shows the change password button.
        pin(main.get(), "1234");
        assertTrue(main.get().findViewById(R.id.changePasswordButton).isShown());
        Activity change = start(main.get(), R.id.changePasswordButton);
        // The change screen takes the current PIN first, then the new PIN twice.
        pin(change, "1234" + "5678" + "5678");
        assertEquals(Arrays.asList("5", "6", "7", "8"), prefs.getStringList("currentPassword"));
        assertTrue(change.isFinishing());
        // Changing the PIN also writes no password file on the SD card.
        assertFalse(new File(Host.SDCARD, ".password.txt").exists());
    }

    /** The launcher's Private tab, revealed and opened. */
    private void privateTab() throws Exception {
        // setup() takes MainActivity through create, start and resume. The panel must be opened
        // before its Private entry can be clicked.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        prefs = new Preferenc(main.get());
        main.get().findViewById(R.id.btnOpenPanel).performClick();
        main.get().findViewById(R.id.action_private).performClick();
        Host.idle();
    }

    /** A PIN 1234 set with the answer Rover, the Private tab locked. */
    private void locked() throws Exception {
        Host.setUp();
        prefs = new Preferenc(RuntimeEnvironment.getApplication());
        // These preferences are written before privateTab builds MainActivity, so the activity
        // starts with a PIN set and the vault locked.
        prefs.putString("questionanswer", "Rover");
        prefs.putStringList("currentPassword", new ArrayList<String>(Arrays.asList("1", "2", "3", "4")));
        prefs.putInt("isLockStatus", 1);
        privateTab();
    }

    /** "Set security" on the Private tab, a question, the answer and an e-mail submitted: the PIN screen it opens. */
    private Activity securityQuestion(String answer) throws Exception {
        Host.setUp();
        privateTab();
        Activity question = start(main.get(), R.id.btnSetSecurity);
        ((Spinner) question.findViewById(R.id.spinnerCustom)).setSelection(4);
        Host.idle();
        ((EditText) question.findViewById(R.id.editAnswer)).setText(answer);
        ((EditText) question.findViewById(R.id.editEmail)).setText("me@example.com");
        // Returns the PIN screen, or null when the answer is refused and nothing starts.
        return start(question, R.id.btnSubmit);
    }

    /** Clicks viewId and starts the activity it opens with the app's intent, or returns null. */
    private static Activity start(Activity from, int viewId) throws Exception {
        // Robolectric records the intents an activity starts without running them; the next one is
        // taken here.
        from.findViewById(viewId).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        // Resolves the intent's target class by name and builds it with the same intent, so the
        // new activity reads the extras the app put there.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types digits on the PIN pad; ⌫ is the clear button. */
    private static void pin(Activity activity, String keys) {
        for (char key : keys.toCharArray()) {
            // '⌫' maps to the clear button; any other character must be a digit 0 to 9, or the
            // array index is out of range.
            activity.findViewById(key == '⌫' ? R.id.btnClearNumber : DIGITS[key - '0']).performClick();
        }
    }
}
