/*
 * Gathers form fields through addParam, then send posts them all in one HTTP request with Apache
 * HttpClient and returns the reply body, encoding the form and decoding the reply as UTF-8.
 */
package ir.pelrozo.ramezan.app.utility;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public final class WebRequest {
	/**
	 * Fields build up over every addParam call and send never clears them, so a second send
	 * repeats earlier fields; a repeated name is kept and posted twice.
	 */
	private ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

	public final void addParam(String name, String value) {
		params.add(new BasicNameValuePair(name, value));
	}

	// Posts the collected parameters as a form and returns the response body, or null on failure.
	public final String send(String url) {
		try {
			// A new client for each call, so no connection or cookie state carries from one send
			// to the next.
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpPost request = new HttpPost(url);
			request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = httpClient.execute(request);
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
