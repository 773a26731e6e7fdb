package com.ibm.xmq.strings;

/**
 * String helpers for the fixed-length, blank-padded values of MQ replies and for queue name
 * patterns.
 */
public final class StringUtils {

	/**
	 * Drops the trailing blanks of a string.
	 */
	public static String rtrim(String s) {
		// Only the space character counts as a blank; tabs and leading blanks stay, so "   "
		// becomes "".
		int end = s.length();

		while (end > 0 && s.charAt(end - 1) == ' ') {
			end--;
		}
		return s.substring(0, end);
	}

	/**
	 * Pads a string on the left with the given character up to the length. A longer string comes
	 * back unchanged.
	 */
	public static String padl(String s, int length, char c) {
		return (s.length() >= length) ? s : replicate(c, length - s.length()) + s;
	}

	/**
	 * Pads a string on the right with the given character up to the length. A longer string
	 * comes back unchanged.
	 */
	public static String padr(String s, int length, char c) {
		return (s.length() >= length) ? s : s + replicate(c, length - s.length());
	}

	/**
	 * Returns a string of count times the character.
	 */
	public static String replicate(char c, int count) {
		StringBuilder sb = new StringBuilder();

		// A count of zero or less gives the empty string.
		for (int i = 0; i < count; i++) {
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Tells whether a string is null or has no characters.
	 */
	public static boolean empty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * Tells whether the whole name matches the pattern, where * stands for one or more
	 * characters and ? for exactly one.
	 */
	public static boolean matchWildcard(String name, String pattern) {
		// This ends every recursion: an empty pattern matches only an empty name.
		if (pattern.isEmpty()) {
			return name.isEmpty();
		}

		switch (pattern.charAt(0)) {
		case '*':
			// the star takes one character, then as many more as the rest of the pattern leaves
			for (int i = 1; i <= name.length(); i++) {
				if (matchWildcard(name.substring(i), pattern.substring(1))) {
					return true;
				}
			}
			return false;

		case '?':
			// ? needs a character, so "Q?" rejects "Q" as well as "Q12".
			return !name.isEmpty() && matchWildcard(name.substring(1), pattern.substring(1));

		default:
			return !name.isEmpty() && name.charAt(0) == pattern.charAt(0) && matchWildcard(name.substring(1), pattern.substring(1));
		}
	}
}
