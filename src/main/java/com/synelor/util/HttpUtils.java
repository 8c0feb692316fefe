/*
 * Fetches a URL's body as a string with GET, 25-second timeouts and caching off. A malformed URL,
 * an I/O error, a non-200 status or a missing Content-Length all give null.
 */
package com.synelor.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class HttpUtils {

	private static String tag = "HttpMethod";

	public static String downloadText(String URLString) {
		URL url;
		String result = null;
		try {
			url = new URL(URLString);

			HttpURLConnection connection = null;
			try {
				connection = (HttpURLConnection) url.openConnection();
				connection.setReadTimeout(25000);
				connection.setConnectTimeout(25000);
				connection.setRequestMethod(HttpMethod.GET.toString());
				connection.setUseCaches(false);
				connection.connect();

				// For error statuses of 400 and above, getInputStream throws, so control reaches
				// the catch before the status check.
				InputStream is = connection.getInputStream();
				int responseCode = connection.getResponseCode();
				
				if (responseCode == HttpURLConnection.HTTP_OK) {
					int length = connection.getContentLength();
					if (length != -1) {
						ByteArrayOutputStream responseData = new ByteArrayOutputStream();
						byte[] buffer = new byte[512];
						int readLength = 0;
						int remaining = length;
						// Reads at most the remaining byte count per call and stops at the
						// declared length or at end of stream; a length of 1200 reads 512, 512,
						// then 176.
						while (remaining > 0
								&& (readLength = is.read(buffer, 0,
										Math.min(buffer.length, remaining))) > 0) {
							responseData.write(buffer, 0, readLength);
							remaining -= readLength;
						}
						// Decodes with the platform default charset.
						result = new String(responseData.toByteArray());
					}
				}

				is.close();
				connection.disconnect();
			} catch (IOException e) {
				if (connection != null) {
					connection.disconnect();
				}
			}

		} catch (MalformedURLException e) {
		}
		return result;
	}
}
