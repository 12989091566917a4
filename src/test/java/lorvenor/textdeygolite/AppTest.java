package lorvenor.textdeygolite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import gateway.SmsGateway;
import lorvenor.textdeygolite.entities.AutoLogin;
import lorvenor.textdeygolite.model.DB;
import lorvenor.textdeygolite.webservice.TextDeyGoAPI;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the app's tests: the gateway stand-in on this machine, a fresh DB, and the phone's
 * contacts and inbox as content providers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected static SmsGateway gateway;
	private static int accounts;

	@Before
	public void setUpPhone() {
		if (gateway == null) {
			gateway = SmsGateway.start(0);
		}
		gateway.useAsProxy();
		DB.startServer();
		Phone.contacts.clear();
		Phone.inbox.clear();
		Robolectric.setupContentProvider(Phone.class, "com.android.contacts");
		Robolectric.setupContentProvider(Phone.class, "sms");
	}

	/** A new gateway account (password "secret"); returns its phone ID. */
	protected static String register() {
		String phone = "0803" + (1000000 + ++accounts);
		new TextDeyGoAPI().register(phone + "@mail.test", "Test User", "secret", phone, "Nigeria", "Lagos");
		return phone;
	}

	/** A new account, signed in as SignInActivity stores it. */
	protected static AutoLogin signIn() {
		String phone = register();
		AutoLogin login = new AutoLogin();
		login.setUsername(phone + "@mail.test");
		login.setTokenValue("secret");
		login.setPhoneID(phone);
		DB.save(login);
		return login;
	}

	protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(screen, intent);
		return c.setup().get();
	}

	/** Runs the main looper until the condition holds or 10 s pass (work runs on app threads). */
	protected static void await(java.util.function.BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean() || System.currentTimeMillis() > end) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** The next screen the activity started, waiting for app threads. */
	protected static Intent nextStarted(Activity activity) {
		Intent[] next = new Intent[1];
		await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}
}
