package com.oblevik.common.net;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.oblevik.common.net.core.RequestError;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Sends one request off the main thread and hands the result to the listeners on the main thread.
 * Method 0 GETs the full url, method 1 POSTs params to url as a UTF-8 form, one field per key; a
 * nested Map, List or array goes as its JSON text and a null value is left out. Response type 1
 * delivers a JSONObject, type 4 the body mapped by Gson to clazz.
 */
public class HttpRequest {

	// Characters legal in a URL; a GET url is sent with every other one percent-encoded as UTF-8, so
	// values the caller encoded already keep their escapes.
	private static final String URL_CHARS = "-._~:/?#[]@!$&'()*+,;=%";

	/**
	 * One Gson serves both form values and response mapping.
	 */
	private static final Gson gson = new Gson();

	private Context context;
	private OnSuccessListener successListener;
	private OnFailureListener failureListener;
	private boolean gzip;

	public HttpRequest(Context context) {
		this.context = context;
	}

	public void setOnSuccessListener(OnSuccessListener listener) {
		this.successListener = listener;
	}

	public void setOnFailureListener(OnFailureListener listener) {
		this.failureListener = listener;
	}

	public void setGzip(boolean gzip) {
		this.gzip = gzip;
	}

	public <T> void send(final int responseType, final int method, final String url,
			final Map<String, Object> params, final Class<T> clazz) {
		// Each send runs its own task; onPostExecute reads the listener fields when the result
		// arrives, not when send was called.
		new AsyncTask<Void, Void, Object>() {
			@Override
			protected Object doInBackground(Void... args) {
				try {
					return request(responseType, method, url, params, clazz);
				} catch (RequestError e) {
					// Returned rather than thrown, so onPostExecute tells failure from success by
					// the result's type.
					return e;
				}
			}

			@Override
			protected void onPostExecute(Object result) {
				if (result instanceof RequestError) {
					if (failureListener != null) {
						failureListener.onFailure((RequestError) result);
					}
				} else if (successListener != null) {
					successListener.onSuccess(result);
				}
			}
		}.execute();
	}

	private Object request(int responseType, int method, String url,
			Map<String, Object> params, Class<?> clazz) throws RequestError {
		HttpURLConnection connection = null;
		try {
			// A POST url is used as given; only GET urls, which carry the query, are
			// percent-encoded.
			connection = (HttpURLConnection) new URL(method == 1 ? url : encodeUrl(url)).openConnection();
			connection.setConnectTimeout(10 * 1000);
			connection.setReadTimeout(10 * 1000);
			if (gzip) {
				connection.setRequestProperty("Accept-Encoding", "gzip");
			}
			if (method == 1) {
				// The body is encoded to bytes before any output stream is opened.
				byte[] form = toForm(params).getBytes("UTF-8");
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				out.write(form);
				out.close();
			}
			// Only 200 counts as success; any other code, other 2xx included, becomes a
			// RequestError carrying the status text.
			int statusCode = connection.getResponseCode();
			if (statusCode != HttpURLConnection.HTTP_OK) {
				throw new RequestError(statusCode, connection.getResponseMessage(), null);
			}
			InputStream in = connection.getInputStream();
			// Unzipped only when the server says so, whether or not gzip was asked for.
			if ("gzip".equals(connection.getContentEncoding())) {
				in = new GZIPInputStream(in);
			}
			String body = readString(in);
			try {
				// The body must be a JSON object for type 4 as well, so a JSON array or plain text
				// fails here.
				JSONObject json = new JSONObject(body);
				return responseType == 4 ? gson.fromJson(body, clazz) : json;
			} catch (Exception e) {
				// The raw body goes into the error so the caller can see what the server sent.
				throw new RequestError(statusCode, body, e);
			}
		} catch (IOException e) {
			throw new RequestError(e);
		} finally {
			if (connection != null) {
				// Runs on every path, thrown RequestErrors included.
				connection.disconnect();
			}
		}
	}

	private static String readString(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		in.close();
		// Bytes are gathered first and decoded once, so a UTF-8 character split across two reads
		// stays whole.
		return out.toString("UTF-8");
	}

	private static String toForm(Map<String, Object> params) throws IOException {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			Object value = entry.getValue();
			if (value == null) {
				continue;
			}
			// Example: a List holding 1 and 2 is sent as the text [1,2], then URL-encoded like any
			// other value.
			if (value instanceof Map || value instanceof Collection || value.getClass().isArray()) {
				value = gson.toJson(value);
			}
			// The separator goes only between fields, so skipped null values leave no stray '&'.
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
		}
		return form.toString();
	}

	private static String encodeUrl(String url) throws IOException {
		StringBuilder result = new StringBuilder();
		int i = 0;
		while (i < url.length()) {
			int end = i;
			// Collects a run of characters outside URL_CHARS; when end == i the current character
			// is copied unchanged.
			while (end < url.length() && !isUrlChar(url.charAt(end))) {
				end++;
			}
			if (end > i) {
				// A run of illegal characters; the encoder's '+' can only stand for a space here.
				result.append(URLEncoder.encode(url.substring(i, end), "UTF-8").replace("+", "%20"));
				i = end;
			} else {
				result.append(url.charAt(i++));
			}
		}
		return result.toString();
	}

	private static boolean isUrlChar(char c) {
		// Letters and digits count only below 128, since isLetterOrDigit also accepts other
		// scripts; those are percent-encoded. Example: a space becomes %20, while '%' is kept.
		return c < 128 && (Character.isLetterOrDigit(c) || URL_CHARS.indexOf(c) >= 0);
	}
}
