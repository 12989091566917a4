/*
 * Lets a user request a password by email: a click on the retrieve button checks the field,
 * disables the field and button, then calls TextDeyGoAPI.forgotPassword on a new thread. The reply
 * string picks the outcome: "T" shows a toast and finishes the activity, "0" reports an unknown
 * email, and any other reply or an exception reports a network error. Each UI change from the
 * worker goes through the Handler made in onCreate, and each outcome re-enables the field and
 * button.
 */
package lorvenor.textdeygolite.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import lorvenor.textdeygolite.R;
import lorvenor.textdeygolite.webservice.TextDeyGoAPI;

public class ForgotPassActivity extends Activity {

	public String choice = "1",phone, selectedState, selectedCountry, eMail, pWord, bufferState = "Lagos";
	String retrieveEmail, phoneID, adDescrptn, adContact;
	EditText email, descriptn, contact;
	TextView msgFeedBack;
	public TextDeyGoAPI t2API;
	Handler handler;
	Vibrator vibrator;
	private Spinner spinnerCountry, spinnerStates;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgot_pswd);
		
		t2API = new TextDeyGoAPI();		
		// The Handler is created here on the main thread, so runnables posted to it from the
		// worker run on the UI thread.
		handler = new Handler();
		vibrator = (Vibrator) 	getSystemService(VIBRATOR_SERVICE);
		
		msgFeedBack = (TextView) findViewById(R.id.txtrequesting);
		Button retrieveButton = (Button) findViewById(R.id.retrieve);
		retrieveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				email = (EditText) findViewById(R.id.email);
				retrieveEmail = email.getText().toString();
				
				
				// Only an exactly empty string is rejected; a field holding just spaces is sent.
				if (retrieveEmail.equals("")) {
					msgFeedBack.setText("Nope, Email field cannot be empty!");
					vibrator.vibrate(500);
				} else {
					msgFeedBack.setText("Requesting. . .Please wait");
					// Disabling the field and button until a reply arrives blocks a second request
					// while one is in flight.
					email.setEnabled(false);
					retrieveButton.setEnabled(false);
				
					// The request runs off the main thread, where Android forbids network calls.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								try {
									String forgotPwd = t2API.forgotPassword(retrieveEmail);

									// A null reply would throw on equals and fall into the outer
									// catch, which shows the network error.
									if (forgotPwd.equals("T")) {
										handler.post(new Runnable() {
											@Override
											public void run() {
												msgFeedBack.setText("");
												Toast.makeText(
														getApplicationContext(),
														"Password Sent to Email!",
														Toast.LENGTH_LONG)
														.show();
												email.setEnabled(true);
												retrieveButton.setEnabled(true);
											}
										});
										// finish is requested right after posting; the toast uses
										// the application context rather than the closing
										// activity.
										finish();
									} else if (forgotPwd.equals("0")) {
										vibrator.vibrate(500);
										handler.post(new Runnable() {
											@Override
											public void run() {
												msgFeedBack
														.setText("\nSorry Email Doesn't Exist!");
												email.setEnabled(true);
												retrieveButton
														.setEnabled(true);
											}
										});
									} else {
										vibrator.vibrate(500);
										handler.post(new Runnable() {
											@Override
											public void run() {
												msgFeedBack
														.setText("Network Error");
												email.setEnabled(true);
												retrieveButton
														.setEnabled(true);
											}
										});
									}
								} catch (StringIndexOutOfBoundsException e) {
									// Shows the same network error as the outer catch but prints
									// no stack trace.
									vibrator.vibrate(500);
									handler.post(new Runnable() {
										@Override
										public void run() {
											msgFeedBack.setText("Network Error");
											email.setEnabled(true);
											retrieveButton.setEnabled(true);
										}
									});

								}
							} catch (Exception e) {
								vibrator.vibrate(500);
								handler.post(new Runnable() {
									@Override
									public void run() {
										msgFeedBack.setText("Network Error");
										email.setEnabled(true);
										retrieveButton.setEnabled(true);
									}
								});

								e.printStackTrace();
							}

						}
					}).start();

				}

			}
		});
		
		
		
	}
	
	public static void print(Object whatever)
	{
		System.out.println(whatever);
	}
	
}
