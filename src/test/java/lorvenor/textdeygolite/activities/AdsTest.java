/*
 * Tests the advert screens: Advertise's four buttons, CreateAd's form check and submit, the help
 * and upload web pages, and how MyAds and AlertDialog show their text. The static helpers
 * createAd, gatewayDown, Requests and idle are also used by ADTabTest and FreeSmsTest. A test that
 * puts a Requests object into a screen's t2API field then checks that onMainThread is still false,
 * which shows the network call ran off the main looper. gatewayDown changes a JVM-wide system
 * property, so each caller must undo it with gateway.useAsProxy() in a finally block.
 */
package lorvenor.textdeygolite.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import java.net.ServerSocket;
import java.util.Arrays;

import lorvenor.textdeygolite.AppTest;
import lorvenor.textdeygolite.R;
import lorvenor.textdeygolite.webservice.TextDeyGoAPI;

import org.junit.Test;

public class AdsTest extends AppTest {
	/**
	 * Creates an advert through the real client and builds the row text the app should show for
	 * it: the last space-separated word of the reply, a colon, then the upper-cased title. For
	 * example, a reply ending " AD12" with title "Shoes" gives "AD12:SHOES".
	 */
	public static String createAd(String phone, String title) {
		String reply = new TextDeyGoAPI().createAdvert(title, "Cheap", "0801", phone, "Nigeria", "Lagos");
		return reply.substring(reply.lastIndexOf(' ') + 1) + ":" + title.toUpperCase();
	}

	/** Points the app's requests at a closed local port; gateway.useAsProxy() restores them. */
	public static void gatewayDown() throws Exception {
		// Binding port 0 gets a free port from the OS. The try-with-resources closes the socket at
		// once, so nothing listens on that port any more and connections sent through it fail.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
	}

	/** The gateway client, noting a request made on the main thread, where Android refuses network. */
	public static class Requests extends TextDeyGoAPI {
		/**
		 * Stays true once any overridden call has run on the main looper, because note() ORs the
		 * flag in and never assigns it.
		 */
		public boolean onMainThread;

		private void note() {
			onMainThread |= Looper.myLooper() == Looper.getMainLooper();
		}

		@Override
		public String myAds(String phoneID) {
			note();
			return super.myAds(phoneID);
		}

		@Override
		public String createAdvert(String title, String content, String contact, String phoneID, String country, String state) {
			note();
			return super.createAdvert(title, content, contact, phoneID, country, state);
		}

		@Override
		public String update(String country, String state, String phoneID) {
			note();
			return super.update(country, state, phoneID);
		}
	}

	/**
	 * Runs every task queued on the main looper, so posted UI work such as spinner selections and
	 * dialog clicks finishes before the next assertion.
	 */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The email is built from the phone ID only so that each signed-in account gets a distinct
	 * value.
	 */
	private Advertise advertise(String phone) {
		return start(Advertise.class, new Intent().putExtra("id", phone)
				.putExtra("email", phone + "@mail.test").putExtra("pword", "secret"));
	}

	/**
	 * Returns the started intent so that callers can also check the extras it carries.
	 */
	private static Intent click(Activity screen, int button, Class<?> expected) {
		screen.findViewById(button).performClick();
		Intent next = nextStarted(screen);
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void advertiseOpensEachChoiceAndTheAccountsAds() {
		String phone = signIn().getPhoneID();
		// The expected My Ads text is the two rows in creation order, joined by a newline.
		String ads = createAd(phone, "Shoes") + "\n" + createAd(phone, "Bags");
		Advertise screen = advertise(phone);
		click(screen, R.id.help, AdvertHelp.class);
		assertEquals(phone, click(screen, R.id.textad, CreateAd.class).getStringExtra("id"));
		assertEquals(phone, click(screen, R.id.imagead, ImageUploadView.class).getStringExtra("id"));
		Requests requests = new Requests();
		// The swap happens after the first three clicks, so only the My Ads request is watched.
		screen.t2API = requests;
		assertEquals(ads, click(screen, R.id.myads, MyAds.class).getStringExtra("myads"));
		assertFalse(requests.onMainThread);
	}

	@Test
	public void myAdsWithoutGatewaySaysConnectionFailed() throws Exception {
		Advertise screen = advertise(signIn().getPhoneID());
		// The port is closed only after the screen has started, so only the My Ads request meets
		// it.
		gatewayDown();
		try {
			screen.findViewById(R.id.myads).performClick();
			await(() -> "Connection Failed!".equals(((TextView) screen.findViewById(R.id.txtrequesting)).getText().toString()));
		} finally {
			// Restoring the proxy in finally keeps later tests working even when await times out.
			gateway.useAsProxy();
		}
		assertEquals("Connection Failed!", ((TextView) screen.findViewById(R.id.txtrequesting)).getText().toString());
	}

	@Test
	public void createAdNeedsEveryFieldThenStoresTheAd() {
		String phone = signIn().getPhoneID();
		CreateAd screen = start(CreateAd.class, new Intent().putExtra("alert", "TEXT AD!").putExtra("id", phone));
		TextView feedback = screen.findViewById(R.id.txtrequesting);
		EditText contact = screen.findViewById(R.id.contact);
		((EditText) screen.findViewById(R.id.title)).setText("Shoes");
		((EditText) screen.findViewById(R.id.description)).setText("Cheap shoes");
		contact.setText("0801");
		((Spinner) screen.findViewById(R.id.countries)).setSelection(1);
		idle();
		screen.findViewById(R.id.createad).performClick();
		assertEquals("Please Fill Field(s)!", feedback.getText().toString());
		String[] states = screen.getResources().getStringArray(R.array.state_array);
		((Spinner) screen.findViewById(R.id.states)).setSelection(Arrays.asList(states).indexOf("Lagos"));
		// The state is now Lagos but the contact is blank, which gives the second refusal.
		contact.setText("");
		idle();
		screen.findViewById(R.id.createad).performClick();
		assertEquals("Please Fill Field(s)!", feedback.getText().toString());
		// All fields are filled at this point, so this click sends the ad and the screen finishes.
		contact.setText("0801");
		Requests requests = new Requests();
		screen.t2API = requests;
		screen.findViewById(R.id.createad).performClick();
		await(screen::isFinishing);
		assertTrue(screen.isFinishing());
		assertFalse(requests.onMainThread);
		// The stored ad shows up in the account's list as a row ending in the upper-cased title.
		assertTrue(new TextDeyGoAPI().myAds(phone).endsWith(":SHOES"));
	}

	@Test
	public void helpAndUploadPagesShow() {
		AdvertHelp help = start(AdvertHelp.class, new Intent().putExtra("id", "08031234567"));
		// Both pages are loaded through loadDataWithBaseURL, so the HTML they were given is
		// checked directly.
		assertTrue(shadowOf((WebView) help.findViewById(R.id.imageWebView)).getLastLoadDataWithBaseURL().data.contains("[CREATE AD]"));
		ImageUploadView upload = start(ImageUploadView.class, new Intent().putExtra("id", "08031234567"));
		// The upload link carries the id extra as its uid parameter.
		assertTrue(shadowOf((WebView) upload.findViewById(R.id.imageWebView)).getLastLoadDataWithBaseURL().data
				.contains("imagead.php?uid=08031234567>UPLOAD"));
	}

	@Test
	public void myAdsAndAlertShowTheirText() {
		MyAds ads = start(MyAds.class, new Intent().putExtra("myads", "TDG1:SHOES\nTDG2:BAGS"));
		assertEquals("TDG1:SHOES\nTDG2:BAGS", ((TextView) ads.findViewById(R.id.adtext)).getText().toString());
		AlertDialog alert = start(AlertDialog.class, new Intent().putExtra("alert", "TEXT AD!"));
		TableLayout table = alert.findViewById(R.id.tableLayout);
		// The alert text is the last row that was added to the table layout.
		assertEquals("TEXT AD!", ((TextView) table.getChildAt(table.getChildCount() - 1)).getText().toString());
	}
}
