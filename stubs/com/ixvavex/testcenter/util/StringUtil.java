// Stand-in for the host test-center application's string/time helper (only the two "now"
// methods tcder calls).
package com.ixvavex.testcenter.util;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtil {

	/**
	 * 当前时间
	 */
	public static Timestamp getNow() {
		return new Timestamp(System.currentTimeMillis());
	}

	/**
	 * 当前时间的文本，可写入datetime字段，如 2015-03-01 09:30:00
	 */
	public static String getNow1() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
