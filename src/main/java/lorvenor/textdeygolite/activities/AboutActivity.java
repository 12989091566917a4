/*
 * Shows the about layout and fills its about_content text view with the about_text string resource
 * when the screen is created.
 */
package lorvenor.textdeygolite.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import lorvenor.textdeygolite.R;

public class AboutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		((TextView) findViewById(R.id.about_content)).setText(R.string.about_text);
	}
}
