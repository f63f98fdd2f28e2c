/*
 * Performs HTTP GET requests through one lazily created, shared Apache HttpClient and returns the
 * response body as a trimmed string. The body is decoded with the charset named in the
 * Content-Type header, or with GBK when none is given.
 */
package com.melmelia.framework.components.http;

import com.melmelia.framework.components.io.AutoExtendByteBuffer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

public class HttpHelper {

    private static CloseableHttpClient httpClient = null;

    /**
     * Creates the default client on first use and reuses it for every later request.
     */
    private static CloseableHttpClient getClient() {
        if (httpClient == null)
            httpClient = HttpClients.createDefault();
        return httpClient;
    }

    /**
     * 请求uri
     *
     * @param uri
     */
    public static String getRequest(String uri) {
        String result = null;
        try {
            // 创建httpget.
            HttpGet httpGet = new HttpGet(uri);
            // 执行get请求.
            HttpResponse response = getClient().execute(httpGet);
            // 获取响应实体
            HttpEntity entity = response.getEntity();
            // With no entity, the method returns null.
            if (entity != null) {
                InputStream instream = entity.getContent();
                AutoExtendByteBuffer buffer = new AutoExtendByteBuffer();
                // The body is copied in 2048-byte chunks into an AutoExtendByteBuffer that grows
                // as needed, so the full length need not be known in advance.
                byte[] tmp = new byte[2048];
                int l;
                while ((l = instream.read(tmp)) != -1) {
                    buffer.append(tmp, 0, l);
                }
                byte[] bt = buffer.getBytes();
                result = new String(bt, Charset.forName(getCharset(entity.getContentType(), "GBK"))).trim();
            }
        } catch (IOException e) {
            // An IOException from executing the request or reading the body is rethrown as the
            // unchecked HttpRequestException, with the URI in its message.
            throw new HttpRequestException(String.format("请求发生异常，地址为：%s", uri));
        }
        return result;

    }

    /**
     * Obtains the charset from a <code>Content-Type</code> header.
     *
     * @param contenttype an HTTP Content-Type header
     * @param def         the default value to return if none can be determined
     * @return the charset, or the default value if there was none
     */
    public static String getCharset(final Header contenttype, final String def) {

        if (contenttype == null) {
            return def;
        }
        // Scans every parameter of every header element and returns the first one named charset,
        // compared case-insensitively. For "text/html; charset=UTF-8" this yields "UTF-8"; with no
        // such parameter it returns the default.
        final HeaderElement[] values = contenttype.getElements();
        for (int i = 0; i < values.length; i++) {
            final HeaderElement helem = values[i];
            final NameValuePair[] nvps = helem.getParameters();
            for (int j = 0; j < nvps.length; j++) {
                final NameValuePair nvp = nvps[j];
                if ("charset".equalsIgnoreCase(nvp.getName())) {
                    return nvp.getValue();
                }
            }
        }
        return def;

    }
}
