/*
 * Immutable value for one SMS: address, date, text and type, with equals, hashCode and toString
 * all built from those four fields, so equal messages match in sets and maps.
 */
package lorvenor.textdeygolite.utilities.smslistener;

public class Sms {

	private final String address;
	private final String date;
	private final String msg;
	private final SmsType type;

	public Sms(String address, String date, String msg, SmsType type)
	{
		this.address = address;
		this.date = date;
		this.msg = msg;
		this.type = type;
	}

	public String getAddress()
	{
		return address;
	}

	public String getDate()
	{
		return date;
	}

	public String getMsg()
	{
		return msg;
	}

	public SmsType getType()
	{
		return type;
	}
    
    @Override
    public boolean equals(Object o)
	{
		if(this == o)
		{
			return true;
		}
		if(!(o instanceof Sms))
		{
			return false;
		}
		Sms sms = (Sms)o;
		// Each field check treats two nulls as equal and a null against a non-null as different.
		if(address != null ? !address.equals(sms.address) : sms.address != null)
		{
			return false;
		}
		if(date != null ? !date.equals(sms.date) : sms.date != null)
		{
			return false;
		}
		if(msg != null ? !msg.equals(sms.msg) : sms.msg != null)
		{
			return false;
		}
		if(type != sms.type)
		{
			return false;
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		int addressHash;
		int dateHash;
		if(address != null)
		{
			addressHash = address.hashCode();
		}
		else
		{
			addressHash = 0;
		}
		if(date != null)
		{
			dateHash = date.hashCode();
		}
		else
		{
			dateHash = 0;
		}
		// Null fields count as 0 and each step multiplies by 31; example: address "a" (hash 97)
		// with the rest null gives (31*(31*97)+0)*31 = 2,889,727.
		return (31 * (31 * addressHash + dateHash) + (msg == null ? 0 : msg.hashCode())) * 31 + (type == null ? 0 : type.hashCode());
	}

	@Override
	public String toString()
	{
		return (new StringBuilder("Sms{address='")).append(address).append('\'').append(", date='").append(date).append('\'').append(", msg='").append(msg).append('\'').append(", type=").append(type).append('}').toString();
	}
}
