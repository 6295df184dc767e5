/*
 * Fetches a URL with GET when method is 1 and with POST for any other value, and returns the body
 * as UTF-8 text.
 */
package tallevia.com.phasebooks;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ServiceHandler {

	/** The response body of a GET (method 1) or POST call, or null when the call fails. */
	public String makeServiceCall(String url, int method) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(method == 1 ? "GET" : "POST");
			// Ten seconds to connect and ten to read; a timeout lands in the catch and yields
			// null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// Any status other than 200 returns null without reading a body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length;
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			return null;
		}
	}
}
