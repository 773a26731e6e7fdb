package com.ibm.xmq.strings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The queue name patterns and the padding of report columns
 */
class StringUtilsTest {
	/**
	 * * stands for one or more characters, ? for exactly one, and the whole name must match
	 */
	@Test
	void matchWildcard() {
		assertTrue(StringUtils.matchWildcard("APP.IN", "*"));
		assertTrue(StringUtils.matchWildcard("APP.IN", "APP.*"));
		// * takes at least one character, so nothing after the dot is no match.
		assertFalse(StringUtils.matchWildcard("APP.", "APP.*"));
		assertTrue(StringUtils.matchWildcard("APP.ORDERS.IN", "A*S*N"));
		// The name must end where the pattern ends.
		assertFalse(StringUtils.matchWildcard("APP.ORDERS.INX", "A*S*N"));
		assertTrue(StringUtils.matchWildcard("Q1", "Q?"));
		assertFalse(StringUtils.matchWildcard("Q", "Q?"));
		assertFalse(StringUtils.matchWildcard("Q12", "Q?"));
		// Matching is anchored at the start as well.
		assertFalse(StringUtils.matchWildcard("XAPP.IN", "APP.IN"));
	}

	/**
	 * Padding fills up to the length with the character, trimming drops trailing blanks only
	 */
	@Test
	void padAndTrim() {
		assertEquals("  ab", StringUtils.padl("ab", 4, ' '));
		assertEquals("ab..", StringUtils.padr("ab", 4, '.'));
		// A longer string is not cut to the length.
		assertEquals("abcde", StringUtils.padl("abcde", 4, ' '));
		assertEquals("abcde", StringUtils.padr("abcde", 4, ' '));
		assertEquals(" a b", StringUtils.rtrim(" a b  "));
		assertEquals("", StringUtils.rtrim("   "));
		assertEquals("***", StringUtils.replicate('*', 3));
		// A single blank is not empty.
		assertTrue(StringUtils.empty(null) && StringUtils.empty("") && !StringUtils.empty(" "));
	}
}
