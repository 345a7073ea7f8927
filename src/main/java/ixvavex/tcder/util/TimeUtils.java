package ixvavex.tcder.util;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 
 * 时间工具类
 */
public class TimeUtils {

	/**
	 * 获取当前时间的文本
	 * 
	 * @param style
	 *            日期与时间的格式（DateFormat.FULL/LONG/MEDIUM/SHORT，即0-3）
	 * @param lang
	 *            用户语言，"en"为英文，其他为中文
	 * @return 当前的日期与时间
	 */
	public static String getNowTime(int style, String lang) {
		// Only exactly "en" selects US English; null, "EN" or any other value falls back to
		// Chinese.
		Locale locale = "en".equals(lang) ? Locale.US : Locale.CHINA;
		return DateFormat.getDateTimeInstance(style, style, locale).format(new Date());
	}
}
