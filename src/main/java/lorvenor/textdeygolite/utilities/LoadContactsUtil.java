/*
 * Reads the device contacts through the contacts provider, using the splash activity's
 * managedQuery, and turns them into one display string per name-and-number pair. getContactDetails
 * drives it: getContactNames fills namesID with a name and id per contact, getContactNumbers fills
 * phoneID with a contact id and number per phone row, and a nested loop joins the two on id.
 * Results live in static fields that each call replaces, and every query needs
 * SplashScreenActivity.SPLASH_ACTIVITY to be set first.
 */
package lorvenor.textdeygolite.utilities;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.Vector;

import lorvenor.textdeygolite.activities.ContactListModel;
import lorvenor.textdeygolite.activities.SplashScreenActivity;

public class LoadContactsUtil {
	public static Vector<ContactListModel> phoneID;
	public static Vector contactDetail;
	String contactNumbers[]; //contact number phone no
	static String contactNames[]; //name and number entries from contacts 
	public Vector contacts;
	public static Vector<ContactListModel> namesID;
	
	
	//Load contacts from contact list
	public static String[] getContactDetails()
	{
		// Both lists must be refilled before the join, which reads neither until both queries are
		// done.
		getContactNames();
		getContactNumbers();
		
		contactDetail = new Vector();
		//String (name : number)
		for(int i=0; i<namesID.size();i++)
		{
			ContactListModel nID = namesID.get(i);
			// Every name is checked against every phone row, so a contact with two numbers gives
			// two entries and a contact with no number gives none.
			for(int j=0; j<phoneID.size();j++)
			{
				ContactListModel pID = phoneID.get(j);
				if(nID.getId() == pID.getId())
				{
					// Example: contact Ann with numbers 123 and 456 yields "Ann:\n123\n" and
					// "Ann:\n456\n".
					contactDetail.add( nID.getName() +":"+"\n" +pID.getNumber() + "\n");
				}
			}
		}
		//convert vector of contact owner and number to string array 
		contactNames = new String[contactDetail.size()];
		for(int k=0;k<contactDetail.size(); k++)
		{
			contactNames[k] = (String) contactDetail.elementAt(k);
		}
		return contactNames;
	}
	
	@SuppressWarnings("deprecation")
	public static void getContactNames() {
		// Run query
		Uri uri = ContactsContract.Contacts.CONTENT_URI;
		String[] projection = new String[] {
			ContactsContract.Contacts._ID,
		    ContactsContract.Contacts.DISPLAY_NAME
		};
		//Select all rows
		String selection = null;
		String[] selectionArgs = null;
		//Set sort order
		String sortOrder = ContactsContract.Contacts.DISPLAY_NAME +" COLLATE LOCALIZED ASC";
		@SuppressWarnings("deprecation")
		Cursor names = SplashScreenActivity.SPLASH_ACTIVITY.managedQuery(uri, projection, selection, selectionArgs, sortOrder);
		//Get Number of Contact's names
		int contactsNamesCount = names.getCount();
		//Initialize namesID
		namesID = new Vector();
		//get All names with their ids and store in vector
		    for(int j=0; j<contactsNamesCount; j++)
		    {
			    // The loop runs at most getCount times, and moveToNext guards against reading past
			    // the last row.
			    if (names.moveToNext()) 
			    {
			    	// The Phone constants give the same column names as the Contacts columns in
			    	// the projection, so these lookups find the _ID and DISPLAY_NAME selected
			    	// above.
			    	long id =names.getLong(names.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
			    	String name =names.getString(names.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			    	ContactListModel n = new ContactListModel (name, id);
			    	namesID.add(n);
			    }
		    }
	    
		names.close();
	}
	
	@SuppressWarnings("deprecation")
	public static void getContactNumbers() {
		String[] projection = new String[] 
		{
			ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
	        ContactsContract.CommonDataKinds.Phone.NUMBER
	    };
		// Phone rows carry their contact's display name, so they come back in the same name order
		// as the rows from getContactNames.
		String sortOrder = ContactsContract.Contacts.DISPLAY_NAME+" COLLATE LOCALIZED ASC";
		Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
		@SuppressWarnings("deprecation")
		Cursor phone = SplashScreenActivity.SPLASH_ACTIVITY.managedQuery(uri, projection, null, null, sortOrder);
		//get number of contact's phone no
		int contactNumberCount = phone.getCount();
		//Initialize phoneID
		phoneID = new Vector<ContactListModel>();
		//get All contact's Phone numbers with their contact ids and store in vector
		for(int i=0; i<contactNumberCount; i++)
		{
			if (phone.moveToNext()) {
		    	long id = phone.getLong(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
		    	String number = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
		    	ContactListModel p = new ContactListModel(id, number); 
		    	phoneID.add(p);
		    }
		}
		phone.close();
	}
	/**
	 * Counts phone rows rather than contacts, so a contact with two numbers is counted twice.
	 */
	public static int getNoN() {
		String[] projection = new String[] {
			ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
	        ContactsContract.CommonDataKinds.Phone.NUMBER
	    };
		//Set sort order
		String sortOrder = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME +" COLLATE LOCALIZED ASC";
		@SuppressWarnings("deprecation")
		Cursor phones = SplashScreenActivity.SPLASH_ACTIVITY.managedQuery(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, sortOrder);
	    int contactsPhoneNumbersCount = phones.getCount();
	    return contactsPhoneNumbersCount;
	}
}
