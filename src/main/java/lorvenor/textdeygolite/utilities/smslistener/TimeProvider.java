package lorvenor.textdeygolite.utilities.smslistener;

import java.util.Date;

/**
 * Provides the current date.
 */
class TimeProvider {
	public Date getDate() {
		return new Date();
	}
}
