/*
 * Global static configuration read across the app. formActivity is the form the dialer opens, and
 * accountManagement must be set before SoftphoneApplication calls initRingtones.
 */
package cz.dorvezo.softphone.settings;

public class Settings {
	public static boolean whitelabel;
	public static Class<?> formActivity;
	public static Class<?> dialerActivity;
	public static AccountManagement accountManagement;
	public static Class<?> helpActivityClass;
	public static boolean clickableDialerTopBar;
	public static String GCM_SENDER_ID;
	public static String SIP_LOG_URL;
	public static boolean quickdialSwitchActions;

	public static class Addons {
		public static class Zrtp {
			public static boolean addon;
		}
	}
}
