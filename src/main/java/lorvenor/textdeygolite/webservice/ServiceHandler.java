/*
 * Makes one HTTP request to a URL and reads the whole reply body as UTF-8 text, with ten-second
 * connect and read timeouts.
 */
package lorvenor.textdeygolite.webservice;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import lorvenor.textdeygolite.utilities.LoggerUtil;

//==========================================
// Calls the web service and returns its reply
//==========================================
public class ServiceHandler {
	public final static int GET = 1;

	// Returns the reply body, or null when the request fails
	public String makeServiceCall(String url, int method) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Any method value other than GET is sent as POST.
			conn.setRequestMethod(method == GET ? "GET" : "POST");
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			StringBuffer reply = new StringBuffer();
			int cr;
			while ((cr = br.read()) != -1) {
				reply.append((char) cr);
			}
			br.close();
			return reply.toString();
		} catch (Exception e) {
			LoggerUtil.log("Request failed: " + e.getMessage());
			return null;
		}
	}
}
