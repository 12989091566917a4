/*
 * Lazily created singleton holding a shared list of contact strings. getContacts hands out the
 * live Vector itself, so a caller's edits change the session's list, and clearContacts empties it
 * for every holder.
 */
package lorvenor.textdeygolite.utilities;

import java.util.Vector;

//=========================================================================
//Session
//=========================================================================
public class Session {
	static Session session;
	private Vector<String> contacts= new Vector<String>();
	
	public static Session getInstance()
	{	
		if(session == null)
		{
			synchronized (Session.class) 
			{
				session = new Session();
			}
			
		}
		
		return session;
	}
	private Session(){}
	
	public  Vector<String> getContacts() {
		return contacts;
	}
	public void addContact(String contact) {
		this.contacts.add(contact);
	}
	public void clearContacts() {
		this.contacts.clear();
	}
	
	
}
