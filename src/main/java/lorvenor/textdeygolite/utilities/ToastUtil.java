/*
 * Shows a short or long toast on the given activity, padding the text with a line break above and
 * below.
 */
package lorvenor.textdeygolite.utilities;

import android.app.Activity;
import android.widget.Toast;

//==========================================
// Toast
//==========================================
public class ToastUtil {
	public static void makeToast(String message,Activity act){
		Toast.makeText(act, "\n"+message+"\n", Toast.LENGTH_SHORT).show();
	}
	public static void makeLongToast(CharSequence charSequence,Activity act){
		Toast.makeText(act,"\n"+charSequence+"\n", Toast.LENGTH_LONG).show();
	}
}
