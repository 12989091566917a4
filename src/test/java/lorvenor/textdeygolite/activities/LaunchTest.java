/*
 * Checks how the launcher routes: with no stored login it opens the splash screen, and with a
 * stored login it opens the SMS hub.
 */
package lorvenor.textdeygolite.activities;

import static org.junit.Assert.assertEquals;

import lorvenor.textdeygolite.AppTest;
import lorvenor.textdeygolite.model.DB;
import lorvenor.textdeygolite.tabsswipe.smsadapter.SMSTabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTest {
	@Test
	public void firstLaunchOpensSplash() {
		TextDeyGoActivity launch = Robolectric.setupActivity(TextDeyGoActivity.class);
		assertEquals(SplashScreenActivity.class.getName(), nextStarted(launch).getComponent().getClassName());
	}

	@Test
	public void storedLoginSurvivesRestartAndOpensHub() {
		String phone = signIn().getPhoneID();
		// The database server is stopped first, so the launch has to read the login back from
		// storage.
		DB.stopServer();
		TextDeyGoActivity launch = Robolectric.setupActivity(TextDeyGoActivity.class);
		assertEquals(SMSTabActivity.class.getName(), nextStarted(launch).getComponent().getClassName());
		assertEquals(phone, DB.getLoginDetails().getPhoneID());
	}
}
