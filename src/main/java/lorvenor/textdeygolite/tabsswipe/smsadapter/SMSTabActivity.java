/*
 * Opens the SMS hub with three pages (inbox, sent and drafts), wired to action-bar tabs through
 * TabsPagerAdapter, and publishes itself in a static field for the box fragments. The sent and
 * drafts fragments are kept in fields so onRestart can reload them when the user comes back from
 * another screen. The options menu reads the stored login on every selection and passes its phone
 * ID, username and password to the screens that need them. It clears the recipients list before
 * opening compose.
 */
package lorvenor.textdeygolite.tabsswipe.smsadapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import lorvenor.textdeygolite.R;
import lorvenor.textdeygolite.activities.Advertise;
import lorvenor.textdeygolite.activities.BuzzCityADActivity;
import lorvenor.textdeygolite.activities.InneractiveADActivity;
import lorvenor.textdeygolite.activities.SMSComposeActivity;
import lorvenor.textdeygolite.activities.Settings;
import lorvenor.textdeygolite.entities.AutoLogin;
import lorvenor.textdeygolite.model.DB;
import lorvenor.textdeygolite.tabsswipe.adsadapter.ADTabActivity;
import lorvenor.textdeygolite.tabsswipe.sms.DraftsFragment;
import lorvenor.textdeygolite.tabsswipe.sms.InboxFragment;
import lorvenor.textdeygolite.tabsswipe.sms.SentFragment;

/**
 * The SMS hub: Inbox, Sent and Drafts tabs, and the menu to the account's other screens.
 */
public class SMSTabActivity extends FragmentActivity {
	// The running hub; the box fragments build their views with it
	public static Activity SMS_TABSCONTAINER;
	/**
	 * Held as fields, unlike the inbox fragment, so onRestart can reach the same instances the
	 * pager shows.
	 */
	SentFragment sent = new SentFragment();
	DraftsFragment drafts = new DraftsFragment();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SMS_TABSCONTAINER = this;
		setContentView(R.layout.activity_main);
		new TabsPagerAdapter(this, new String[] { "Inbox", "Sent", "Drafts" },
				new InboxFragment(), sent, drafts);
	}

	// Back from compose or reply, the boxes show what was sent or kept as a draft meanwhile
	@Override
	protected void onRestart() {
		super.onRestart();
		// A fragment whose view has not been made yet has nothing to reload, so it is skipped.
		if (sent.getView() != null) {
			sent.reloadBox();
		}
		if (drafts.getView() != null) {
			drafts.reloadBox();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Read before the switch, so every menu item looks up the login, even those that don't use
		// it; only settings and advertise use it.
		AutoLogin login = DB.getLoginDetails();
		Intent k;
		switch (item.getItemId()) {
		case R.id.action_compose:
			// The compose screen starts with no recipients
			DB.clearRecipients();
			k = new Intent(this, SMSComposeActivity.class);
			break;
		case R.id.action_settings:
			k = new Intent(this, Settings.class);
			k.putExtra("phoneid", login.getPhoneID());
			break;
		case R.id.action_advertise:
			k = new Intent(this, Advertise.class);
			k.putExtra("id", login.getPhoneID());
			k.putExtra("email", login.getUsername());
			k.putExtra("pword", login.getTokenValue());
			break;
		case R.id.action_ads:
			k = new Intent(this, ADTabActivity.class);
			break;
		case R.id.action_buzzcity:
			k = new Intent(this, BuzzCityADActivity.class);
			break;
		case R.id.action_inneractive:
			k = new Intent(this, InneractiveADActivity.class);
			break;
		default:
			// Only the handled items reach startActivity; any other item returns the base class's
			// answer.
			return super.onOptionsItemSelected(item);
		}
		startActivity(k);
		return true;
	}
}
