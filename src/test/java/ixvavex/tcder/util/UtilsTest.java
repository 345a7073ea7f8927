package ixvavex.tcder.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Utils.formatFloat, which rounds the case weights of the case generation to two places.
 */
public class UtilsTest {

	@Test
	public void formatFloatKeepsTheShownDigits() {
		// 2.3f is 2.29999995... in binary; its last kept digit stays 3
		assertEquals(2.3f, Utils.formatFloat(2.3f, 1), 0f);
	}
}
