/*
 * Per-build ringtone hook; SoftphoneApplication.onCreate calls initRingtones.
 */
package cz.dorvezo.softphone.settings;

public abstract class AccountManagement {
	protected abstract void addDefaultRingtones();

	public abstract void initRingtones();
}
