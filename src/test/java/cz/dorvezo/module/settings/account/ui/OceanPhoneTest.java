/*
 * Robolectric tests of the build's ringtone default, shared log files, the EULA-gated launcher,
 * and the account form's save, error and delete paths. mApp is read from
 * SoftphoneApplication.sInstance when each test object is built, so every test depends on the
 * application's onCreate having already run.
 */
package cz.dorvezo.module.settings.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cz.dorvezo.libsoftphone.Instance;
import cz.dorvezo.module.dial.ui.MtnDialerActivity;
import cz.dorvezo.module.settings.ui.EulaWebActivity;
import cz.dorvezo.softphone.SoftphoneApplication;
import cz.dorvezo.softphone.oceanphone.FileProvider;
import cz.dorvezo.softphone.oceanphone.Manifest;
import cz.dorvezo.softphone.oceanphone.R;
import cz.dorvezo.softphone.settings.Settings;

@RunWith(RobolectricTestRunner.class)
public class OceanPhoneTest {
	private final SoftphoneApplication mApp = SoftphoneApplication.sInstance;

	@Test
	public void startSetsOpRingtoneAndKeepsUserChoice() {
		assertEquals(String.valueOf(R.raw.ringtone_op), Instance.Ringtones.getDefaultCallHandle());
		Instance.Ringtones.setDefaultCallHandle(R.raw.ringtone_rp);
		Instance.Ringtones.save();
		Settings.accountManagement.initRingtones();
		assertEquals(String.valueOf(R.raw.ringtone_rp), Instance.Ringtones.getDefaultCallHandle());
	}

	@Test
	public void fileProviderSharesAppFilesAndPermissionIsDeclared() throws Exception {
		File file = new File(mApp.getFilesDir(), "log.txt");
		// The single byte 7 lets the read-back show that the provider serves this exact file.
		Files.write(file.toPath(), new byte[] {7});
		Uri uri = FileProvider.getUriForFile(mApp, "cz.dorvezo.softphone.oceanphone.fileprovider", file);
		assertEquals(7, mApp.getContentResolver().openInputStream(uri).read());
		// getPermissionInfo throws NameNotFoundException when the permission is not declared, and
		// that exception fails the test.
		mApp.getPackageManager().getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
	}

	/**
	 * Builds the dialer and checks that it started EulaWebActivity for a result. It then runs that
	 * screen, clicks the given button and feeds the EULA's result code back into the dialer's
	 * onActivityResult.
	 */
	private MtnDialerActivity launchAndAnswerEula(int button) {
		MtnDialerActivity dialer = Robolectric.buildActivity(MtnDialerActivity.class).setup().get();
		Intent eula = shadowOf(dialer).getNextStartedActivityForResult().intent;
		assertEquals(EulaWebActivity.class.getName(), eula.getComponent().getClassName());
		Activity eulaActivity = Robolectric.buildActivity(EulaWebActivity.class, eula).setup().get();
		eulaActivity.findViewById(button).performClick();
		shadowOf(dialer).receiveResult(eula, shadowOf(eulaActivity).getResultCode(), null);
		return dialer;
	}

	@Test
	public void launcherAsksForEulaThenOpensAccountForm() {
		// Declining must yield a non-OK result so the dialer finishes, while agreeing must leave
		// it running.
		assertTrue(launchAndAnswerEula(R.id.eula_decline).isFinishing());
		MtnDialerActivity dialer = launchAndAnswerEula(R.id.eula_agree);
		assertFalse(dialer.isFinishing());
		// Item 0 is the dialer's only menu entry, and it must start MtnFormActivity, so
		// Settings.formActivity has to hold that class here.
		shadowOf(dialer).clickMenuItem(0);
		assertEquals(MtnFormActivity.class.getName(), shadowOf(dialer).getNextStartedActivity().getComponent().getClassName());
	}

	private MtnFormActivity openForm() {
		// The "mtn" accountId is what enables the form's delete menu item.
		Intent intent = new Intent(mApp, MtnFormActivity.class).putExtra("accountId", "mtn");
		return Robolectric.buildActivity(MtnFormActivity.class, intent).setup().get();
	}

	private TextView field(MtnFormActivity form, int id) {
		return form.findViewById(id);
	}

	private String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void okSavesAndProvisions() {
		MtnFormActivity form = openForm();
		field(form, R.id.username).setText("alice");
		field(form, R.id.password).setText("secret");
		// mButtonOk is protected, and this test can reach it because it shares the form's package.
		form.mButtonOk.performClick();
		assertEquals("alice", Instance.Settings.getPrivateValue("mtn", "username"));
		assertEquals("secret", Instance.Settings.getPrivateValue("mtn", "password"));
		assertTrue(form.isFinishing());
	}

	@Test
	public void errorsShowDialogs() {
		MtnFormActivity form = openForm();
		field(form, R.id.username).setText("alice");
		// The password is left empty, so the form must refuse with the please_fill_all dialog and
		// stay open.
		form.mButtonOk.performClick();
		assertEquals(form.getString(R.string.please_fill_all), dialogMessage());
		// Each provisioningCallback error string must become the message of the latest dialog, and
		// a second call must replace the first message.
		form.provisioningCallback("Wrong password");
		assertEquals("Wrong password", dialogMessage());
		form.provisioningCallback("Busy");
		assertEquals("Busy", dialogMessage());
		assertFalse(form.isFinishing());
	}

	@Test
	public void deleteClearsLegacyAccount() {
		// A username stored only in MTN_PREFERENCES must still appear in the form, and the OK
		// button must then read Refresh.
		mApp.getSharedPreferences(MtnFormActivity.MTN_PREFERENCES, 0).edit().putString("username", "bob").apply();
		MtnFormActivity form = openForm();
		assertEquals("bob", field(form, R.id.username).getText().toString());
		assertEquals("Refresh", form.mButtonOk.getText().toString());
		shadowOf(form).clickMenuItem(0);
		assertTrue(form.isFinishing());
		// A freshly opened form must show an empty username, which proves the delete cleared the
		// stored value.
		assertEquals("", field(openForm(), R.id.username).getText().toString());
	}
}
