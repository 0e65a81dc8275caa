/*
 * Collects a username and password for an account form, stores them in the "mtn" private settings
 * section and passes provisioning to the native startProvisioning. doProvisioning checks both
 * fields, starts the native call and returns false every time. The outcome comes back later
 * through provisioningCallback, which either shows the received text in an error dialog or closes
 * the activity. loadFormValue reads private settings first and falls back to MTN_PREFERENCES, and
 * deleteAccount clears both stores.
 */
package cz.dorvezo.module.settings.account.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import cz.dorvezo.gui.softphone.R;
import cz.dorvezo.libsoftphone.Instance;
import cz.dorvezo.libsoftphone.data.ModificationProps;
import cz.dorvezo.softphone.SoftphoneApplication;

public class MtnFormActivity extends AccountFormActivity {

	public static final String MTN_PREFERENCES = "MTN_PREFERENCES";
	
	protected static final int DIALOG_PROVISIONING_START = 110;
	protected static final int DIALOG_PROVISIONING_RESULT = 111;

	/**
	 * Message shown by the provisioning result dialog; provisioningCallback sets it before that
	 * dialog is rebuilt.
	 */
	protected String mDialogError;
	private long provisioningCPtr;

	/**
	 * Implemented in native code; true is treated as started and shows the progress indicator,
	 * while false shows the DIALOG_PROVISIONING_START network error.
	 */
	protected native boolean startProvisioning();

	@Override
	protected void deleteAccount() {
		super.deleteAccount();
		// Blanks both credentials and also clears the legacy preference file, otherwise
		// loadFormValue would see empty values, fall back to the old file and refill the form.
		Instance.Settings.setPrivateValue("mtn", "username", "");
		Instance.Settings.setPrivateValue("mtn", "password", "");
		SoftphoneApplication.sInstance.getSharedPreferences(MTN_PREFERENCES, 0).edit().clear().apply();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// An existing account (mAccountId set) turns the OK button into a refresh action.
		if (mAccountId != null) {
			mButtonOk.setText("Refresh");
		}
		
		mExitOnResume = false;
	}

	@Override
	protected boolean doProvisioning() {
		String username = loadFormValue("username");
		String password = loadFormValue("password");
		// TextUtils.isEmpty covers both null and empty strings, so a missing stored value also
		// fails validation.
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
			mLastValidationError = getResources().getText(R.string.please_fill_all).toString();
			showDialog(2);
		}
		else {
			if (startProvisioning()) {
				setProgressVisibility(true);
			} 
			else {
				showDialog(DIALOG_PROVISIONING_START);
			}			
		}
		// Always false; success or failure is handled asynchronously through provisioningCallback
		// rather than by this return value.
		return false;
	}
	
	/**
	 * A non-null dataReceived is treated as an error message, stored and shown on the UI thread;
	 * null means success and finishes the activity.
	 */
	protected void provisioningCallback(String dataReceived) {
		setProgressVisibility(false);
		if (dataReceived != null) {
			mDialogError = dataReceived;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Skips the dialog when the activity is no longer active or is already
					// finishing.
					if (isActive() && !isFinishing()) {
						// removeDialog drops the cached dialog so onCreateDialog builds it again
						// with the new mDialogError; showDialog alone would reuse the old message.
						removeDialog(DIALOG_PROVISIONING_RESULT);
						showDialog(DIALOG_PROVISIONING_RESULT);
					}
				}
			});
		}
		else {
			MtnFormActivity.this.finish();
		}		
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
			case (DIALOG_PROVISIONING_START):
				dialog = new AlertDialog.Builder(this)
					.setTitle(cz.dorvezo.softphone.oceanphone.R.string.error)
					.setMessage(cz.dorvezo.softphone.oceanphone.R.string.network_communication_error)
					.setPositiveButton(cz.dorvezo.softphone.oceanphone.R.string.ok, null)
					.create();
				break;
			case (DIALOG_PROVISIONING_RESULT):
				dialog = new AlertDialog.Builder(this)
					.setTitle(cz.dorvezo.softphone.oceanphone.R.string.error)
					.setMessage(mDialogError)
					.setPositiveButton(cz.dorvezo.softphone.oceanphone.R.string.ok, null)
					.create();
				break;
			default:
				// Other ids, such as dialog 2 from the validation in doProvisioning, are built by
				// the parent class.
				dialog = super.onCreateDialog(id);
				break;
		}
		return dialog;
	}
	
	private String legacyLoadValue(String key) {
		SharedPreferences pref = SoftphoneApplication.sInstance.getSharedPreferences(MTN_PREFERENCES, 0);
		// Only username and password are read from the legacy file; any other key yields an empty
		// string.
		return key.equals("username") ? pref.getString("username", "") :
			(key.equals("password") ? pref.getString("password", "") : "");
	}

	@Override
	protected String loadFormValue(String key) {
		String ret = Instance.Settings.getPrivateValue("mtn", key);
		// Fall back to values saved in MTN_PREFERENCES by older versions
		if (TextUtils.isEmpty(ret)) {
			ret = legacyLoadValue(key);
		}
		return ret;
	}

	@Override
	protected void saveFormValue(String key, String value, ModificationProps props) {
		// props is ignored; every field goes to the mtn private section.
		Instance.Settings.setPrivateValue("mtn", key, value);
	}
}
