/*
 * Shows the entries from DB.getContacts as a multiple-choice list and tracks the picked rows in a
 * Vector, toggled on each click. Pressing Back turns the picks into a comma-separated string and
 * starts SMSComposeActivity with it under "clist", passing on the "numb" and "msg" extras this
 * activity received.
 */
package lorvenor.textdeygolite.activities;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Vector;

import lorvenor.textdeygolite.R;
import lorvenor.textdeygolite.model.DB;
import lorvenor.textdeygolite.utilities.StringManagerUtil;

public class MyContacts extends ListActivity {
	public Vector<String> contacts;
	public String messageBody, phoneNo, cntList;
	String initNumb;
	ListView listView;
	LinearLayout linear;
	TextView text;
	StringBuffer str = new StringBuffer();

	String[] myContacts, contactNames, contactNumbers, phoneCID, nameCID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);

		Intent i = getIntent();
		initNumb = i.getStringExtra("numb");
		messageBody = i.getStringExtra("msg");
		setTitleColor(Color.YELLOW);
		setFinishOnTouchOutside(false);

		contacts = new Vector<String>();

		myContacts = DB.getContacts();
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.list_item_multiple_choice, android.R.id.text1,
				myContacts);

		listView = getListView();
		// The list's own check state is kept apart from contacts; only contacts feeds the list
		// that is handed over.
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		
		setListAdapter(adapter);

		makeLongToast("Press 'Back' when done");

	}

	// Back hands the selected numbers over to the compose screen
	@Override
	public void onBackPressed() {

		// super.onBackPressed already finishes the activity; the compose screen is started
		// afterwards with the selection.
		super.onBackPressed();
		cntList = insertComma(contacts);
		finish();
		Intent contactIntent = new Intent(getApplicationContext(),
				SMSComposeActivity.class);
		contactIntent.putExtra("numb", initNumb);
		contactIntent.putExtra("clist", cntList);
		contactIntent.putExtra("msg", messageBody);
		startActivity(contactIntent);
		// Clearing happens after cntList is built, so the extra passed on still holds the numbers.
		contacts.clear();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		phoneNo = (String) getListAdapter().getItem(position);

		// Vector.contains compares with equals, so a second click on the same row removes it, and
		// two rows with identical text share one entry.
		if (contacts.contains(phoneNo)) {
			contacts.remove(phoneNo);

		} else {
			contacts.add(phoneNo);

		}

		makeToast("Press 'Back' when done");

	}

	// Returns the part after the first ':'
	
	public String extractNumber(String data) {
		// With no ':' indexOf gives -1 and substring(0) returns the whole string; "Ann:0803" gives
		// "0803".
		int index = data.indexOf(':');
		String numb = data.substring(index + 1, data.length());
		return numb;
	}

	public String insertComma(Vector<String> recipients) {

		StringBuffer str = new StringBuffer();

		// Every number gets a trailing comma, so two picks give "x,y," and no picks give an empty
		// string.
		for (int i = 0; i < recipients.size(); i++) {
			str.append(extractNumber(
					StringManagerUtil.removeSpecialXters(recipients.get(i)))
					.concat(","));
		}

		return str.toString();
	}

	// Toasts 
	public void makeLongToast(String msg) {
		String message = "\n" + msg + "\n";
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	public void makeToast(String msg) {
		String message = "\n" + msg + "\n";
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
}
