/*
 * Volley request that yields the response body as a String, decoded with the charset named in the
 * response headers, and passes it to the given listener.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

public class StringResponseRequest extends Request<String> {
	private final Response.Listener<String> listener;

	public StringResponseRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
	}

	public StringResponseRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		// Without an explicit method the request is a GET.
		this(Method.GET, url, listener, errorListener);
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			// parseCharset reads the charset from Content-Type and falls back to ISO-8859-1 when
			// none is given.
			parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			// If the named charset isn't supported, the platform default charset is used instead.
			parsed = new String(response.data);
		}
		// Cache metadata comes from the response headers, so Volley's cache honours the server's
		// cache directives.
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(String response) {
		// Routed through deliverString so a subclass can change delivery by overriding one method.
		deliverString(response);
	}

	protected void deliverString(String response) {
		listener.onResponse(response);
	}
}
