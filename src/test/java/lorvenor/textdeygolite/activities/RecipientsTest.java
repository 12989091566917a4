/*
 * Tests RecipientsActivity as opened from compose. It checks adding, rejecting and removing typed
 * numbers and the maximum count. Going back must return compose's original numbers and message.
 */
package lorvenor.textdeygolite.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import lorvenor.textdeygolite.AppTest;
import lorvenor.textdeygolite.R;
import lorvenor.textdeygolite.model.Contacts;
import lorvenor.textdeygolite.model.DB;
import lorvenor.textdeygolite.model.Recipient;
import lorvenor.textdeygolite.utilities.StringManagerUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class RecipientsTest extends AppTest {
	@Test
	public void typedNumbersAreCheckedAddedAndRemoved() {
		Contacts contacts = new Contacts();
		contacts.setContacts(new String[] { "Ann:\n08011111111\n" });
		DB.save(contacts);
		SMSComposeActivity compose = start(SMSComposeActivity.class, new Intent());
		compose.numbers.setText("0801,0802,");
		compose.message.setText("Hi");
		compose.findViewById(R.id.recipients_list).performClick();
		// The intent that compose started is reused, so the recipients screen gets the same
		// extras.
		RecipientsActivity screen = start(RecipientsActivity.class, nextStarted(compose));
		// Typing a comma-terminated number adds it as a recipient right away, with no button
		// press.
		screen.numbers.setText("08011111111,");
		assertTrue(DB.containsRecipient("08011111111"));
		assertEquals("Total Recipients: 1", screen.getTitle().toString());
		screen.numbers.setText("08011111111,");
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Duplicate Contact"));
		screen.numbers.setText("abc,");
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Invalid mobile number"));
		// Neither the duplicate nor the invalid entry was stored.
		assertEquals(1, DB.getRecipients().size());

		screen.recipientsHolder.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// In this dialog the negative button is the one that removes the recipient.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, DB.getRecipients().size());
		assertEquals(0, screen.recipientsHolder.getChildCount());

		// The list is filled to the limit directly in the DB, so the next typed number goes over
		// it.
		for (int i = 0; i < StringManagerUtil.MAXIMUM_RECIPIENTS; i++) {
			DB.save(new Recipient("0802" + i));
		}
		screen.numbers.setText("08099999999,");
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Maximum Recipients reached"));
		assertEquals(StringManagerUtil.MAXIMUM_RECIPIENTS, DB.getRecipients().size());

		screen.onBackPressed();
		Intent next = nextStarted(screen);
		assertEquals(SMSComposeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("Hi", next.getStringExtra("msg"));
		// The typed numbers return unchanged, and the recipients added on this screen are not
		// appended to them.
		assertEquals("0801,0802,", start(SMSComposeActivity.class, next).numbers.getText().toString());
	}
}
