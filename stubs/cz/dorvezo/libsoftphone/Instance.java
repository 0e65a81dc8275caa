/* Stand-in for the softphone SDK (libsoftphone, native), which can't be had: settings and ringtones kept in SharedPreferences. */
package cz.dorvezo.libsoftphone;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class Instance {
	private static SharedPreferences sPrefs;

	static {
		System.loadLibrary("softphone");
	}

	public static void init(Context context) {
		sPrefs = context.getSharedPreferences("libsoftphone", 0);
		Ringtones.sDefaultCall = sPrefs.getString("defaultCall", "default");
	}

	public static class Settings {
		public static String getPrivateValue(String group, String key) {
			return sPrefs.getString(group + "." + key, "");
		}

		public static void setPrivateValue(String group, String key, String value) {
			sPrefs.edit().putString(group + "." + key, value).apply();
		}
	}

	public static class Ringtones {
		public enum Format { CoreAudio, WaveformAudio }

		private static final Set<Integer> sRegistered = new HashSet<Integer>();
		private static String sDefaultCall;

		public static void registerRingtone(int resId, Format format, String name, int a, int b) {
			sRegistered.add(resId);
		}

		public static String getDefaultCallHandle() {
			return sDefaultCall;
		}

		public static void setDefaultCallHandle(int resId) {
			if (!sRegistered.contains(resId)) {
				throw new IllegalArgumentException("Not registered: " + resId);
			}
			sDefaultCall = String.valueOf(resId);
		}

		public static void save() {
			sPrefs.edit().putString("defaultCall", sDefaultCall).apply();
		}
	}
}
