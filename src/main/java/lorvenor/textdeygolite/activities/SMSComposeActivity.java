package lorvenor.textdeygolite.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import lorvenor.textdeygolite.R;
import lorvenor.textdeygolite.model.DB;
import lorvenor.textdeygolite.model.Recipient;
import lorvenor.textdeygolite.model.SMS;
import lorvenor.textdeygolite.model.SMSDB;
import lorvenor.textdeygolite.model.SenderID;
import lorvenor.textdeygolite.utilities.ProgressDialogUtil;
import lorvenor.textdeygolite.utilities.StringManagerUtil;
import lorvenor.textdeygolite.utilities.ToastUtil;
import lorvenor.textdeygolite.webservice.TextDeyGoAPI;

/**
 * Compose screen. It fills its fields from the extras its callers send, sends to the typed
 * numbers plus the DB's recipients list, and keeps an unsent message as a draft on Back.
 */
public class SMSComposeActivity extends Activity {
	EditText senderID, numbers, message;
	TextView totalRecipients;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		setContentView(R.layout.sms_compose);
		handler = new Handler();
		senderID = (EditText) findViewById(R.id.compose_senderid);
		numbers = (EditText) findViewById(R.id.compose_numbers);
		message = (EditText) findViewById(R.id.compose_message);
		totalRecipients = (TextView) findViewById(R.id.total_recipients);

		Intent i = getIntent();
		String numb = i.getStringExtra("numb");
		String clist = i.getStringExtra("clist");
		if (numb != null && numb.length() > 0) {
			numbers.setText(clist == null ? numb : StringManagerUtil.removeLastComma(numb) + "," + clist);
		} else if (clist != null) {
			numbers.setText(clist);
		}
		if (i.getStringExtra("msg") != null) {
			message.setText(i.getStringExtra("msg"));
		}
		if (i.getStringExtra("forward") != null) {
			message.setText(TextDeyGoAPI.split(i.getStringExtra("forward")).get(0));
		}
		SMS sms = (SMS) i.getSerializableExtra(i.hasExtra("drafts") ? "drafts" : "resend");
		if (sms != null) {
			numbers.setText(sms.getNumber());
			message.setText(sms.getMessage());
		}
		senderID.setText(storedSenderID());
		totalRecipients.setText("Recipients list: " + DB.getRecipients().size());

		findViewById(R.id.import_contact).setOnClickListener(opens(MyContacts.class));
		findViewById(R.id.recipients_list).setOnClickListener(opens(RecipientsActivity.class));
		findViewById(R.id.compose_send).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String recipients = recipients();
				if (senderID.getText().length() == 0 || message.getText().length() == 0
						|| recipients.length() == 0) {
					ToastUtil.makeToast("Enter a sender ID, a message and at least one recipient",
							SMSComposeActivity.this);
				} else {
					send(SMSComposeActivity.this, handler, recipients,
							message.getText().toString(), senderID.getText().toString());
				}
			}
		});
	}

	// Closes compose and opens a picker with the numbers and message typed so far; it hands them back
	View.OnClickListener opens(final Class<?> picker) {
		return new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				Intent k = new Intent(getApplicationContext(), picker);
				k.putExtra("numb", numbers.getText().toString());
				k.putExtra("msg", message.getText().toString());
				startActivity(k);
			}
		};
	}

	// The typed numbers and the recipients list, each followed by a comma ("0801,0802,")
	String recipients() {
		StringBuffer str = new StringBuffer();
		for (String number : numbers.getText().toString().split(",")) {
			if (number.trim().length() > 0) {
				str.append(number.trim()).append(",");
			}
		}
		List<Recipient> list = DB.getRecipients();
		for (int i = 0; i < list.size(); i++) {
			str.append(list.get(i).getContact()).append(",");
		}
		return str.toString();
	}

	// The stored sender ID, or "" when none is stored yet
	static String storedSenderID() {
		try {
			return DB.getSenderID().getSenderID();
		} catch (IndexOutOfBoundsException e) {
			return "";
		}
	}

	/**
	 * Sends off the UI thread. "OK" keeps the message as sent and the sender ID, and closes the
	 * screen; any other reply leaves the screen open with a toast that says why.
	 */
	static void send(final Activity screen, final Handler handler, final String recipients,
			final String message, final String sender) {
		ProgressDialogUtil.showProgressDialog("Sending . . .", screen);
		// TextDeyGoAPI is an Activity: it can only be made on a thread with a looper
		final TextDeyGoAPI api = new TextDeyGoAPI();
		new Thread(new Runnable() {
			public void run() {
				String reply;
				try {
					reply = api.sendSMS(message, recipients, sender);
				} catch (Exception e) {
					reply = "";
				}
				if (reply.equals("OK")) {
					SMSDB.saveSent(screen, recipients, message);
					if (storedSenderID().length() == 0) {
						SenderID senderID = new SenderID();
						senderID.setSenderID(sender);
						DB.save(senderID);
					} else {
						DB.updateSenderID(sender);
					}
				}
				final String toast = reply.equals("OK") ? "Message sent"
						: reply.equals("LO") ? "Not sent: your SMS balance is too low"
						: reply.equals("IN") ? "Not sent: invalid login details"
						: "Not sent: network connection error";
				final boolean sent = reply.equals("OK");
				handler.post(new Runnable() {
					public void run() {
						ProgressDialogUtil.dismissProgressDialog();
						ToastUtil.makeToast(toast, screen);
						if (sent) {
							screen.finish();
						}
					}
				});
			}
		}).start();
	}

	// Back with an unsent message keeps it as a draft
	@Override
	public void onBackPressed() {
		if (message.getText().length() > 0) {
			SMSDB.saveDraft(recipients(), message.getText().toString());
			ToastUtil.makeToast("Message saved to drafts", this);
		}
		super.onBackPressed();
	}
}
