/*
 * Stores objects as XML with java.beans XMLEncoder and reads them back with XMLDecoder. It also
 * reads and writes raw bytes and schedules files for deletion. Before decoding, loadObjectFromXML
 * runs isOwnXML, a separate SAX pass over the file. That pass rejects any DOCTYPE and stops at the
 * first element whose name, class or method is not in the three allow sets, or that has a field
 * attribute or a class property. Only files that pass are given to XMLDecoder. Most failures are
 * printed or logged and returned as null or false.
 */
package ixvavex.tcder.io.impl;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.SAXParserFactory;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import ixvavex.tcder.io.IOperateFile;

/**
 * IOperateFile接口的的实现类
 */
public class OperateFileImpl implements IOperateFile {
	
	private static final Logger log = Logger.getLogger(OperateFileImpl.class);
	
	/** XMLEncoder写出的元素，XMLDecoder只读这些 */
	private static final Set<String> XML_ELEMENTS = new HashSet<String>(Arrays.asList("java", "object", "void",
			"array", "null", "string", "boolean", "byte", "char", "short", "int", "long", "float", "double"));
	
	/** 集合的方法，XMLEncoder以method写出 */
	private static final Set<String> XML_METHODS = new HashSet<String>(Arrays.asList("add", "put", "get",
			"set", "remove", "clear"));
	
	/** 本程序的bean（ixvavex.tcder.bean下）之外，文件里可有的类：Flex传来的集合与JDK的值和集合 */
	private static final Set<String> XML_CLASSES = new HashSet<String>(Arrays.asList(
			"flex.messaging.io.ArrayCollection", "flex.messaging.io.amf.ASObject",
			"java.lang.Object", "java.lang.String", "java.lang.Integer", "java.lang.Long", "java.lang.Float",
			"java.lang.Double", "java.lang.Boolean", "java.lang.Short", "java.lang.Byte", "java.lang.Character",
			"java.util.ArrayList", "java.util.LinkedList", "java.util.HashMap", "java.util.LinkedHashMap",
			"java.util.Date", "boolean", "byte", "char", "short", "int", "long", "float", "double"));
	
	/**
	 * 文件是否只含本程序以XMLEncoder写出的对象：已知的元素、类与集合方法，无field、无class属性，无DOCTYPE
	 */
	private static boolean isOwnXML(File file) {
		// A parse exception, a SAX rejection or a setup error all end in the catch below, which
		// logs the problem and returns false.
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Any DOCTYPE makes the parse fail. If the parser does not support this feature,
			// setFeature throws and every file is rejected.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			factory.newSAXParser().parse(file, new DefaultHandler() {
				@Override
				public void startElement(String uri, String localName, String qName, Attributes attrs)
						throws SAXException {
					String cls = attrs.getValue("class");
					String method = attrs.getValue("method");
					// On the root java element the class attribute must name XMLDecoder exactly.
					// Anywhere else a class must start with ixvavex.tcder.bean. or be listed in
					// XML_CLASSES, so class="java.util.HashMap" passes and class="java.io.File"
					// does not.
					boolean clsOk = cls == null || ("java".equals(qName) ? XMLDecoder.class.getName().equals(cls)
							: cls.startsWith("ixvavex.tcder.bean.") || XML_CLASSES.contains(cls));
					// The exception stops the parse at the first disallowed element.
					if (!XML_ELEMENTS.contains(qName) || !clsOk || (method != null && !XML_METHODS.contains(method))
							|| attrs.getValue("field") != null || "class".equals(attrs.getValue("property"))) {
						throw new SAXException("not allowed: <" + qName + "> " + cls + " " + method);
					}
				}
			});
			return true;
		} catch (Exception e) {
			log.error("readObject not read " + file.getAbsolutePath() + ": " + e.getMessage());
			return false;
		}
	}
	
	@Override
	public Object loadObjectFromXML(File file) {		
		Object obj = null;
		XMLDecoder decoder = null;
		log.info("readObject =  " + file.getAbsolutePath());
		// A rejected file never reaches XMLDecoder, and the caller gets null.
		if (!isOwnXML(file)) {
			return null;
		}
		try {
			decoder = new XMLDecoder(new BufferedInputStream(new FileInputStream(file)));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		try {
			// Only the first object in the file is read. The finally block closes the decoder even
			// if reading throws.
			obj = decoder.readObject();
		} finally {
			decoder.close();
		}
		return obj;
	}
	
	@Override
	public boolean saveObjectToXML(File file,Object obj){
		XMLEncoder encoder = null;
		log.info("saveObject =  " + file.getAbsolutePath());
		try {
			// FileOutputStream creates the file or truncates it. A missing parent directory gives
			// FileNotFoundException, and the method returns false.
			encoder = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(file)));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		encoder.writeObject(obj);
		// Closing flushes the buffered stream, so the XML is complete on disk only after this
		// call.
		encoder.close();
		return true;
	}
	
	@Override
	public Object loadObjectFromXML(String path) {
		return this.loadObjectFromXML(new File(path));
	}

	@Override
	public boolean saveObjectToXML(String path, Object obj) {
		return saveObjectToXML(new File(path),obj);
	}

	@Override
	public boolean saveFile(byte[] bytes, File file) {
		// try-with-resources closes the stream on every path. Null bytes leave an empty file.
		try (FileOutputStream fos = new FileOutputStream(file)) {
			if (bytes != null) {
				fos.write(bytes);
			}
			log.info(file.getAbsolutePath());
			return(true);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public byte[] loadFile(File file) {
		byte result[] = null;
		log.info("loadFile =  " + file.getAbsolutePath());
		try {
			InputStream is = new BufferedInputStream(new FileInputStream(file));
			result = new byte[is.available()];
			is.read(result);
			is.close();
			return result;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	@Override
	public byte[] loadFile(String path) {
		return loadFile(new File(path));
	}

	@Override
	public void deleteFile(String tempPath){
		log.info("delete =  " + tempPath);
		File f = new File(tempPath);
		// Nothing is removed now: the file is deleted only when the JVM terminates normally.
		f.deleteOnExit();
	}
}
