/*
 * Carries a login token made of user code, auth key, issue time in milliseconds, lifetime in
 * seconds and expiry time in milliseconds, and turns it to and from text. toBase64String joins the
 * five fields with commas, then applies UTF-8, Base64 and URL encoding in that order; parseToken
 * undoes those steps in reverse. isExpired compares the stored expiry with the clock, and
 * reloadExpireTime restarts the lifetime from now.
 */
package com.melmelia.framework.common.auth;

import com.melmelia.framework.exception.BusinessException;
import com.melmelia.framework.logging.Logger;
import com.melmelia.framework.logging.LoggerFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.StringUtils;

public class Token {

	private Logger logger = LoggerFactory.getLogger(Token.class);

	private static final String tokenCharset = "utf-8";
	
	private String userCode;

	private String authKey;

	private long timestamp = System.currentTimeMillis();

	/**
	 * Zero is the value the first two constructors leave, and it makes isExpired report the token
	 * as never expiring.
	 */
	private long expireSecond = 0l;

	private long expireTime = 0l;

	/**
	 * 快速转化工具，将base64字符串转化为Token
	 * @param base64String
	 * @return
	 */
	public static Token parseToken(String base64String){

		Token token = null;
		// Null or empty input yields null. So does text that does not split into exactly five
		// parts whose last three are digits only. A comma inside the user code or auth key
		// therefore makes a token unparseable, and a minus sign fails the digit check.
		if(StringUtils.isNotEmpty(base64String)){
			// 解码
			try {
				base64String = URLDecoder.decode(base64String,tokenCharset);
			} catch (UnsupportedEncodingException e) {
				throw new BusinessException("Token 解析异常", e);
			}
			byte[] bts = Base64.decodeBase64(base64String);
			// 获取除Token字符串
			String tokenStr = new String(bts, Charset.forName(tokenCharset));
			// 取每个元素值
			String[] tks = tokenStr.split(",");
			// 校验
			if(tks.length == 5
					&& StringUtils.isNumeric(tks[2])
					&& StringUtils.isNumeric(tks[3])
					&& StringUtils.isNumeric(tks[4])){
				token = new Token();
				token.setUserCode(tks[0]);
				token.setAuthKey(tks[1]);
				// Digit strings beyond the long range make parseLong throw NumberFormatException.
				token.setTimestamp(Long.parseLong(tks[2]));
				token.setExpireSecond(Long.parseLong(tks[3]));
				token.setExpireTime(Long.parseLong(tks[4]));
			}
		}
		return token;
	}

	public Token() {

	}

	public Token(String userCode, String authKey) {

		this.userCode = userCode;
		this.authKey = authKey;
	}

	/**
	 * 
	 * @param userCode
	 * @param authKey
	 * @param expireSecond 认证失效秒数
	 */
	public Token(String userCode, String authKey, long expireSecond) {

		this.userCode = userCode;
		this.authKey = authKey;
		this.expireSecond = expireSecond;

		this.timestamp = System.currentTimeMillis();
		// Seconds become milliseconds here: a token issued at 1000 with 60 seconds gets expireTime
		// 61000.
		this.expireTime = timestamp + expireSecond * 1000;
	}
	
	/**
	 * 将token转换为字节数组
	 * @return
	 */
	public byte[] toBytes(){
		String tokenStr = toString();
		byte[] bts = tokenStr.getBytes(Charset.forName(tokenCharset));
		return bts;
	}
	
	/**
	 * 将Token信息编码进行Base64编码字符串
	 * @return
	 */
	public String toBase64String(){
		byte[] bts = toBytes();
		try {
			// URL encoding keeps the '+', '/' and '=' characters of Base64 intact in a URL or
			// cookie, which is why parseToken URL-decodes first.
			return URLEncoder.encode(Base64.encodeBase64String(bts),tokenCharset);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new BusinessException("Token 异常", e);
		}
	}

	/**
	 * parseToken reads the fields back in this order. For example, new Token("u1", "k", 60) issued
	 * at 1000 prints u1,k,1000,60,61000, and a null user code prints as the text null.
	 */
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append(userCode).append(",");
		sb.append(authKey).append(",");
		sb.append(timestamp).append(",");
		sb.append(expireSecond).append(",");
		sb.append(expireTime);
		return sb.toString();
	}

	/**
	 * 验证是否失效
	 * 
	 * @return
	 */
	public boolean isExpired() {

		long exp = getExpireTime();
		
		if (getExpireSecond() < 1) {
			return false;
		}

		long cur = System.currentTimeMillis();
		return cur > exp;
	}

	/**
	 * 重设有效时间
	 * 
	 * @param expireSecond
	 */
	public void reloadExpireTime(long expireSecond) {
		this.expireSecond = expireSecond;
		this.timestamp = System.currentTimeMillis();
		this.expireTime = timestamp + expireSecond * 1000;
	}

	public String getUserCode() {

		return userCode;
	}

	public String getAuthKey() {

		return authKey;
	}

	public long getTimestamp() {

		return timestamp;
	}

	public long getExpireSecond() {

		return expireSecond;
	}

	public Long getExpireTime() {

		return expireTime;
	}

	public void setUserCode(String userCode) {

		this.userCode = userCode;
	}

	public void setAuthKey(String authKey) {

		this.authKey = authKey;
	}

	public void setTimestamp(long timestamp) {

		this.timestamp = timestamp;
	}

	public void setExpireSecond(long expireSecond) {

		this.expireSecond = expireSecond;
	}

	public void setExpireTime(long expireTime) {

		this.expireTime = expireTime;
	}
}
