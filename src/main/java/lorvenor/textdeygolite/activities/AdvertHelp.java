/*
 * Shows a fixed help page for buying adverts. onCreate builds one HTML document from five
 * sections: heading, ad creation steps, payment instructions, rates and conditions. It renders
 * that document in a WebView with JavaScript enabled, and it stores the caller's "id" extra in
 * phoneID.
 */
package lorvenor.textdeygolite.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import lorvenor.textdeygolite.R;

public class AdvertHelp extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imageadwebview);
		// The "id" extra comes from the launching Intent, and getStringExtra gives null when the
		// caller did not set it.
		phoneID = getIntent().getStringExtra("id");
		webView = (WebView)findViewById(R.id.imageWebView);
		webView.getSettings().setJavaScriptEnabled(true);
		String heading="<h2><center>HELP</center></h2>";
		// The example AD-ID here is the format users are told to copy and then reuse as the
		// payment reference in the next section.
		String helpText1="<b>[CREATE AD]</b><p>Select AD to create; Text AD(Fill Details) OR Image AD(upload image) then copy the 'AD-ID' generated e.g. 'TDG123456789'</p>";
		String lrURL= "<b><p><a href=https://sci.libertyreserve.com/en?lr_acc=U0000000>LIBERTY RESERVE</a></p></b>";
		String lrSignUpURL= "<b><p><a href=http://bit.ly/signupliberty>SIGNUP FREE LIBERTY RESERVE A/C</a></p></b>";
		// The payment text embeds the lrURL and lrSignUpURL fragments built just above, so those
		// must be defined first; the reference format is AD-ID plus AD-Type, e.g.
		// 'TDG123456789-TEXT'.
		String helpText2="<b>[PAYMENT METHODS]</b>" +
				"<p> <b>Bank Deposit:</b></p> <p>Bank Name: Guaranty Trust Bank</p>" +
				"<p>Account Name: Example Enterprises</p><p>Account Number: 0000000000</p>" +
				"<p>(Use 'AD-ID and AD-Type' as 'Depositors Name' e.g. 'TDG123456789-IMAGE' for Image or 'TDG123456789-TEXT' for Text)</p>" +
				"<p><b>Online:</b></p>" +lrURL+" <p>Pay to Account: U0000000</p>" +
				"<p>(type 'AD-ID' and 'AD-Type' in memo e.g. 'TDG123456789-IMAGE' for Image or 'TDG123456789-TEXT' for Text)</p>" +lrSignUpURL;
		String helpText3="<p><b>[AD RATES*]</b></p> " +
				"<p>N500 ($5)/83 views</p>" +
				"<p>N1,000 ($8)/182 views</p>" +
				"<p>N5,000 ($33)/1,000 views</p>" +
				"<p>N10,000 ($64)/2,222 views</p>" +
				"<p>N50,000 ($314)/12,500 views</p>" +
				"<p>N100,000 ($627)/28,571 views</p>" +
				"<p>N500,000 ($3,127)/166,667 views</p>" +
				"<p>N1,000,000 ($6,252)/400,000 views</p>" +
				"<p>*Check www.adshop.example for current prices.</p>";
		String helpText4= "<p><b>[CONDITIONS]</b></p>" +
				"<p>-Adverts/Banners will be active within 24hrs after payment.</p>" +
				"<p>-Adverts/Banners will be displayed 24/7, till your views runs out.</p>" +
				"<p>-Illegal content(s) or anything we believe inappropriate are not allowed.</p>" +
				"<p>-No-refund policy will be imposed if the above conditions are not followed.</p>" +
				"<p>-TextDeyGo reserves the right to remove/disable Adverts/banners if conditions above are not followed.</p>";
		// The sections are joined in a fixed order (heading, create, payment, rates, conditions),
		// and the page colour is set through the body's bgcolor attribute.
		String htmlData = "<html><body bgcolor=#b9db7d>"+heading+helpText1+helpText2+helpText3+helpText4+"</body></html>";
		// With a base URL the HTML is not read as a data: URL, so the '#' in bgcolor starts no fragment
		webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
	}
	/**
	 * This is the view the help page is rendered into; it is assigned in onCreate before loading.
	 */
	private WebView webView;
	String phoneID;
	String phoneID2 ="08000000000";
}
