package lorvenor.textdeygolite.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.inneractive.api.ads.sdk.InneractiveAdView;

import lorvenor.textdeygolite.R;
import lorvenor.textdeygolite.webservice.TextDeyGoAPI;

/**
 * Shows one Inneractive banner. The screen closes when the banner is clicked, or when loading
 * fails and the user taps OK.
 */
public class InneractiveADActivity extends Activity implements
		InneractiveAdView.InneractiveBannerAdListener {

	public static String appId = "YOUR_INNERACTIVE_APP_ID";

	LinearLayout linearLayout;
	InneractiveAdView mBanner, mRect;
	String sdkVersion;
	int screenWidth, tax;
	Handler handler;
	ProgressBar loading;
	private ProgressDialog pDialog;
	TextView tvMessage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inneractive_ad);
		handler = new Handler();
		loading = (ProgressBar) findViewById(R.id.loading);
		tvMessage = (TextView) findViewById(R.id.tv_message);
		
		// Touches outside the window do not finish the activity. It closes through a banner click,
		// the failure dialog's OK button, or Back.
		setFinishOnTouchOutside(false);

		loadBannerAd();

	}

	// ---- Destroy the ad views when the activity is destroyed -----//

	@Override
	protected void onDestroy() {
		// Each view is checked for null, so this also works when a view was never created. Nulling
		// the fields drops the references once the views are destroyed.
		if (mBanner != null) {
			mBanner.destroy();
			mBanner = null;
		}
		if (mRect != null) {
			mRect.destroy();
			mRect = null;
		}
		super.onDestroy();
	}


	// ----- This function loads the banner ad ----- //

	public void loadBannerAd() {

		// Build the AdView
		mBanner = new InneractiveAdView(this, InneractiveADActivity.appId,
				InneractiveAdView.AdType.Banner);

		// Set the ad view's listener, must be set before calling loadAd
		mBanner.setBannerAdListener(this);
		// Set custom refresh rate to 3 minutes
		mBanner.setRefreshInterval(180);

		// set optional parameters
		initializeOptionalParameters(mBanner);

		// Fetch the SDK version.
		sdkVersion = mBanner.getSDKversion();
		
		// Load the ad
		mBanner.loadAd();

		 // Must be assigned before getScreenDimen, which adds its spacer to this layout. The
		 // spacer is added first, so the banner comes after it in the layout.
		 linearLayout = (LinearLayout) findViewById(R.id.ad_layout);

		//  Here we add some spacing
		 getScreenDimen();

		// Add the ad to the view hierarchy
		 linearLayout.addView(mBanner);

	}

	// Adds an empty view as wide as the screen
	public void getScreenDimen() {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// Width in pixels of the default display. It is used as the spacer's width.
		screenWidth = display.getWidth();
		TextView tv = new TextView(this);
		tv.setText("");

		tv.setWidth(screenWidth);
		linearLayout.addView(tv);

	}

	// ----- Optional User Information for Advertising APIs ----- //
	public void initializeOptionalParameters(InneractiveAdView ad) {

		// Set gender
		ad.setGender(InneractiveAdView.Gender.FEMALE);
		// Set keywords
		ad.setKeywords("movie,games,music,sex");
		// allow Android ID and device ID
		ad.setAndroidIdEnabled(true);
		ad.setDeviceIdEnabled(true);

	}

	// //////////////////////////Banner ad listener implementation////////////////////////////////////////
	@Override
	public void inneractiveAdWillOpenExternalApp(InneractiveAdView adView) {

	}

	// ----- This callback is automatically invoked when an ad banner is clicked
	// ----- //
	@Override
	public void inneractiveBannerClicked(InneractiveAdView adView) {
		// The activity finishes first. The balance update then runs on its own thread and can
		// outlive it. Any exception from updateBalance is dropped without a message.
		finish();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					TextDeyGoAPI.updateBalance();
					
				} catch (Exception e) {

				}
			}
		}).start();
	}

	// ----- This callback is automatically invoked when an expanded ad creative
	// collapses ----- //
	@Override
	public void inneractiveBannerCollapsed(InneractiveAdView adView) {

	}

	// ----- This callback is automatically invoked when an ad banner expands
	// ----- //
	@Override
	public void inneractiveBannerExpanded(InneractiveAdView adView) {

	}

	// ----- This callback is automatically invoked when an ad banner loading
	// failed -----//
	@Override
	public void inneractiveBannerFailed(InneractiveAdView adView,
			InneractiveAdView.InneractiveErrorCode errCode) {
		// Posted through the handler created in onCreate, so the dialog is built on the main
		// thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				noConnectivity();
			}
		});
	}


	// ----- This callback is automatically invoked after an ad banner is
	// successfully loaded and displayed -----//
	@Override
	public void inneractiveBannerLoaded(InneractiveAdView adView) {
		
		// Hidden for both a real and a default banner.
		loading.setVisibility(View.GONE);
	}

	// ----- This callback is automatically invoked when an ad banner has been
	// resized -----//
	@Override
	public void inneractiveBannerResized(InneractiveAdView adView) {

	}

	// ----- This callback is automatically invoked when the default ad banner
	// is loaded -----//
	@Override
	public void inneractiveDefaultBannerLoaded(InneractiveAdView adView) {
		
		loading.setVisibility(View.GONE);
	}

	// ----- This callback is automatically invoked when the internal browser is
	// dismissed -----//
	@Override
	public void inneractiveInternalBrowserDismissed(InneractiveAdView adView) {

	}

	
	// ------------------------------------Other Functions----------------------------------------------------------
	public void noConnectivity() {

		// Tapping OK cancels the dialog and also finishes the activity.
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();

		// ----- Setting Dialog Title
		alertDialog.setTitle("Unable to connect to the internet");

		// ----- Setting Dialog Message
		alertDialog
				.setMessage("Your device is not connecting to the internet, please make sure you have a data connection then retry.");

		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				finish();

			}
		});

		// ----- Showing Alert Message
		alertDialog.show();

	}

	// ----- Function shows a non-cancelable progress dialog ----- //
	public void showProgressDialog() {
		// Back cannot dismiss this dialog; only dismissProgressDialog closes it.
		pDialog = new ProgressDialog(this);
		pDialog.setMessage("Loading . . .");
		pDialog.setCancelable(false);
		pDialog.show();
	}

	// ------ Function dismisses the progress dialog ----- //
	public void dismissProgressDialog() {
		// pDialog stays null until showProgressDialog has run, so call that first.
		if (pDialog.isShowing())
			pDialog.dismiss();
	}

	/**
	 * Any exception thrown while showing the toast is ignored.
	 */
	private void eventToast(String msg) {
		try {
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {

		}
	}
	
	// Toast Managers
		public void makeToast(String msg) {
			// The message is padded with a blank line above and below.
			String message = "\n" + msg + "\n";
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		}

}
