package com.ibm.mq;

import com.ibm.mq.constants.MQConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Stand-in for the MQ classes for Java (see README): a connection to a stand-in queue manager.
 * A stand-in queue manager is the properties file &lt;name&gt;.properties in the folder named by
 * the MQSTUB_QMGRS environment variable (stubs/qmgrs by default); it is read again whenever the
 * file changes.
 */
public class MQQueueManager {
	/**
	 * Queue manager name
	 */
	private String name;

	/**
	 * Queue manager file
	 */
	private File file;

	/**
	 * Modification time of the file when it was last read
	 */
	private long loaded = -1;

	/**
	 * Attributes, queues, handles and channels of the queue manager
	 */
	private Properties state;

	/**
	 * Flag indicating whether the connection is open
	 */
	private boolean connected = true;

	/**
	 * Connects in bindings mode, or as a client when MQEnvironment names a host
	 * 
	 * @param qmgrName
	 *            queue manager name
	 * @throws MQException
	 *             when the queue manager cannot be reached
	 */
	public MQQueueManager(String qmgrName) throws MQException {
		if (MQEnvironment.hostname == null) {
			// A blank name looks for a file named .properties here, while MQ in bindings mode
			// connects to the default queue manager.
			file = new File(folder(), qmgrName + ".properties");

			if (!file.isFile()) {
				throw new MQException(MQConstants.MQCC_FAILED, MQConstants.MQRC_Q_MGR_NAME_ERROR, this);
			}
			name = qmgrName;
		} else {
			connectClient(qmgrName, MQEnvironment.channel, MQEnvironment.hostname, MQEnvironment.port, MQEnvironment.sslCipherSuite);
		}
	}

	/**
	 * Connects as a client through the entry for the queue manager in a JSON channel table
	 * 
	 * @param qmgrName
	 *            queue manager name
	 * @param channelTable
	 *            URL of the channel table
	 * @throws MQException
	 *             when the table cannot be read, has no entry or the queue manager cannot be
	 *             reached
	 */
	public MQQueueManager(String qmgrName, URL channelTable) throws MQException {
		JSONObject entry = null;
		JSONObject connection = null;

		try (InputStream in = channelTable.openStream()) {
			JSONArray channels = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("channel");

			for (int i = 0; i < channels.length() && entry == null; i++) {
				JSONObject client = channels.getJSONObject(i).optJSONObject("clientConnection");

				if (client != null && qmgrName.equals(client.optString("queueManager"))) {
					entry = channels.getJSONObject(i);
					connection = client.getJSONArray("connection").getJSONObject(0);
				}
			}
		} catch (IOException | JSONException e) {
			throw new MQException(MQConstants.MQCC_FAILED, MQConstants.MQRC_CLIENT_CONN_ERROR, this);
		}

		if (entry == null) {
			throw new MQException(MQConstants.MQCC_FAILED, MQConstants.MQRC_Q_MGR_NAME_ERROR, this);
		}

		JSONObject security = entry.optJSONObject("transmissionSecurity");
		connectClient(qmgrName, entry.optString("name"), connection.optString("host"), connection.optInt("port", 1414),
				security == null ? null : security.optString("cipherSpecification", null));
	}

	/**
	 * Finds the stand-in queue manager that listens on the port of this machine and accepts the
	 * channel
	 */
	private void connectClient(String qmgrName, String channel, String host, int port, String cipherSuite) throws MQException {
		try {
			InetAddress address = InetAddress.getByName(host);

			// Only this machine's addresses are reachable in this stub, while MQ clients connect
			// to listeners on any host.
			if (!address.isLoopbackAddress() && NetworkInterface.getByInetAddress(address) == null) {
				throw new IOException(host + " is not this machine");
			}
		} catch (IOException e) {
			throw new MQException(MQConstants.MQCC_FAILED, MQConstants.MQRC_HOST_NOT_AVAILABLE, this);
		}

		File[] files = folder().listFiles((dir, fileName) -> fileName.endsWith(".properties"));

		for (File candidate : (files == null) ? new File[0] : files) {
			Properties qmgr = load(candidate);

			if (String.valueOf(port).equals(qmgr.getProperty("MQIACH_PORT", "").trim())) {
				// a channel of the file is a server-connection channel, with a blank cipher
				// suite when it takes no SSL
				String channelCipherSuite = qmgr.getProperty("channel." + channel + ".MQCACH_SSL_CIPHER_SPEC");
				String ownName = candidate.getName().substring(0, candidate.getName().length() - ".properties".length());

				if (channelCipherSuite == null) {
					throw new MQException(MQConstants.MQCC_FAILED, MQConstants.MQRC_UNKNOWN_CHANNEL_NAME, this);
				}
				// Cipher names are compared as text here, while MQ maps the Java cipher suite to
				// the channel's CipherSpec, whose name can differ.
				if (!channelCipherSuite.trim().equals((cipherSuite == null) ? "" : cipherSuite.trim())) {
					throw new MQException(MQConstants.MQCC_FAILED, MQConstants.MQRC_SSL_INITIALIZATION_ERROR, this);
				}
				if (!qmgrName.trim().isEmpty() && !qmgrName.equals(ownName)) {
					throw new MQException(MQConstants.MQCC_FAILED, MQConstants.MQRC_Q_MGR_NAME_ERROR, this);
				}

				name = ownName;
				file = candidate;
				return;
			}
		}

		throw new MQException(MQConstants.MQCC_FAILED, MQConstants.MQRC_Q_MGR_NOT_AVAILABLE, this);
	}

	/**
	 * @return the folder of the stand-in queue manager files
	 */
	private static File folder() {
		return new File(System.getenv().getOrDefault("MQSTUB_QMGRS", "stubs/qmgrs"));
	}

	/**
	 * Reads a queue manager file
	 */
	private Properties load(File qmgrFile) throws MQException {
		Properties properties = new Properties();

		try (InputStream in = new FileInputStream(qmgrFile)) {
			properties.load(in);
		} catch (IOException e) {
			throw new MQException(MQConstants.MQCC_FAILED, MQConstants.MQRC_CONNECTION_BROKEN, this);
		}
		return properties;
	}

	/**
	 * Returns the queue manager's state, read again from its file when the file has changed
	 * since. Changes made by commands last until then.
	 * 
	 * @return the properties of the queue manager file
	 * @throws MQException
	 *             when the connection is closed or the file is gone
	 */
	public Properties state() throws MQException {
		if (!connected) {
			throw new MQException(MQConstants.MQCC_FAILED, MQConstants.MQRC_HCONN_ERROR, this);
		}

		long modified = file.lastModified();

		if (modified != loaded) {
			state = load(file);
			loaded = modified;
		}
		return state;
	}

	/**
	 * @return the queue manager name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Closes the connection
	 * 
	 * @throws MQException
	 *             never in the stand-in
	 */
	public void disconnect() throws MQException {
		connected = false;
	}
}
