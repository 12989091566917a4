/*
 * Signs the user in from an email-or-phone and password form and links to the forgot-password,
 * sign-up and about screens. The login button checks that both fields are filled and that a
 * network connection exists, shows a non-cancelable progress dialog, then login calls
 * TextDeyGoAPI.login on a worker thread. A reply of "1" stores the credentials and phone ID as an
 * AutoLogin in DB and opens SMSTabActivity; "0", any other reply, or an exception dismisses the
 * dialog, vibrates and posts an error toast through handler.
 */
package lorvenor.textdeygolite.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import lorvenor.textdeygolite.R;
import lorvenor.textdeygolite.entities.AutoLogin;
import lorvenor.textdeygolite.model.DB;
import lorvenor.textdeygolite.tabsswipe.smsadapter.SMSTabActivity;
import lorvenor.textdeygolite.utilities.NetworkCheckUtil;
import lorvenor.textdeygolite.webservice.TextDeyGoAPI;

public class SignInActivity extends Activity {
	EditText email, password;
	String strEmailPhoneNo, strPassword;
	TextView tv_fgtPswd, tv_signUp, tv_about;
	Vibrator vibrator;
	Handler handler;
	TextDeyGoAPI t2API;
	private ProgressDialog pDialog;
	/**
	 * Set to this instance in onCreate and passed as the context for the connectivity checks.
	 */
	public static Activity SIGNIN_ACTIVITY;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		setContentView(R.layout.login);
		
		SIGNIN_ACTIVITY = this;
		t2API = new TextDeyGoAPI();
		handler = new Handler();
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		email = (EditText) findViewById(R.id.email_phone);
		password = (EditText) findViewById(R.id.password);

		final Button login = (Button) findViewById(R.id.login);
		login.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View arg0) {
				// The email or phone is lowercased before being sent and stored; the password is
				// kept exactly as typed.
				strEmailPhoneNo = email.getText().toString().toLowerCase();
				strPassword = password.getText().toString();
				
				// If either field is empty, the user gets a toast and a vibration and no request
				// is made.
				if(strEmailPhoneNo.equals("") || strPassword.equals("")){
					makeToast("You must enter both email/phone and password to continue");
					vibrator.vibrate(500);
					
				}else{
					if(!NetworkCheckUtil.haveNetworkConnection(SIGNIN_ACTIVITY)){
						NetworkCheckUtil.noConnectivity(SIGNIN_ACTIVITY);
					}else{
						// The dialog is shown before the worker thread starts; each outcome in
						// login dismisses it.
						showProgressDialog();
						login(strEmailPhoneNo, strPassword);
					}
				}
			}
		});

		tv_fgtPswd = (TextView)findViewById(R.id.retrievepwd);
		tv_fgtPswd.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View arg0) {
				Intent fgtPswd =  new Intent(getApplicationContext(), ForgotPassActivity.class);
				startActivity(fgtPswd);
			}
		});
		
		tv_signUp = (TextView)findViewById(R.id.tv_signup);
		tv_signUp.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View arg0) {
				Intent fgtPswd =  new Intent(getApplicationContext(), TermsNConditionActivity.class);
				startActivity(fgtPswd);
			}
		});
		
		tv_about = (TextView)findViewById(R.id.tv_about);
		tv_about.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View arg0) {
				Intent fgtPswd =  new Intent(getApplicationContext(), AboutActivity.class);
				startActivity(fgtPswd);
			}
		});
	}

	public void login(final String emailPhoneNo,final String password){
		new Thread(new Runnable() {
			public void run() {
				try{
					String login = t2API.login(emailPhoneNo,password);

					// "1" means signed in, "0" means rejected details, and any other reply is
					// treated as a network error.
					if(login.equals("1")){
						AutoLogin autoLogin = new AutoLogin();
						autoLogin.setUsername(emailPhoneNo);
						autoLogin.setTokenValue(password);
						// The phone ID is read from the static TextDeyGoAPI.adPhoneNo after login
						// has returned.
						autoLogin.setPhoneID(TextDeyGoAPI.adPhoneNo);
						// The password is stored as the AutoLogin token value.
						DB.save(autoLogin);
						
						dismissProgressDialog();
						// Finishing before starting SMSTabActivity takes the sign-in screen off
						// the back stack.
						finish();
						Intent loginIntent =  new Intent(getApplicationContext(), SMSTabActivity.class);
						startActivity(loginIntent);
						
					}else if(login.equals("0")){
						dismissProgressDialog();
						vibrator.vibrate(500);
						// Toasts are posted through handler, which was created on the UI thread in
						// onCreate.
						handler.post(new Runnable(){
							public void run(){
								makeToast("Invalid login details");
							}
						});
					}else{
						dismissProgressDialog();
						vibrator.vibrate(500);
						handler.post(new Runnable(){
							public void run(){
								makeToast("Network connection error");
							}
						});
					}
				}catch(Exception e){
					e.printStackTrace();
					dismissProgressDialog();
					vibrator.vibrate(500);
					
					handler.post(new Runnable(){
						public void run(){
							makeToast("Network connection error");
						}
					});
				}
			}
		}).start();
	}
	
	public void showProgressDialog(){
		pDialog = new ProgressDialog(this);
		pDialog.setMessage("Signing in . . . ");
		pDialog.setCancelable(false);
		pDialog.show();
	}

	/**
	 * pDialog must already have been set by showProgressDialog or showMessageDialog.
	 */
	public void dismissProgressDialog(){
		if(pDialog.isShowing())
			pDialog.dismiss();
	}

	/**
	 * Reuses the pDialog field, so a later dismissProgressDialog closes whichever dialog was shown
	 * last.
	 */
	public void showMessageDialog(String message){
		pDialog = new ProgressDialog(this);
		pDialog.setMessage(message);
		pDialog.setCancelable(true);
		pDialog.show();
	}

	/**
	 * Back here stops the DB server and kills the whole process instead of just leaving the
	 * screen.
	 */
	public void onBackPressed(){
		super.onBackPressed();
		DB.stopServer();
		finish();
		Process.killProcess(Process.myPid());
	}

	/**
	 * Pads the message with newlines, as makeToast does, but shows it for the long duration.
	 */
	public void makeLongToast(String message){
		Toast.makeText(SignInActivity.this, "\n" + message + "\n", Toast.LENGTH_LONG).show();
	}

	public void makeToast(String message){
		Toast.makeText(SignInActivity.this, "\n" + message + "\n", Toast.LENGTH_SHORT).show();
	}
}
