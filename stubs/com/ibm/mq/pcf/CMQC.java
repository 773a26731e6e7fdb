package com.ibm.mq.pcf;

import com.ibm.mq.constants.MQConstants;

/**
 * Stand-in for the MQ classes for Java (see README): the MQI constants, under the names that
 * MQConstants holds.
 */
public interface CMQC extends MQConstants {
}
