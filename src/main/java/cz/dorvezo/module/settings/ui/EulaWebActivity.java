/*
 * Shows the bundled EULA HTML in a WebView with a progress dialog until loading reaches 100
 * percent. Agree sets the shared eulaAgreed flag and finishes with RESULT_OK. Decline and back
 * both clear the flag and finish with result code 5.
 */
package cz.dorvezo.module.settings.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;

import cz.dorvezo.softphone.SoftphoneApplication;
import cz.dorvezo.softphone.oceanphone.R;
import cz.dorvezo.util.SoftphoneActivity;

public class EulaWebActivity extends SoftphoneActivity {
	public static final String ACCEPT = "ACCEPT";
	public static final String EULA = "EULA";
	
	private ProgressDialog mProgressDialog = null;
	private AsyncTask<Void, Void, Void> mTask = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Default result until a button is pressed, so a finish by any other route reports
		// cancellation.
		setResult(Activity.RESULT_CANCELED);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.eula_web);
		WebView wv = findViewById(R.id.eula_web_web);
		// Not cancelable (last argument false), so it stays until onProgressChanged or onDestroy
		// dismisses it.
		mProgressDialog = ProgressDialog.show(this, null, getString(R.string.loading), true, false);
		wv.loadUrl("file:///android_res/raw/eula.html");
		wv.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// The field is nulled after dismissing so onDestroy does not dismiss the same
				// dialog a second time.
				if (progress >= 100 && mProgressDialog != null) {
					mProgressDialog.dismiss();
					mProgressDialog = null;
				}
			}
		});
		Button agree = findViewById(R.id.eula_agree);
		agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoftphoneApplication.sAppContext.eulaAgreed.set(true);
				setResult(RESULT_OK);
				finish();
			}
		});
		Button decline = findViewById(R.id.eula_decline);
		decline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Routed through onBackPressed so decline and back share the same result code and
				// flag reset.
				EulaWebActivity.this.onBackPressed();
			}
		});
	}

	@Override
	public void onBackPressed() {
		setResult(5);
		SoftphoneApplication.sAppContext.eulaAgreed.set(false);
		finish();
	}

	@Override
	protected void onDestroy() {
		if (mTask != null) {
			mTask.cancel(true);
		}
		// Dismisses a progress dialog still showing, for example when the activity closes before
		// the page finishes loading.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public String getName() {
		return "Eula";
	}
}
