/*
 * Shows the splash layout for about one second, or less if the screen is touched, and then syncs
 * phone contacts into the DB before opening the sign-in screen. The wait and the sync run one
 * after the other on the same background thread. onTouchEvent clears _active so that the wait loop
 * stops early. location and exit are separate helpers that nothing in this class calls.
 */
package lorvenor.textdeygolite.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;

import lorvenor.textdeygolite.R;
import lorvenor.textdeygolite.model.Contacts;
import lorvenor.textdeygolite.model.DB;
import lorvenor.textdeygolite.utilities.LoadContactsUtil;

/**
 * Shows the splash screen, syncs the phone contacts into the DB and then
 * opens the sign-in screen.
 */

public class SplashScreenActivity extends Activity {

	// Set the duration of the splash screen
	protected boolean _active = true;
	/**
	 * Total wait in milliseconds. The loop counts in 100 ms steps, so it sleeps ten times when
	 * nothing touches the screen.
	 */
	protected int _splashTime = 1000;
	Handler handler;
	int mcc, mnc;
	public static Activity SPLASH_ACTIVITY;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		overridePendingTransition(R.anim.fadein, R.anim.fadeout);

		setContentView(R.layout.splash);

		handler = new Handler();
		SPLASH_ACTIVITY = this;

		// thread for displaying the SplashScreen
		Thread splashThread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					// The counter goes 0, 100, … 1000 and then stops. After a touch, waited stops
					// growing and the loop ends at its next check because _active is false.
					while (_active && (waited < _splashTime)) {
						sleep(100);
						if (_active) {
							waited += 100;
						}
					}

				} catch (InterruptedException e) {
					// do nothing
				} finally {

					// The sync runs in finally, so it still happens when the sleep is interrupted.
					try {

						String[] contactz = DB.getContacts();
						int noOfcontactzFromPhone = LoadContactsUtil.getNoN();

						// Only the counts are compared. For example, 40 stored and 42 on the phone
						// triggers a full reload, while equal counts skip the update even if the
						// entries differ.
						if (contactz.length != noOfcontactzFromPhone) {
							// Get all contacts from the phone
							contactz = LoadContactsUtil.getContactDetails();
							DB.updateContacts(contactz);

						}

					} catch (Exception e) {
						// If reading stored contacts throws, a new Contacts record is built from
						// the phone and saved.
						String[] phoneContacts = LoadContactsUtil
								.getContactDetails();

						Contacts myContacts = new Contacts();

						myContacts.setContacts(phoneContacts);
						DB.save(myContacts);

					}
					startLoginActivity();

				}

			}
		};
		splashThread.start();

	}

	void startLoginActivity() {
		// The activity is finished before sign-in starts, so Back from sign-in does not return
		// here.
		finish();
		Intent k = new Intent(getApplicationContext(), SignInActivity.class);
		startActivity(k);

	}

	public String location() {
		String location = "Undefined Location";
		TelephonyManager tel = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		String networkOperator = tel.getNetworkOperator();

		// The first three digits are the MCC and the rest is the MNC, so "12345" gives "MCC/MNC:
		// 123/45".
		if (networkOperator != null && networkOperator.length() >= 3) {
			mcc = Integer.parseInt(networkOperator.substring(0, 3));
			mnc = Integer.parseInt(networkOperator.substring(3));

			location = "MCC/MNC: " + mcc + "/" + mnc;

		}
		return location;

	}

	public void exit() {
		finish();
		// Ends the whole app process, not just this screen.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Processes the event
	 */
	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		// A press ends the splash wait early. Returning true consumes every touch event.
		if (evt.getAction() == MotionEvent.ACTION_DOWN) {
			_active = false;
		}
		return true;
	}
}
