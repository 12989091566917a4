/*
 * Drives the account screens against the gateway running on this machine: sign-in outcomes and
 * links, password recovery, terms, sign-up checks, the about text, location settings, balance and
 * feedback, and the replies given when the gateway is unreachable. Small helpers type into views,
 * click and run the main looper, pick spinner items by text and read the latest toast. Work that
 * runs on app threads is waited for with await before each assertion.
 */
package lorvenor.textdeygolite.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import java.net.ServerSocket;

import lorvenor.textdeygolite.AppTest;
import lorvenor.textdeygolite.R;
import lorvenor.textdeygolite.model.DB;
import lorvenor.textdeygolite.tabsswipe.smsadapter.SMSTabActivity;
import lorvenor.textdeygolite.webservice.TextDeyGoAPI;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {
	/**
	 * Trims the toast so surrounding whitespace does not affect equality; gives null when no toast
	 * has been shown.
	 */
	private static String toast() {
		CharSequence t = ShadowToast.getTextOfLatestToast();
		return t == null ? null : t.toString().trim();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString().trim();
	}

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/**
	 * Idling the main looper after the click runs anything the click posted there.
	 */
	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Selects by matching the item's text; when nothing matches, the selection stays as it was,
	 * and idling lets selection listeners run.
	 */
	private static void pick(Activity a, int id, String item) {
		Spinner s = a.findViewById(id);
		for (int i = 0; i < s.getCount(); i++) {
			if (s.getItemAtPosition(i).equals(item)) {
				s.setSelection(i);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the class name relative to the app package, such as ".activities.AboutActivity".
	 */
	private static String opened(Activity a, int id) {
		click(a, id);
		return nextStarted(a).getComponent().getShortClassName();
	}

	@Test
	public void signInOutcomesAndLinks() throws Exception {
		SignInActivity a = start(SignInActivity.class, null);
		assertEquals(".activities.ForgotPassActivity", opened(a, R.id.retrievepwd));
		assertEquals(".activities.TermsNConditionActivity", opened(a, R.id.tv_signup));
		assertEquals(".activities.AboutActivity", opened(a, R.id.tv_about));
		click(a, R.id.login);
		assertEquals("You must enter both email/phone and password to continue", toast());
		// Empty fields stop sign-in before any dialog opens.
		assertNull(ShadowDialog.getLatestDialog());

		String phone = register();
		type(a, R.id.email_phone, phone);
		type(a, R.id.password, "wrong");
		click(a, R.id.login);
		await(() -> "Invalid login details".equals(toast()));
		assertEquals("Invalid login details", toast());

		type(a, R.id.password, "secret");
		int closed;
		// Binding port 0 and then closing the socket gives a port with nothing listening, so
		// proxying through it makes the request fail like a lost connection.
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		System.setProperty("http.proxyPort", String.valueOf(closed));
		try {
			click(a, R.id.login);
			await(() -> "Network connection error".equals(toast()));
			assertEquals("Network connection error", toast());
		} finally {
			// Restores the gateway as proxy even when the assertion fails, so later steps and
			// tests can reach it.
			gateway.useAsProxy();
		}

		// A mixed-case email still signs in and is stored lower-cased, as the assertions below
		// check.
		type(a, R.id.email_phone, phone + "@Mail.test");
		click(a, R.id.login);
		Intent next = nextStarted(a);
		assertEquals(SMSTabActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(phone, DB.getLoginDetails().getPhoneID());
		assertEquals(phone + "@mail.test", DB.getLoginDetails().getUsername());
	}

	@Test
	public void forgotPassword() {
		String phone = register();
		ForgotPassActivity f = start(ForgotPassActivity.class, null);
		click(f, R.id.retrieve);
		assertEquals("Nope, Email field cannot be empty!", text(f, R.id.txtrequesting));
		type(f, R.id.email, "nobody@mail.test");
		click(f, R.id.retrieve);
		await(() -> text(f, R.id.txtrequesting).startsWith("Sorry"));
		assertEquals("Sorry Email Doesn't Exist!", text(f, R.id.txtrequesting));
		type(f, R.id.email, phone + "@mail.test");
		click(f, R.id.retrieve);
		await(() -> "Password Sent to Email!".equals(toast()));
		assertEquals("Password Sent to Email!", toast());
		assertTrue(f.isFinishing());
	}

	@Test
	public void termsAgreeOpensSignUpDisagreeCloses() {
		TermsNConditionActivity t = start(TermsNConditionActivity.class, null);
		// Agree opens sign-up. A fresh screen is started to check disagree, which closes without
		// starting anything.
		assertEquals(".activities.SignUpActivity", opened(t, R.id.agree));
		t = start(TermsNConditionActivity.class, null);
		click(t, R.id.disagree);
		assertTrue(t.isFinishing());
		assertNull(shadowOf(t).getNextStartedActivity());
	}

	private static SignUpActivity signUp(String phone, String name, String country, String state) {
		SignUpActivity s = start(SignUpActivity.class, null);
		type(s, R.id.email, phone + "@mail.test");
		type(s, R.id.password, "secret");
		type(s, R.id.name, name);
		type(s, R.id.number, phone);
		pick(s, R.id.countries, country);
		pick(s, R.id.states, state);
		click(s, R.id.register);
		return s;
	}

	@Test
	public void signUpChecksAndRegisters() {
		// A number built from the clock makes a clash with accounts from earlier runs unlikely.
		String phone = "0805" + (System.nanoTime() % 10000000);
		String missed = "Oops, you missed a field or two!";
		// A missing name, the "-----" country and the "-----" state each give the same message.
		assertEquals(missed, text(signUp(phone, "", "Nigeria", "Lagos"), R.id.txtrequesting));
		assertEquals(missed, text(signUp(phone, "New User", "-----", "Lagos"), R.id.txtrequesting));
		assertEquals(missed, text(signUp(phone, "New User", "Nigeria", "-----"), R.id.txtrequesting));

		SignUpActivity s = signUp(phone, "New User", "Nigeria", "Akwa Ibom");
		// Waits for the screen to close and a toast to appear, then checks that the gateway
		// accepts the new login and holds the chosen state.
		await(s::isFinishing);
		await(() -> toast() != null);
		assertEquals("Registration Successful! Please Sign in", toast());
		assertEquals("1", new TextDeyGoAPI().login(phone + "@mail.test", "secret"));
		assertEquals(phone, TextDeyGoAPI.adPhoneNo);
		assertEquals("Akwa Ibom", gateway.state(phone));

		// Registering the same email and number again is refused.
		SignUpActivity again = signUp(phone, "Other", "Nigeria", "Lagos");
		await(() -> text(again, R.id.txtrequesting).startsWith("Sorry"));
		assertEquals("Sorry, Account already exist", text(again, R.id.txtrequesting));
	}

	@Test
	public void aboutShowsItsText() {
		AboutActivity a = start(AboutActivity.class, null);
		assertEquals(a.getString(R.string.about_text), text(a, R.id.about_content));
		assertEquals("About", a.getTitle().toString());
	}

	@Test
	public void settingsUpdateLocation() {
		String phone = register();
		Settings s = start(Settings.class, new Intent().putExtra("phoneid", phone));
		click(s, R.id.update);
		assertEquals("Please Select Country/State!", text(s, R.id.txtrequesting));
		pick(s, R.id.countries, "Nigeria");
		pick(s, R.id.states, "Cross River");
		// Swapping in a recording API lets the check confirm that the update request ran off the
		// main thread.
		AdsTest.Requests requests = new AdsTest.Requests();
		s.t2API = requests;
		click(s, R.id.update);
		await(() -> "Location Updated!".equals(toast()));
		assertEquals("Location Updated!", toast());
		assertFalse(requests.onMainThread);
		assertEquals("Nigeria", gateway.country(phone));
		assertEquals("Cross River", gateway.state(phone));
	}

	@Test
	public void balanceAndComment() {
		String phone = signIn().getPhoneID();
		// After updateBalance, balance() must match the gateway's balance for the signed-in phone,
		// as text.
		TextDeyGoAPI.updateBalance();
		assertEquals(String.valueOf(gateway.balance(phone)), new TextDeyGoAPI().balance());
		assertEquals("1", new TextDeyGoAPI().comment(phone + "@mail.test", "Great app"));
		// The gateway records feedback as "email|comment".
		assertTrue(gateway.feedback().contains(phone + "@mail.test|Great app"));
	}

	@Test
	public void requestsWithoutGatewayGiveEmptyReplies() throws Exception {
		signIn();
		// With the gateway down, each request returns an empty string instead of throwing.
		AdsTest.gatewayDown();
		try {
			TextDeyGoAPI api = new TextDeyGoAPI();
			assertEquals("", api.sendSMS("Hi", "0801,", "Shop"));
			assertEquals("", api.login("a@mail.test", "secret"));
			assertEquals("", api.balance());
			assertEquals("", api.forgotPassword("a@mail.test"));
		} finally {
			gateway.useAsProxy();
		}
	}
}
