/*
 * Lists the device contacts by display name in a multiple-choice list. onCreate first fills
 * contactNames from the Contacts table and contactNumbers from the phone-number table, each as an
 * array sized by its cursor count. It then backs the list with contactNames alone. Tapping a row
 * only shows a hint to press Back.
 */
package lorvenor.textdeygolite.activities;

import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import lorvenor.textdeygolite.R;

public class ContactList extends ListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		getContactNames();
		getContactNumbers();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
        R.layout.list_item_multiple_choice, android.R.id.text1, contactNames);
        listView = getListView();
        // In multiple-choice mode the ListView keeps the checked state of each row itself;
        // onListItemClick does not change it.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        setListAdapter(adapter);
	}
	public void getContactNames() {
		String selections = null;
		String[] projections = {Contacts._ID, Contacts.DISPLAY_NAME};	
		String[] selectionArgs = null;
		String sortOrder = Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC";
		Cursor cp;
		cp = getContentResolver().query(Contacts.CONTENT_URI, projections, selections, selectionArgs, sortOrder);
		// The array length comes from the cursor count, and rows fill it in cursor order, so index
		// i is the i-th contact by name. A slot stays null if moveToNext returns false first.
		int cpCount = cp.getCount();
		print("Contact Names: "+cpCount);
		contactNames = new String[cpCount];
		for(int i=0;i<cpCount;i++) {
			if (cp.moveToNext()) {
				long cid = cp.getLong(cp.getColumnIndex(Contacts._ID));
				contactNames[i] = cp.getString(cp.getColumnIndex(Contacts.DISPLAY_NAME));	
				print("Name: "+contactNames[i]+", Contact ID: "+cid);
			}
		}
		cp.close();
	}
	public void getContactNumbers() {
		String[] projections = {Data.CONTACT_ID, Data.DATA1};	
		String sortOrder = Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC";
		// The phone table has one row per number, so a contact with two numbers gives two entries,
		// and this array's length can differ from contactNames. DATA1 holds the number itself for
		// these rows.
		Cursor cp = getContentResolver().query(Phone.CONTENT_URI, projections, null, null, sortOrder);
		int cpCount = cp.getCount();
		print("Contact Number(s): "+cpCount);
		contactNumbers = new String[cpCount];
		for(int i=0;i<cpCount;i++) {
			if (cp.moveToNext()) {
				long cid = cp.getLong(cp.getColumnIndex(Data.CONTACT_ID));
				contactNumbers[i] = cp.getString(cp.getColumnIndex(Data.DATA1));	
				print("Numbers: "+contactNumbers[i]+", Contact ID: "+cid);
			}
		}
		cp.close();
	}
	
	@Override
	 protected void onListItemClick(ListView l, View v, int position, long id) {
	   // The adapter item at the tapped position is the display name from contactNames.
	   String item = (String) getListAdapter().getItem(position);
	   Toast.makeText(this, "Press 'Back' button when done", Toast.LENGTH_LONG).show();
	 }
	String[] contactNames;
	String[] contactNumbers;
	String[] contactDetails;
	String[] nameCID;
	String[] phoneCID;
	LinearLayout linear;
	TextView text;
	ListView listView;
	public void print(Object every){
		System.out.println(every);
	}
}
