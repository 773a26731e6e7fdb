package com.ibm.mq.pcf;

import com.ibm.mq.MQException;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.constants.MQConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Stand-in for the MQ classes for Java (see README): sends PCF commands to a stand-in queue
 * manager and answers them from its file. Keys without a dot are queue manager attributes; keys
 * queue.NAME.ATTR, handle.ID.ATTR and channel.NAME.ATTR belong to a queue, an open handle and a
 * server-connection channel. ATTR is the name of an MQ constant, which gives the parameter id;
 * an integer value may also be an MQ constant's name, and an integer list is comma-separated.
 */
public class PCFMessageAgent {
	/**
	 * Queue manager the commands go to
	 */
	private MQQueueManager qmgr;

	/**
	 * Reply queue name
	 */
	private final String replyQueueName = "AMQ." + Long.toHexString(System.currentTimeMillis()).toUpperCase();

	/**
	 * @param qmgr
	 *            connected queue manager
	 * @throws MQException
	 *             when the connection is closed
	 */
	public PCFMessageAgent(MQQueueManager qmgr) throws MQException {
		qmgr.state();
		this.qmgr = qmgr;
	}

	/**
	 * @return the name of the queue the replies come to
	 */
	public String getReplyQueueName() {
		return replyQueueName;
	}

	/**
	 * Ends the agent's use of the connection
	 * 
	 * @throws MQException
	 *             never in the stand-in
	 */
	public void disconnect() throws MQException {
		qmgr = null;
	}

	/**
	 * Runs a command: INQUIRE_Q_MGR, INQUIRE_Q, INQUIRE_Q_STATUS or RESET_Q_STATS. Each reply
	 * holds the attributes asked for (all with MQIACF_ALL) and the object's name; on z/OS a
	 * summary message with no attributes ends the reply.
	 * 
	 * @param request
	 *            the command
	 * @return one reply message per object
	 * @throws MQException
	 *             MQRCCF_NONE_FOUND when no object matches, MQRCCF_EVENTS_DISABLED when
	 *             statistics are reset without performance events
	 * @throws IOException
	 *             when the file holds an attribute name or integer value that is no integer or
	 *             MQ constant name, as a reply that cannot be read
	 */
	public PCFMessage[] send(PCFMessage request) throws MQException, IOException {
		try {
			return answer(request);
		} catch (IllegalArgumentException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	/**
	 * Answers a command from the queue manager's file
	 */
	private PCFMessage[] answer(PCFMessage request) throws MQException {
		Properties state = qmgr.state();
		Map<Integer, Object> qmgrAttrs = objects(state, "").getOrDefault("", new TreeMap<Integer, Object>());
		List<PCFMessage> replies = new ArrayList<PCFMessage>();

		switch (request.command) {
		case MQConstants.MQCMD_INQUIRE_Q_MGR:
			// A request without MQIACF_Q_MGR_ATTRS throws here, while in MQ the list is optional
			// and defaults to all attributes.
			replies.add(reply(request, qmgrAttrs, request.getIntListParameterValue(MQConstants.MQIACF_Q_MGR_ATTRS)));
			replies.get(0).addParameter(MQConstants.MQCA_Q_MGR_NAME, qmgr.getName());
			break;

		case MQConstants.MQCMD_INQUIRE_Q:
			Object type = request.parameters.getOrDefault(MQConstants.MQIA_Q_TYPE, MQConstants.MQQT_ALL);

			for (Map.Entry<String, Map<Integer, Object>> queue : queues(state, request).entrySet()) {
				if (type.equals(MQConstants.MQQT_ALL) || type.equals(queue.getValue().get(MQConstants.MQIA_Q_TYPE))) {
					// MQIACF_Q_ATTRS is read only once a queue matches, and is then required,
					// while in MQ it is optional and defaults to all attributes.
					replies.add(reply(request, queue, request.getIntListParameterValue(MQConstants.MQIACF_Q_ATTRS)));
				}
			}
			break;

		case MQConstants.MQCMD_INQUIRE_Q_STATUS:
			// The attribute list and the status type are both required here, while MQ treats them
			// as optional, defaulting to all attributes and queue status.
			int[] asked = request.getIntListParameterValue(MQConstants.MQIACF_Q_STATUS_ATTRS);
			Map<String, Map<Integer, Object>> locals = localQueues(state, request);

			if (request.getIntParameterValue(MQConstants.MQIACF_Q_STATUS_TYPE) == MQConstants.MQIACF_Q_HANDLE) {
				// one reply per open handle of the matching queues
				for (Map<Integer, Object> handle : objects(state, "handle.").values()) {
					if (locals.containsKey(handle.get(MQConstants.MQCA_Q_NAME))) {
						replies.add(reply(request, handle, asked));
					}
				}
			} else {
				for (Map.Entry<String, Map<Integer, Object>> queue : locals.entrySet()) {
					replies.add(reply(request, queue, asked));
				}
			}
			break;

		case MQConstants.MQCMD_RESET_Q_STATS:
			if (!qmgrAttrs.getOrDefault(MQConstants.MQIA_PERFORMANCE_EVENT, MQConstants.MQEVR_DISABLED).equals(MQConstants.MQEVR_ENABLED)) {
				throw new PCFException(MQConstants.MQCC_FAILED, MQConstants.MQRCCF_EVENTS_DISABLED, this);
			}

			// returns the enqueue and dequeue counts, then zeroes them until the file changes
			for (Map.Entry<String, Map<Integer, Object>> queue : localQueues(state, request).entrySet()) {
				PCFMessage reply = reply(request, queue, new int[0]);
				reply.parameters.put(MQConstants.MQIA_MSG_DEQ_COUNT, queue.getValue().getOrDefault(MQConstants.MQIA_MSG_DEQ_COUNT, 0));
				reply.parameters.put(MQConstants.MQIA_MSG_ENQ_COUNT, queue.getValue().getOrDefault(MQConstants.MQIA_MSG_ENQ_COUNT, 0));
				replies.add(reply);

				state.setProperty("queue." + queue.getKey() + ".MQIA_MSG_DEQ_COUNT", "0");
				state.setProperty("queue." + queue.getKey() + ".MQIA_MSG_ENQ_COUNT", "0");
			}
			break;

		default:
			throw new PCFException(MQConstants.MQCC_FAILED, MQConstants.MQRCCF_COMMAND_FAILED, this);
		}

		if (replies.isEmpty()) {
			throw new PCFException(MQConstants.MQCC_FAILED, MQConstants.MQRCCF_NONE_FOUND, this);
		}

		if (Integer.valueOf(MQConstants.MQPL_ZOS).equals(qmgrAttrs.get(MQConstants.MQIA_PLATFORM))) {
			replies.add(new PCFMessage(request.command));
		}
		return replies.toArray(new PCFMessage[0]);
	}

	/**
	 * Builds a reply with the attributes asked for
	 */
	private static PCFMessage reply(PCFMessage request, Map<Integer, Object> attributes, int[] asked) {
		PCFMessage reply = new PCFMessage(request.command);

		for (Map.Entry<Integer, Object> attribute : attributes.entrySet()) {
			for (int id : asked) {
				if (id == MQConstants.MQIACF_ALL || id == attribute.getKey()) {
					reply.parameters.put(attribute.getKey(), attribute.getValue());
				}
			}
		}
		return reply;
	}

	/**
	 * Builds a reply for a queue: the attributes asked for and the queue name, blank-padded to
	 * its MQ length
	 */
	private static PCFMessage reply(PCFMessage request, Map.Entry<String, Map<Integer, Object>> queue, int[] asked) {
		PCFMessage reply = reply(request, queue.getValue(), asked);

		reply.addParameter(MQConstants.MQCA_Q_NAME, String.format("%-48s", queue.getKey()));
		return reply;
	}

	/**
	 * Returns the queues whose names match the request's queue name, which may be generic (a
	 * prefix followed by *)
	 */
	private static Map<String, Map<Integer, Object>> queues(Properties state, PCFMessage request) throws PCFException {
		String pattern = request.getStringParameterValue(MQConstants.MQCA_Q_NAME).trim();
		Map<String, Map<Integer, Object>> queues = objects(state, "queue.");

		queues.keySet().removeIf(name -> pattern.endsWith("*") ? !name.startsWith(pattern.substring(0, pattern.length() - 1)) : !name.equals(pattern));
		return queues;
	}

	/**
	 * Returns the local queues whose names match the request's queue name
	 */
	private static Map<String, Map<Integer, Object>> localQueues(Properties state, PCFMessage request) throws PCFException {
		Map<String, Map<Integer, Object>> queues = queues(state, request);

		queues.values().removeIf(queue -> !Integer.valueOf(MQConstants.MQQT_LOCAL).equals(queue.get(MQConstants.MQIA_Q_TYPE)));
		return queues;
	}

	/**
	 * Returns the objects of a kind ("" for the queue manager, "queue.", "handle.") by name, each
	 * with its attributes by parameter id
	 */
	private static Map<String, Map<Integer, Object>> objects(Properties state, String kind) {
		Map<String, Map<Integer, Object>> objects = new TreeMap<String, Map<Integer, Object>>();

		for (String key : state.stringPropertyNames()) {
			int dot = key.lastIndexOf('.');

			if (kind.isEmpty() ? dot < 0 : key.startsWith(kind) && dot > kind.length()) {
				int id = value(key.substring(dot + 1));
				String text = state.getProperty(key).trim();
				Object value;

				// parameter ids from MQCA_FIRST up are strings, the ones below integers
				if (id >= MQConstants.MQCA_FIRST) {
					value = text;
				} else if (text.contains(",")) {
					value = Arrays.stream(text.split(",")).mapToInt(PCFMessageAgent::value).toArray();
				} else {
					value = value(text);
				}
				objects.computeIfAbsent(key.substring(kind.length(), Math.max(dot, kind.length())), name -> new TreeMap<Integer, Object>()).put(id, value);
			}
		}
		return objects;
	}

	/**
	 * Returns the value of an integer or of the MQ constant of that name
	 */
	private static int value(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			try {
				return MQConstants.class.getField(text.trim()).getInt(null);
			} catch (ReflectiveOperationException roe) {
				throw new IllegalArgumentException("Stand-in queue manager file: no MQ constant named '" + text + "'", roe);
			}
		}
	}
}
