/*
 * Base form for editing an account's username and password, with storage and provisioning left to
 * subclasses through the three abstract hooks. onCreate reads the optional accountId extra and
 * fills both fields from loadFormValue. The OK button saves both values and then calls
 * doProvisioning, and the form closes only when that returns true.
 */
package cz.dorvezo.module.settings.account.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cz.dorvezo.gui.softphone.R;
import cz.dorvezo.libsoftphone.data.ModificationProps;
import cz.dorvezo.util.SoftphoneActivity;

public abstract class AccountFormActivity extends SoftphoneActivity {
	protected String mAccountId;
	protected Button mButtonOk;
	protected boolean mExitOnResume;
	/**
	 * Message for dialog id 2. The Activity keeps the dialog it built for an id, so a changed
	 * message shows only once that dialog has been removed and built again.
	 */
	protected String mLastValidationError;

	protected abstract String loadFormValue(String key);

	protected abstract void saveFormValue(String key, String value, ModificationProps props);

	protected abstract boolean doProvisioning();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_form);
		mAccountId = getIntent().getStringExtra("accountId");
		final EditText username = findViewById(R.id.username);
		final EditText password = findViewById(R.id.password);
		mButtonOk = findViewById(R.id.ok);
		username.setText(loadFormValue("username"));
		password.setText(loadFormValue("password"));
		mButtonOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both values are saved before provisioning, so they stay stored even when
				// doProvisioning returns false and the form remains open.
				saveFormValue("username", username.getText().toString(), new ModificationProps());
				saveFormValue("password", password.getText().toString(), new ModificationProps());
				if (doProvisioning()) {
					finish();
				}
			}
		});
	}

	/**
	 * Here this only closes the form and clears no stored values; an override has to do that
	 * itself.
	 */
	protected void deleteAccount() {
		finish();
	}

	protected void setProgressVisibility(final boolean visible) {
		// The visibility change is posted to the UI thread, so this may be called from any thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				findViewById(R.id.progress).setVisibility(visible ? View.VISIBLE : View.GONE);
			}
		});
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 2) {
			return new AlertDialog.Builder(this).setMessage(mLastValidationError).setPositiveButton(R.string.ok, null).create();
		}
		return super.onCreateDialog(id);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(R.string.delete_account);
		// Returning false keeps the menu from showing, so delete is offered only when an accountId
		// extra was passed.
		return mAccountId != null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item leads to deletion, because this menu holds nothing but the delete entry.
		deleteAccount();
		return true;
	}
}
