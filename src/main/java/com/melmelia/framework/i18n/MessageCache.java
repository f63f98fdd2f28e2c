/*
 * Spring component that resolves message codes through the injected MessageSource, using the
 * current thread's locale from LocaleContextHolder.
 */
package com.melmelia.framework.i18n;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;

/**
 * 国际化消息：从应用的MessageSource取code对应的文本，没有时返回code本身
 */
@Component
public class MessageCache {

	@Autowired
	private MessageSource messageSource;

	public String getMessage(String code) {
		return getMessage(code, null);
	}

	public String getMessage(String code, String[] args) {
		// Passing code as the default message makes an unknown code come back unchanged instead of
		// throwing.
		return messageSource.getMessage(code, args, code, LocaleContextHolder.getLocale());
	}
}
