/*
 * Serves contacts and inbox rows from two static lists that tests fill through contact and sms,
 * and that the base test clears before each test. Queries are told apart by URI path: a phone
 * lookup matches the last path segment against stored numbers, /contacts and /data/phones give
 * ids, names and numbers, and any other path gives the inbox newest first. Delete removes an inbox
 * row by id and date; insert and update change nothing.
 */
package lorvenor.textdeygolite;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** The host's data: the phone's contacts and SMS inbox, as content providers with rows a test makes. */
public class Phone extends ContentProvider {
	static final List<Object[]> contacts = new ArrayList<>(); // id, name, number
	static final List<Object[]> inbox = new ArrayList<>(); // _id, thread_id, address, person, date, body

	public static void contact(long id, String name, String number) {
		contacts.add(new Object[] { id, name, number });
	}

	public static void sms(String address, String body, long date) {
		// Ids count up from 1 in the order rows are added, the thread id is always 1 and the date
		// is stored as text; the second message added gets _id 2.
		inbox.add(new Object[] { (long) inbox.size() + 1, 1L, address, null, String.valueOf(date), body });
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
		String path = uri.getPath();
		if (path.startsWith("/phone_lookup/")) {
			MatrixCursor c = new MatrixCursor(new String[] { "display_name" });
			for (Object[] r : contacts) {
				if (r[2].equals(uri.getLastPathSegment())) {
					c.addRow(new Object[] { r[1] });
				}
			}
			return c;
		}
		if (path.equals("/contacts")) {
			MatrixCursor c = new MatrixCursor(new String[] { "_id", "display_name" });
			for (Object[] r : contacts) {
				c.addRow(new Object[] { r[0], r[1] });
			}
			return c;
		}
		if (path.equals("/data/phones")) {
			MatrixCursor c = new MatrixCursor(new String[] { "contact_id", "data1", "display_name" });
			for (Object[] r : contacts) {
				c.addRow(new Object[] { r[0], r[2], r[1] });
			}
			return c;
		}
		MatrixCursor c = new MatrixCursor(new String[] { "_id", "thread_id", "address", "person", "date", "body" });
		// Walks backwards so the message added last comes first.
		for (int i = inbox.size() - 1; i >= 0; i--) {
			c.addRow(inbox.get(i));
		}
		return c;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		long id = Long.parseLong(uri.getLastPathSegment());
		// Matches the id taken from the URI and the date given as the first selection argument;
		// returns 1 when any row was removed, else 0.
		return inbox.removeIf(r -> r[0].equals(id) && r[4].equals(args[0])) ? 1 : 0;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
