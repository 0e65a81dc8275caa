/*
 * Launcher screen that, while the application's EULA flag is unset, starts EulaWebActivity for a
 * result and closes itself on any result other than RESULT_OK. Its one options item opens the
 * account form class held in Settings.formActivity.
 */
package cz.dorvezo.module.dial.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import cz.dorvezo.libsoftphone.Instance;
import cz.dorvezo.module.settings.ui.EulaWebActivity;
import cz.dorvezo.softphone.SoftphoneApplication;
import cz.dorvezo.softphone.settings.Settings;
import cz.dorvezo.util.SoftphoneActivity;

public class MtnDialerActivity extends SoftphoneActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!SoftphoneApplication.sAppContext.eulaAgreed.get()) {
			startActivityForResult(new Intent(this, EulaWebActivity.class), 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode is not checked, so any non-OK result finishes the dialer, including
		// RESULT_CANCELED from backing out of the EULA.
		if (resultCode != RESULT_OK) {
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The item has no id, so onOptionsItemSelected reacts to every selection without checking
		// which item it was.
		menu.add("Account");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = new Intent(this, Settings.formActivity);
		// With no stored "mtn" username the form gets no accountId, so it hides its delete option.
		if (!TextUtils.isEmpty(Instance.Settings.getPrivateValue("mtn", "username"))) {
			intent.putExtra("accountId", "mtn");
		}
		startActivity(intent);
		return true;
	}
}
