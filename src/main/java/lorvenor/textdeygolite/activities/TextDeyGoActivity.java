/*
 * Chooses the start-up screen. On a background thread it starts the DB, then opens the SMS tab
 * screen if stored login details can be read, or the splash screen if reading them throws.
 */
package lorvenor.textdeygolite.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import lorvenor.textdeygolite.R;
import lorvenor.textdeygolite.model.DB;
import lorvenor.textdeygolite.tabsswipe.smsadapter.SMSTabActivity;

public class TextDeyGoActivity extends Activity {
	Handler handler;

	protected boolean _active = true;
	protected int _splashTime = 333;

	public static Activity TEXTDEYGO_ACTIVITY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		setContentView(R.layout.activity_text_dey_go);
		
		// thread for switching activities
				Thread thread = new Thread() {
					@Override
					public void run() {

						//Initialize DB
						DB.startServer();
						
						// The result of getLoginDetails is not kept; only whether it throws
						// decides the route.
						try {
							
							//If login info is found, start BoxActivity
							DB.getLoginDetails();
							// This call is inside the try, so an exception thrown while opening
							// the tab screen also leads to the splash screen.
							startBoxActivity();

						} catch (Exception e) {
							//else, start SplashActivity
							startSplashActivity();

						}

					}
				};
				thread.start();

	}
	
	void startSplashActivity() {
		// This screen finishes before the next one starts, so it never stays in the back stack.
		finish();
		Intent k = new Intent(getApplicationContext(), SplashScreenActivity.class);
		startActivity(k);

	}
	
	void startBoxActivity() {
		finish();
		Intent k = new Intent(getApplicationContext(), SMSTabActivity.class);
		startActivity(k);

	}

}
