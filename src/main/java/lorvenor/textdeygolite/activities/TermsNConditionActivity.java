/*
 * Shows the terms screen. Agree replaces it with the sign-up screen, while disagree just closes
 * it.
 */
package lorvenor.textdeygolite.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import lorvenor.textdeygolite.R;
import lorvenor.textdeygolite.webservice.TextDeyGoAPI;

public class TermsNConditionActivity extends Activity {

	String email, password, name, number, country, state;
	public TextDeyGoAPI t2API;

	boolean checked = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.tnc);
		
		Button agreeButton = (Button) findViewById(R.id.agree);
		agreeButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Finishing first keeps the terms screen out of the back stack, so Back from
				// sign-up does not show it again.
				finish();
				startActivity(new Intent(getApplicationContext(),
						SignUpActivity.class));

			}

		});
		
		Button disAgreeButton = (Button) findViewById(R.id.disagree);
		disAgreeButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				finish();

			}

		});

	}

}
