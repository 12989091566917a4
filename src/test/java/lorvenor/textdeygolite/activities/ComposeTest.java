/*
 * Drives SMSComposeActivity and SMSReplyActivity against the gateway and the DB. The tests cover
 * the sender ID check, the charge per recipient, the sent record, refusal on low balance, and
 * saving a draft on back. They also check how each kind of extra prefills the fields. The tests
 * read and write the activities' public fields numbers, message, senderID and totalRecipients
 * directly.
 */
package lorvenor.textdeygolite.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import lorvenor.textdeygolite.AppTest;
import lorvenor.textdeygolite.R;
import lorvenor.textdeygolite.model.DB;
import lorvenor.textdeygolite.model.Recipient;
import lorvenor.textdeygolite.model.SMS;
import lorvenor.textdeygolite.model.SenderID;
import lorvenor.textdeygolite.model.SentSMS;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ComposeTest extends AppTest {
	@Test
	public void sendChargesEachRecipientAndKeepsItSentThenRefusesLowBalanceAndKeepsDraft() {
		String phone = signIn().getPhoneID();
		DB.save(new Recipient("08033333333"));
		SMSComposeActivity compose = start(SMSComposeActivity.class, new Intent());
		// The one Recipient saved before launch is counted as the recipients list.
		assertEquals("Recipients list: 1", compose.totalRecipients.getText().toString());
		compose.senderID.setText("Shop");
		compose.numbers.setText("08011111111,08022222222");
		// The message is still empty here, so the send is refused with a toast.
		compose.findViewById(R.id.compose_send).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Enter a sender ID"));
		compose.message.setText("Hello there");
		compose.findViewById(R.id.compose_send).performClick();
		await(compose::isFinishing);
		// Three recipients are charged here, the two typed numbers plus the saved one. The reply
		// test below ends at 4 after a single recipient, so both fit one unit per recipient from a
		// starting balance of 5.
		assertEquals(2, gateway.balance(phone));
		// The gateway records sender|numbers|message. The saved recipient comes after the typed
		// numbers, and every number ends with a comma.
		assertTrue(gateway.sentMessages().contains("Shop|08011111111,08022222222,08033333333,|Hello there"));
		SentSMS sent = DB.getSentMessages().get(0);
		assertEquals("08011111111,08022222222,08033333333,", sent.getRecipient());
		assertEquals("Hello there", sent.getMessage());

		compose = start(SMSComposeActivity.class, new Intent());
		// The sender ID used for the first send comes back prefilled.
		assertEquals("Shop", compose.senderID.getText().toString());
		compose.numbers.setText("08011111111,08022222222");
		compose.message.setText("Again");
		compose.findViewById(R.id.compose_send).performClick();
		// A balance of 2 cannot pay for three recipients, because the saved recipient is still
		// counted. The screen therefore stays open, no sent record is added and the balance does
		// not change.
		await(() -> ShadowToast.getTextOfLatestToast().contains("too low"));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("too low"));
		assertFalse(compose.isFinishing());
		assertEquals(1, DB.getSentMessages().size());
		assertEquals(2, gateway.balance(phone));

		// Backing out with an unsent message stores it as a draft, and the draft includes the
		// saved recipient.
		compose.onBackPressed();
		assertEquals("Again", DB.getDraftMessages().get(0).getMessage());
		assertEquals("08011111111,08022222222,08033333333,", DB.getDraftMessages().get(0).getRecipient());
	}

	@Test
	public void callersExtrasFillTheFields() {
		SenderID id = new SenderID();
		id.setSenderID("Shop");
		DB.save(id);
		SMSComposeActivity c = start(SMSComposeActivity.class,
				new Intent().putExtra("numb", "0801,").putExtra("clist", "0802,0803,").putExtra("msg", "Hi"));
		// The numb and clist extras are joined in that order. The sender ID comes from the one
		// saved in the DB.
		assertEquals("0801,0802,0803,", c.numbers.getText().toString());
		assertEquals("Hi", c.message.getText().toString());
		assertEquals("Shop", c.senderID.getText().toString());
		// A forward extra has the form message~name. Only the part before the tilde fills the
		// message, and no number is filled in.
		c = start(SMSComposeActivity.class, new Intent().putExtra("forward", "Hello~Ann"));
		assertEquals("Hello", c.message.getText().toString());
		assertEquals("", c.numbers.getText().toString());
		SMS sms = new SMS();
		sms.setNumber("0804");
		sms.setMessage("Draft");
		// The drafts and resend extras both carry an SMS, and each fills the numbers and the
		// message the same way.
		for (String key : new String[] { "drafts", "resend" }) {
			c = start(SMSComposeActivity.class, new Intent().putExtra(key, sms));
			assertEquals("0804", c.numbers.getText().toString());
			assertEquals("Draft", c.message.getText().toString());
		}
	}

	@Test
	public void replySendsToThatNumberAndKeepsItSent() {
		String phone = signIn().getPhoneID();
		SMSReplyActivity reply = start(SMSReplyActivity.class, new Intent().putExtra("reply", "08055555555"));
		assertEquals("Reply to: 08055555555", ((TextView) reply.findViewById(R.id.message_reply)).getText().toString());
		reply.senderID.setText("Shop");
		// The colon, percent, ampersand, plus and hash must reach the gateway unchanged.
		reply.message.setText("Yes: 50% off & 1+1 #2 = free");
		reply.findViewById(R.id.reply_send).performClick();
		await(reply::isFinishing);
		assertEquals(4, gateway.balance(phone));
		assertTrue(gateway.sentMessages().contains("Shop|08055555555,|Yes: 50% off & 1+1 #2 = free"));
		assertEquals("08055555555,", DB.getSentMessages().get(0).getRecipient());
	}
}
