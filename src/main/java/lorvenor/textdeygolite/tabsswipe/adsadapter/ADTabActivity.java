package lorvenor.textdeygolite.tabsswipe.adsadapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import lorvenor.textdeygolite.R;
import lorvenor.textdeygolite.tabsswipe.ad.CreateADFragment;
import lorvenor.textdeygolite.tabsswipe.ad.ReportsFragment;
import lorvenor.textdeygolite.tabsswipe.smsadapter.TabsPagerAdapter;

/**
 * The ads hub: a tab to create an ad and a tab with the account's ads.
 */
public class ADTabActivity extends FragmentActivity {
	// The running ads hub; its fragments toast and open screens with it
	public static Activity AD_TABSCONTAINER;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AD_TABSCONTAINER = this;
		setContentView(R.layout.activity_main);
		new TabsPagerAdapter(this, new String[] { "Create AD", "Reports" },
				new CreateADFragment(), new ReportsFragment());
	}
}
