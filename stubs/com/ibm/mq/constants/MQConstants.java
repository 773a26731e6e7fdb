package com.ibm.mq.constants;

/**
 * Stand-in for the MQ classes for Java (see README): the MQ constants that the programs and the
 * stand-in queue manager use, with MQ's own values. CMQC and CMQCFC extend this interface.
 */
public interface MQConstants {
	/** Completion code */
	int MQCC_FAILED = 2;

	/** Application types */
	int MQAT_CICS = 1;
	int MQAT_IMS = 3;
	int MQAT_QMGR = 7;
	int MQAT_USER = 25;
	int MQAT_CHANNEL_INITIATOR = 30;
	int MQAT_BATCH = 32;
	int MQAT_RRS_BATCH = 33;

	/** Integer attribute selectors */
	int MQIA_APPL_TYPE = 1;
	int MQIA_CODED_CHAR_SET_ID = 2;
	int MQIA_CURRENT_Q_DEPTH = 3;
	int MQIA_INHIBIT_GET = 9;
	int MQIA_INHIBIT_PUT = 10;
	int MQIA_MAX_HANDLES = 11;
	int MQIA_USAGE = 12;
	int MQIA_MAX_MSG_LENGTH = 13;
	int MQIA_MAX_PRIORITY = 14;
	int MQIA_MAX_Q_DEPTH = 15;
	int MQIA_OPEN_INPUT_COUNT = 17;
	int MQIA_OPEN_OUTPUT_COUNT = 18;
	int MQIA_Q_TYPE = 20;
	int MQIA_BACKOUT_THRESHOLD = 22;
	int MQIA_TRIGGER_CONTROL = 24;
	int MQIA_TRIGGER_TYPE = 28;
	int MQIA_TRIGGER_DEPTH = 29;
	int MQIA_COMMAND_LEVEL = 31;
	int MQIA_PLATFORM = 32;
	int MQIA_MAX_UNCOMMITTED_MSGS = 33;
	int MQIA_MSG_ENQ_COUNT = 37;
	int MQIA_MSG_DEQ_COUNT = 38;
	int MQIA_PERFORMANCE_EVENT = 53;
	int MQIA_DEF_BIND = 61;
	int MQIA_MONITORING_Q = 123;

	/** Command format integer parameters */
	int MQIACF_Q_MGR_ATTRS = 1001;
	int MQIACF_Q_ATTRS = 1002;
	int MQIACF_ALL = 1009;
	int MQIACF_PROCESS_ID = 1024;
	int MQIACF_THREAD_ID = 1025;
	int MQIACF_Q_STATUS_ATTRS = 1026;
	int MQIACF_UNCOMMITTED_MSGS = 1027;
	int MQIACF_OPEN_INPUT_TYPE = 1098;
	int MQIACF_OPEN_OUTPUT = 1099;
	int MQIACF_OPEN_SET = 1100;
	int MQIACF_OPEN_INQUIRE = 1101;
	int MQIACF_OPEN_BROWSE = 1102;
	int MQIACF_Q_STATUS_TYPE = 1103;
	int MQIACF_Q_HANDLE = 1104;
	int MQIACF_Q_STATUS = 1105;
	int MQIACF_Q_TIME_INDICATOR = 1226;
	int MQIACF_OLDEST_MSG_AGE = 1227;

	/** Channel integer parameters */
	int MQIACH_PORT = 1522;

	/** Character attribute selectors; parameter ids from MQCA_FIRST up hold strings */
	int MQCA_FIRST = 2001;
	int MQCA_BASE_Q_NAME = 2002;
	int MQCA_CREATION_DATE = 2004;
	int MQCA_CREATION_TIME = 2005;
	int MQCA_INITIATION_Q_NAME = 2008;
	int MQCA_PROCESS_NAME = 2012;
	int MQCA_Q_DESC = 2013;
	int MQCA_Q_MGR_NAME = 2015;
	int MQCA_Q_NAME = 2016;
	int MQCA_REMOTE_Q_MGR_NAME = 2017;
	int MQCA_REMOTE_Q_NAME = 2018;
	int MQCA_BACKOUT_REQ_Q_NAME = 2019;
	int MQCA_TRIGGER_DATA = 2023;
	int MQCA_ALTERATION_DATE = 2027;
	int MQCA_ALTERATION_TIME = 2028;
	int MQCA_CLUSTER_NAME = 2029;
	int MQCA_CLUSTER_NAMELIST = 2030;

	/** Command format character parameters */
	int MQCACF_USER_IDENTIFIER = 3025;
	int MQCACF_APPL_TAG = 3058;
	int MQCACF_ASID = 3081;
	int MQCACF_PSB_NAME = 3082;
	int MQCACF_PST_ID = 3083;
	int MQCACF_TASK_NUMBER = 3084;
	int MQCACF_TRANSACTION_ID = 3085;
	int MQCACF_LAST_PUT_DATE = 3128;
	int MQCACF_LAST_PUT_TIME = 3129;
	int MQCACF_LAST_GET_DATE = 3130;
	int MQCACF_LAST_GET_TIME = 3131;

	/** Channel character parameters */
	int MQCACH_CHANNEL_NAME = 3501;
	int MQCACH_CONNECTION_NAME = 3506;
	int MQCACH_SSL_CIPHER_SPEC = 3544;

	/** Commands */
	int MQCMD_INQUIRE_Q_MGR = 2;
	int MQCMD_INQUIRE_Q = 13;
	int MQCMD_RESET_Q_STATS = 17;
	int MQCMD_INQUIRE_Q_STATUS = 41;

	/** Default binding */
	int MQBND_BIND_ON_OPEN = 0;
	int MQBND_BIND_NOT_FIXED = 1;

	/** Event reporting */
	int MQEVR_DISABLED = 0;
	int MQEVR_ENABLED = 1;

	/** Monitoring levels */
	int MQMON_NONE = -1;
	int MQMON_Q_MGR = -3;
	int MQMON_OFF = 0;
	int MQMON_LOW = 17;
	int MQMON_MEDIUM = 33;
	int MQMON_HIGH = 65;

	/** Platforms */
	int MQPL_ZOS = 1;
	int MQPL_UNIX = 3;

	/** Inhibit get and put */
	int MQQA_GET_ALLOWED = 0;
	int MQQA_GET_INHIBITED = 1;
	int MQQA_PUT_ALLOWED = 0;
	int MQQA_PUT_INHIBITED = 1;

	/** Queue types */
	int MQQT_LOCAL = 1;
	int MQQT_ALIAS = 3;
	int MQQT_REMOTE = 6;
	int MQQT_ALL = 1001;

	/** Queue status open options */
	int MQQSO_NO = 0;
	int MQQSO_YES = 1;
	int MQQSO_SHARED = 1;
	int MQQSO_EXCLUSIVE = 2;

	/** Trigger control and types */
	int MQTC_OFF = 0;
	int MQTC_ON = 1;
	int MQTT_NONE = 0;
	int MQTT_FIRST = 1;
	int MQTT_EVERY = 2;
	int MQTT_DEPTH = 3;

	/** Usage */
	int MQUS_NORMAL = 0;
	int MQUS_TRANSMISSION = 1;

	/** Reason codes */
	int MQRC_CONNECTION_BROKEN = 2009;
	int MQRC_HCONN_ERROR = 2018;
	int MQRC_OBJECT_TYPE_ERROR = 2043;
	int MQRC_Q_MGR_NAME_ERROR = 2058;
	int MQRC_Q_MGR_NOT_AVAILABLE = 2059;
	int MQRC_UNEXPECTED_ERROR = 2195;
	int MQRC_CLIENT_CONN_ERROR = 2278;
	int MQRC_SSL_INITIALIZATION_ERROR = 2393;
	int MQRC_HOST_NOT_AVAILABLE = 2538;
	int MQRC_UNKNOWN_CHANNEL_NAME = 2540;
	int MQRCCF_COMMAND_FAILED = 3008;
	int MQRCCF_CFIN_PARM_ID_ERROR = 3014;
	int MQRCCF_CFST_PARM_ID_ERROR = 3015;
	int MQRCCF_NONE_FOUND = 3200;
	int MQRCCF_EVENTS_DISABLED = 3224;
}
