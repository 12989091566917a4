/*
 * Shows the device's SMS inbox as hand-built rows, ten at a time, with a page counter and a button
 * that loads the next page. loadInbox queries the inbox into the cursor field c, sets the paging
 * fields through initPagination and builds the first page. loadMoreSMS then moves page forward and
 * calls paginateInbox, which reads on from the same cursor at offset currentTotalSMS. Each row
 * stores number, message and name strings in view tags, which the click listeners split to call,
 * delete, reply or forward. reloadBox clears every row and starts again from page 1.
 */
package lorvenor.textdeygolite.tabsswipe.sms;

import static lorvenor.textdeygolite.tabsswipe.smsadapter.SMSTabActivity.SMS_TABSCONTAINER;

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
import android.provider.ContactsContract.PhoneLookup;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lorvenor.textdeygolite.R;
import lorvenor.textdeygolite.activities.SMSComposeActivity;
import lorvenor.textdeygolite.activities.SMSReplyActivity;
import lorvenor.textdeygolite.model.DB;
import lorvenor.textdeygolite.model.SMS;
import lorvenor.textdeygolite.model.SMSDB;
import lorvenor.textdeygolite.utilities.StringManagerUtil;

/**
 * Every row view is built in code and added to the messages table from the inflated layout.
 */
public class InboxFragment extends Fragment {	

	Uri inboxURI;
	ContentResolver cr;
	/**
	 * Inbox cursor shared by loadInbox and paginateInbox; it stays open between pages so later
	 * pages can seek into it, and it is closed only when loadInbox queries again.
	 */
	Cursor c;
	View rootView, view;
	TextView tvContact, tvMessage, spaceView, space0, space1, tvTime, tvDelete, tvReply, tvForward, tvTotalSMS;
	SMS sms;
	SimpleCursorAdapter adapter;	
	TableLayout messages, message_holder;
	TableRow tableRowMoreSMS, tableRowReplyOptions;
	/**
	 * currentTotalSMS is the number of rows shown so far and is also the cursor offset of the next
	 * page; page and totalPages drive the footer text.
	 */
	int totalSMSSize, currentTotalSMS, totalPages, pageSize ,page;
	/**
	 * A double, so that total / itemsPerPage in initPagination is a floating division and
	 * Math.ceil can round a partial page up.
	 */
	double itemsPerPage;
	Button moreSMS;
	public Fragment INBOX_FRAGMENT;	
	TableLayout progress_layout;	
	ProgressBar loading;
	Handler handler;
	LinearLayout loadingLayout;
	
	/**
	 * Page size 10, starting on page 1; these values must be set before loadInbox runs
	 * initPagination.
	 */
	public InboxFragment() {
		pageSize = 10;
		itemsPerPage = 10.0;		
		page = 1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A no-argument Handler binds to the looper of the thread running onCreateView; the
		// listeners post their work to it.
		handler = new Handler();
		rootView = inflater.inflate(R.layout.fragment_inbox, container, false);
		messages = (TableLayout) rootView.findViewById(R.id.messages);
		INBOX_FRAGMENT = this;
		loadInbox();		
		return rootView;
	}
	
	/**
	 * Removing every view, footer and button included, before loadInbox keeps the old rows from
	 * staying above the rebuilt list, which restarts at page 1.
	 */
	public void reloadBox() {
		messages.removeAllViews();
		loadInbox();
	}

	/**
	 * Sets how many rows the first pass shows, on page 1. For 23 messages, totalPages =
	 * ceil(23 / 10.0) = 3 and currentTotalSMS = 10. For 1 to 10 messages currentTotalSMS is set
	 * from the field totalSMSSize rather than the parameter. Up to 10 messages make one page.
	 */
	void initPagination(int total) {
		// Called on every load, so reloading after a delete always goes back to the first page.
		// With zero messages neither branch runs and currentTotalSMS keeps its old value, but
		// moveToFirst then fails and no rows are built.
		page = 1;
		totalPages = 1;
		if(total > pageSize){
			totalPages = (int) Math.ceil(total / itemsPerPage);
			currentTotalSMS = pageSize;
		}else if(total >= 1 && total <= pageSize){
			currentTotalSMS = totalSMSSize;
		}
		
	}

	/**
	 * Builds page one: runs a fresh inbox query, sets the paging fields, adds currentTotalSMS
	 * rows, then adds the footer.
	 */
	void loadInbox() {
		inboxURI = Uri.parse("content://sms/inbox");
		cr = SMS_TABSCONTAINER.getContentResolver();
		// Closes the cursor from an earlier load before the field is replaced, because the old one
		// would not be reachable afterwards.
		if (c != null) {
			c.close();
		}
		// No projection and no sort order, so every column is returned and the row order is
		// whatever the provider gives by default.
		c = cr.query(inboxURI, null, null, null, null);

		totalSMSSize = c.getCount();
		
		initPagination(totalSMSSize);
		
		if (c.moveToFirst()) {
			// Runs currentTotalSMS times, which is at most pageSize; for 23 messages it builds
			// cursor rows 0 to 9.
			for (int i = 0; i <= (currentTotalSMS - 1); i++) {

				sms = new SMS();	
				
				spaceView = new TextView(SMS_TABSCONTAINER);
				spaceView.setText("");
				
				space0 = new TextView(SMS_TABSCONTAINER);
				space0.setText("\t\t\t");
				
				space1 = new TextView(SMS_TABSCONTAINER);
				space1.setText("\t\t\t");				
				
				tvTime = new TextView(SMS_TABSCONTAINER);
				tvTime.setPadding(0,0,0,15);
				tvTime.setGravity(Gravity.RIGHT);
				// The date column is passed to dateConverter, which reads it as epoch
				// milliseconds.
				String date = c.getString(c.getColumnIndexOrThrow("date"));
				String time = dateConverter(date);
				tvTime.setText(time);
				
				tvContact = new TextView(SMS_TABSCONTAINER);
				tvContact.setTypeface(Typeface.DEFAULT_BOLD);
				tvContact.setGravity(Gravity.LEFT);
				tvContact.setTextColor(Color.GREEN);
				tvContact.setTextSize(22);				
				String nameNumber = c.getString(c
						.getColumnIndexOrThrow("address"));
				// Runs a separate contacts lookup for every row shown.
				String name = getContactName(
						SMS_TABSCONTAINER.getApplicationContext(),
						c.getString(c
								.getColumnIndexOrThrow("address")));
				// With no contact match, the raw address is shown and the SMS name stays unset;
				// the forward tag below depends on the same test.
				if (name != null){
					tvContact.setText(name);
					sms.setName(name);
					sms.setNumber(nameNumber);
				}else{
					tvContact.setText(nameNumber);
					sms.setNumber(nameNumber);
				}
				
				tvMessage = new TextView(SMS_TABSCONTAINER);
				tvMessage.setGravity(Gravity.LEFT);
				tvMessage.setTextColor(Color.WHITE);
				tvMessage.setTextSize(17);
				String msg = c.getString(c.getColumnIndexOrThrow("body"));
				tvMessage.setText(msg);
				sms.setMessage(msg);
				
				message_holder = new TableLayout(SMS_TABSCONTAINER);
				TableLayout.LayoutParams params = new TableLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				message_holder.setLayoutParams(params);
				message_holder
						.setBackgroundResource(R.drawable.background_row);
				message_holder.setPadding(22, 15, 15, 15);				

				tableRowReplyOptions = new TableRow(SMS_TABSCONTAINER);
				tableRowReplyOptions.setPadding(0,25,0,0);
				tableRowReplyOptions.setGravity(Gravity.RIGHT);
								
				tvDelete = new TextView(SMS_TABSCONTAINER);
				tvDelete.setPadding(0,0,0,5);
				Drawable delete = SMS_TABSCONTAINER.getResources().getDrawable(R.drawable.delete0);
				// setCompoundDrawables draws only within bounds that are already set, so without
				// setBounds the icon would not show.
				delete.setBounds(0, 0, 35, 35);
				tvDelete.setCompoundDrawables(null, null, delete, null);
				
				tvReply = new TextView(SMS_TABSCONTAINER);
				tvReply.setText("Reply");
				Drawable reply = SMS_TABSCONTAINER.getResources().getDrawable(R.drawable.reply);
				reply.setBounds(0, 0, 35, 35);
				tvReply.setCompoundDrawables(reply, null, null, null);
				
				tvForward = new TextView(SMS_TABSCONTAINER);
				tvForward.setText("Forward");
				Drawable forward = SMS_TABSCONTAINER.getResources().getDrawable(R.drawable.forward);
				forward.setBounds(0, 0, 24, 24);
				tvForward.setCompoundDrawables(forward, null, null, null);				

				// The delete tag joins number and message with ':'; deleteClickListener splits it
				// back into both parts to find the message to delete.
				tvDelete.setTag(sms.getNumber() + ":" + sms.getMessage());
				tvDelete.setOnClickListener(deleteClickListener);
				
				tvReply.setTag(sms.getNumber());
				tvReply.setOnClickListener(contactClickListener);
				
				// The contact tag joins the shown name (or the number, if no contact matched) with
				// ':' and the number; callClickListener uses the first part in its prompt and the
				// second to dial.
				tvContact.setTag(tvContact.getText().toString() + ":" +sms.getNumber());
				tvContact.setOnClickListener(callClickListener);
				
				if(name != null)
				{
					// The forward tag is the message body, then '~', then the contact name or, if
					// none matched, the number; msgClickListener passes it on whole.
					tvForward.setTag(sms.getMessage() + "~" + sms.getName());
				}else
				{
					tvForward.setTag(sms.getMessage() + "~" + sms.getNumber());	
				}								
				
				tvForward.setOnClickListener(msgClickListener);		
				
				tableRowReplyOptions.addView(tvReply);
				tableRowReplyOptions.addView(space1);
				tableRowReplyOptions.addView(tvForward);				
				
				message_holder.addView(tvDelete);
				message_holder.addView(tvTime);
				message_holder.addView(tvContact);
				message_holder.addView(tvMessage);
				message_holder.addView(tableRowReplyOptions);

				// spaceView is added after each row as a blank gap before the next one.
				messages.addView(message_holder);
				messages.addView(spaceView);
				sms = null;
				// Moves to the next row. The loop count is never more than the row count, so it
				// does not read past the end.
				c.moveToNext();
			}

		}

		// A new footer is built on each load; loadMoreSMS removes it from the table by keeping
		// this reference.
		tvTotalSMS = new TextView(SMS_TABSCONTAINER);
		
		// totalPages stays 1 unless there are more than pageSize messages. With up to 10 messages
		// this branch is skipped and the footer reads "1/1".
		if (page < totalPages) {

			tvTotalSMS.setText(page + "/" + totalPages + " Page(s) ");
			tvTotalSMS.setGravity(Gravity.CENTER);

			moreSMS = new Button(SMS_TABSCONTAINER);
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

	// Load more messages onClickListener
	OnClickListener loadMoreSMS = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// The page is built in a Runnable posted to the handler, so it runs on a later pass of
			// the message loop, not inside the click callback.
			handler.post(new Runnable() {
				
				@Override
				public void run() {				
					
					moreSMS.setText(" Loading . . . ");
					
					// The old footer and button are removed first so the new rows are added below
					// the existing ones and the new footer ends up last.
					messages.removeView(tvTotalSMS);
					messages.removeView(moreSMS);
	
					page = page + 1;
	
					// On the last page only the remaining rows are loaded. For 23 messages, the
					// first click sets page 2 < 3 and loads rows 10 to 19, then currentTotalSMS
					// becomes 20. The second click sets page 3 and loads 23 - 20 = 3 rows from
					// offset 20.
					if (page >= totalPages) {
						paginateInbox(currentTotalSMS, (totalSMSSize - currentTotalSMS));
						
					} else {
						paginateInbox(currentTotalSMS, pageSize);
						// Offset is advanced after paginateInbox returns, so that call reads from
						// the old offset. It is not advanced on the last page, where no further
						// page follows.
						currentTotalSMS += pageSize;
					}					
				}
			});			

		}
	};

	/**
	 * Formats an SMS timestamp string for display, in the device's default locale and time zone.
	 */
	public String dateConverter(String dateValue) {

		// Long.valueOf throws NumberFormatException when the text is not a whole number.
		long times = Long.valueOf(dateValue);	
       	Date date = new Date(times);
		// hh with a gives a 12-hour clock with an AM/PM marker, for example 2024/03/05 07:45 PM.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd hh:mm a", Locale.getDefault());
		String formattedDate = sdf.format(date);
			
    	return formattedDate;
	}

	/**
	 * Returns the display name of the first contact whose phone matches the number, or null when
	 * there is no match or the query returns no cursor.
	 */
	public String getContactName(Context context, String phoneNumber) {
		ContentResolver cr = context.getContentResolver();
		// The number is URI-encoded because it is appended as a path segment of the PhoneLookup
		// filter URI; characters such as '+' or '#' would otherwise change the URI.
		Uri uri = Uri.withAppendedPath(
				ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(phoneNumber));
		Cursor cursor = cr.query(uri, new String[] { PhoneLookup.DISPLAY_NAME },
				null, null, null);
		if (cursor == null) {
			return null;
		}
		String contactName = null;
		if (cursor.moveToFirst()) {
			contactName = cursor.getString(cursor
					.getColumnIndex(PhoneLookup.DISPLAY_NAME));
		}

		// The cursor is closed before returning so each per-row lookup does not leave a cursor
		// open.
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return contactName;
	}

	/**
	 * Both toast helpers put a blank line above and below the message; they differ only in display
	 * length.
	 */
	public void makeLongToast(String message) {
		Toast.makeText(SMS_TABSCONTAINER, "\n" + message + "\n",
				Toast.LENGTH_LONG).show();
	}
	
	public void makeToast(String message) {
		Toast.makeText(SMS_TABSCONTAINER, "\n" + message + "\n",
				Toast.LENGTH_SHORT).show();
	}
	
	//onClickListener Listeners
	
	OnClickListener callClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					// The tag is the "shown text:number" string set on the contact view when the
					// row was built.
					final String details = (String) v.getTag();
					Log.i("", "Calling . . . " + details);
					String name = StringManagerUtil.beforeSymbol(details);
					final String number = StringManagerUtil.afterSymbol(details);
					
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(SMS_TABSCONTAINER);

					alertDialog.setCancelable(true);
					alertDialog.setMessage("Call "+ name +"?");
					
					// The "Yes" label sits on the negative button and "No" on the positive one, so
					// the button roles are the reverse of their labels.
					alertDialog.setNegativeButton("Yes",new DialogInterface.OnClickListener() {					

						public void onClick(final DialogInterface dialog,int which) {
							handler.post(new Runnable() {
								
								@Override
								public void run() {
									dialog.cancel();	
									// ACTION_CALL places the call directly instead of opening the
									// dialer first.
									Intent callIntent = new Intent(Intent.ACTION_CALL);
									callIntent.setData(Uri.parse("tel:" + number));
									startActivity(callIntent);							
								}
							});
						
						}
					});

					alertDialog.setPositiveButton("No",new DialogInterface.OnClickListener() {					

						public void onClick(final DialogInterface dialog,int which) {						
								dialog.cancel();							
						}
					});
					
					alertDialog.show();
					
				}
			});			

		}
	};
	
	/**
	 * Asks for confirmation, then deletes the tagged message from the inbox and rebuilds the whole
	 * list.
	 */
	OnClickListener deleteClickListener = new OnClickListener(){

		@Override
		public void onClick(View v) {
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					final String details = (String) v.getTag();			
					// The tag was built as number + ":" + message; both parts go to
					// SMSDB.deleteSMSInbox to find the message.
					final String number = StringManagerUtil.beforeSymbol(details);
					final String message = StringManagerUtil.afterSymbol(details);					
					
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(SMS_TABSCONTAINER);

					alertDialog.setCancelable(true);
					alertDialog.setMessage("Delete message?");
					
					alertDialog.setNegativeButton("Yes",new DialogInterface.OnClickListener() {					

						public void onClick(final DialogInterface dialog,int which) {
							handler.post(new Runnable() {
								
								@Override
								public void run() {								
										dialog.cancel();
										SMSDB.deleteSMSInbox(SMS_TABSCONTAINER, number, message);
										// Rebuilding after the delete re-queries the inbox, so the
										// deleted row disappears, and the view goes back to page
										// 1.
										reloadBox();							
								}
							});						
						}
					});

					alertDialog.setPositiveButton("No",new DialogInterface.OnClickListener() {					

						public void onClick(final DialogInterface dialog,int which) {						
								dialog.cancel();							
						}
					});
					
					alertDialog.show();
					
				}
			});						
			
		}
		
	};
	
	/**
	 * Opens SMSReplyActivity with the row's number in the "reply" extra.
	 */
	OnClickListener contactClickListener = new OnClickListener(){

		@Override
		public void onClick(View v) {
			
			String number = (String) v.getTag();
			Intent sms_compose = new Intent(SMS_TABSCONTAINER, SMSReplyActivity.class);
			sms_compose.putExtra("reply", number);
			SMS_TABSCONTAINER.startActivity(sms_compose);
		}
		
	};
	
	OnClickListener msgClickListener = new OnClickListener(){

		@Override
		public void onClick(View v) {

			String message = (String) v.getTag();
			// DB.clearRecipients() is called before the compose screen opens with the whole
			// "message~name-or-number" tag in the "forward" extra.
			DB.clearRecipients();					
			Intent fwd = new Intent(SMS_TABSCONTAINER, SMSComposeActivity.class);
			fwd.putExtra("forward", message);
			SMS_TABSCONTAINER.startActivity(fwd);
		}
		
	};
	
	/**
	 * Adds total rows starting at cursor position offset, then the footer, using the same row
	 * layout and tags as loadInbox. If offset is past the last row, moveToPosition fails, no rows
	 * are added and only the footer appears.
	 */
	void paginateInbox(int offset, int total) {
		if (c.moveToPosition(offset)) {
			// Callers never ask for more rows than remain, so moveToNext never runs past the end
			// inside this loop.
			for (int i = 0; i <= (total - 1); i++) {

				sms = new SMS();				
				spaceView = new TextView(SMS_TABSCONTAINER);
				spaceView.setText("");
				
				space0 = new TextView(SMS_TABSCONTAINER);
				space0.setText("\t\t\t");
				space1 = new TextView(SMS_TABSCONTAINER);
				space1.setText("\t\t\t");
				
				tvTime = new TextView(SMS_TABSCONTAINER);
				tvTime.setPadding(0,0,0,15);
				tvTime.setGravity(Gravity.RIGHT);
				String date = c.getString(c.getColumnIndexOrThrow("date"));
				String time = dateConverter(date);
				tvTime.setText(time);
				
				tvContact = new TextView(SMS_TABSCONTAINER);
				tvContact.setTypeface(Typeface.DEFAULT_BOLD);
				tvContact.setGravity(Gravity.LEFT);
				tvContact.setTextColor(Color.GREEN);
				tvContact.setTextSize(22);
				
				String nameNumber = c.getString(c
						.getColumnIndexOrThrow("address"));
				String name = getContactName(
						SMS_TABSCONTAINER.getApplicationContext(),
						c.getString(c.getColumnIndexOrThrow("address")));
				if (name != null){
					tvContact.setText(name);
					sms.setName(name);
					sms.setNumber(nameNumber);
				}else{
					tvContact.setText(nameNumber);
					sms.setNumber(nameNumber);
				}
				
				tvMessage = new TextView(SMS_TABSCONTAINER);
				tvMessage.setGravity(Gravity.LEFT);
				tvMessage.setTextColor(Color.WHITE);
				tvMessage.setTextSize(17);
				String msg = c.getString(c.getColumnIndexOrThrow("body"));
				tvMessage.setText(msg);
				sms.setMessage(msg);				

				message_holder = new TableLayout(SMS_TABSCONTAINER);
				TableLayout.LayoutParams params = new TableLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				message_holder.setLayoutParams(params);
				message_holder
						.setBackgroundResource(R.drawable.background_row);
				message_holder.setPadding(22, 15, 15, 15);				

				tableRowReplyOptions = new TableRow(SMS_TABSCONTAINER);
				tableRowReplyOptions.setPadding(0,25,0,0);
				tableRowReplyOptions.setGravity(Gravity.RIGHT);
								
				tvDelete = new TextView(SMS_TABSCONTAINER);
				tvDelete.setPadding(0,0,0,5);
				Drawable delete = SMS_TABSCONTAINER.getResources().getDrawable(R.drawable.delete0);
				delete.setBounds(0, 0, 35, 35);
				tvDelete.setCompoundDrawables(null, null, delete, null);
				
				tvReply = new TextView(SMS_TABSCONTAINER);
				tvReply.setText("Reply");
				Drawable reply = SMS_TABSCONTAINER.getResources().getDrawable(R.drawable.reply);
				reply.setBounds(0, 0, 35, 35);
				tvReply.setCompoundDrawables(reply, null, null, null);
				
				tvForward = new TextView(SMS_TABSCONTAINER);
				tvForward.setText("Forward");
				Drawable forward = SMS_TABSCONTAINER.getResources().getDrawable(R.drawable.forward);
				forward.setBounds(0, 0, 24, 24);
				tvForward.setCompoundDrawables(forward, null, null, null);				

				tvDelete.setTag(sms.getNumber() + ":" + sms.getMessage());
				tvDelete.setOnClickListener(deleteClickListener);
				
				tvReply.setTag(sms.getNumber());
				tvReply.setOnClickListener(contactClickListener);
				
				tvContact.setTag(tvContact.getText().toString() + ":" +sms.getNumber());
				tvContact.setOnClickListener(callClickListener);
				
				if(name != null)
				{
					tvForward.setTag(sms.getMessage() + "~" + sms.getName());
				}else
				{
					tvForward.setTag(sms.getMessage() + "~" + sms.getNumber());	
				}
				
				tvForward.setOnClickListener(msgClickListener);
				
				tableRowReplyOptions.addView(tvReply);
				tableRowReplyOptions.addView(space1);
				tableRowReplyOptions.addView(tvForward);				
				
				message_holder.addView(tvDelete);
				message_holder.addView(tvTime);
				message_holder.addView(tvContact);
				message_holder.addView(tvMessage);
				message_holder.addView(tableRowReplyOptions);		
				
				messages.addView(message_holder);
				messages.addView(spaceView);
				
				sms = null;
				
				c.moveToNext();
			}
		}

		tvTotalSMS = new TextView(SMS_TABSCONTAINER);

		// Reads page after loadMoreSMS has advanced it, so the button appears again only while
		// pages remain.
		if (page < totalPages) {

			tvTotalSMS.setText(page + "/" + totalPages + " Page(s) ");
			tvTotalSMS.setGravity(Gravity.CENTER);

			moreSMS = new Button(SMS_TABSCONTAINER);
			moreSMS.setText(" Load more messages. . . ");
			moreSMS.setGravity(Gravity.CENTER);
			moreSMS.setOnClickListener(loadMoreSMS);
			moreSMS.setTextColor(Color.WHITE);

			messages.addView(tvTotalSMS);
			messages.addView(moreSMS);

		} else {
			// Unlike loadInbox, this branch prints the real totalPages, so the last page reads,
			// for example, "3/3".
			tvTotalSMS.setText(page + "/" + totalPages + " Page(s) ");
			tvTotalSMS.setGravity(Gravity.CENTER);
			messages.addView(tvTotalSMS);
		}
		
	}
	
}
