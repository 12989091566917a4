package lorvenor.textdeygolite.tabsswipe.ad;

import android.os.Bundle;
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
import lorvenor.textdeygolite.model.SMS;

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

	void loadReports() {

	}
}
