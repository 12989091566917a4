/*
 * Tests the splash screen. It copies the device contacts into the DB as "Name:\nnumber\n" strings,
 * then opens sign-in. It copies them again only when the device count differs from the stored
 * count.
 */
package lorvenor.textdeygolite.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import lorvenor.textdeygolite.AppTest;
import lorvenor.textdeygolite.Phone;
import lorvenor.textdeygolite.model.Contacts;
import lorvenor.textdeygolite.model.DB;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends AppTest {
	private static void contacts(String... entries) {
		Contacts c = new Contacts();
		c.setContacts(entries);
		DB.save(c);
	}

	@Test
	public void storesPhoneContactsThenOpensSignIn() {
		Phone.contact(1, "Ada Obi", "08031112222");
		Phone.contact(2, "Bayo Ade", "08053334444");
		SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
		assertEquals(SignInActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
		assertArrayEquals(new String[] { "Ada Obi:\n08031112222\n", "Bayo Ade:\n08053334444\n" },
				DB.getContacts());
	}

	@Test
	public void resyncsOnlyWhenTheCountDiffers() {
		Phone.contact(1, "Ada Obi", "08031112222");
		// The stored list has one entry and so does the device, so the different content is kept
		// as it is.
		contacts("Old:\n0700\n");
		nextStarted(Robolectric.setupActivity(SplashScreenActivity.class));
		assertArrayEquals(new String[] { "Old:\n0700\n" }, DB.getContacts());

		// A second device contact makes the counts differ, which forces a full copy.
		Phone.contact(2, "Bayo Ade", "08053334444");
		nextStarted(Robolectric.setupActivity(SplashScreenActivity.class));
		assertEquals(2, DB.getContacts().length);
	}
}
