package com.ibm.mq.pcf;

import com.ibm.mq.constants.MQConstants;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the MQ classes for Java (see README): a PCF command or reply, with its integer,
 * integer list and string parameters by parameter id.
 */
public class PCFMessage {
	/**
	 * Command code
	 */
	final int command;

	/**
	 * Parameter values (Integer, int[] or String) by parameter id
	 */
	final Map<Integer, Object> parameters = new LinkedHashMap<Integer, Object>();

	/**
	 * @param command
	 *            command code
	 */
	public PCFMessage(int command) {
		this.command = command;
	}

	/**
	 * @param id
	 *            parameter id
	 * @param value
	 *            string value
	 */
	public void addParameter(int id, String value) {
		// Adding an id again replaces its value in this stub, while MQ's PCFMessage keeps both
		// parameters and lookups find the first.
		parameters.put(id, value);
	}

	/**
	 * @param id
	 *            parameter id
	 * @param value
	 *            integer value
	 */
	public void addParameter(int id, int value) {
		parameters.put(id, value);
	}

	/**
	 * @param id
	 *            parameter id
	 * @param values
	 *            integer list value
	 */
	public void addParameter(int id, int[] values) {
		parameters.put(id, values);
	}

	/**
	 * @param id
	 *            parameter id
	 * @return the integer value
	 * @throws PCFException
	 *             when the message holds no integer of that id
	 */
	public int getIntParameterValue(int id) throws PCFException {
		return (Integer) parameter(id, Integer.class, MQConstants.MQRCCF_CFIN_PARM_ID_ERROR);
	}

	/**
	 * @param id
	 *            parameter id
	 * @return the string value
	 * @throws PCFException
	 *             when the message holds no string of that id
	 */
	public String getStringParameterValue(int id) throws PCFException {
		return (String) parameter(id, String.class, MQConstants.MQRCCF_CFST_PARM_ID_ERROR);
	}

	/**
	 * @param id
	 *            parameter id
	 * @return the integer list value
	 * @throws PCFException
	 *             when the message holds no integer list of that id
	 */
	public int[] getIntListParameterValue(int id) throws PCFException {
		return (int[]) parameter(id, int[].class, MQConstants.MQRCCF_CFIN_PARM_ID_ERROR);
	}

	/**
	 * Returns a parameter's value, which must be of the given type
	 */
	private Object parameter(int id, Class<?> type, int reasonCode) throws PCFException {
		Object value = parameters.get(id);

		if (!type.isInstance(value)) {
			throw new PCFException(MQConstants.MQCC_FAILED, reasonCode, this);
		}
		return value;
	}
}
