/*
 * Base activity that records whether it is in the foreground.
 */
package cz.dorvezo.util;

import android.app.Activity;

public class SoftphoneActivity extends Activity {
	private boolean mActive;

	public String getName() {
		return getClass().getSimpleName();
	}

	public boolean isActive() {
		return mActive;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// isActive is true only between onResume and onPause.
		mActive = true;
	}

	@Override
	protected void onPause() {
		mActive = false;
		super.onPause();
	}
}
