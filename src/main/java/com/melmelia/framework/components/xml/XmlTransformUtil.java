/*
 * Converts between Java objects and XML strings or streams with JAXB. Serialisation writes a
 * formatted UTF-8 fragment to a string. Parsing goes through a StAX reader built by
 * safeInputFactory, which turns off DTD support and external entities before JAXB sees the input.
 * JAXB and parsing failures are logged and turned into a null result.
 */
package com.melmelia.framework.components.xml;

import com.melmelia.framework.logging.Logger;
import com.melmelia.framework.logging.LoggerFactory;

import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.stream.XMLInputFactory;

/**
 * xml转换工具方法
 */
public class XmlTransformUtil {

	private static final Logger logger = LoggerFactory.getLogger(XmlTransformUtil.class);

	/**
	 * obj转xml
	 * @param obj 任何对象
	 * @return xml字符串
	 */
	public static String obj2xml(Object obj){
		try {
			// A new context is built per call from the runtime class; a null obj throws
			// NullPointerException here, which is not caught.
			JAXBContext context = JAXBContext.newInstance(obj.getClass());
			StringWriter sw = new StringWriter();
			Marshaller marshaller = context.createMarshaller();
			// Fragment mode leaves out the XML declaration, so the result can be embedded in
			// another document.
			marshaller.setProperty(Marshaller.JAXB_FRAGMENT, true);
			marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			marshaller.marshal(obj, sw);
			sw.flush();
			return sw.toString();
		} catch (JAXBException e) {
			logger.error("error when obj2xml", e);
		}
		return null;
	}

	/**
	 * 创建不解析DTD和外部实体的StAX工厂
	 */
	private static XMLInputFactory safeInputFactory() {
		XMLInputFactory factory = XMLInputFactory.newInstance();
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		return factory;
	}

	/**
	 * xml转obj
	 * @param xml xml字符串
	 * @param cls xml对应的java bean class
	 * @return java bean
	 */
	public static Object xml2obj(String xml,Class cls){
		try {
			JAXBContext context = JAXBContext.newInstance(cls);
			StringReader sr = new StringReader(xml);
			// Unmarshalling from the configured StAX reader rather than from the raw string keeps
			// DTD and external entity processing off.
			Object obj = context.createUnmarshaller().unmarshal(safeInputFactory().createXMLStreamReader(sr));
			sr.close();
			return obj;
		} catch (JAXBException e) {
			logger.error(String.format("error when xml2obj {%s}",xml),e);
		} catch (Exception e) {
			logger.error(String.format("error when xml2obj {%s}",xml),e);
		}
		return null;
	}

	public static Object xml2obj(InputStream xml,Class cls){
		try {
			JAXBContext context = JAXBContext.newInstance(cls);
			Object obj = context.createUnmarshaller().unmarshal(safeInputFactory().createXMLStreamReader(xml));
			// The caller's stream is closed here after a successful unmarshal, so it cannot be
			// reused afterwards.
			xml.close();
			return obj;
		} catch (JAXBException e) {
			logger.error("error when xml2obj",e);
		} catch (Exception e) {
			logger.error("error when xml2obj",e);
		}
		return null;
	}
}
