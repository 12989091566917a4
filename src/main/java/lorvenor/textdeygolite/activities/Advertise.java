/*
 * Acts as the hub screen for the advertising features; onCreate reads the "id", "email" and
 * "pword" extras and wires four views. Help opens AdvertHelp, text ad opens CreateAd with the id,
 * image ad opens ImageUploadView with the id, and my-ads fetches the user's adverts. The fetch
 * calls TextDeyGoAPI.myAds on a worker thread and posts the result back through the Handler made
 * in onCreate, while disAbleCompnts and enableCompnts lock and release all four views. A non-empty
 * reply has its ';' separators turned into newlines and goes to MyAds as the "myads" extra.
 */
package lorvenor.textdeygolite.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import lorvenor.textdeygolite.R;
import lorvenor.textdeygolite.webservice.TextDeyGoAPI;

public class Advertise extends Activity {
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advertise);
		t2API = new TextDeyGoAPI();
		// The Handler is created on the UI thread here, so the Runnables the worker thread posts
		// to it run on the UI thread and may touch views.
		handler = new Handler();
		Intent id= getIntent();
		phoneID=id.getStringExtra("id");
		eMail=id.getStringExtra("email");
		pWord=id.getStringExtra("pword");
	msgFeedBack = (TextView)findViewById(R.id.txtrequesting);
	helpButton = findViewById(R.id.help);
	helpButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent help = new Intent(getApplicationContext(), AdvertHelp.class);
			startActivity(help);
			
		}
	});
	txtRadioButton = findViewById(R.id.textad);
	txtRadioButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent k = new Intent(getApplicationContext(), CreateAd.class);
			// CreateAd's onCreate reads only the "id" extra.
			k.putExtra("alert", "TEXT AD!");
			k.putExtra("id", phoneID);
			startActivity(k);
		}
	});

	imageRadioButton = findViewById(R.id.imagead);
	imageRadioButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent k = new Intent(getApplicationContext(), ImageUploadView.class);
			k.putExtra("id", phoneID);
			startActivity(k);
		}
	});
		
	adAnalysButton = findViewById(R.id.myads);
	adAnalysButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				msgFeedBack.setText("Requesting. . .");
				// All four views are locked so that no second request or navigation can start
				// while this one is pending.
				disAbleCompnts();
				// The request runs off the UI thread; the outcome is shown on it
				new Thread(new Runnable() {
					@Override
					public void run() {
						final String myads = t2API.myAds(phoneID);
						handler.post(new Runnable() {
							@Override
							public void run() {
								print("My ads: "+myads);
								// The conversion runs before the empty check; for an empty reply
								// it simply returns an empty string.
								String currentAds = replaceSemiColonWithReturn(myads);
								print("CurrentAds: "+currentAds);
								// An empty reply is the only failure signal, and it is shown as
								// "Connection Failed!"; both branches re-enable the views.
								if (!myads.equals("")) {
									msgFeedBack.setText("");
									enableCompnts();
									Intent k = new Intent(getApplicationContext(), MyAds.class);
									k.putExtra("myads", currentAds);
									startActivity(k);
								} else {
									msgFeedBack.setText("Connection Failed!");
									enableCompnts();
								}
							}
						});
					}
				}).start();
		}
	});
	
	}
	public void disAbleCompnts() {
		adAnalysButton.setEnabled(false);
		imageRadioButton.setEnabled(false);
		txtRadioButton.setEnabled(false);
		helpButton.setEnabled(false);
		
	}
	public void enableCompnts() {
		adAnalysButton.setEnabled(true);
		imageRadioButton.setEnabled(true);
		txtRadioButton.setEnabled(true);
		helpButton.setEnabled(true);
	}
	public void adAnalysis() {
		
	}
	// Turns each ';' separator into a line break
	public String replaceSemiColonWithReturn(String s) {
		StringBuffer str = new StringBuffer(s);
		for (int i=0;i<str.length();i++) {
			if (str.charAt(i)==';') {
				// Deleting and then inserting at the same index keeps the length unchanged, so i
				// stays aligned with the next character; e.g. "a;b;c" becomes "a\nb\nc".
				str.deleteCharAt(i);
				str.insert(i,'\n');
			}
		}
		return str.toString();
	}
	/**
	 * These are the four views that disAbleCompnts and enableCompnts toggle together.
	 */
	public View adAnalysButton, imageRadioButton, txtRadioButton, helpButton;
	public View signOutButton, settingsButton, advertiseButton;
	public TextDeyGoAPI t2API;
	public String phoneID, eMail, pWord, balanceSMS, updateInfo;
	public TextView msgFeedBack;
	Handler handler;
	public void print(Object every){
		System.out.println(every);
	}
}
