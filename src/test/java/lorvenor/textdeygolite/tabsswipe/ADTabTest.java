/*
 * Tests the advert tab hub ADTabActivity. It has a Create AD tab whose buttons open the ad screens
 * with the signed-in phone ID, and a Reports tab that loads the account's ads into a table or
 * shows a single error row when the gateway cannot be reached.
 */
package lorvenor.textdeygolite.tabsswipe;

import static org.junit.Assert.assertEquals;

import android.app.ActionBar;
import android.content.Intent;
import android.widget.TableLayout;
import android.widget.TextView;

import lorvenor.textdeygolite.AppTest;
import lorvenor.textdeygolite.R;
import lorvenor.textdeygolite.activities.AdsTest;
import lorvenor.textdeygolite.activities.AdvertHelp;
import lorvenor.textdeygolite.activities.CreateAd;
import lorvenor.textdeygolite.activities.ImageUploadView;
import lorvenor.textdeygolite.tabsswipe.adsadapter.ADTabActivity;

import org.junit.Test;

public class ADTabTest extends AppTest {
	private static String row(TableLayout rows, int i) {
		return ((TextView) rows.getChildAt(i)).getText().toString();
	}

	@Test
	public void tabsOfferAdChoicesAndListTheAccountsAds() {
		String phone = signIn().getPhoneID();
		// Each call returns the row text the Reports tab is expected to show for that ad.
		String first = AdsTest.createAd(phone, "Shoes"), second = AdsTest.createAd(phone, "Bags");
		ADTabActivity tabs = start(ADTabActivity.class, new Intent());
		ActionBar bar = tabs.getActionBar();
		assertEquals(2, bar.getTabCount());
		assertEquals("Create AD", bar.getTabAt(0).getText());
		assertEquals("Reports", bar.getTabAt(1).getText());
		// The buttons and the expected screens are paired by index.
		int[] buttons = { R.id.textad, R.id.imagead, R.id.help };
		Class<?>[] screens = { CreateAd.class, ImageUploadView.class, AdvertHelp.class };
		for (int i = 0; i < 3; i++) {
			tabs.findViewById(buttons[i]).performClick();
			Intent next = nextStarted(tabs);
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertEquals(phone, next.getStringExtra("id"));
		}
		TableLayout rows = tabs.findViewById(R.id.ad_id);
		// The Reports rows fill in asynchronously, so the test waits until both are there.
		await(() -> rows.getChildCount() == 2);
		assertEquals(first, row(rows, 0));
		assertEquals(second, row(rows, 1));
	}

	@Test
	public void reportsWithoutGatewaySayConnectionFailed() throws Exception {
		signIn();
		// Only the port changes, and it is restored in finally so that later tests still reach the
		// gateway.
		AdsTest.gatewayDown();
		try {
			TableLayout rows = start(ADTabActivity.class, new Intent()).findViewById(R.id.ad_id);
			await(() -> rows.getChildCount() > 0);
			assertEquals(1, rows.getChildCount());
			assertEquals("Connection Failed!", row(rows, 0));
		} finally {
			gateway.useAsProxy();
		}
	}
}
