package com.ibm.mq;

import java.io.PrintStream;

/**
 * Stand-in for the MQ classes for Java (see README): an MQ call that failed, with its
 * completion and reason codes.
 */
public class MQException extends Exception {
	/**
	 * Where each new exception is logged; null logs nothing
	 */
	public static PrintStream log = System.err;

	/**
	 * Completion code
	 */
	public int completionCode;

	/**
	 * Reason code
	 */
	public int reasonCode;

	/**
	 * @param completionCode
	 *            completion code
	 * @param reasonCode
	 *            reason code
	 * @param source
	 *            object that raised it
	 */
	public MQException(int completionCode, int reasonCode, Object source) {
		// The wording differs from MQ's own MQException, whose message reads MQJE001 with the
		// completion code and reason.
		super("MQ call ended with completion code " + completionCode + ", reason code " + reasonCode);
		this.completionCode = completionCode;
		this.reasonCode = reasonCode;

		if (log != null) {
			log.println(getMessage());
		}
	}
}
