package com.ibm.mq.pcf;

import com.ibm.mq.MQException;

/**
 * Stand-in for the MQ classes for Java (see README): a PCF command or parameter that failed.
 */
public class PCFException extends MQException {
	/**
	 * @param completionCode
	 *            completion code
	 * @param reasonCode
	 *            reason code
	 * @param source
	 *            object that raised it
	 */
	public PCFException(int completionCode, int reasonCode, Object source) {
		super(completionCode, reasonCode, source);
	}
}
