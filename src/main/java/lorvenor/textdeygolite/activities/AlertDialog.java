/*
 * Shows the "alert" extra as text. onCreate inflates alert_dialog, builds a TextView holding the
 * string at wrap-content size, and appends it to the layout's TableLayout.
 */
package lorvenor.textdeygolite.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import lorvenor.textdeygolite.R;

public class AlertDialog extends Activity {

	public AlertDialog(){
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_dialog);
		String alertString= getIntent().getStringExtra("alert");
		TableLayout table =(TableLayout)findViewById(R.id.tableLayout);
		// The TextView is built in code with the application context rather than taken from the
		// layout.
		text = new TextView(getApplicationContext());
		text.setText(alertString);
		ViewGroup.LayoutParams textViewLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		text.setLayoutParams(textViewLayoutParams);
		// addView appends it as the last child of the table, after any rows the layout already
		// defines.
		table.addView(text);
}
	LinearLayout linear;
	TextView text;
}
