/*
 * Shows the Advertise screen, where three buttons share one click listener that opens one of three
 * activities, passing the signed-in account's phone ID as the "id" extra. The phone ID comes from
 * the stored AutoLogin, read once when the view is built, so one must be saved before this
 * fragment opens.
 */
package lorvenor.textdeygolite.tabsswipe.ad;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import lorvenor.textdeygolite.R;
import lorvenor.textdeygolite.activities.AdvertHelp;
import lorvenor.textdeygolite.activities.CreateAd;
import lorvenor.textdeygolite.activities.ImageUploadView;
import lorvenor.textdeygolite.model.DB;
import lorvenor.textdeygolite.model.SMS;
import lorvenor.textdeygolite.tabsswipe.adsadapter.ADTabActivity;

//Fragment for creating new Advertisement message
public class CreateADFragment extends Fragment {
	View view;
	View rootView;
	SMS sms;
	SimpleCursorAdapter adapter;
	Handler handler;
	ProgressBar loading;
	LinearLayout loadingLayout;
	TextView spaceView;
	TextView tvContact;
	ScrollView scroller;
	TableLayout message_holder;
	TextView space;
	TextView tvMessage;
	TableLayout messages;
	TextView tvTime;
	TextView tvReply;
	TextView tvForward;
	TableRow trFoRep;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		handler = new Handler();
		// Getting the rootView from fragment_create_ad file
		rootView = inflater
				.inflate(R.layout.fragment_create_ad, container, false);
		createAD();
		return rootView;
	}

	// Offers the choices the Advertise screen offers, for the signed-in account
	void createAD() {
		// Read once per view creation; every later click passes this same value.
		final String phoneID = DB.getLoginDetails().getPhoneID();
		View.OnClickListener choice = new View.OnClickListener() {
			public void onClick(View v) {
				// textad opens CreateAd, imagead opens ImageUploadView, and any other id, here
				// only help, opens AdvertHelp.
				Class<?> screen = v.getId() == R.id.textad ? CreateAd.class
						: v.getId() == R.id.imagead ? ImageUploadView.class : AdvertHelp.class;
				// Uses the static tab container activity as context rather than this fragment's
				// own activity.
				Intent k = new Intent(ADTabActivity.AD_TABSCONTAINER, screen);
				k.putExtra("id", phoneID);
				startActivity(k);
			}
		};
		rootView.findViewById(R.id.textad).setOnClickListener(choice);
		rootView.findViewById(R.id.imagead).setOnClickListener(choice);
		rootView.findViewById(R.id.help).setOnClickListener(choice);
	}

	public void makeLongToast(String toast) {
		// Newlines on both sides add blank space above and below the toast text.
		Toast.makeText(ADTabActivity.AD_TABSCONTAINER, "\n" + toast + "\n",
				Toast.LENGTH_LONG).show();
	}

	public void makeToast(String shortToast) {
		Toast.makeText(ADTabActivity.AD_TABSCONTAINER, "\n" + shortToast + "\n",
				Toast.LENGTH_SHORT).show();
	}
}
