/*
 * Checks Translate's code-to-name lookups against fixed codes. The channel lookups take a flag
 * that picks the short or the long name, while the monitoring, platform and service lookups take
 * the code alone. Codes with no name get different results depending on the lookup: channel status
 * gives null, channel type gives the short "UNK", and the rest give "UNKNOWN".
 */
package com.ibm.xmq.constants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * Code-to-name translations, short and long where offered
 */
class TranslateTest {
	@Test
	void channelCodes() {
		assertEquals("RUN", Translate.channelStatusToString(3, true));
		assertEquals("INITIALIZING", Translate.channelStatusToString(13, false));
		// Status 9 gives null rather than a fallback name, unlike every other lookup tested here.
		assertNull(Translate.channelStatusToString(9, false));
		assertEquals("SSLHANSK", Translate.channelSubstateToString(1300, true));
		assertEquals("NET CONNECTING", Translate.channelSubstateToString(1250, false));
		// Substate 150 falls back to UNKNOWN in both the short and the long form.
		assertEquals("UNKNOWN", Translate.channelSubstateToString(150, true));
		assertEquals("UNKNOWN", Translate.channelSubstateToString(150, false));
		assertEquals("SVRC", Translate.channelTypeToString(7, true));
		assertEquals("CLUSRCVR", Translate.channelTypeToString(8, false));
		// Type 5 gets the three-letter short fallback UNK.
		assertEquals("UNK", Translate.channelTypeToString(5, true));
	}

	@Test
	void monitoringPlatformAndServiceCodes() {
		// Monitoring codes can be negative: -3 names the queue manager setting.
		assertEquals("QMGR", Translate.monitoringTypeToString(-3));
		assertEquals("HIGH", Translate.monitoringTypeToString(65));
		assertEquals("UNKNOWN", Translate.monitoringTypeToString(1));
		assertEquals("ZOS", Translate.platformToString(1));
		assertEquals("WINDOWS NT", Translate.platformToString(11));
		assertEquals("UNKNOWN", Translate.platformToString(6));
		assertEquals("RUNNING", Translate.serviceStatusToString(2));
		assertEquals("UNKNOWN", Translate.serviceStatusToString(5));
	}
}
