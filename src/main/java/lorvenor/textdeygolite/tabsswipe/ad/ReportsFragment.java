/*
 * Lists the signed-in account's ads. The web call runs on a new thread, and its reply is posted
 * back through a Handler made on the thread that builds the view, where views may be changed. Each
 * entry of the semicolon-separated reply becomes one TextView row added to the ad_id table.
 */
package lorvenor.textdeygolite.tabsswipe.ad;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import lorvenor.textdeygolite.R;
import lorvenor.textdeygolite.model.DB;
import lorvenor.textdeygolite.model.SMS;
import lorvenor.textdeygolite.tabsswipe.adsadapter.ADTabActivity;
import lorvenor.textdeygolite.webservice.TextDeyGoAPI;

public class ReportsFragment extends Fragment {
	View view;
	View rootView;
	TableLayout adID;
	SMS sms;
	SimpleCursorAdapter adapter;
	TextView spaceView;
	TextView tvContact;
	ScrollView scroller;
	TableLayout message_holder;
	TextView tvMessage;
	TextView tvTime;
	TableRow tableRow;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_my_ads, container, false);
		adID = (TableLayout) rootView.findViewById(R.id.ad_id);
		loadReports();
		return rootView;
	}

	// One row per ad of the signed-in account, or a row saying the request failed
	void loadReports() {
		// Created here, on the view-building thread, so posted work runs there and may add views.
		final Handler handler = new Handler();
		final String phoneID = DB.getLoginDetails().getPhoneID();
		final TextDeyGoAPI api = new TextDeyGoAPI();
		new Thread(new Runnable() {
			public void run() {
				// Network request kept off the view-building thread.
				final String myads = api.myAds(phoneID);
				handler.post(new Runnable() {
					public void run() {
						// An empty reply counts as a failed request and shows one error row; a
						// reply such as "a;b" gives two rows, and trailing empty entries are
						// dropped by split.
						String[] ads = myads.equals("") ? new String[] { "Connection Failed!" }
								: myads.split(";");
						for (String ad : ads) {
							tvMessage = new TextView(ADTabActivity.AD_TABSCONTAINER);
							tvMessage.setText(ad);
							tvMessage.setPadding(15, 15, 15, 15);
							adID.addView(tvMessage);
						}
					}
				});
			}
		}).start();
	}
}
