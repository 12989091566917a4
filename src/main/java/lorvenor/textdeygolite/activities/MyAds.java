/*
 * Displays the string passed under the "myads" extra of the launching intent in the adtext
 * TextView.
 */
package lorvenor.textdeygolite.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import lorvenor.textdeygolite.R;

public class MyAds extends Activity {
	String adIDs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myadsdialog);
		adIDs = getIntent().getStringExtra("myads");
		((TextView) findViewById(R.id.adtext)).setText(adIDs);

	}
}
