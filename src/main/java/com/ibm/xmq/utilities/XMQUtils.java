package com.ibm.xmq.utilities;

import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.constants.MQConstants;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Client connection settings shared by Xmqqstab and Xmqqstat: the MQSERVER, MQCHLLIB and
 * MQCHLTAB environment variables, and named client channel tables.
 */
public final class XMQUtils {

	/**
	 * Sets MQEnvironment's channel, hostname and port from the MQSERVER environment variable,
	 * given as CHANNEL/TCP/host(port). The port is 1414 when absent.
	 * 
	 * @throws MQException
	 *             MQRC_Q_MGR_NAME_ERROR when MQSERVER is unset or malformed
	 */
	public static void useEnvVarMQSERVER() throws MQException {
		String mqserver = System.getenv("MQSERVER");
		// An unset MQSERVER yields no parts and so fails the check below with the same reason code
		// as a malformed value.
		String[] parts = (mqserver == null) ? new String[0] : mqserver.split("/");

		// split drops trailing empty strings, so "CH/TCP/" gives two parts and fails here.
		if (parts.length != 3 || parts[0].isEmpty() || !parts[1].equalsIgnoreCase("TCP") || parts[2].isEmpty()) {
			throw new MQException(MQConstants.MQCC_FAILED, MQConstants.MQRC_Q_MGR_NAME_ERROR, null);
		}

		int p1 = parts[2].indexOf('(');

		try {
			// A "(" without ")" makes substring throw and a non-numeric port makes parseInt throw;
			// both end in the catch. "APP.SVRCONN/TCP/localhost(1415)" gives port 1415.
			MQEnvironment.port = (p1 == -1) ? 1414 : Integer.parseInt(parts[2].substring(p1 + 1, parts[2].indexOf(')', p1)));
		} catch (RuntimeException e) {
			throw new MQException(MQConstants.MQCC_FAILED, MQConstants.MQRC_Q_MGR_NAME_ERROR, null);
		}
		// Nothing is assigned until the port parses, so a failure leaves MQEnvironment unchanged.
		MQEnvironment.channel = parts[0];
		MQEnvironment.hostname = (p1 == -1) ? parts[2] : parts[2].substring(0, p1);
	}

	/**
	 * Returns the URL of the client channel table MQCHLTAB (AMQCLCHL.TAB when unset) in the
	 * folder MQCHLLIB.
	 * 
	 * @throws MQException
	 *             MQRC_CLIENT_CONN_ERROR when MQCHLLIB is unset
	 */
	public static URL useEnvVarMQCHLTAB() throws MQException {
		String library = System.getenv("MQCHLLIB");
		String table = System.getenv("MQCHLTAB");

		if (library == null) {
			throw new MQException(MQConstants.MQCC_FAILED, MQConstants.MQRC_CLIENT_CONN_ERROR, null);
		}
		return useClientChannelTable(new File(library, (table == null) ? "AMQCLCHL.TAB" : table).getPath());
	}

	/**
	 * Returns the URL of the named client channel table file.
	 * 
	 * @throws MQException
	 *             MQRC_CLIENT_CONN_ERROR when the name makes no URL
	 */
	public static URL useClientChannelTable(String channelTableName) throws MQException {
		try {
			// A relative name resolves against the working folder of the process.
			return new File(channelTableName).toURI().toURL();
		} catch (MalformedURLException e) {
			throw new MQException(MQConstants.MQCC_FAILED, MQConstants.MQRC_CLIENT_CONN_ERROR, null);
		}
	}
}
