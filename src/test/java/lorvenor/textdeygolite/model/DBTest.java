/*
 * Tests the DB helpers: sender ID update and persistence across a server restart, recipient lookup
 * and removal, and newest-first listing with targeted deletes of sent messages and drafts.
 */
package lorvenor.textdeygolite.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import lorvenor.textdeygolite.AppTest;

import org.junit.Test;

public class DBTest extends AppTest {
	@Test
	public void senderIDIsSavedUpdatedAndKeptOverARestart() {
		SenderID id = new SenderID();
		id.setSenderID("ShopA");
		DB.save(id);
		DB.updateSenderID("ShopB");
		// Restarting the server shows the update was stored and not just held in memory.
		DB.stopServer();
		DB.startServer();
		assertEquals("ShopB", DB.getSenderID().getSenderID());
		// Exactly one SenderID exists, so updateSenderID replaced the row instead of adding a
		// second one.
		assertEquals(1, DB.openSession().query(SenderID.class).size());
	}

	@Test
	public void recipientsAreFoundRemovedAndCleared() {
		for (String n : new String[] { "0801", "0802", "0803" }) {
			DB.save(new Recipient(n));
		}
		assertTrue(DB.containsRecipient("0802"));
		DB.removeRecipient("0802");
		assertFalse(DB.containsRecipient("0802"));
		assertEquals(2, DB.getRecipients().size());
		DB.clearRecipients();
		assertEquals(0, DB.getRecipients().size());
	}

	@Test
	public void messagesComeNewestFirstAndOneIsDeletedAmongSeveral() {
		for (int i = 1; i <= 3; i++) {
			SentSMS sent = new SentSMS();
			DraftSMS draft = new DraftSMS();
			// The times differ only in their last digit, and the order checked below is newest
			// first.
			sent.setTime("170000000000" + i);
			draft.setTime("170000000000" + i);
			sent.setRecipient("0801,");
			draft.setRecipient("0801,");
			sent.setMessage("m" + i);
			draft.setMessage("m" + i);
			DB.save(sent);
			DB.save(draft);
		}
		// All three rows share one recipient, so a delete must match on the message as well and
		// remove only m2 from sent and only m3 from drafts.
		DB.deleteSent("0801,", "m2");
		DB.deleteDraft("0801,", "m3");
		List<SentSMS> sent = DB.getSentMessages();
		List<DraftSMS> drafts = DB.getDraftMessages();
		assertEquals("m3 m1", sent.get(0).getMessage() + " " + sent.get(1).getMessage());
		assertEquals("m2 m1", drafts.get(0).getMessage() + " " + drafts.get(1).getMessage());
		assertEquals(4, sent.size() + drafts.size());
	}
}
