/*
 * Builds a tab screen in one constructor call: it becomes the adapter of the activity's pager,
 * puts the action bar in tab mode and adds one tab per title. Tapping a tab moves the pager, and
 * swiping a page selects the matching tab, so the two stay in step. The activity must already have
 * set a layout that holds R.id.pager.
 */
package lorvenor.textdeygolite.tabsswipe.smsadapter;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import lorvenor.textdeygolite.R;

// Gives a tab screen's fragments to its ViewPager and keeps the action-bar tabs and the pages in step
public class TabsPagerAdapter extends FragmentPagerAdapter implements
		ActionBar.TabListener {
	private final Fragment[] fragments;
	private final ViewPager viewPager;

	public TabsPagerAdapter(FragmentActivity activity, String[] tabs,
			Fragment... fragments) {
		super(activity.getSupportFragmentManager());
		this.fragments = fragments;
		final ActionBar actionBar = activity.getActionBar();
		// Titles and fragments pair by index, so there should be as many titles as fragments;
		// getCount follows the fragments only.
		viewPager = (ViewPager) activity.findViewById(R.id.pager);
		viewPager.setAdapter(this);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		for (String tab : tabs) {
			actionBar.addTab(actionBar.newTab().setText(tab).setTabListener(this));
		}
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				actionBar.setSelectedNavigationItem(position);
			}
		});
	}

	@Override
	public Fragment getItem(int index) {
		return fragments[index];
	}

	@Override
	public int getCount() {
		return fragments.length;
	}

	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		viewPager.setCurrentItem(tab.getPosition());
	}

	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}
