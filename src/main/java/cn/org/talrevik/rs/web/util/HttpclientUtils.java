/*
 * Two static helpers send an HTTP POST through Commons HttpClient and return the response body as
 * text. Each call builds its own client and releases the connection in finally, even when
 * execution throws.
 */
package cn.org.talrevik.rs.web.util;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.URI;
import org.apache.commons.httpclient.methods.PostMethod;

@SuppressWarnings("deprecation")
public class HttpclientUtils {
	
	/** post方式提交 */
	public static String postAndReturn(String url, Map<String, String> params) throws IOException {
		HttpClient client = new HttpClient();
		PostMethod post = new PostMethod();
		post.setURI(new URI(url));

		// The array is sized from params, so null params throws NullPointerException here, and an
		// empty map sends no parameters.
		NameValuePair[] sendParams = new NameValuePair[params.size()];

		Iterator<Map.Entry<String, String>> its = params.entrySet().iterator();

		int pos = 0;
		while(its.hasNext()){
			Map.Entry<String, String> oneEntry = its.next();
			sendParams[pos] = new NameValuePair(oneEntry.getKey(), oneEntry.getValue());
			pos++;
		}
		
		// Parameters go into the URL query string, not the request body.
		post.setQueryString(sendParams);

		try {
			client.executeMethod(post);
			return post.getResponseBodyAsString();
		} finally {
			post.releaseConnection();
		}
	}

	/** post方式提交表单，参数以UTF-8编码 */
	public static String sendHttpReqUsePost(String url, Map<String, String> headerMap, Map<String, String> params) throws IOException {
		HttpClient client = new HttpClient();
		PostMethod post = new PostMethod(url);
		post.getParams().setContentCharset("UTF-8");
		// A null header map is skipped, but params must not be null.
		if (headerMap != null) {
			for (Map.Entry<String, String> oneHeader : headerMap.entrySet()) {
				post.setRequestHeader(oneHeader.getKey(), oneHeader.getValue());
			}
		}
		for (Map.Entry<String, String> oneEntry : params.entrySet()) {
			// Each pair is form-encoded into the body using the UTF-8 charset set above.
			post.addParameter(oneEntry.getKey(), oneEntry.getValue());
		}
		try {
			client.executeMethod(post);
			return post.getResponseBodyAsString();
		} finally {
			post.releaseConnection();
		}
	}
}
