/*
 * Shows a banner from an external ad script in a WebView and rewards a tap on it. init loads an
 * HTML snippet holding the script, attaches myWebClient, and wires the next-ad button to restart
 * this activity. myWebClient disables that button while a page loads and re-enables it 3.5 s after
 * loading ends. A link tap opens the link in the same view, calls TextDeyGoAPI.updateBalance on a
 * worker thread and, 3.5 s later, reports the credit and plays a sound. UI changes from worker
 * threads go through the Handler made in onCreate.
 */
package lorvenor.textdeygolite.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import lorvenor.textdeygolite.R;
import lorvenor.textdeygolite.utilities.NetworkCheckUtil;
import lorvenor.textdeygolite.webservice.TextDeyGoAPI;

public class BuzzCityADActivity extends Activity {
	 
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buzzcity);
        // The static reference is replaced on each creation, and onReceivedError uses it to show
        // the connectivity notice.
        BUZZ_AD = this;
        // The Handler is created before init so that the web client callbacks can post to it as
        // soon as loading starts.
        handler = new Handler();
        init();
    }

	/**
	 * Ties the WebView's loading state to the nextAd button label and enablement and to the window
	 * title.
	 */
	public class myWebClient extends WebViewClient {

    	@Override
    	public void onPageStarted(final WebView view, String url, Bitmap favicon) {
    		super.onPageStarted(view, url, favicon);
    	handler.post(new Runnable() {
			@Override
			public void run() {
				setTitle("Just a second. . .");
				nextAd.setEnabled(false);
				nextAd.setText("Loading Advert. . .");
			}
		});
    	}
    	@Override
    	public void onPageFinished(WebView view, String url){
    	// The 3.5 s wait runs on its own thread so the UI is not blocked. If the sleep throws, the
    	// button is still restored, but the title and toast are skipped.
    	new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(3500);
					handler.post(new Runnable() {
						@Override
						public void run() {
							setTitle("Tap Banner = FREE SMS!");
							setTitleColor(Color.YELLOW);
							makeToast("Tap Banner to Earn SMS!");
							nextAd.setEnabled(true);
							nextAd.setText("Next Ad");
						}
					});
				} catch (Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							nextAd.setEnabled(true);
							nextAd.setText("Next Ad");
						}
					});
					e.printStackTrace();
				}
			}
    	}).start();
    	}
    	@Override
    	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        	// On a load error the connectivity notice is shown and the WebView is hidden, leaving
        	// only the button.
        	NetworkCheckUtil.noConnectivity(BUZZ_AD);
        	web.setVisibility(View.GONE);	
    	}
    	// A tap on the banner credits the SMS balance
    	@Override
    	public boolean shouldOverrideUrlLoading(WebView view, String url){
    		// The button is disabled at once so the restart cannot interrupt the credit flow.
    		// loadUrl opens the tapped link inside this WebView, and returning true stops the
    		// WebView from handling the URL itself.
    		nextAd.setEnabled(false);
    		view.loadUrl(url);
    		new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// The balance update runs before the 3.5 s delay, and any exception from
						// it skips the success toast, title and sound but still restores the
						// button.
						TextDeyGoAPI.updateBalance();
						Thread.sleep(3500);
						handler.post(new Runnable() {
							@Override
							public void run() {
								makeToast("SMS Balance Credited!");
								setTitle("Congratulations!");
								setTitleColor(Color.GREEN);
								nextAd.setEnabled(true);
								nextAd.setText("Surf More Ads");
							}
						});
						// The sound plays only after the success UI has been posted, and it is
						// reached only when the update and the sleep did not throw.
						playSound();
					} catch (Exception e) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								nextAd.setEnabled(true);
								nextAd.setText("Surf More Ads");
							}
						});
						e.printStackTrace();
					}
				}
			}).start();
    		return true;
    	}
	}	
	@SuppressWarnings("deprecation")
	void init() {
		web = (WebView) findViewById(R.id.webview);
		web.setWebViewClient(new myWebClient());
		web.getSettings().setJavaScriptEnabled(true);
		// The two wrapping divs centre the banner horizontally on the page.
		String prefix = "<div style= \"text-align: center;\"><div style = \"display: inline-block;\">";
		String buzzJS = "<html><body>" +prefix+
				"<script type='text/javascript'>"+
				"var bcads_vars ={"+
				"partnerid:YOUR_PARTNER_ID,"+
				"get:'image',"+
				"imgsize:'300x250,320x50',"+
				"sync:1"+
				"} "+
				"</script>";
		// The snippet has three parts: the config script, the loader script with a noscript
		// fallback link, and the fallback image that closes that link.
		String buzzScript = "<script type='text/javascript' src='http://js.buzzcity.net/bcads.js'></script>"+
				"<noscript><a href='http://click.buzzcity.net/click.php?partnerid=YOUR_PARTNER_ID&label=ns'>";
		String buzz2JS = "<img src='http://show.buzzcity.net/show.php?label=ns&partnerid=YOUR_PARTNER_ID&get=image&imgsize=300x50' alt='' /></a></noscript>" +
				"</body></html>";		
		 web.loadData(buzzJS+buzzScript+buzz2JS, "text/html", "UTF-8");
		nextAd = (Button)findViewById(R.id.btnNextAd);
		nextAd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishing and starting a new instance makes init run again, which reloads the
				// script and so fetches a new banner.
				finish();
				startActivity(new Intent(getApplicationContext(), BuzzCityADActivity.class));
			}
		});
	}
	void playSound(){
		// The player releases itself in its completion listener, so no field needs to keep it.
		MediaPlayer mp = MediaPlayer.create(getBaseContext(), R.raw.cashregister);
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer player) {
				player.release();
			}
		});
		mp.start();
	}
	public void makeLongToast (String message) {
		Toast toast = Toast.makeText(this, "\n"+message+"\n", Toast.LENGTH_LONG);
		toast.show();
	}
	public void makeToast (String message) {
		Toast toast = Toast.makeText(this, "\n"+message+"\n", Toast.LENGTH_SHORT);
		toast.show();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history, e.g. back from a tapped banner page, and only
        // falls through to closing the activity when there is nothing left to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web.canGoBack()) {
            web.goBack();
            return true;
        }
 
        return super.onKeyDown(keyCode, event);
    }
	WebView web;
    Button nextAd;
    Handler handler;
    public static Activity BUZZ_AD;
	}
