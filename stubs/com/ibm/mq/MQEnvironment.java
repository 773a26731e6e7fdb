package com.ibm.mq;

/**
 * Stand-in for the MQ classes for Java (see README): the client connection settings that an
 * MQQueueManager reads when it is created. Without a hostname it connects in bindings mode.
 */
public class MQEnvironment {
	/**
	 * Server-connection channel name
	 */
	public static String channel = null;

	/**
	 * Host name of the queue manager's listener
	 */
	public static String hostname = null;

	/**
	 * Port number of the queue manager's listener
	 */
	public static int port = 1414;

	/**
	 * Cipher suite for an SSL connection
	 */
	public static String sslCipherSuite = null;
}
