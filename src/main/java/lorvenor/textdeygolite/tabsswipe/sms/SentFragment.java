package lorvenor.textdeygolite.tabsswipe.sms;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.PhoneLookup;
import android.support.v4.app.Fragment;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lorvenor.textdeygolite.R;
import lorvenor.textdeygolite.activities.SMSComposeActivity;
import lorvenor.textdeygolite.model.DB;
import lorvenor.textdeygolite.model.SMS;
import lorvenor.textdeygolite.model.SMSDB;
import lorvenor.textdeygolite.model.SentSMS;
import lorvenor.textdeygolite.tabsswipe.smsadapter.SMSTabActivity;
import lorvenor.textdeygolite.utilities.LoggerUtil;
import lorvenor.textdeygolite.utilities.StringManagerUtil;

/*
Fragment for implementing the sent messages page.
Defines and handles own view.
*/
public class SentFragment extends Fragment {

	View rootView;
	TextView tvContact, tvMessage, tvTime, tvTotalSMS, spaceView, space;
	Button moreSMS;
	TextView tvDelete, tvResend;
	SMS sms;
	SentSMS sent;
	SimpleCursorAdapter adapter;
	TableLayout messages, message_holder;
	TableRow tableRow, tableRowReplyOptions, tableRowMoreSMS;
	ScrollView scroller;
	List<SentSMS> sentSMS;
	/**
	 * The number of rows to show; it starts at 10 and grows by 10 each time more messages are loaded.
	 */
	int updateCurrentPageSize = 10;
	/*Handler for dispatching runnables*/
	Handler handler;
	int totalPages, totalSMSSize;
	int currentTotalSMS;
	/**
	 * A double, so the page count division in initPagination is not truncated.
	 */
	double itemsPerPage = 10.0;
	int page = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		/*Handler for posting UI actions*/
		handler = new Handler();
		rootView = inflater.inflate(R.layout.fragment_outbox, container, false);
		messages = (TableLayout) rootView.findViewById(R.id.messages);

		try {
			loadOutbox();
		} catch (Exception e) {
			LoggerUtil.log("No Sent Messages");
			e.printStackTrace();
		}

		return rootView;
	}

	/*Refresh the current contents of this box*/
	public void reloadBox() {
		messages.removeAllViews();
		loadOutbox();
	}

	/* Initialise Pagination/load box contents with number of items to load per page*/
	void initPagination(int total) {
		// Counts the pages when there are more messages than the current page size, using
		// double division so the count rounds up. For example, 23 messages gives 23 / 10.0 = 2.3,
		// so 3 pages, with 10 shown. Otherwise every message shows and this page is the last.
		if (total > updateCurrentPageSize) {
			totalPages = (int) Math.ceil((total / itemsPerPage));
			currentTotalSMS = updateCurrentPageSize;
		}

		else if (total <= updateCurrentPageSize) {
			// Reads the totalSMSSize field rather than total, so loadOutbox must set that field
			// before calling here.
			currentTotalSMS = totalSMSSize;
			totalPages = page;
		}
	}

	/* Load and display the current page of sent messages from database*/
	void loadOutbox() {
		/* Get all sent messages loaded in the backend from the database*/
		totalSMSSize = DB.getSentMessages().size();
		initPagination(totalSMSSize);
		sentSMS = DB.getSentMessages();

		for (int i = 0; i < currentTotalSMS; i++) {
			sms = new SMS();
			sent = sentSMS.get(i);
			spaceView = new TextView(SMSTabActivity.SMS_TABSCONTAINER);
			spaceView.setText("");

			space = new TextView(SMSTabActivity.SMS_TABSCONTAINER);
			space.setText("\t\t\t");

			/*Convert sent date to calendar format*/
			tvTime = new TextView(SMSTabActivity.SMS_TABSCONTAINER);
			tvTime.setGravity(Gravity.RIGHT);
			String time = dateConverter(sent.getTime());
			tvTime.setText(time);

			/*Contact name or number*/
			tvContact = new TextView(SMSTabActivity.SMS_TABSCONTAINER);
			tvContact.setTypeface(Typeface.DEFAULT_BOLD);
			tvContact.setGravity(Gravity.LEFT);
			tvContact.setTextColor(Color.GREEN);
			tvContact.setTextSize(22);

			// A marquee only scrolls while the view is selected. A repeat limit of -1 repeats it
			// forever.
			tvContact.setSelected(true);
			tvContact.setEllipsize(TruncateAt.MARQUEE);
			tvContact.setSingleLine(true);
			tvContact.setMarqueeRepeatLimit(-1);

			String number = sent.getRecipient();
			// Trailing empty strings are dropped by split, so "123," counts as one recipient and
			// takes the single branch, which strips the comma for display. A value made only of
			// commas matches neither branch and leaves the name blank and the number unset.
			if (number.split(",").length > 1) {
				String recipients = contactsName(number);
				tvContact.setText(recipients);
				sms.setNumber(number);
			}

			else if (number.split(",").length == 1) {
				String person = getContactName(
						SMSTabActivity.SMS_TABSCONTAINER.getApplicationContext(),
						number);

				if (person != null) {
					tvContact.setText(person);
					sms.setNumber(number);
				} else {
					tvContact.setText(StringManagerUtil.removeLastComma(number));
					sms.setNumber(number);
				}
			}

			/*Extract sent message from SentSMS Sentbox object*/
			tvMessage = new TextView(SMSTabActivity.SMS_TABSCONTAINER);
			tvMessage.setGravity(Gravity.LEFT);
			tvMessage.setTextColor(Color.WHITE);
			tvMessage.setTextSize(17);
			String message = sent.getMessage();
			tvMessage.setText(message);
			sms.setMessage(message);

			/*Holder for each sent SMS item*/
			message_holder = new TableLayout(SMSTabActivity.SMS_TABSCONTAINER);
			TableLayout.LayoutParams params = new TableLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			message_holder.setLayoutParams(params);
			message_holder.setBackgroundResource(R.drawable.background_row);
			message_holder.setPadding(22, 15, 15, 15);

			/*Holder for delete message option*/
			tvDelete = new TextView(SMSTabActivity.SMS_TABSCONTAINER);
			tvDelete.setPadding(0, 0, 0, 5);
			Drawable deleteIcon = SMSTabActivity.SMS_TABSCONTAINER.getResources()
					.getDrawable(R.drawable.delete0);
			// setCompoundDrawables draws nothing unless the drawable has bounds, so the size is
			// fixed here at 35 by 35.
			deleteIcon.setBounds(0, 0, 35, 35);
			tvDelete.setCompoundDrawables(null, null, deleteIcon, null);
			// Packs number and message into one string joined by ":". The delete listener reads
			// them back with beforeSymbol and afterSymbol to find the row in SMSDB.
			tvDelete.setTag(sms.getNumber() + ":" + sms.getMessage());
			tvDelete.setOnClickListener(deleteClickListener);

			/*Row of options for each sent SMS item*/
			tableRowReplyOptions = new TableRow(SMSTabActivity.SMS_TABSCONTAINER);
			tableRowReplyOptions.setPadding(0, 25, 0, 0);
			tableRowReplyOptions.setGravity(Gravity.RIGHT);

			/*Resend sent message*/
			tvResend = new TextView(SMSTabActivity.SMS_TABSCONTAINER);
			tvResend.setText("Resend");
			Drawable resendIcon = SMSTabActivity.SMS_TABSCONTAINER.getResources()
					.getDrawable(R.drawable.resend);
			resendIcon.setBounds(0, 0, 24, 24);
			tvResend.setCompoundDrawables(resendIcon, null, null, null);
			// Each row gets a new SMS object, so every Resend tag keeps its own number and message
			// after the shared field is cleared below.
			tvResend.setTag(sms);
			tvResend.setOnClickListener(msgClickListener);

			/*Add options to the view*/
			tableRowReplyOptions.addView(space);
			tableRowReplyOptions.addView(tvResend);

			/*Add sent message to view*/
			message_holder.addView(tvDelete);
			message_holder.addView(tvTime);
			message_holder.addView(tvContact);
			message_holder.addView(tvMessage);
			message_holder.addView(tableRowReplyOptions);
			messages.addView(message_holder);
			messages.addView(spaceView);
			// Drops the field's reference to this row's SMS; the Resend tag still holds it.
			sms = null;

		}

		tvTotalSMS = new TextView(SMSTabActivity.SMS_TABSCONTAINER);
		// The "Load more" button appears only while pages remain. Otherwise the footer shows the
		// page as both current and total.
		if (page < totalPages) {
			tvTotalSMS.setText(page + "/" + totalPages + " Page(s) ");
			tvTotalSMS.setGravity(Gravity.CENTER);

			moreSMS = new Button(SMSTabActivity.SMS_TABSCONTAINER);
			moreSMS.setText(" Load more messages. . . ");
			moreSMS.setGravity(Gravity.CENTER);
			moreSMS.setOnClickListener(loadMoreSMS);
			moreSMS.setTextColor(Color.WHITE);
			messages.addView(tvTotalSMS);
			messages.addView(moreSMS);

		} else {
			tvTotalSMS.setText(page + "/" + page + " Page(s) ");
			tvTotalSMS.setGravity(Gravity.CENTER);
			messages.addView(tvTotalSMS);
		}
	}

	/*Convert millisecs to yyyy/MM/dd hh:mm a format*/
	public String dateConverter(String time) {
		// Throws NumberFormatException if the stored time is not a whole number of milliseconds.
		long realtime = Long.valueOf(time);
		Date date = new Date(realtime);
		// Uses a 12-hour clock, with "a" adding the AM or PM marker in the device locale.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd hh:mm a",
				Locale.getDefault());
		String formattedDate = sdf.format(date);
		return formattedDate;
	}

	/* Get contact names for the sent messages from the system contact book*/
	String contactsName(String number) {

		String[] totalRecipients = number.split(",");
		StringBuffer recipientList = new StringBuffer();
		for (int i = 0; i < totalRecipients.length; i++) {
			// Empty parts, as in "111,,222", are skipped. Every name or number is followed by ",
			// ", so "111,222" with 111 saved as Ann gives "Ann, 222, ".
			if (totalRecipients[i].equals("")) {
			} else {
				String person = getContactName(
						SMSTabActivity.SMS_TABSCONTAINER.getApplicationContext(),
						totalRecipients[i]);

				if (person != null) {
					recipientList.append(person.concat(", "));
				} else {
					recipientList.append(totalRecipients[i].concat(", "));
				}
			}
		}

		String recList = recipientList.toString();
		return recList;
	}

	/* Get contact name from system contactbook for number
	Returns persons name as string or null if number is not system contact
	*/
	public String getContactName(Context context, String phoneNumber) {
		ContentResolver cr = context.getContentResolver();
		Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(phoneNumber));
		Cursor cursor = cr.query(uri, new String[] { PhoneLookup.DISPLAY_NAME },
				null, null, null);

		// A null cursor or no matching row both return null, and callers then show the raw number.
		if (cursor == null) {
			return null;
		}

		String contactName = null;
		if (cursor.moveToFirst()) {
			contactName = cursor.getString(cursor
					.getColumnIndex(PhoneLookup.DISPLAY_NAME));
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		return contactName;
	}
	
	/* Show long Toast message*/
	public void makeLongToast(String message) {
		Toast.makeText(SMSTabActivity.SMS_TABSCONTAINER, "\n" + message + "\n",
				Toast.LENGTH_LONG).show();
	}
	
	/* Show brief status Toast message*/
	public void makeToast(String message) {
		Toast.makeText(SMSTabActivity.SMS_TABSCONTAINER, "\n" + message + "\n",
				Toast.LENGTH_SHORT).show();
	}
	
	/*Handler for onclick listener Load More SMS button within outbox*/
	View.OnClickListener loadMoreSMS = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			moreSMS.setText(" Loading . . . ");
			// Posted so the "Loading" label can be drawn before the rebuild runs on the same
			// thread.
			handler.post(new Runnable() {
				/* Move to the next page and rebuild the box*/
				@Override
				public void run() {
					moreSMS.setText(" Loading . . . ");
					messages.removeView(tvTotalSMS);
					messages.removeView(moreSMS);
					page++;
					// The visible count grows by the current step and then the step by one page.
					// With 23 messages the first click gives 20 and 20 and page 2 of 3. The
					// second click gives 40 and 30, which initPagination caps to 23 on page 3.
					currentTotalSMS += updateCurrentPageSize;
					updateCurrentPageSize += itemsPerPage;
					paginateSentbox(currentTotalSMS, updateCurrentPageSize);
					// Clears everything paginateSentbox just added and rebuilds from the top
					// through loadOutbox and initPagination, which sees the grown page size.
					reloadBox();
				}
			});

		}
	};
	
	/*
	Handles removal of a sent SMS on click.
	Asks for confirmation, then removes it from SMSDB and reloads the view.
	*/
	View.OnClickListener deleteClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			handler.post(new Runnable() {
				/* remove SMS from SMSDB and Ui*/
				@Override
				public void run() {
					String delete = (String) v.getTag();
					final String number = StringManagerUtil.beforeSymbol(delete);
					final String message = StringManagerUtil.afterSymbol(delete);
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(
							SMSTabActivity.SMS_TABSCONTAINER);
					alertDialog.setCancelable(true);
					alertDialog.setMessage("Delete message?");
					// "Yes" is on the negative button and runs the delete. "No" is on the positive
					// button and only closes the dialog.
					alertDialog.setNegativeButton("Yes",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									handler.post(new Runnable() {
										/* Delete the SMS from SMSDB and reload the box*/
										@Override
										public void run() {
											dialog.cancel();
											// The row to delete is found by number and message
											// together.
											SMSDB.deleteSentSMS(
													SMSTabActivity.SMS_TABSCONTAINER,
													number, message);
											reloadBox();
										}
									});

								}
							});

					alertDialog.setPositiveButton("No",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
								}
							});
					// show alert
					alertDialog.show();
				}
			});

		}
	};
	
	/*
	Handler for resend onclick listener for sentbox onclick view delegate
	opens the compose screen with the sms/number for resending
	*/
	View.OnClickListener msgClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			SMS sms = (SMS) v.getTag();
			// Recipients held in DB are cleared before the compose screen opens with this SMS as
			// the "resend" extra.
			DB.clearRecipients();
			Intent intent = new Intent(SMSTabActivity.SMS_TABSCONTAINER,
					SMSComposeActivity.class);
			intent.putExtra("resend", sms);
			SMSTabActivity.SMS_TABSCONTAINER.startActivity(intent);
		}
	};
	
	/*Repeat all functionality for outbox*/
	void paginateSentbox(int offset, int currentTotal) {
		// Builds rows for the indices from offset up to but not including currentTotal, the same
		// way as loadOutbox. Equal arguments add no rows, only the footer.
		for (int i = offset; i < currentTotal; i++) {
			sms = new SMS();
			sent = sentSMS.get(i);
			spaceView = new TextView(SMSTabActivity.SMS_TABSCONTAINER);
			spaceView.setText("");

			space = new TextView(SMSTabActivity.SMS_TABSCONTAINER);
			space.setText("\t\t\t");

			/*Convert sent date to calendar format*/
			tvTime = new TextView(SMSTabActivity.SMS_TABSCONTAINER);
			tvTime.setGravity(Gravity.RIGHT);
			String time = dateConverter(sent.getTime());
			tvTime.setText(time);

			/*Contact name or number*/
			tvContact = new TextView(SMSTabActivity.SMS_TABSCONTAINER);
			tvContact.setTypeface(Typeface.DEFAULT_BOLD);
			tvContact.setGravity(Gravity.LEFT);
			tvContact.setTextColor(Color.GREEN);
			tvContact.setTextSize(22);

			tvContact.setSelected(true);
			tvContact.setEllipsize(TruncateAt.MARQUEE);
			tvContact.setSingleLine(true);
			tvContact.setMarqueeRepeatLimit(-1);

			String number = sent.getRecipient();
			if (number.split(",").length > 1) {
				String recipients = contactsName(number);
				tvContact.setText(recipients);
				sms.setNumber(number);
			}

			else if (number.split(",").length == 1) {
				String person = getContactName(
						SMSTabActivity.SMS_TABSCONTAINER.getApplicationContext(),
						number);

				if (person != null) {
					tvContact.setText(person);
					sms.setNumber(number);
				} else {
					tvContact.setText(StringManagerUtil.removeLastComma(number));
					sms.setNumber(number);
				}
			}

			/*Extract sent message from SentSMS Sentbox object*/
			tvMessage = new TextView(SMSTabActivity.SMS_TABSCONTAINER);
			tvMessage.setGravity(Gravity.LEFT);
			tvMessage.setTextColor(Color.WHITE);
			tvMessage.setTextSize(17);
			String message = sent.getMessage();
			tvMessage.setText(message);
			sms.setMessage(message);

			/*Holder for each sent SMS item*/
			message_holder = new TableLayout(SMSTabActivity.SMS_TABSCONTAINER);
			TableLayout.LayoutParams params = new TableLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			message_holder.setLayoutParams(params);
			message_holder.setBackgroundResource(R.drawable.background_row);
			message_holder.setPadding(22, 15, 15, 15);

			/*Holder for delete message option*/
			tvDelete = new TextView(SMSTabActivity.SMS_TABSCONTAINER);
			tvDelete.setPadding(0, 0, 0, 5);
			Drawable deleteIcon = SMSTabActivity.SMS_TABSCONTAINER.getResources()
					.getDrawable(R.drawable.delete0);
			deleteIcon.setBounds(0, 0, 35, 35);
			tvDelete.setCompoundDrawables(null, null, deleteIcon, null);
			tvDelete.setTag(sms.getNumber() + ":" + sms.getMessage());
			tvDelete.setOnClickListener(deleteClickListener);

			/*Row of options for each sent SMS item*/
			tableRowReplyOptions = new TableRow(SMSTabActivity.SMS_TABSCONTAINER);
			tableRowReplyOptions.setPadding(0, 25, 0, 0);
			tableRowReplyOptions.setGravity(Gravity.RIGHT);

			/*Resend sent message*/
			tvResend = new TextView(SMSTabActivity.SMS_TABSCONTAINER);
			tvResend.setText("Resend");
			Drawable resendIcon = SMSTabActivity.SMS_TABSCONTAINER.getResources()
					.getDrawable(R.drawable.resend);
			resendIcon.setBounds(0, 0, 24, 24);
			tvResend.setCompoundDrawables(resendIcon, null, null, null);
			tvResend.setTag(sms);
			tvResend.setOnClickListener(msgClickListener);

			/*Add options to the view*/
			tableRowReplyOptions.addView(space);
			tableRowReplyOptions.addView(tvResend);

			/*Add sent message to view*/
			message_holder.addView(tvDelete);
			message_holder.addView(tvTime);
			message_holder.addView(tvContact);
			message_holder.addView(tvMessage);
			message_holder.addView(tableRowReplyOptions);
			messages.addView(message_holder);
			messages.addView(spaceView);
			sms = null;

		}

		tvTotalSMS = new TextView(SMSTabActivity.SMS_TABSCONTAINER);
		if (page < totalPages) {
			tvTotalSMS.setText(page + "/" + totalPages + " Page(s) ");
			tvTotalSMS.setGravity(Gravity.CENTER);

			moreSMS = new Button(SMSTabActivity.SMS_TABSCONTAINER);
			moreSMS.setText(" Load more messages. . . ");
			moreSMS.setGravity(Gravity.CENTER);
			moreSMS.setOnClickListener(loadMoreSMS);
			moreSMS.setTextColor(Color.WHITE);
			messages.addView(tvTotalSMS);
			messages.addView(moreSMS);

		} else {
			tvTotalSMS.setText(page + "/" + totalPages + " Page(s) ");
			tvTotalSMS.setGravity(Gravity.CENTER);
			messages.addView(tvTotalSMS);
		}
	}
}
