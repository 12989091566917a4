/*
 * Form for submitting a text advert: title, description and contact, plus a country and a state
 * from two spinners. On a click the fields are checked, the form is locked, and
 * TextDeyGoAPI.createAdvert runs on a worker thread. Its reply is handled on the UI thread through
 * the Handler: a reply starting with "YOUR" closes the screen, and anything else shows "Connection
 * Failed!" and unlocks the form. The spinner listeners keep selectedCountry and selectedState
 * current.
 */
package lorvenor.textdeygolite.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import lorvenor.textdeygolite.R;
import lorvenor.textdeygolite.webservice.TextDeyGoAPI;

public class CreateAd extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.createtextad);
		t2API = new TextDeyGoAPI();
		handler = new Handler();
		phoneID = getIntent().getStringExtra("id");
		msgFeedBack = (TextView)findViewById(R.id.txtrequesting);  
		final Button createButton = (Button)findViewById(R.id.createad);
		createButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				title=(EditText)findViewById(R.id.title);
				descriptn=(EditText)findViewById(R.id.description);
				contact=(EditText)findViewById(R.id.contact);
				adTitle= title.getText().toString();
				adDescrptn=descriptn.getText().toString();
				adContact=contact.getText().toString();
				// All three texts must be non-empty, and neither spinner may be on its "-----"
				// entry.
				if (adTitle.equals("") || adDescrptn.equals("") || adContact.equals("")|| selectedCountry.equals("-----") || selectedState.equals("-----")) {
					msgFeedBack.setText("Please Fill Field(s)!");
				} else {
					msgFeedBack.setText("Requesting. . .");
					// Every input and the button are disabled so the values being sent cannot
					// change or be submitted twice while the request runs.
					title.setEnabled(false);
					descriptn.setEnabled(false);
					contact.setEnabled(false);
					createButton.setEnabled(false);
					spinnerCountry.setEnabled(false);
					spinnerStates.setEnabled(false);
					// The request runs off the UI thread; the outcome is shown on it
					new Thread(new Runnable() {
						@Override
						public void run() {
							// The worker reads the adTitle, adDescrptn and adContact values
							// captured on the UI thread before the thread started, not the live
							// EditTexts.
							final String adCreated = t2API.createAdvert(adTitle,adDescrptn,adContact,phoneID,selectedCountry,selectedState);
							handler.post(new Runnable() {
									@Override
									public void run() {
										try{
											print("AdID: "+adCreated);
											// Success is recognised only by the "YOUR" prefix of
											// the reply; e.g. an empty reply takes the failure
											// branch.
											if (adCreated.startsWith("YOUR")) {
												// finish only schedules closing, so the resets below
												// still run in this same call.
												finish();
												msgFeedBack.setText("");
												title.setEnabled(true);
												descriptn.setEnabled(true);
												contact.setEnabled(true);
												createButton.setEnabled(true);
												spinnerCountry.setEnabled(true);
												spinnerStates.setEnabled(true);
												title.setText("");
												descriptn.setText("");
												contact.setText("");
											}
											else {
												msgFeedBack.setText("Connection Failed!");
												title.setEnabled(true);
												descriptn.setEnabled(true);
												contact.setEnabled(true);
												createButton.setEnabled(true);
												spinnerCountry.setEnabled(true);
												spinnerStates.setEnabled(true);
											}
										}catch(Exception e) {
											e.printStackTrace();
										}
									}	
								});
						}
					}).start();
					}
				}
			});
		// The spinners are looked up here, after the click listener is set; the listener reads
		// them only on a click, by which time both are assigned.
		addSpinnerCountrySelection();
		addSpinnerStatesSelection();
	}
	public void addSpinnerCountrySelection() {
		spinnerCountry = (Spinner)findViewById(R.id.countries);
		spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
					selectedCountry = parent.getItemAtPosition(pos).toString();
					try {
						// States only apply to Nigeria; other countries target all regions
						if (selectedCountry.equals("Nigeria")) {
							// Switching back to Nigeria restores the last state picked
							// (bufferState, initially "Lagos") instead of keeping "All".
							selectedState = bufferState;
							spinnerStates.setVisibility(View.VISIBLE);
						} else {
							selectedState = "All";
							spinnerStates.setVisibility(View.INVISIBLE);
						}
					} catch (IllegalArgumentException iae) {}
					print("Testing COUNTRY: "+selectedCountry);
					print("Testing STATE: "+selectedState);
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
	}
	public void addSpinnerStatesSelection() {
		spinnerStates = (Spinner)findViewById(R.id.states);
		spinnerStates.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
					selectedState = parent.getItemAtPosition(pos).toString();
					// bufferState keeps the pick so it survives switching to another country and
					// back.
					bufferState = selectedState;
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
	}
	@SuppressWarnings("unused")
	public String choice = "1";
	/**
	 * Only bufferState starts with a value; the other two are set by the spinner listeners.
	 */
	public String selectedState, selectedCountry, bufferState = "Lagos";
	TextView msgFeedBack;
	EditText title;
	EditText descriptn;
	EditText contact;
	String phoneID;
	String adTitle, adDescrptn, adContact;
	public String phone, eMail, pWord;
	private Spinner spinnerCountry, spinnerStates;
	public TextDeyGoAPI t2API;
	Handler handler;
	public static void print(Object whatever) {
		System.out.println(whatever);
	}

}
