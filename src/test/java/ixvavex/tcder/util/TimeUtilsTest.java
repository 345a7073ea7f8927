package ixvavex.tcder.util;

import static org.junit.Assert.assertTrue;

import java.text.DateFormat;
import java.util.Locale;

import org.junit.Test;

public class TimeUtilsTest {

	/** Style 2 gives the current date and time, in English for "en" and in Chinese otherwise. */
	@Test
	public void nowTimeFollowsStyleAndLanguage() throws Exception {
		long now = System.currentTimeMillis();
		long en = DateFormat.getDateTimeInstance(2, 2, Locale.US).parse(TimeUtils.getNowTime(2, "en")).getTime();
		long zn = DateFormat.getDateTimeInstance(2, 2, Locale.CHINA).parse(TimeUtils.getNowTime(2, "zn")).getTime();
		assertTrue(Math.abs(en - now) < 5000);
		assertTrue(Math.abs(zn - now) < 5000);
	}
}
