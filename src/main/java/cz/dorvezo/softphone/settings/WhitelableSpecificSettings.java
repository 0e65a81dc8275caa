/*
 * Applies white-label configuration by writing static Settings fields: the Mtn form, dialer and
 * help activities, a disabled ZRTP addon and a custom account management. MTNAccountManagement
 * registers two bundled ringtones. It makes the first one the default call ringtone only while the
 * default handle is still "default".
 */
package cz.dorvezo.softphone.settings;

import android.content.res.Resources;

import cz.dorvezo.libsoftphone.Instance;
import cz.dorvezo.module.dial.ui.MtnDialerActivity;
import cz.dorvezo.module.settings.account.ui.MtnFormActivity;
import cz.dorvezo.module.settings.ui.MtnHelpActivity;
import cz.dorvezo.softphone.SoftphoneApplication;
import cz.dorvezo.softphone.oceanphone.R;

public class WhitelableSpecificSettings {
	public static void initSettings() {
		Settings.whitelabel = true;
		Settings.formActivity = MtnFormActivity.class;
		Settings.dialerActivity = MtnDialerActivity.class;
		Settings.accountManagement = new MTNAccountManagement();
		Settings.Addons.Zrtp.addon = false;
		Settings.helpActivityClass = MtnHelpActivity.class;
		Settings.clickableDialerTopBar = false;
		Settings.GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
		Settings.SIP_LOG_URL = "http://log.sip.example";
		
		Settings.quickdialSwitchActions = true;
	}
	
	static class MTNAccountManagement extends AccountManagement {
		
		@Override
		protected void addDefaultRingtones() {
			Resources res = SoftphoneApplication.sInstance.getResources();
			// Registered on every initRingtones call before the default check, so the handle set
			// below always refers to a registered ringtone.
			Instance.Ringtones.registerRingtone(R.raw.ringtone_op, Instance.Ringtones.Format.CoreAudio, res.getString(R.string.ringtone_op), 0, 0);
			Instance.Ringtones.registerRingtone(R.raw.ringtone_rp, Instance.Ringtones.Format.WaveformAudio, res.getString(R.string.ringtone_rp), 0, 0);
		}

		@Override
		public void initRingtones() {
			addDefaultRingtones();
			// Only the stock "default" handle is replaced, so any other handle is left as is; save
			// persists the change.
			if (Instance.Ringtones.getDefaultCallHandle().equals("default")) {
				Instance.Ringtones.setDefaultCallHandle(R.raw.ringtone_op);
				Instance.Ringtones.save();
			}
		}
	}

}
