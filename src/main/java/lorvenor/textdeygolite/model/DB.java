/*
 * Keeps the app's persistent objects (login details, sender ID, contacts, recipients, sent and
 * draft messages) in a db4o file on external storage, served by one static in-process server. Each
 * data method opens its own client session through openSession, runs its query, store or delete,
 * and closes that session, so callers never hold a connection. openSession starts the server on
 * first use or after a failed open, and stopServer closes it. Single-object lookups read get(0)
 * with no size check, so a matching object must already be stored.
 */
package lorvenor.textdeygolite.model;

import android.os.Environment;
import android.util.Log;

import com.db4o.ObjectContainer;
import com.db4o.ObjectServer;
import com.db4o.ObjectSet;
import com.db4o.config.TSerializable;
import com.db4o.cs.Db4oClientServer;
import com.db4o.cs.config.ServerConfiguration;
import com.db4o.query.Predicate;
import com.db4o.query.Query;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import lorvenor.textdeygolite.entities.AutoLogin;

public class DB {

	// Objects database
	// - used for storing important information
	// - about the application
	private static String path = "/tdg/";

	/**
	 * Shared by every session; null until startServer runs, a case openSession covers by catching
	 * the failed open.
	 */
	static ObjectServer server;

	// This is used for adding a new database entry
	public static void save(final Object objectData) {
		Log.d("DB", "::::::::Saving");
		ObjectContainer obc = openSession();
		// Committed before closing, so the stored object is written before the session ends.
		obc.store(objectData);
		obc.commit();
		obc.close();
		Log.d("DB", "::::::::Saved! ");
	}

	// Use this to remove recipient from list
	public static void removeRecipient(final String number) {
		ObjectContainer obc = openSession();
		try {
			// Matches the contact ignoring case; only the first match is deleted even when
			// duplicates exist.
			Recipient found = obc.query(new Predicate<Recipient>() {

				private static final long serialVersionUID = 1L;

				@Override
				public boolean match(Recipient recipient) {
					return recipient.getContact().equalsIgnoreCase(number);
				}
			}).get(0);
			obc.delete(found);
			obc.commit();
		} finally {
			// Runs even when get(0) finds nothing or delete fails, so the session is always
			// released.
			obc.close();
		}
	}
	
	// Use to delete sent messages from the database
	public static void deleteSent(final String number, final String message) {
		ObjectContainer obc = openSession();
		try {
			SentSMS sentsms = obc.query(new Predicate<SentSMS>() {

				private static final long serialVersionUID = 1L;

				@Override
				public boolean match(SentSMS sent) {
					// Recipient and message must both match ignoring case; of several equal
					// entries only the first is removed.
					return sent.getRecipient().equalsIgnoreCase(number)
							&& sent.getMessage().equalsIgnoreCase(message);
				}
			}).get(0);
			obc.delete(sentsms);
			obc.commit();
		} finally {
			obc.close();
		}
	}

	// Use this to delete drafts from the database
	public static void deleteDraft(final String number, final String message) {
		ObjectContainer obc = openSession();
		try {
			DraftSMS draftsms = obc.query(new Predicate<DraftSMS>() {

				private static final long serialVersionUID = 1L;

				@Override
				public boolean match(DraftSMS draft) {
					return draft.getRecipient().equalsIgnoreCase(number)
							&& draft.getMessage().equalsIgnoreCase(message);
				}
			}).get(0);
			obc.delete(draftsms);
			obc.commit();
		} finally {
			obc.close();
		}
	}

	// Use this to get saved login credentials
	public static AutoLogin getLoginDetails() {
		ObjectContainer obc = openSession();
		try {
			// Hands back the first stored AutoLogin; callers such as the ad fragments read its
			// phone ID from it.
			return (AutoLogin) obc.query(AutoLogin.class).get(0);
		} finally {
			obc.close();
		}
	}

	// This method returns the stored sender ID
	public static SenderID getSenderID() {
		ObjectContainer obc = openSession();
		try {
			return (SenderID) obc.query(SenderID.class).get(0);
		} finally {
			obc.close();
		}
	}

	/**
	 * Edits the first stored SenderID in place and stores it again, so no second SenderID is
	 * added; an initial one must have been saved with save.
	 */
	public static void updateSenderID(String sender) {
		ObjectContainer obc = openSession();
		try {
			SenderID found = (SenderID) obc.query(SenderID.class).get(0);
			found.setSenderID(sender);
			obc.store(found);
			obc.commit();
		} finally {
			obc.close();
		}
	}

	// Use this to get contacts
	public static String[] getContacts() {
		ObjectContainer obc = openSession();
		try {
			Contacts found = (Contacts) obc.query(Contacts.class).get(0);
			return found.getContacts();
		} finally {
			obc.close();
		}
	}
	
	// Use to update contacts
	public static void updateContacts(String[] contacts) {
		ObjectContainer obc = openSession();
		try {
			// Same in-place pattern as updateSenderID: the first Contacts object gets the new
			// array and is stored back.
			Contacts found = (Contacts) obc.query(Contacts.class).get(0);
			found.setContacts(contacts);
			obc.store(found);
			obc.commit();
		} finally {
			obc.close();
		}
	}

	// Use this to verify if the recipient is already added
	public static boolean containsRecipient(final String newRecipient) {
		ObjectContainer obc = openSession();
		List<Recipient> query = obc.query(new Predicate<Recipient>() {

			private static final long serialVersionUID = 1L;

			@Override
			public boolean match(Recipient recipient) {
				return recipient.getContact().equalsIgnoreCase(newRecipient);
			}
		});
		obc.close();
		// True for one or more matches ignoring case, which lets callers skip adding a duplicate
		// recipient.
		return query.size() > 0;
	}

	// Removes all recipient entries from the database
	public static void clearRecipients() {
		ObjectContainer obc = openSession();
		// Querying by the class itself returns every stored Recipient, and each one is deleted in
		// turn.
		ObjectSet<Recipient> result = obc.queryByExample(Recipient.class);
		while (result.hasNext()) {
			obc.delete(result.next());
		}
		obc.close();
	}

	// Use this to get a list of recipients
	public static List<Recipient> getRecipients() {
		ObjectContainer obc = openSession();
		// Copied, so the list stays readable once the session is closed
		List<Recipient> recipients = new ArrayList<Recipient>(obc.query(Recipient.class));
		obc.close();
		return recipients;
	}

	// Use this to query sent messages
	public static List<SentSMS> getSentMessages() {
		ObjectContainer obc = openSession();
		Query query = obc.query();
		query.constrain(SentSMS.class);
		// time holds epoch milliseconds as text (set in SMSDB), so this is a text sort; values of
		// equal length, such as 1400000000000 and 1500000000000, come out newest first.
		query.descend("time").orderDescending();
		List<SentSMS> sentSMS = new ArrayList<SentSMS>(query.<SentSMS>execute());
		obc.close();
		return sentSMS;
	}

	// Use this to query draft messages
	public static List<DraftSMS> getDraftMessages() {
		ObjectContainer obc = openSession();
		Query query = obc.query();
		query.constrain(DraftSMS.class);
		query.descend("time").orderDescending();
		List<DraftSMS> draftSMS = new ArrayList<DraftSMS>(query.<DraftSMS>execute());
		obc.close();
		return draftSMS;
	}

	// Use this to open database connection
	static ObjectContainer openSession() {
		ObjectContainer obc = null;
		try {
			// Fails while server is null or closed; the catch then starts a server and opens the
			// client on it.
			obc = server.openClient();
		} catch (Exception e) {
			startServer();
			e.printStackTrace();
			// Retry once the server has been (re)started
			obc = server.openClient();
		}
		return obc;
	}

	public static void startServer() {
		ServerConfiguration config = Db4oClientServer.newServerConfiguration();
		// Cascading makes storing or activating an AutoLogin also update or load the objects it
		// references.
		config.common().objectClass(AutoLogin.class).cascadeOnUpdate(true);
		config.common().objectClass(AutoLogin.class).cascadeOnActivate(true);
		config.common().objectClass(Timestamp.class).cascadeOnUpdate(true);
		config.common().objectClass(Timestamp.class).cascadeOnActivate(true);
		// Timestamp values are stored through Java serialization rather than field by field.
		config.common().objectClass(Timestamp.class)
				.translate(new TSerializable());
		// Allows the file to open when stored classes have gained or lost fields.
		config.common().allowVersionUpdates(true);
		config.common().detectSchemaChanges(true);
		config.common().messageLevel(2);
		// Port 0 keeps the server in-process, reachable only through openClient in this app.
		server = Db4oClientServer.openServer(config, db4oDBPath(), 0);
	}

	public static void stopServer() {
		Log.i("Server: ", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>Server Connection Stopped");
		server.close();
	}

	private static String db4oDBPath() {
		// Creates one directory level under external storage if missing; the database file is tdb
		// inside it.
		File direct = new File(Environment.getExternalStorageDirectory() + path);
		if (!direct.exists()) {
			direct.mkdir();
			Log.i(DB.class.getName(), "Directory created");
		}
		File dbfile = new File(direct, "tdb");
		return dbfile.getAbsolutePath();
	}

}
