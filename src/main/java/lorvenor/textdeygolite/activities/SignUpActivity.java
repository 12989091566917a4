/*
 * Collects the sign-up form, checks it and runs the registration request on a background thread.
 * The click handler rejects the form if any text field is empty or either spinner shows the
 * "-----" entry, then checks connectivity and shows a progress dialog. The spinner listeners keep
 * selectedCountry and selectedState in step, and bufferState remembers the last state picked. The
 * worker thread reads the reply prefix and either finishes the screen with a toast, shows a
 * duplicate-account message or shows a network error, posting UI changes through the handler.
 */
package lorvenor.textdeygolite.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import lorvenor.textdeygolite.R;
import lorvenor.textdeygolite.utilities.NetworkCheckUtil;
import lorvenor.textdeygolite.utilities.ProgressDialogUtil;
import lorvenor.textdeygolite.utilities.ToastUtil;
import lorvenor.textdeygolite.webservice.TextDeyGoAPI;

public class SignUpActivity extends Activity {
	EditText email;
	Button registerButton;
	TextView msgFeedBack;
	EditText password;
	EditText name;
	public String selectedCountry;
	public String selectedState;
	EditText number;
	public TextDeyGoAPI t2API;
	public String eMail;
	public String pWord;
	public String choice = "1";
	Handler handler;

	/**
	 * Holds the current instance so that the click handler, the worker thread and the posted
	 * runnables can pass it as the Context for network checks, dialogs and toasts.
	 */
	public static Activity SIGNUP_ACTIVITY;

	String ownerEmail;
	String ownerPassword;
	String ownerName;
	public String phone;
	String ownerNumber;
	Vibrator vibrator;

	private Spinner spinnerCountry, spinnerStates;
	/**
	 * Last entry picked in the states spinner, starting as "Lagos"; it is copied back into
	 * selectedState whenever the country becomes "Nigeria".
	 */
	public String bufferState = "Lagos";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);

		SIGNUP_ACTIVITY = this;
		t2API = new TextDeyGoAPI();
		handler = new Handler();
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		msgFeedBack = (TextView) findViewById(R.id.txtrequesting);
		registerButton = (Button) findViewById(R.id.register);
		registerButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The views are looked up on each click, so these fields, which disAbleCompnts and
				// enableCompnts use, are only set once the button has been pressed.
				email = (EditText) findViewById(R.id.email);
				password = (EditText) findViewById(R.id.password);
				name = (EditText) findViewById(R.id.name);
				number = (EditText) findViewById(R.id.number);

				ownerEmail = email.getText().toString();
				ownerPassword = password.getText().toString();
				ownerName = name.getText().toString();
				ownerNumber = number.getText().toString();

				// "-----" is treated as the unselected spinner entry. For example, country
				// "Nigeria" with state "-----" fails here even when every text field is filled.
				if (ownerEmail.equals("") || ownerPassword.equals("")
						|| ownerName.equals("") || ownerNumber.equals("")
						|| selectedCountry.equals("-----")
						|| selectedState.equals("-----")) {
					vibrator.vibrate(500);
					msgFeedBack.setText("Oops, you missed a field or two!");

				} else {
					if (!NetworkCheckUtil.haveNetworkConnection(SIGNUP_ACTIVITY)) {
						NetworkCheckUtil.noConnectivity(SIGNUP_ACTIVITY);
					} else {
						ProgressDialogUtil.showProgressDialog("Signing up. . .",
								SIGNUP_ACTIVITY);
						// Returns at once; the worker thread started here dismisses the progress
						// dialog on every branch of the reply.
						startReg();
					}
				}
			}
		});

		addSpinnerCountrySelection();
		addSpinnerStatesSelection();

	}

	/**
	 * Locks every input and the button; enableCompnts undoes it with the same set of views.
	 */
	public void disAbleCompnts() {
		email.setEnabled(false);
		password.setEnabled(false);
		name.setEnabled(false);
		number.setEnabled(false);
		spinnerCountry.setEnabled(false);
		spinnerStates.setEnabled(false);
		registerButton.setEnabled(false);

	}

	public void enableCompnts() {
		email.setEnabled(true);
		password.setEnabled(true);
		name.setEnabled(true);
		number.setEnabled(true);
		spinnerCountry.setEnabled(true);
		spinnerStates.setEnabled(true);
		registerButton.setEnabled(true);

	}

	public void addSpinnerCountrySelection() {

		spinnerCountry = (Spinner) findViewById(R.id.countries);
		spinnerCountry
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int pos, long id) {
						// Choosing "Nigeria" restores the saved state (for example "Lagos" if no
						// state was picked yet) and shows the states spinner. Any other country
						// sets the state to "All" and hides it.
						selectedCountry = parent.getItemAtPosition(pos)
								.toString();
						try {
							if (selectedCountry.equals("Nigeria")) {
								selectedState = bufferState;
								spinnerStates.setVisibility(View.VISIBLE);
							} else {
								selectedState = "All";
								// INVISIBLE hides the spinner but keeps its space in the layout.
								spinnerStates.setVisibility(View.INVISIBLE);
							}
						} catch (IllegalArgumentException iae) {

						}
						// Debug output to standard out only.
						print("Testing COUNTRY: " + selectedCountry);
						print("Testing STATE: " + selectedState);
					}

					public void onNothingSelected(AdapterView<?> arg0) {

					}

				});

	}

	public void addSpinnerStatesSelection() {

		spinnerStates = (Spinner) findViewById(R.id.states);
		spinnerStates
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> parent,
							View view, int pos, long id) {
						selectedState = parent.getItemAtPosition(pos)
								.toString();
						// Saving the pick here means that switching to another country and back to
						// "Nigeria" keeps this state.
						bufferState = selectedState;
					}

					public void onNothingSelected(AdapterView<?> arg0) {

					}

				});

	}

	public void startReg() {

		// The request runs off the UI thread. It reads the owner fields and the selections as they
		// stand when it runs, so they are not copied at click time.
		Thread t = new Thread(new Runnable() {
			public void run() {

				try {
					try {
						// Waits 220 ms before sending the request.
						Thread.sleep(220);
						String reply = t2API.register(ownerEmail, ownerName,
								ownerPassword, ownerNumber, selectedCountry,
								selectedState);
						// The first letters of the reply pick the outcome: a reply starting with
						// "reg" is success, one starting with "Dup" is an existing account, and
						// any other reply is shown as a network error.
						if (reply.startsWith("reg")) {
							ProgressDialogUtil.dismissProgressDialog();
							// The screen is finished from the worker thread; the toast is posted
							// to the handler so it is shown on the UI thread, still using this
							// activity as its Context.
							finish();
							handler.post(new Runnable() {

								public void run() {
									ToastUtil.makeLongToast("Registration Successful! Please Sign in",
											SIGNUP_ACTIVITY);

								}
							});
						} else if (reply.startsWith("Dup")) {
							ProgressDialogUtil.dismissProgressDialog();
							vibrator.vibrate(500);
							handler.post(new Runnable() {

								public void run() {
									msgFeedBack
											.setText("Sorry, Account already exist");

								}
							});
						} else {
							ProgressDialogUtil.dismissProgressDialog();
							vibrator.vibrate(500);
							handler.post(new Runnable() {

								public void run() {
									msgFeedBack
											.setText("Aww snap! Network connection error!");

								}
							});
						}
					} catch (StringIndexOutOfBoundsException sioobe) {
						ProgressDialogUtil.dismissProgressDialog();
						vibrator.vibrate(500);
						handler.post(new Runnable() {

							public void run() {
								msgFeedBack
										.setText("Aww snap! Network connection error!");

							}
						});
					}
				} catch (InterruptedException ex) {
					ex.printStackTrace();

				} catch (Exception e) {
					ProgressDialogUtil.dismissProgressDialog();
					vibrator.vibrate(500);
					handler.post(new Runnable() {

						public void run() {
							msgFeedBack
									.setText("Aww snap! Network connection error!");

						}
					});
				}
			}
		});

		t.start();

	}

	/**
	 * Writes the value to standard output.
	 */
	public static void print(Object whatever) {
		System.out.println(whatever);
	}

}
