/*
 * Checks whether the device has a connected active network and, when it has none, shows an alert
 * whose one OK button only closes it.
 */
package lorvenor.textdeygolite.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

//==========================================
// Data connection check
//==========================================
public class NetworkCheckUtil {
	public static boolean haveNetworkConnection(Activity act) {
		ConnectivityManager cm = (ConnectivityManager) act
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null info, which counts as not connected, as does a network that
		// exists but is still connecting.
		return info != null && info.isConnected();
	}

	public static void noConnectivity(Activity act) {
		AlertDialog alertDialog = new AlertDialog.Builder(act).create();
		alertDialog.setTitle("Unable to connect to the internet");
		alertDialog
				.setMessage("Your device is not connecting to the internet, please make sure you have a data connection then retry.");
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Cancel only dismisses the alert; nothing is retried.
						dialog.cancel();
					}
				});
		alertDialog.show();
	}
}
