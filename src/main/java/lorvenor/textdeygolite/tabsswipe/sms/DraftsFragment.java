/*
 * Shows the saved SMS drafts as a paged list of cards in the messages table, and lets the user
 * open or delete each one. loadDrafts reads the drafts from DB, and initPagination decides how
 * many cards to build and how many pages exist. Each card's contact and message views carry an SMS
 * tag, and its delete icon carries a number:message tag. The load-more button advances the page
 * counter and the window size, then reloadBox clears the table and rebuilds it from the first
 * draft. Every view, dialog and toast uses the static SMSTabActivity.SMS_TABSCONTAINER as its
 * Context rather than the fragment's own.
 */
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
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import lorvenor.textdeygolite.model.DraftSMS;
import lorvenor.textdeygolite.model.SMS;
import lorvenor.textdeygolite.model.SMSDB;
import lorvenor.textdeygolite.tabsswipe.smsadapter.SMSTabActivity;
import lorvenor.textdeygolite.utilities.LoggerUtil;
import lorvenor.textdeygolite.utilities.StringManagerUtil;

public class DraftsFragment extends Fragment {

	/**
	 * Drafts as last returned by DB in loadDrafts; paginateDraftbox indexes into this list, so
	 * loadDrafts must run first.
	 */
	List<DraftSMS> draftSMS;

	TextView tvTime;
	TextView tvTotalSMS;
	TextView tvContact;
	TextView tvMessage;
	TextView tvDelete;
	TextView spaceView;
	TableLayout messages;
	TableLayout message_holder;

	TableRow tableRowMoreSMS;
	ScrollView scroller;
	/**
	 * Footer button from the most recent build; loadMoreSMS removes this exact instance from
	 * messages before rebuilding.
	 */
	Button moreSMS;
	TableRow tableRow;
	SimpleCursorAdapter adapter;

	/**
	 * currentTotalSMS is how many cards the next build draws, totalPages comes from
	 * initPagination, and updateCurrentPageSize is the card window for the current page, which
	 * grows by itemsPerPage per tap.
	 */
	int totalSMSSize, currentTotalSMS, totalPages, updateCurrentPageSize = 10;
	/**
	 * A double, so total / itemsPerPage keeps its fraction for Math.ceil: 25 / 10.0 = 2.5 gives 3
	 * pages, where int division would give 2.
	 */
	double itemsPerPage = 10;
	/**
	 * One-based page counter; only loadMoreSMS advances it and nothing here resets it.
	 */
	int page = 1;

	View view;
	View rootView;
	DraftSMS draft;
	SMS sms;
	Handler handler;

	public DraftsFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Created on the UI thread while the view is built, so the Runnables posted by the
		// load-more and delete listeners later run on that same thread.
		handler = new Handler();
		rootView = inflater.inflate(R.layout.fragment_drafts, container, false);
		messages = (TableLayout) rootView.findViewById(R.id.messages);
		// A failure while reading or building drafts is logged and swallowed, so the layout is
		// still returned, possibly with a partly filled list.
		try {
			loadDrafts();

		} catch (Exception e) {
			LoggerUtil.log("No Draft Messages");
			e.printStackTrace();
		}
		return rootView;
	}

	/**
	 * Called after a delete or a page change; removeAllViews also drops the old footer, so
	 * loadDrafts can append a fresh one.
	 */
	public void reloadBox() {
		// Clears and rebuilds the draft list
		messages.removeAllViews();
		loadDrafts();
	}

	void initPagination(int total) {
		// Initialize and setup pages
		if (total > updateCurrentPageSize) {
			// Example: 25 drafts with a window of 10 give ceil(2.5) = 3 pages and 10 cards drawn;
			// with a window of 20 they still give 3 pages and 20 cards.
			totalPages = (int) Math.ceil(total / itemsPerPage);
			currentTotalSMS = updateCurrentPageSize;

		} else if (total <= updateCurrentPageSize) {
			// With zero drafts no row is read. Every draft shows, so this is the last page.
			currentTotalSMS = totalSMSSize;
			// With totalPages equal to page, page < totalPages is false, so the footer shows no
			// load-more button.
			totalPages = page;
		}

	}

	/**
	 * Draws cards 0 to currentTotalSMS - 1 and then a footer with the page counter. It only
	 * appends, so messages must be empty beforehand, as onCreateView and reloadBox leave it.
	 */
	void loadDrafts() {

		// The count must be set before initPagination, which copies totalSMSSize into
		// currentTotalSMS on the last page.
		totalSMSSize = DB.getDraftMessages().size();
		initPagination(totalSMSSize);
		draftSMS = DB.getDraftMessages();

		// currentTotalSMS is either the draft count or a window smaller than it, so the index
		// stays inside the list read above.
		for (int i = 0; i < currentTotalSMS; i++) {
			// A fresh SMS per card, because it becomes the tag of both text views and must not be
			// shared with the next card.
			sms = new SMS();

			draft = draftSMS.get(i);
			tvTime = new TextView(SMSTabActivity.SMS_TABSCONTAINER);
			tvTime.setGravity(Gravity.RIGHT);
			String time = dateConverter(draft.getTime());
			tvTime.setText(time);
			tvContact = new TextView(SMSTabActivity.SMS_TABSCONTAINER);

			tvContact.setTypeface(Typeface.DEFAULT_BOLD);
			tvContact.setGravity(Gravity.LEFT);
			tvContact.setTextColor(Color.GREEN);
			tvContact.setTextSize(22);
			// Selected state with MARQUEE ellipsize on a single line makes a long recipient list
			// scroll sideways; a repeat limit of -1 repeats the scroll without end.
			tvContact.setSelected(true);
			tvContact.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			tvContact.setSingleLine(true);
			tvContact.setMarqueeRepeatLimit(-1);

			String number = draft.getRecipient();
			// split drops trailing empty parts, so "123," counts as one recipient and takes the
			// single-contact branch below, while "123,456" takes this one.
			if (number.split(",").length > 1) {
				String recipients = contactsName(number);
				tvContact.setText(recipients);
				sms.setNumber(number);
			} else {
				// The raw string, which may still end in a comma, is looked up. With no match, the
				// display goes through StringManagerUtil.removeLastComma, while setNumber keeps
				// the raw text in every branch.
				String person = getContactName(SMSTabActivity.SMS_TABSCONTAINER
						.getApplicationContext(), number);

				if (person != null) {
					tvContact.setText(person);
					sms.setNumber(number);
				} else {
					tvContact
							.setText(StringManagerUtil
									.removeLastComma(number));
					sms.setNumber(number);

				}
			}
			tvMessage = new TextView(SMSTabActivity.SMS_TABSCONTAINER);
			tvMessage.setGravity(Gravity.LEFT);
			tvMessage.setTextColor(Color.WHITE);
			tvMessage.setTextSize(17);
			String message = draft.getMessage();

			tvMessage.setText(message);
			// Both text views share this SMS tag, so a tap on either opens the composer with the
			// same draft.
			tvMessage.setTag(sms);
			tvMessage.setOnClickListener(clickListener);

			tvContact.setTag(sms);
			tvContact.setOnClickListener(clickListener);
			// Must come before the delete tag is built, because that tag reads getMessage.
			sms.setMessage(message);

			message_holder = new TableLayout(SMSTabActivity.SMS_TABSCONTAINER);
			TableLayout.LayoutParams params = new TableLayout.LayoutParams(
					TableLayout.LayoutParams.WRAP_CONTENT,
					TableLayout.LayoutParams.WRAP_CONTENT);
			message_holder.setLayoutParams(params);
			message_holder.setBackgroundResource(R.drawable.background_row);
			message_holder.setPadding(22, 15, 15, 15);

			tvDelete = new TextView(SMSTabActivity.SMS_TABSCONTAINER);
			tvDelete.setPadding(0, 0, 0, 5);
			Drawable deleteIcon = SMSTabActivity.SMS_TABSCONTAINER.getResources()
					.getDrawable(R.drawable.delete0);
			// setCompoundDrawables draws the icon with the bounds it already has, so the 35 by 35
			// pixel box is set here first.
			deleteIcon.setBounds(0, 0, 35, 35);
			tvDelete.setCompoundDrawables(null, null, deleteIcon, null);
			// deleteClickListener splits this number:message tag back apart with StringManagerUtil
			// to name the draft to delete.
			tvDelete.setTag(sms.getNumber() + ":" + sms.getMessage());
			tvDelete.setOnClickListener(deleteClickListener);

			spaceView = new TextView(SMSTabActivity.SMS_TABSCONTAINER);
			spaceView.setText("");
			// Card order is delete icon, time, contact, then message; the blank spaceView after
			// each card leaves a gap.
			message_holder.addView(tvDelete);
			message_holder.addView(tvTime);
			message_holder.addView(tvContact);
			message_holder.addView(tvMessage);
			messages.addView(message_holder);
			messages.addView(spaceView);
			sms = null;

		}
		tvTotalSMS = new TextView(SMSTabActivity.SMS_TABSCONTAINER);
		// Example: 25 drafts on page 1 show "1/3 Page(s)" with the button; once initPagination
		// takes its last-page branch, only the counter is added.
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

	/**
	 * Reads the stored time as epoch milliseconds and formats it in the default locale on a
	 * 12-hour clock with an AM/PM marker. A non-numeric value throws NumberFormatException, which
	 * is caught only on the first load in onCreateView.
	 */
	public String dateConverter(String time) {

		long realtime = Long.valueOf(time);

		Date date = new Date(realtime);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd hh:mm a",
				Locale.getDefault());
		String formattedDate = sdf.format(date);
		return formattedDate;
	}

	/**
	 * Resolves each comma-separated number to a contact name when one matches, appending ", "
	 * after each. For "111,222" where only 111 matches, the result is that name followed by ",
	 * 222, ", trailing separator included. Empty parts, as in "111,,222", are skipped.
	 */
	String contactsName(String number) {
		// Convert Numbers to their real names if they exist on the
		// phone
		String[] totalRecipients = number.split(",");

		String person = null;

		StringBuffer recipientList = new StringBuffer();

		for (int i = 0; i < totalRecipients.length; i++) {
			if (!totalRecipients[i].equals("")) {

				person = getContactName(SMSTabActivity.SMS_TABSCONTAINER
						.getApplicationContext(), totalRecipients[i]);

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

	/**
	 * Queries the contacts provider's phone lookup, with the number encoded into the filter URI,
	 * and returns the first match's display name. It returns null when the query gives no cursor
	 * or no row. The query needs the READ_CONTACTS permission.
	 */
	public String getContactName(Context context, String phoneNumber) {
		ContentResolver cr = context.getContentResolver();
		Uri uri = Uri.withAppendedPath(
				ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(phoneNumber));
		Cursor cursor = cr.query(uri,
				new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null, null);
		if (cursor == null) {
			return null;
		}
		String contactName = null;
		if (cursor.moveToFirst()) {
			contactName = cursor.getString(cursor
					.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		return contactName;
	}
	
	// Load More Button

	View.OnClickListener loadMoreSMS = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The text is set at once so the feedback shows before the posted rebuild runs.
			moreSMS.setText(" Loading . . . ");
			handler.post(new Runnable() {
				public void run() {
					moreSMS.setText(" Loading . . . ");
					// The footer views are removed by reference, using the instances the last
					// build stored in these fields.
					messages.removeView(tvTotalSMS);
					messages.removeView(moreSMS);
					// Must change before the rebuild, since initPagination and the footer read
					// page and the window.
					page++;
					currentTotalSMS += updateCurrentPageSize;
					// Each tap shows one more page of itemsPerPage rows, as the page counter counts.
					// Starting from 10, reloadBox shows 10, then 20, then 30 rows, capped at the
					// draft count by initPagination.
					updateCurrentPageSize += itemsPerPage;
					paginateDraftbox(currentTotalSMS, updateCurrentPageSize);
					// Clears the table and redraws from the first draft with the enlarged window,
					// so the list on screen comes from loadDrafts.
					reloadBox();
				}
			});
		}
	};

	// Message DELETE Button Click

	View.OnClickListener deleteClickListener = new View.OnClickListener() {

		@Override
		public void onClick(final View v) {
			// The tag is read inside the posted Runnable, on the UI thread, after this click
			// handler has returned.
			handler.post(new Runnable() {
				public void run() {
					String delete = (String) v.getTag();

					final String number = StringManagerUtil.beforeSymbol(delete);
					final String message = StringManagerUtil.afterSymbol(delete);

					AlertDialog.Builder alertDialog = new AlertDialog.Builder(
							SMSTabActivity.SMS_TABSCONTAINER);
					alertDialog.setCancelable(true);
					alertDialog.setMessage("Delete message?");
					// "Yes" sits on the negative button and "No" on the positive one, so the
					// labels, not the button roles, mark which choice deletes.
					alertDialog.setNegativeButton("Yes",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(final DialogInterface dialog,
										int which) {
									handler.post(new Runnable() {
										public void run() {
											dialog.cancel();
											// Passes the number and message from the tag to
											// SMSDB.deleteSMSDraft, then rebuilds so the card and
											// page counts update.
											SMSDB.deleteSMSDraft(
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
								public void onClick(DialogInterface dialog,
										int which) {

									dialog.cancel();
								}
							});
					alertDialog.show();

				}
			});

		}
	};

	/**
	 * DB.clearRecipients runs before the compose screen starts, and the tapped card's SMS goes in
	 * the "drafts" extra.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			SMS sms = (SMS) v.getTag();

			DB.clearRecipients();

			Intent intent = new Intent(SMSTabActivity.SMS_TABSCONTAINER,
					SMSComposeActivity.class);
			intent.putExtra("drafts", sms);
			SMSTabActivity.SMS_TABSCONTAINER.startActivity(intent);
		}
	};

	/**
	 * Both toast helpers put a blank line above and below the text and differ only in duration.
	 */
	public void makeLongToast(String message) {
		Toast.makeText(SMSTabActivity.SMS_TABSCONTAINER, "\n" + message + "\n",
				Toast.LENGTH_LONG).show();

	}

	public void makeToast(String message) {
		Toast.makeText(SMSTabActivity.SMS_TABSCONTAINER, "\n" + message + "\n",
				Toast.LENGTH_SHORT).show();

	}

	/**
	 * Builds cards for drafts offset to currentTotal - 1 from the cached draftSMS list, the same
	 * way loadDrafts does, then appends a fresh footer. When offset is not below currentTotal,
	 * only the footer is added.
	 */
	void paginateDraftbox(int offset, int currentTotal) {
		// Supports pagination of large message sets

		for (int i = offset; i < currentTotal; i++) {
			sms = new SMS();

			draft = draftSMS.get(i);
			tvTime = new TextView(SMSTabActivity.SMS_TABSCONTAINER);
			tvTime.setGravity(Gravity.RIGHT);
			String time = dateConverter(draft.getTime());

			tvTime.setText(time);

			tvContact = new TextView(SMSTabActivity.SMS_TABSCONTAINER);
			tvContact.setTypeface(Typeface.DEFAULT_BOLD);
			tvContact.setGravity(Gravity.LEFT);
			tvContact.setTextColor(Color.GREEN);
			tvContact.setTextSize(22);
			tvContact.setSelected(true);
			tvContact.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			tvContact.setSingleLine(true);
			tvContact.setMarqueeRepeatLimit(-1);

			String number = draft.getRecipient();
			if (number.split(",").length > 1) {
				String recipients = contactsName(number);
				tvContact.setText(recipients);
				sms.setNumber(number);
			} else if (number.split(",").length == 1) {
				String person = getContactName(SMSTabActivity.SMS_TABSCONTAINER
						.getApplicationContext(), number);

				if (person != null) {
					tvContact.setText(person);
					sms.setNumber(number);
				} else {
					tvContact
							.setText(StringManagerUtil
									.removeLastComma(number));
					sms.setNumber(number);

				}
			}

			tvMessage = new TextView(SMSTabActivity.SMS_TABSCONTAINER);
			tvMessage.setGravity(Gravity.LEFT);
			tvMessage.setTextColor(Color.WHITE);
			tvMessage.setTextSize(17);
			String message = draft.getMessage();

			tvMessage.setText(message);
			tvMessage.setTag(sms);
			tvMessage.setOnClickListener(clickListener);

			tvContact.setTag(sms);
			tvContact.setOnClickListener(clickListener);
			sms.setMessage(message);

			message_holder = new TableLayout(SMSTabActivity.SMS_TABSCONTAINER);
			TableLayout.LayoutParams params = new TableLayout.LayoutParams(
					TableLayout.LayoutParams.WRAP_CONTENT,
					TableLayout.LayoutParams.WRAP_CONTENT);
			message_holder.setLayoutParams(params);
			message_holder.setBackgroundResource(R.drawable.background_row);
			message_holder.setPadding(22, 15, 15, 15);

			tvDelete = new TextView(SMSTabActivity.SMS_TABSCONTAINER);
			tvDelete.setPadding(0, 0, 0, 5);
			Drawable deleteIcon = SMSTabActivity.SMS_TABSCONTAINER.getResources()
					.getDrawable(R.drawable.delete0);
			deleteIcon.setBounds(0, 0, 35, 35);
			tvDelete.setCompoundDrawables(null, null, deleteIcon, null);
			tvDelete.setTag(sms.getNumber() + ":" + sms.getMessage());
			tvDelete.setOnClickListener(deleteClickListener);
			spaceView = new TextView(SMSTabActivity.SMS_TABSCONTAINER);
			spaceView.setText("");
			message_holder.addView(tvDelete);
			message_holder.addView(tvTime);
			message_holder.addView(tvContact);
			message_holder.addView(tvMessage);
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
			// Here the counter shows totalPages, which equals page when initPagination took its
			// last-page branch.
			tvTotalSMS.setText(page + "/" + totalPages + " Page(s) ");
			tvTotalSMS.setGravity(Gravity.CENTER);
			messages.addView(tvTotalSMS);
		}
	}
}
