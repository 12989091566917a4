/*
 * Shows the saved recipients and lets the user add numbers through an auto-completing,
 * comma-separated field or remove one by tapping its row. onCreate runs init, which reads
 * recipients and contact suggestions from DB, attaches the field's listeners, then builds one row
 * per recipient. Every addition or removal writes to DB first and then calls refresh, which clears
 * the rows and rebuilds them from a fresh DB read. The launching intent's "numb" and "msg" extras
 * are held only to be handed back to SMSComposeActivity on back press.
 */
package lorvenor.textdeygolite.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import lorvenor.textdeygolite.R;
import lorvenor.textdeygolite.model.DB;
import lorvenor.textdeygolite.model.Recipient;
import lorvenor.textdeygolite.utilities.LoggerUtil;
import lorvenor.textdeygolite.utilities.StringManagerUtil;
import lorvenor.textdeygolite.utilities.ToastUtil;

public class RecipientsActivity extends Activity{
	Vibrator vibrator;
	Handler handler;
	ListView listView;
	LinearLayout linear;
	String[] contacts;
	String[] contactNames;
	String[] contactNumbers;
	String[] nameCID;
	String[] phoneCID;
	/**
	 * Snapshot of DB.getRecipients taken in initializeVars; loadRecipients draws from it, so it
	 * must be re-read before any redraw, which refresh does by calling initializeVars again.
	 */
	List<Recipient> recipients;
	ArrayAdapter<String> adapter;
	MultiAutoCompleteTextView numbers;
	/**
	 * recipientsHolder is the container for all rows; recipient_holder is replaced on every pass
	 * of loadRecipients, so after drawing it only points at the last row built.
	 */
	TableLayout recipient_holder, recipientsHolder;
	/**
	 * Like recipient_holder, these are overwritten for each recipient and only keep the last row's
	 * views.
	 */
	TextView space, recipientsName, recipientsNumber, text;
	/**
	 * initNumb and messageBody come from the "numb" and "msg" extras and are only passed back in
	 * onBackPressed.
	 */
	String initNumb;
	public String messageBody;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		setContentView(R.layout.recipients_list);
		init();
	}

	/**
	 * Order matters: initializeListeners needs the field and adapter from initializeVars, and
	 * loadRecipients needs recipients and recipientsHolder.
	 */
	void init(){
		initializeVars();
		initializeListeners();
		loadRecipients();
	}

	void initializeVars(){
		handler = new Handler();
		recipients = DB.getRecipients();
		setTitle("Total Recipients: " + recipients.size());
		initNumb = getIntent().getStringExtra("numb");
		messageBody = getIntent().getStringExtra("msg");
		setTitleColor(Color.YELLOW);
		// Keeps the screen open when the user touches outside its window.
		setFinishOnTouchOutside(false);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		numbers = (MultiAutoCompleteTextView) findViewById(R.id.add_numbers);
		recipientsHolder = (TableLayout) findViewById(R.id.recipients);
		
		contacts = DB.getContacts();
		// Suggestions are the strings from DB.getContacts, shown one per line in the dropdown.
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, contacts);
	}
	
	void initializeListeners(){
		numbers.setAdapter(adapter);
		// Choosing a suggestion makes the tokenizer append a comma, so the TextWatcher below may
		// also see that text; whichever handler runs first saves and clears it, and the other then
		// finds an empty field or a duplicate.
		numbers.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
		numbers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads the whole field, not only the token just chosen.
				String number = numbers.getText().toString();

				if(number.length() != 0 && !number.equalsIgnoreCase("")){
					// The text goes through removeSpecialXters, then afterSymbol, then
					// removeSpecialXters again; only this result is checked and saved.
					number = StringManagerUtil.removeSpecialXters(StringManagerUtil.afterSymbol(StringManagerUtil.removeSpecialXters(number)));
					LoggerUtil.log("Sanitized Tap: " + number);

					// Duplicates are rejected before the numeric and limit checks, so a repeated
					// number only clears the field and toasts.
					if(DB.containsRecipient(number)){
						numbers.setText("");
						ToastUtil.makeToast("Duplicate Contact", RecipientsActivity.this);
					}else{
						if(!StringManagerUtil.isNumeric(number)){
							vibrator.vibrate(500);
							ToastUtil.makeToast("Invalid mobile number", RecipientsActivity.this);
							numbers.setText("");
						}else if(DB.getRecipients().size() >= StringManagerUtil.MAXIMUM_RECIPIENTS){
							ToastUtil.makeToast("Oops", RecipientsActivity.this);
							numbers.setText("");
							vibrator.vibrate(500);
							ToastUtil.makeToast("Maximum Recipients reached", RecipientsActivity.this);
						}else{
							// refresh after saving re-reads DB, so the new row and the updated
							// title count appear.
							DB.save(new Recipient(number));
							numbers.setText("");
							refresh();
						}
					}
				}
			}
		});

		numbers.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String number = numbers.getText().toString();
				
				if(number.length() != 0 && !number.equalsIgnoreCase("")){
					// Typing digits does nothing until a comma is entered; only then is the text
					// sanitised and checked.
					if(number.contains(",")){
						number = StringManagerUtil.removeSpecialXters(StringManagerUtil.afterSymbol(StringManagerUtil.removeSpecialXters(number)));
						LoggerUtil.log("Sanitized comma: " + number);

						if(DB.containsRecipient(number)){
							numbers.setText("");
							ToastUtil.makeToast("Duplicate Contact", RecipientsActivity.this);
						}else{
							if(!StringManagerUtil.isNumeric(number)){
								vibrator.vibrate(500);
								ToastUtil.makeToast("Invalid mobile number", RecipientsActivity.this);
								numbers.setText("");
							}else if(DB.getRecipients().size() >= StringManagerUtil.MAXIMUM_RECIPIENTS){
								numbers.setText("");
								vibrator.vibrate(500);
								ToastUtil.makeToast("Maximum Recipients reached", RecipientsActivity.this);
							}else{
								DB.save(new Recipient(number));
								makeToast("Contact added");
								// Clearing the field fires onTextChanged again, but the empty text
								// fails the length test above, so it does not loop.
								numbers.setText("");
								refresh();
							}
						}
					}
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void afterTextChanged(Editable s) {}
		});
	}
	
	void loadRecipients(){
		// Each recipient gets a row followed by an empty TextView used as a spacer.
		for(int j=0;j<recipients.size();j++){
			Recipient recipient = recipients.get(j);
			// Returns null when no contact matches the number, which is shown as "NO NAME".
			String person = getContactName(this, recipient.getContact());
			
			recipientsName = new TextView(this);
			recipientsName.setTypeface(Typeface.DEFAULT_BOLD);
			recipientsName.setGravity(Gravity.LEFT);
			recipientsName.setTextColor(Color.GREEN);
			recipientsName.setTextSize(20);	
			if(person == null){
				recipientsName.setText("NO NAME");
			}else{
				recipientsName.setText(person);
			}
			
			recipientsNumber = new TextView(this);
			recipientsNumber.setTypeface(Typeface.DEFAULT_BOLD);
			recipientsNumber.setGravity(Gravity.LEFT);
			recipientsNumber.setTextColor(Color.WHITE);
			recipientsNumber.setTextSize(17);	
			recipientsNumber.setText(recipient.getContact());

			space = new TextView(this);
			
			recipient_holder = new TableLayout(this);
			TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT);
			recipient_holder.setLayoutParams(params);
			recipient_holder.setBackgroundResource(R.drawable.background_recipients_row);
			recipient_holder.setPadding(15, 15, 15, 15);

			recipient_holder.addView(recipientsName);
			recipient_holder.addView(recipientsNumber);
			// The tag carries the number so deleteRecipientClickListener knows which recipient to
			// remove.
			recipient_holder.setTag(recipient.getContact());
			recipient_holder.setOnClickListener(deleteRecipientClickListener);
			recipientsHolder.addView(recipient_holder);
			recipientsHolder.addView(space);
		}
	}

	void refresh(){
		// Without clearing first, rebuilding would append a second copy of every row.
		recipientsHolder.removeAllViews();
		// The listeners are set once, in onCreate
		initializeVars();
		// Draws from the recipients list that initializeVars has just re-read from DB.
		loadRecipients();
		setTitle("Total Recipients: " + recipients.size());
	}

	public void onBackPressed(){
		// super.onBackPressed finishes this screen; a new SMSComposeActivity is then started with
		// the saved extras so the draft number and message carry back.
		super.onBackPressed();
		Intent mainIntent =  new Intent(getApplicationContext(), SMSComposeActivity.class);
		mainIntent.putExtra("numb", initNumb);
		mainIntent.putExtra("msg", messageBody);
		startActivity(mainIntent);
	}

	/**
	 * Tapping a row asks for confirmation: "Yes" is wired to the negative button and removes the
	 * number, "No" on the positive button only closes the dialog.
	 */
	View.OnClickListener deleteRecipientClickListener = new View.OnClickListener() {
		public void onClick(final View v) {
			handler.post(new Runnable() {
				public void run(){
					final String number = (String)v.getTag();

					final AlertDialog.Builder alertDialog = new AlertDialog.Builder(RecipientsActivity.this);
					alertDialog.setCancelable(true);
					alertDialog.setMessage("Remove number?");
					alertDialog.setNegativeButton("Yes", new DialogInterface.OnClickListener(){
						public void onClick(final DialogInterface dialog, int which) {
							// Removal and redraw are posted to the handler, so they run after the
							// dialog's click handling has returned.
							handler.post(new Runnable() {
								public void run(){
									dialog.cancel();
									DB.removeRecipient(number);
									refresh();
								}
							});
						}
					});
					alertDialog.setPositiveButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
					alertDialog.show();
				}
			});
		}
	};

	/**
	 * Looks the number up through the PhoneLookup filter URI, with the number URI-encoded, and
	 * takes DISPLAY_NAME from the first match; returns null if the cursor is null or empty, and
	 * closes the cursor before returning.
	 */
	public static String getContactName(Context c, String phoneNumber){
		ContentResolver cr = c.getContentResolver();
		Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
		Cursor cursor = cr.query(uri, new String[]{PhoneLookup.DISPLAY_NAME}, null, null, null);
		String contactName = null;

		if (cursor != null){
			if (cursor.moveToFirst()){
				contactName = cursor.getString(cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME));
			}
			if (cursor != null && !cursor.isClosed()){
				cursor.close();
			}
		}
		return contactName;
	}

	/**
	 * Both toast helpers pad the message with newlines above and below, making the toast taller.
	 */
	public void makeLongToast(String message){
		Toast.makeText(RecipientsActivity.this, "\n" + message + "\n", Toast.LENGTH_LONG).show();
	}

	public void makeToast(String message){
		Toast.makeText(RecipientsActivity.this, "\n" + message + "\n", Toast.LENGTH_SHORT).show();
	}

}
