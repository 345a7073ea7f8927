// Stand-in for the host test-center application's message lookup: texts of message keys in the
// user's language, from TCLang_zn.properties (the default) and TCLang_en.properties beside it.
package com.snick.tc.gui;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class TCLang {

	private static final Properties ZN = load("zn");

	private static final Properties EN = load("en");

	private static Properties load(String lang) {
		Properties p = new Properties();
		try (InputStream in = TCLang.class.getResourceAsStream("TCLang_" + lang + ".properties")) {
			p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
		return p;
	}

	/**
	 * 取得提示信息，lang为en时取英文，否则取中文；未知的key原样返回
	 */
	public static String getString(String key, String lang) {
		return ("en".equals(lang) ? EN : ZN).getProperty(key, key);
	}
}
