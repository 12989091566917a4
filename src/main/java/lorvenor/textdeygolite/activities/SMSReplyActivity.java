/*
 * Builds a reply screen addressed to the number in the "reply" extra, showing the contact's name
 * when the lookup finds one. It prefills the stored sender ID and hands the send to the compose
 * screen's shared send routine.
 */
package lorvenor.textdeygolite.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import lorvenor.textdeygolite.R;
import lorvenor.textdeygolite.utilities.ToastUtil;

/**
 * Reply screen for one inbox message: sends to the number in extra "reply" the way the compose
 * screen sends.
 */
public class SMSReplyActivity extends Activity {
	EditText senderID, message;
	Handler handler;
	String number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		setContentView(R.layout.sms_reply);
		handler = new Handler();
		number = getIntent().getStringExtra("reply");
		// When the lookup gives null the header shows only the number; otherwise it shows "Name
		// (number)".
		String name = RecipientsActivity.getContactName(this, number);
		((TextView) findViewById(R.id.message_reply)).setText("Reply to: "
				+ (name == null ? number : name + " (" + number + ")"));
		senderID = (EditText) findViewById(R.id.reply_senderid);
		message = (EditText) findViewById(R.id.reply_message);
		senderID.setText(SMSComposeActivity.storedSenderID());

		findViewById(R.id.reply_send).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (senderID.getText().length() == 0 || message.getText().length() == 0) {
					ToastUtil.makeToast("Enter a sender ID and a message", SMSReplyActivity.this);
				} else {
					// The trailing comma matches the recipients format compose builds, with a
					// comma after each number, so a single reply goes out as "0801,".
					SMSComposeActivity.send(SMSReplyActivity.this, handler, number + ",",
							message.getText().toString(), senderID.getText().toString());
				}
			}
		});
	}
}
