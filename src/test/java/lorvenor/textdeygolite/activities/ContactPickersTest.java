/*
 * Tests the two contact pickers. MyContacts toggles saved contacts on and off and hands the picked
 * numbers back to compose. ContactList lists the device's contacts by name.
 */
package lorvenor.textdeygolite.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import lorvenor.textdeygolite.AppTest;
import lorvenor.textdeygolite.Phone;
import lorvenor.textdeygolite.model.Contacts;
import lorvenor.textdeygolite.model.DB;

import org.junit.Test;

public class ContactPickersTest extends AppTest {
	@Test
	public void pickedContactsGoBackToComposeAsList() {
		Contacts contacts = new Contacts();
		contacts.setContacts(new String[] { "Ann:\n08011111111\n", "Ben:\n08022222222\n", "Cy:\n08033333333\n" });
		DB.save(contacts);
		MyContacts screen = start(MyContacts.class, new Intent().putExtra("numb", "").putExtra("msg", "Hi"));
		ListView list = screen.getListView();
		// Clicking Ben a second time removes him again, so only Ann's and Cy's numbers are
		// returned.
		shadowOf(list).performItemClick(0);
		shadowOf(list).performItemClick(1);
		shadowOf(list).performItemClick(2);
		shadowOf(list).performItemClick(1);
		// Going back starts compose with the picked numbers in clist and passes the msg extra
		// through unchanged.
		screen.onBackPressed();
		Intent next = nextStarted(screen);
		assertEquals(SMSComposeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("08011111111,08033333333,", next.getStringExtra("clist"));
		assertEquals("Hi", next.getStringExtra("msg"));
	}

	@Test
	public void contactListShowsPhoneContactsByName() {
		// Phone.contact adds entries to the device contacts that ContactList reads.
		Phone.contact(1, "Ann", "08011111111");
		Phone.contact(2, "Ben", "08022222222");
		ListAdapter names = start(ContactList.class, new Intent()).getListAdapter();
		assertEquals(2, names.getCount());
		assertEquals("Ann", names.getItem(0));
		assertEquals("Ben", names.getItem(1));
	}
}
