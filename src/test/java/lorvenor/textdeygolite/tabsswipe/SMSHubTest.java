/*
 * Tests the SMS hub SMSTabActivity and its Inbox, Sent and Drafts tabs. Each tab shows ten rows at
 * a time and adds ten more with " Load more messages". The helpers find views by text prefix and
 * then reach row controls by child index: 0 deletes, 2 holds the recipients and 4 holds the option
 * buttons. Every helper works through the hub field, so open() or the test must set it first.
 * Clicks and dialog answers idle the main looper so that lists redraw before the asserts run.
 */
package lorvenor.textdeygolite.tabsswipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lorvenor.textdeygolite.AppTest;
import lorvenor.textdeygolite.Phone;
import lorvenor.textdeygolite.R;
import lorvenor.textdeygolite.entities.AutoLogin;
import lorvenor.textdeygolite.model.DB;
import lorvenor.textdeygolite.model.DraftSMS;
import lorvenor.textdeygolite.model.Recipient;
import lorvenor.textdeygolite.model.SMS;
import lorvenor.textdeygolite.model.SentSMS;
import lorvenor.textdeygolite.tabsswipe.smsadapter.SMSTabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class SMSHubTest extends AppTest {
	/**
	 * Set by open() or by the test itself, and read by menu, click and find.
	 */
	SMSTabActivity hub;

	@Test
	public void hubOpensOnInboxAndMenuOpensScreens() {
		AutoLogin login = signIn();
		DB.save(new Recipient("0801"));
		hub = start(SMSTabActivity.class, new Intent());
		ActionBar bar = hub.getActionBar();
		assertEquals(3, bar.getTabCount());
		assertEquals("Inbox Sent Drafts", bar.getTabAt(0).getText() + " " + bar.getTabAt(1).getText() + " " + bar.getTabAt(2).getText());
		assertEquals(0, bar.getSelectedNavigationIndex());
		assertTrue(menu(R.id.action_compose).getComponent().getClassName().endsWith("SMSComposeActivity"));
		// Opening the hub empties the saved recipients list.
		assertTrue(DB.getRecipients().isEmpty());
		assertEquals(login.getPhoneID(), menu(R.id.action_settings).getStringExtra("phoneid"));
		Intent ad = menu(R.id.action_advertise);
		// The stored username is sent as the email extra, next to the phone ID and the password
		// given at sign-in.
		assertEquals(login.getPhoneID() + login.getUsername() + "secret",
				ad.getStringExtra("id") + ad.getStringExtra("email") + ad.getStringExtra("pword"));
		assertTrue(menu(R.id.action_ads).getComponent().getClassName().endsWith("ADTabActivity"));
		assertTrue(menu(R.id.action_buzzcity).getComponent().getClassName().endsWith("BuzzCityADActivity"));
		assertTrue(menu(R.id.action_inneractive).getComponent().getClassName().endsWith("InneractiveADActivity"));
	}

	@Test
	public void inboxPagesCallsRepliesForwardsAndDeletes() {
		Phone.contact(1L, "Ann", "0801");
		// With Ann's message this makes 23 in the inbox: pages show 10, then 20, then the last 3.
		for (int i = 1; i <= 22; i++) {
			Phone.sms("0900" + i, "m" + i, 1700000000000L + i);
		}
		Phone.sms("0801", "Hi: Ann here", 1700000001000L);
		open(0);
		assertEquals(1, find("0900" + 22).size());
		for (int shown : new int[] { 10, 20, 23 }) {
			assertEquals(shown, find("Reply").size());
			if (shown < 23) {
				click(find(" Load more messages").get(0));
			}
		}
		assertTrue(find(" Load more messages").isEmpty());
		// The row shows Ann's name instead of 0801 because that number matches a contact.
		ViewGroup row = (ViewGroup) find("Ann").get(0).getParent();
		click(find("Ann").get(0));
		yes("Call Ann?");
		Intent call = nextStarted(hub);
		assertEquals(Intent.ACTION_CALL + " tel:0801", call.getAction() + " " + call.getData());
		// Child 4 of a row is the option group. Index 0 is Reply and index 2 is Forward.
		ViewGroup options = (ViewGroup) row.getChildAt(4);
		click(options.getChildAt(0));
		assertEquals("0801", nextStarted(hub).getStringExtra("reply"));
		click(options.getChildAt(2));
		// The forward extra is the message, a tilde and the sender's name.
		assertEquals("Hi: Ann here~Ann", nextStarted(hub).getStringExtra("forward"));
		click(row.getChildAt(0));
		yes("Delete message?");
		// After the delete the list starts again at one page of 10. Twenty-two messages need 3
		// pages, since 22/10 rounded up is 3.
		assertEquals(22, hub.getContentResolver().query(Uri.parse("content://sms/inbox"), null, null, null, null).getCount());
		assertTrue(find("Hi: Ann").isEmpty());
		assertEquals(10, find("Reply").size());
		assertEquals(1, find("1/3 Page(s)").size());
	}

	@Test
	public void sentPagesDeletesAndResends() {
		Phone.contact(1L, "Ann", "0801");
		for (int i = 0; i < 22; i++) {
			sent("0900" + i + ",", "s" + i, i);
		}
		// A time of 99 makes this message the newest, so it is listed first.
		sent("0801,0802,", "s: last", 99);
		open(1);
		for (int shown : new int[] { 10, 20, 23 }) {
			assertEquals(shown, find("Resend").size());
			if (shown < 23) {
				click(find(" Load more messages").get(0));
			}
		}
		ViewGroup first = (ViewGroup) find("s: last").get(0).getParent();
		ViewGroup box = (ViewGroup) first.getParent(), second = (ViewGroup) box.getChildAt(2);
		assertEquals(first, box.getChildAt(0));
		// Known numbers become names: "Ann, 0802". The second row is 090021, the newest of the
		// numbered messages.
		assertEquals("Ann, 0802, 090021", text(first, 2) + text(second, 2));
		// In a sent row, index 1 of the option group is Resend.
		click(((ViewGroup) first.getChildAt(4)).getChildAt(1));
		SMS resend = (SMS) nextStarted(hub).getSerializableExtra("resend");
		assertEquals("0801,0802,s: last", resend.getNumber() + resend.getMessage());
		click(first.getChildAt(0));
		yes("Delete message?");
		assertEquals(22, DB.getSentMessages().size());
		assertTrue(find("s: last").isEmpty());
	}

	@Test
	public void sentAndDraftPagesGrowOnePageAtATime() {
		for (int i = 0; i < 31; i++) {
			sent("0900" + i + ",", "s" + i, i);
			draft("0900" + i + ",", "draft " + i, i);
		}
		open(1);
		for (String rows : new String[] { "Resend", "draft " }) {
			// Thirty-one rows show as 10, 20, 30 and then 31, after three clicks on load more.
			for (int shown : new int[] { 10, 20, 30, 31 }) {
				assertEquals(shown, find(rows).size());
				if (shown < 31) {
					click(find(" Load more messages").get(0));
				}
			}
			// After the Sent tab is checked, the loop moves to Drafts and counts rows starting
			// with "draft ".
			hub.getActionBar().setSelectedNavigationItem(2);
		}
		// Both tabs are fully loaded, so "4/4 Page(s)" is found twice.
		assertEquals(2, find("4/4 Page(s)").size());
		assertTrue(find(" Load more messages").isEmpty());
	}

	@Test
	public void draftsShowRecipientsDeleteAndOpen() {
		Phone.contact(1L, "Ann", "0801");
		draft("0803,", "d old", 1);
		// Time 2 is newer than time 1, so this draft is shown first.
		draft("0801,0802,", "d: new", 2);
		open(2);
		ViewGroup box = (ViewGroup) find("d: new").get(0).getParent().getParent();
		ViewGroup first = (ViewGroup) box.getChildAt(0), second = (ViewGroup) box.getChildAt(2);
		assertEquals(first, find("Ann").get(0).getParent());
		assertEquals("Ann, 0802, 0803", text(first, 2) + text(second, 2));
		// Child 3 of a draft row opens that draft in compose under the drafts extra.
		click(second.getChildAt(3));
		assertEquals("d old", ((SMS) nextStarted(hub).getSerializableExtra("drafts")).getMessage());
		click(first.getChildAt(0));
		yes("Delete message?");
		assertEquals(1, DB.getDraftMessages().size());
		assertTrue(find("d: new").isEmpty());
		click(((ViewGroup) find("d old").get(0).getParent()).getChildAt(0));
		yes("Delete message?");
		// Once the last draft is gone, no Delete control is left.
		assertTrue(DB.getDraftMessages().isEmpty() && find("d old").isEmpty() && find("Delete").isEmpty());
	}

	@Test
	public void sentBoxShowsWhatWasSentMeanwhile() {
		signIn();
		ActivityController<SMSTabActivity> c = Robolectric.buildActivity(SMSTabActivity.class).setup();
		hub = c.get();
		hub.getActionBar().setSelectedNavigationItem(1);
		// The message is saved while the hub is stopped, so only the restart can bring it into the
		// Sent tab.
		c.pause().stop();
		sent("0801,", "while away", 1);
		c.restart().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, find("while away").size());
		click(((ViewGroup) find("while away").get(0).getParent()).getChildAt(0));
		yes("Delete message?");
		assertTrue(DB.getSentMessages().isEmpty() && find("while away").isEmpty() && find("Resend").isEmpty());
	}

	/**
	 * Signs in, starts the hub and selects a tab, then idles so that the first page is drawn.
	 */
	void open(int tab) {
		signIn();
		hub = start(SMSTabActivity.class, new Intent());
		hub.getActionBar().setSelectedNavigationItem(tab);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Clicks the menu item and returns the intent it started.
	 */
	Intent menu(int id) {
		shadowOf(hub).clickMenuItem(id);
		return nextStarted(hub);
	}

	/**
	 * Idling after the click lets dialogs, finishes and list redraws posted by the click complete.
	 */
	void click(View v) {
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Checks the dialog's question, then clicks the negative button, which is the one that goes
	 * ahead in these dialogs.
	 */
	void yes(String question) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(question, shadowOf(d).getMessage().toString());
		click(d.getButton(DialogInterface.BUTTON_NEGATIVE));
	}

	static String text(ViewGroup row, int i) {
		return ((TextView) row.getChildAt(i)).getText().toString();
	}

	/**
	 * Searches the whole window depth-first in child order, so index 0 is the first match in
	 * layout order.
	 */
	List<TextView> find(String text) {
		List<TextView> found = new ArrayList<>();
		find(hub.getWindow().getDecorView(), text, found);
		return found;
	}

	/**
	 * A match means the text starts with the given string, so "Ann" also matches "Ann, 0802" and
	 * "Hi: Ann" matches the full message.
	 */
	static void find(View v, String text, List<TextView> found) {
		if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) {
			found.add((TextView) v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			find(((ViewGroup) v).getChildAt(i), text, found);
		}
	}

	/**
	 * The time is an offset from a fixed base, so a larger offset means a newer message.
	 */
	static void sent(String to, String message, long time) {
		SentSMS s = new SentSMS();
		s.setRecipient(to);
		s.setMessage(message);
		s.setTime(String.valueOf(1700000000000L + time));
		DB.save(s);
	}

	static void draft(String to, String message, long time) {
		DraftSMS d = new DraftSMS();
		d.setRecipient(to);
		d.setMessage(message);
		d.setTime(String.valueOf(1700000000000L + time));
		DB.save(d);
	}
}
