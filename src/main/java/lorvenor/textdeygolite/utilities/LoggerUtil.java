/*
 * Writes debug messages to the Android log under the "TextDeyGo" tag.
 */
package lorvenor.textdeygolite.utilities;

import android.util.Log;

//==========================================
// Logger
//==========================================
public class LoggerUtil {
	public static void log(String message) {
		Log.d("TextDeyGo", message);
	}
}
