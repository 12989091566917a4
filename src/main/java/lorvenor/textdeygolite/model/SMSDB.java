/*
 * Builds draft and sent records stamped with the current epoch milliseconds and hands them to
 * DB.save, and wraps DB's deletes so failures are logged rather than thrown. Inbox deletion works
 * instead on the device's SMS content provider.
 */
package lorvenor.textdeygolite.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.Date;

import lorvenor.textdeygolite.tabsswipe.smsadapter.SMSTabActivity;
import lorvenor.textdeygolite.utilities.LoggerUtil;
import lorvenor.textdeygolite.utilities.ToastUtil;

public class SMSDB {
	// Use this to save message draft
	public static void saveDraft(String number, String messageBody) {
		LoggerUtil.log("Saving draft message . . .");
		DraftSMS draftSMS = new DraftSMS();
		// Stored as text because DB's time ordering sorts this field.
		draftSMS.setTime(String.valueOf(new Date().getTime()));
		draftSMS.setMessage(messageBody);
		draftSMS.setRecipient(number);
		DB.save(draftSMS);
		LoggerUtil.log("Saved !");
	}

	// Use to save sent message
	public static void saveSent(Context context, String number,
			String messageBody) {
		LoggerUtil.log("Saving sent message . . .");
		SentSMS sentSMS = new SentSMS();
		sentSMS.setTime(String.valueOf(new Date().getTime()));
		sentSMS.setMessage(messageBody);
		sentSMS.setRecipient(number);
		DB.save(sentSMS);
		LoggerUtil.log("Saved !");
	}

	// Use to delete message from SMS inbox
	public static void deleteSMSInbox(Context context, String number,
			String message) {
		try {
			Uri uriSms = Uri.parse("content://sms/inbox");
			// Column order matters: getString uses index 0 for _id, 2 for address, 4 for date and
			// 5 for body.
			Cursor c = context.getContentResolver().query(
					uriSms,
					new String[] { "_id", "thread_id", "address", "person",
							"date", "body" }, null, null, null);

			if (c != null && c.moveToFirst()) {
				do {
					// Exact, case-sensitive match on body and address; every matching row is
					// deleted, with one toast per deletion.
					if (message.equals(c.getString(5))
							&& number.equals(c.getString(2))) {
						// Deletes by message id, further limited to the row's own date value.
						context.getContentResolver().delete(
								Uri.parse("content://sms/" + c.getString(0)),
								"date=?", new String[] { c.getString(4) });
						ToastUtil.makeToast("Deleted",
								SMSTabActivity.SMS_TABSCONTAINER);
						LoggerUtil.log("Deleted!");
					}
				} while (c.moveToNext());
			}
			// Closed on the empty-inbox path too
			if (c != null) {
				c.close();
			}
		} catch (Exception e) {
			LoggerUtil.log("Could not delete SMS from inbox: "
					+ e.getMessage());
		}
	}

	// Use to delete a message from drafts
	public static void deleteSMSDraft(Context context, String number,
			String message) {
		LoggerUtil.log("Deleting draft. . .\nNumber: " + number + "\nMessage: "
				+ message);
		try {
			DB.deleteDraft(number, message);
		} catch (Exception e) {
			LoggerUtil.log("Could not delete SMS from inbox: "
					+ e.getMessage());
		}

	}

	// Use to delete sent
	public static void deleteSentSMS(Context context, String number,
			String message) {
		LoggerUtil.log("Deleting sent. . .\nNumber: " + number + "\nMessage: "
				+ message);
		try {
			DB.deleteSent(number, message);
		} catch (Exception e) {
			LoggerUtil.log("Could not delete SMS from inbox: "
					+ e.getMessage());
		}

	}
}
