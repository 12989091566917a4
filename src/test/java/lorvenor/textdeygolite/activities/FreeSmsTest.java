/*
 * Tests the free-SMS ad screens. A BuzzCity click or an Inneractive banner click adds one SMS to
 * the balance on the gateway. An Inneractive screen with no network shows a dialog whose OK button
 * closes it. Credits arrive asynchronously, so the tests poll with await.
 */
package lorvenor.textdeygolite.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.inneractive.api.ads.sdk.InneractiveAdView;

import lorvenor.textdeygolite.AppTest;
import lorvenor.textdeygolite.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class FreeSmsTest extends AppTest {
	@Test
	public void buzzCityBannerTapCreditsOneSms() {
		String phone = signIn().getPhoneID();
		int before = gateway.balance(phone);
		WebView web = start(BuzzCityADActivity.class, new Intent()).findViewById(R.id.webview);
		// Calling the WebViewClient with a URL on the click host acts as a banner tap without
		// loading any page.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://click.buzzcity.net/click.php");
		await(() -> "\nSMS Balance Credited!\n".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("\nSMS Balance Credited!\n", ShadowToast.getTextOfLatestToast());
		assertEquals(before + 1, gateway.balance(phone));
	}

	@Test
	public void inneractiveBannerClickCreditsAndCloses() {
		String phone = signIn().getPhoneID();
		int before = gateway.balance(phone);
		InneractiveADActivity screen = start(InneractiveADActivity.class, new Intent());
		LinearLayout layout = screen.findViewById(R.id.ad_layout);
		// The banner is the last view the activity added to ad_layout.
		InneractiveAdView banner = (InneractiveAdView) layout.getChildAt(layout.getChildCount() - 1);
		banner.performClick();
		// The screen finishes straight after the click, while the credit arrives later, which is
		// why the balance is awaited.
		assertTrue(screen.isFinishing());
		await(() -> gateway.balance(phone) == before + 1);
		assertEquals(before + 1, gateway.balance(phone));
	}

	@Test
	public void inneractiveFailedLoadShowsDialogAndOkCloses() {
		// With no active network info the activity treats the device as offline.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		InneractiveADActivity screen = start(InneractiveADActivity.class, new Intent());
		AdsTest.idle();
		android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Unable to connect to the internet", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the button's dismissal and the finish take effect.
		AdsTest.idle();
		assertTrue(screen.isFinishing());
	}
}
