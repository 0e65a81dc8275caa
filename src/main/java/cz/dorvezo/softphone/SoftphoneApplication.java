/*
 * Application entry point that publishes itself through two static fields. It then initialises the
 * softphone library, the whitelabel settings and the ringtones, in that order.
 */
package cz.dorvezo.softphone;

import android.app.Application;

import java.util.concurrent.atomic.AtomicBoolean;

import cz.dorvezo.libsoftphone.Instance;
import cz.dorvezo.softphone.settings.Settings;
import cz.dorvezo.softphone.settings.WhitelableSpecificSettings;

public class SoftphoneApplication extends Application {
	public static SoftphoneApplication sInstance;
	public static SoftphoneApplication sAppContext;

	/**
	 * Starts false in each new process, and MtnDialerActivity keeps asking for the EULA while it
	 * stays false.
	 */
	public final AtomicBoolean eulaAgreed = new AtomicBoolean();

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = sAppContext = this;
		Instance.init(this);
		WhitelableSpecificSettings.initSettings();
		Settings.accountManagement.initRingtones();
	}
}
