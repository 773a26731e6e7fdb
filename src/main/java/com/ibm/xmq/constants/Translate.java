/*
 * Converts integer codes into display strings through static switch lookups, covering channel
 * status, channel substate, channel type, monitoring level, platform and service status. The
 * methods share no state and need no call order, and each one takes a code and returns a constant
 * string. Only the three channel methods take a shortForm flag, which chooses between an
 * abbreviated and a full label. Codes without a case yield "UNKNOWN", or "UNK" for a short channel
 * type, in every method except channelStatusToString, which returns null for them.
 */
package com.ibm.xmq.constants;

/**
 * This Class is just a place to put common java translation code
 */

public final class Translate {
	
	/**
	 * Returns a three-letter code when shortForm is true and the full word otherwise, so 3 gives
	 * "RUN" or "RUNNING". There is no default branch, so codes without a case, such as 9 through
	 * 12 or any negative value, leave the variable at null and the caller receives null rather
	 * than "UNKNOWN".
	 */
	public static String channelStatusToString(int inputStatus,boolean shortForm){
		String channelStatusAsString = null;
		switch (inputStatus) {
		case 0:
			if (shortForm) channelStatusAsString = "INA"; else channelStatusAsString = "INACTIVE";
			break;
		case 1:
			if (shortForm) channelStatusAsString = "BND"; else channelStatusAsString = "BINDING";
			break;
		case 2:
			if (shortForm) channelStatusAsString = "STA"; else channelStatusAsString = "STARTING";
			break;
		case 3:
			if (shortForm) channelStatusAsString = "RUN"; else channelStatusAsString = "RUNNING";
			break;
		case 4:
			if (shortForm) channelStatusAsString = "STN"; else channelStatusAsString = "STOPPING";
			break;
		case 5:
			if (shortForm) channelStatusAsString = "RET"; else channelStatusAsString = "RETRYING";
			break;
		case 6:
			if (shortForm) channelStatusAsString = "STP"; else channelStatusAsString = "STOPPED";
			break;
		case 7:
			if (shortForm) channelStatusAsString = "REQ"; else channelStatusAsString = "REQUESTING";
			break;
		case 8:
			if (shortForm) channelStatusAsString = "PSD"; else channelStatusAsString = "PAUSED";
			break;
		// The listed codes jump from 8 to 13, and 13 is the only code above 8 that gets a name.
		case 13:
			if (shortForm) channelStatusAsString = "INI"; else channelStatusAsString = "INITIALIZING";
			break;
		}
		// The result can be null here, unlike in the other lookups.
		return channelStatusAsString;
	}
	
	
	/**
	 * Maps a channel substate code to its name. Any unlisted code, including values between the
	 * hundreds such as 150, falls to the default and yields "UNKNOWN", never null.
	 */
	public static String channelSubstateToString(int inputSubstate, boolean shortForm){
		String channelSubstateAsString = null;
		switch (inputSubstate) {
		case 0:
			// For 0, 200 and the default branch both forms are the same string, so shortForm
			// changes nothing for those codes.
			if (shortForm) channelSubstateAsString = "OTHER"; else channelSubstateAsString = "OTHER";
			break;
		case 100:
			// Every short form in this method is at most eight characters, while full forms can
			// run longer, as 1300 gives "SSLHANSK" or "SSL HANDSHAKING".
			if (shortForm) channelSubstateAsString = "BATCHEND"; else channelSubstateAsString = "END OF BATCH";
			break;
		case 200:
			if (shortForm) channelSubstateAsString = "SENDING"; else channelSubstateAsString = "SENDING";
			break;
		case 300:
			if (shortForm) channelSubstateAsString = "RECEIVNG"; else channelSubstateAsString = "RECEIVING";
			break;
		case 400:
			if (shortForm) channelSubstateAsString = "SERIALNG"; else channelSubstateAsString = "SERIALIZING";
			break;
		case 500:
			if (shortForm) channelSubstateAsString = "RESYNCHG"; else channelSubstateAsString = "RESYNCHING";
			break;
		case 600:
			if (shortForm) channelSubstateAsString = "HEARTBTG"; else channelSubstateAsString = "HEARTBEATING";
			break;
		case 700:
			if (shortForm) channelSubstateAsString = "SCYEXIT"; else channelSubstateAsString = "IN SCYEXIT";
			break;
		case 800:
			if (shortForm) channelSubstateAsString = "RCVEXIT"; else channelSubstateAsString = "IN RCVEXIT";
			break;
		case 900:
			if (shortForm) channelSubstateAsString = "SENDEXIT"; else channelSubstateAsString = "IN SENDEXIT";
			break;
		case 1000:
			if (shortForm) channelSubstateAsString = "INMSEXIT"; else channelSubstateAsString = "IN MSGEXIT";
			break;
		case 1100:
			if (shortForm) channelSubstateAsString = "INMREXIT"; else channelSubstateAsString = "IN MREXIT";
			break;
		case 1200:
			if (shortForm) channelSubstateAsString = "CHADEXIT"; else channelSubstateAsString = "IN CHADEXIT";
			break;
		// 1250 is the only code here that is not a multiple of 100, so it must be matched exactly
		// like the rest.
		case 1250:
			if (shortForm) channelSubstateAsString = "NETCONN"; else channelSubstateAsString = "NET CONNECTING";
			break;
		case 1300:
			if (shortForm) channelSubstateAsString = "SSLHANSK"; else channelSubstateAsString = "SSL HANDSHAKING";
			break;
		case 1400:
			if (shortForm) channelSubstateAsString = "NAMESRVR"; else channelSubstateAsString = "NAME SERVER";
			break;
		case 1500:
			if (shortForm) channelSubstateAsString = "INMQPUT"; else channelSubstateAsString = "IN MQPUT";
			break;
		case 1600:
			if (shortForm) channelSubstateAsString = "INMQGET"; else channelSubstateAsString = "IN MQGET";
			break;
		case 1700:
			if (shortForm) channelSubstateAsString = "MQICALL"; else channelSubstateAsString = "IN MQI CALL";
			break;
		case 1800:
			if (shortForm) channelSubstateAsString = "COMPRESS"; else channelSubstateAsString = "COMPRESSING";
			break;
		default:
			if (shortForm) channelSubstateAsString = "UNKNOWN"; else channelSubstateAsString = "UNKNOWN";
		}
		return channelSubstateAsString;
	}

	/**
	 * Short forms are three to five characters. Codes 5 and 0 have no case and fall to the
	 * default, so 5 yields "UNK" in short form and "UNKNOWN" in full form, never null.
	 */
	public static String channelTypeToString(int inputType,boolean shortForm){
		String channelTypeAsString = null;
		switch (inputType) {
			case 1:
				if (shortForm) channelTypeAsString = "SDR"; else channelTypeAsString = "SENDER";
				break;
			case 2:
				if (shortForm) channelTypeAsString = "SVR"; else channelTypeAsString = "SERVER";
				break;
			case 3:
				if (shortForm) channelTypeAsString = "RCVR"; else channelTypeAsString = "RECEIVER";
				break;
			case 4:
				if (shortForm) channelTypeAsString = "REQST"; else channelTypeAsString = "REQUESTER";
				break;
			case 6:
				if (shortForm) channelTypeAsString = "CLNTC"; else channelTypeAsString = "CLNTCONN";
				break;
			case 7:
				if (shortForm) channelTypeAsString = "SVRC"; else channelTypeAsString = "SVRCONN";
				break;
			case 8:
				if (shortForm) channelTypeAsString = "CRCVR"; else channelTypeAsString = "CLUSRCVR";
				break;
			case 9:
				if (shortForm) channelTypeAsString = "CSDR"; else channelTypeAsString = "CLUSSDR";
				break;
			default:
				if (shortForm) channelTypeAsString = "UNK";  else channelTypeAsString = "UNKNOWN";
		}
		return channelTypeAsString;
	}

    /**
     * Translates a monitoring attribute value to its name.
     */
    public static String monitoringTypeToString(int monitoringType) {

        String monitoringTypeAsString = null;
        // Only the six listed values match, two of them negative. Any other value, such as 16 or
        // -2, gives "UNKNOWN", so the method never returns null.
        switch (monitoringType) {
        case -1:
        	monitoringTypeAsString = "NONE";
            break;
        case -3:
        	monitoringTypeAsString = "QMGR";
            break;
        case 0:
        	monitoringTypeAsString = "OFF";
            break;
        case 17:
        	monitoringTypeAsString = "LOW";
            break;
        case 33:
        	monitoringTypeAsString = "MEDIUM";
            break;
        case 65:
        	monitoringTypeAsString = "HIGH";
            break;
        default:
        	monitoringTypeAsString = "UNKNOWN";
        }
        return monitoringTypeAsString;
    }

    public  static String platformToString(int platformCode) {

        String platformAsString = null;
        // The cases are not in numeric order, which does not change how the switch matches. Codes
        // such as 0, 6 through 10, 14, or anything above 27 reach the default and give "UNKNOWN".
        switch (platformCode) {
        case 3:
        	platformAsString = "UNIX";
            break;
        case 4:
        	platformAsString = "OS400";
            break;
        case 5:
        	platformAsString = "WINDOWS";
            break;
        case 11:
        	platformAsString = "WINDOWS NT";
            break;
        case 1:
        	platformAsString = "ZOS";
            break;
        case 12:
        	platformAsString = "VMS";
            break;
        case 2:
        	platformAsString = "OS2";
            break;
        case 27:
        	platformAsString = "VSE";
            break;
        case 13:
        	platformAsString = "NSK";
            break;
        default:
        	platformAsString = "UNKNOWN";
        }
        return platformAsString;
    }

    /**
     * Covers 0 through 4 with no gaps, and anything outside, such as 5 or -1, yields "UNKNOWN".
     * The numbering differs from channelStatusToString: 0 is "STOPPED" here but "INACTIVE" there,
     * and 2 is "RUNNING" here but "STARTING" there, so the two methods cannot be swapped for each
     * other.
     */
    public static String serviceStatusToString(int serviceStatus) {
        String serviceStatusAsString = null;
        switch (serviceStatus) {
        case 0:
        	serviceStatusAsString = "STOPPED";
            break;
        case 1:
        	serviceStatusAsString = "STARTING";
            break;
        case 2:
        	serviceStatusAsString = "RUNNING";
            break;
        case 3:
        	serviceStatusAsString = "STOPPING";
            break;
        case 4:
        	serviceStatusAsString = "RETRYING";
            break;
        default:
        	serviceStatusAsString = "UNKNOWN";
        }
        return serviceStatusAsString;
    }
        
}
