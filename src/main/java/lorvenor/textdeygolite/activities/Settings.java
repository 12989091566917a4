/*
 * Lets the user choose a country and, for Nigeria, a state, then sends that choice with the
 * "phoneid" extra to TextDeyGoAPI.update. The spinner listeners keep selectedCountry and
 * selectedState current; any country other than Nigeria hides the state spinner and sets the state
 * to "All", while bufferState remembers the last picked state so returning to Nigeria restores it.
 * The update button runs the request on a worker thread with the inputs disabled and posts the
 * outcome back through handler: a reply of "1" closes the screen, anything else shows an error and
 * re-enables the inputs.
 */
package lorvenor.textdeygolite.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import lorvenor.textdeygolite.R;
import lorvenor.textdeygolite.webservice.TextDeyGoAPI;

public class Settings extends Activity {
	private Spinner spinnerCountry,spinnerStates;
	public String selectedCountry, selectedState;
	/**
	 * Used as the state when Nigeria is chosen before any state has been picked.
	 */
	public String bufferState = "Lagos";
	TextDeyGoAPI t2API;
	String phoneID;
	Handler handler;
	TextView statesLabel, msgFeedBack;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		
		t2API = new TextDeyGoAPI();
		handler = new Handler();
		phoneID = getIntent().getStringExtra("phoneid");
		msgFeedBack = (TextView) findViewById(R.id.txtrequesting);
		statesLabel = (TextView) findViewById(R.id.statesLabel);
		final Button updateButton = (Button) findViewById(R.id.update);
		updateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View arg0) {
				// The dashes entry counts as no selection, so nothing is sent.
				if(selectedCountry .equals("-----") || selectedState .equals("-----")){
					msgFeedBack.setText("Please Select Country/State!");
				}else{
					msgFeedBack.setText("Requesting. . .");
					spinnerCountry.setEnabled(false);
					spinnerStates.setEnabled(false);
					updateButton.setEnabled(false);
					// The request runs off the UI thread; the outcome is shown on it
					new Thread(new Runnable() {
						@Override
						public void run() {
							// Only an exact reply of "1" counts as success.
							final boolean updated = t2API.update(selectedCountry,selectedState,phoneID).equals("1");
							handler.post(new Runnable() {						
								@Override
								public void run() {
									if(updated){
										finish();
										Toast.makeText(getApplicationContext(),"Location Updated!", Toast.LENGTH_LONG).show();
									}else{
										msgFeedBack.setText("Connection Failed!");
										spinnerCountry.setEnabled(true);
										spinnerStates.setEnabled(true);
										updateButton.setEnabled(true);
									}
								}
							});
						}
					}).start();
				}
			}
		});
		
		// The spinners are looked up here, after the button listener is attached; the button only
		// reads them when clicked, by which time both are set.
		addSpinnerCountrySelection();
		addSpinnerStatesSelection();
	}

	//method to add select event to our country combobox
	public void addSpinnerCountrySelection() {
		spinnerCountry = (Spinner) findViewById(R.id.countries);
		spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			//store selected country
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) { 
				selectedCountry = parent.getItemAtPosition(pos).toString();
				try {
					// Example: picking Nigeria first gives state "Lagos" (or the last picked
					// state); picking any other country gives "All".
					if(selectedCountry .equals("Nigeria")){
						selectedState = bufferState;
						spinnerStates.setVisibility(View.VISIBLE);
						statesLabel.setVisibility(View.VISIBLE);
					}else{
						selectedState = "All";
						spinnerStates.setVisibility(View.INVISIBLE);
						statesLabel.setVisibility(View.INVISIBLE);
					}
				}catch (IllegalArgumentException e) {
				}
				print("Testing COUNTRY: " + selectedCountry);
				print("Testing STATE: " + selectedState);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	//method to add select event to our state combobox
	public void addSpinnerStatesSelection() {
		spinnerStates = (Spinner) findViewById(R.id.states);
		spinnerStates.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			//store selected state
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) { 
				selectedState = parent.getItemAtPosition(pos).toString();
				// Remembered so that switching away from Nigeria and back keeps this state.
				bufferState = selectedState;
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	/**
	 * Writes to standard output, used above to trace the current selection.
	 */
	public static void print(Object whatever){
		System.out.println(whatever);
	}
}
