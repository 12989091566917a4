package lorvenor.textdeygolite.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import lorvenor.textdeygolite.R;

public class ImageUploadView extends Activity {
	String phoneID;
	String phoneID2 = "00000000000";
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imageadwebview);
		// Goes into the link's uid query as it is. A missing extra gives null, which string
		// concatenation turns into "uid=null".
		phoneID = getIntent().getStringExtra("id");
		webView = (WebView) findViewById(R.id.imageWebView);
		webView.getSettings().setJavaScriptEnabled(true);
		String title = "<h2><center>Instructions</center></h2>";
		String text1 = "1. Customize your Image/Banner using your favourite tool(s) e.g. Adobe Photoshop , CorelDraw e.t.c. <p>2. Image/Banner MUST be less than 170 x 120 pixels, Maximum of 15 kb size, jpg/jpeg only.</p> ";
		String url = "<b><center><p><a href=http://ads.example/imagead.php?uid="
				+ phoneID + ">UPLOAD IMAGE/BANNER</a></p></center></b>";
		String text2 = "<p><b>Note:</b> Please copy the 'AD-ID' generated, after uploading Image/Banner</p>";
		String customHtml = "<html><body bgcolor=#b9db7d>" + title + text1
				+ url + text2 + "</body></html>";
		// The page is built in memory. Only the upload link leads to the network.
		// With a base URL the HTML is not read as a data: URL, so the '#' in bgcolor starts no fragment
		webView.loadDataWithBaseURL(null, customHtml, "text/html", "UTF-8", null);
	}
}
