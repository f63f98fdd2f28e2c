/*
 * Sends blocking HTTP calls with Apache HttpClient and maps the UTF-8 response body onto the
 * requested class through JsonMapper. Each call opens its own client and closes it through
 * try-with-resources. Any failure, including connection, I/O and JSON mapping errors, is logged
 * and rethrown as BaseException.
 */
package com.melmelia.framework.common.utils;

import com.melmelia.framework.exception.BaseException;
import com.melmelia.framework.logging.Logger;
import com.melmelia.framework.logging.LoggerFactory;
import com.melmelia.framework.utils.JsonMapper;

import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * 文件名称 : HttpRequestUtils<br>
 * 功能描述 : 请求相关封装<br>
 */
public class HttpRequestUtils {
	private static Logger logger = LoggerFactory.getLogger(HttpRequestUtils.class);

	private static JsonMapper mapper = JsonMapper.nonDefaultMapper();

	/**
	 * POST请求<br>
	 * 传入Object对象，转换为JSON text content
	 * 
	 * @param args
	 *            参数对象
	 */
	public static <T> T requestPost(Object args, String url, Class<T> respCls, String contentType) {
		try (CloseableHttpClient httpClient = HttpClients.createDefault()) {
			HttpPost post = new HttpPost(url);
			String reqMsg = "";
			// A String argument is sent verbatim; anything else is serialized to JSON first.
			if (args instanceof String) {
				reqMsg = (String) args;
			} else {
				reqMsg = mapper.toJson(args);
			}

			// The body bytes are encoded as UTF-8 per ContentType.APPLICATION_JSON; setContentType
			// then replaces only the Content-Type header with the caller's value.
			StringEntity stringEntity = new StringEntity(reqMsg, ContentType.APPLICATION_JSON);
			stringEntity.setContentType(contentType);
			post.setEntity(stringEntity);
			HttpResponse response = httpClient.execute(post);
			HttpEntity entity = response.getEntity();
			T resp = null;
			// Asking for String.class returns the raw body without parsing.
			if (respCls.equals(String.class)) {
				resp = (T) EntityUtils.toString(entity, Charset.forName("utf-8"));
			} else {
				resp = mapper.fromJson(EntityUtils.toString(entity, Charset.forName("utf-8")), respCls);
			}
			return resp;
		} catch (Exception e) {
			logger.error(e);
			throw new BaseException("调用接口服务端出现异常", e);
		}
	}

	public static <T> T requestGet(String url, Class<T> respCls) {
		try (CloseableHttpClient httpClient = HttpClients.createDefault()) {
			HttpGet get = new HttpGet(url);
			HttpResponse response = httpClient.execute(get);
			HttpEntity entity = response.getEntity();
			String json = EntityUtils.toString(entity, Charset.forName("utf-8"));
			// The whole response body is logged at info level before it is mapped.
			logger.info("远程调用响应信息\n url:::[" + url + "]\n 响应类容信息：" + json);
			T resp = mapper.fromJson(json, respCls);
			return resp;
		} catch (Exception e) {
			logger.error(e);
			throw new BaseException("调用接口服务端出现异常", e);
		}
	} 
}
