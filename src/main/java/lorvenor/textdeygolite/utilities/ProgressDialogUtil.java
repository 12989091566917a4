/*
 * Keeps one static ProgressDialog: showProgressDialog opens a non-cancelable one and
 * showMessageDialog a cancelable one, and each replaces pDialog, so dismissProgressDialog closes
 * whichever was shown last.
 */
package lorvenor.textdeygolite.utilities;

import android.app.Activity;
import android.app.ProgressDialog;

//==========================================
// Progress Dialog
//==========================================
public class ProgressDialogUtil {
	public static ProgressDialog pDialog; 
	private static Activity current=null;
	
	public static void showProgressDialog(String string,Activity act){
		current=act;
			pDialog = new ProgressDialog(current);
			pDialog.setMessage(string);
			pDialog.setCancelable(false); 
			pDialog.show();
	}
	
	public static void dismissProgressDialog(){
		// pDialog stays null until one of the show methods runs, so one of them must be called
		// first.
		if (pDialog.isShowing()) {
			pDialog.dismiss();
		}
		}
	
	public static void  showMessageDialog(String message,Activity act){
			pDialog = new ProgressDialog(act);
			pDialog.setMessage(message);
			pDialog.setCancelable(true);
			pDialog.show();
	}
}
