package com.ibm.xmq.utilities;

import static com.ibm.xmq.utilities.StandIn.assertOptionErrors;
import static com.ibm.xmq.utilities.StandIn.count;
import static com.ibm.xmq.utilities.StandIn.queue;
import static com.ibm.xmq.utilities.StandIn.run;
import static com.ibm.xmq.utilities.StandIn.table;
import static com.ibm.xmq.utilities.StandIn.write;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.xmq.utilities.StandIn.Run;

/**
 * Xmqqstab run as users start it, on stand-in queue managers
 */
class XmqqstabTest {
	/**
	 * Each test gets its own folder, used as the child's working folder and as its MQSTUB_QMGRS.
	 */
	@TempDir
	Path dir;

	/**
	 * Runs Xmqqstab on the stand-in queue managers of dir
	 */
	private Run xmqqstab(Map<String, String> env, String... args) throws Exception {
		return run(dir, env, "Xmqqstab", args);
	}

	/**
	 * No argument or a lone ? prints the usage
	 */
	@Test
	void helpPrintsUsage() throws Exception {
		for (String[] args : new String[][] { {}, { "?" } }) {
			Run run = xmqqstab(Map.of(), args);
			// Usage exits 99, option errors 98.
			assertEquals(99, run.exit());
			assertTrue(run.out().contains("Usage: Xmqqstab -m qmgr-name [-q q-list]"));
		}
	}

	/**
	 * Each option error prints its message and exits 98
	 */
	@Test
	void optionErrorsExit98() throws Exception {
		String[][] cases = { { "QM1 is not a valid! Options should start with '-'.", "QM1" }, { "Missing option character for option 1!", "-" },
				{ "-k is not a valid option", "-k" }, { "Argument for option -m must be specified!", "-m" },
				{ "Option -n does not accept any arguments!", "-m", "QM1", "-n", "x" }, { "Missing option -m", "-n" },
				{ "Missing option -x", "-m", "QM1", "-c", "C" }, { "Missing option -c", "-m", "QM1", "-x", "h" },
				{ "Option -u, cipher suite must be specified only", "-m", "QM1", "-u", "TLS" },
				{ "Option -b, channel table name cannot be used", "-m", "QM1", "-b", "t.json", "-l" },
				{ "Option -l, MQCHLTAB/MQCHLLIB", "-m", "QM1", "-l", "-v" },
				{ "Option -v, MQSERVER environment variable cannot", "-m", "QM1", "-v", "-c", "C", "-x", "h" } };

		assertOptionErrors(dir, "Xmqqstab", cases);
	}

	/**
	 * A bindings report gives a heading and the matching local queues for each pattern; *
	 * stands for one or more characters, ? for exactly one
	 */
	@Test
	void reportListsMatchingQueues() throws Exception {
		write(dir, "QM1", queue("A", "MQIA_CURRENT_Q_DEPTH=250", "MQIACF_UNCOMMITTED_MSGS=3", "MQIA_INHIBIT_GET=1", "MQIA_OPEN_INPUT_COUNT=1",
				"MQIA_OPEN_OUTPUT_COUNT=2", "MQCACF_LAST_PUT_DATE=2026-12-12", "MQCACF_LAST_PUT_TIME=10.11.12", "MQIACF_OLDEST_MSG_AGE=90"),
				queue("B"), queue("BX"), queue("C1"), queue("C12"));
		// Each pattern gets its own report: B* matches only BX since * takes at least one
		// character, C? only C1, and Z* nothing.
		Run run = xmqqstab(Map.of(), "-m", "QM1", "-q", "A", "B*", "C?", "Z*");
		String out = run.out();

		assertEquals(0, run.exit());
		assertTrue(out.contains(" Report for queue(s): 'B*' on queue manager 'QM1'..."));
		assertTrue(out.contains("        CQD     PQF      MxQD   OIC   OUC    UNC  LGETDATE  LGETTIME  LPUTDATE  LPUTTIME  QOM G P"));
		// PQF is depth over MxQD, 250 / 5000 = 5.00%; the age of 90 s shows as 1m; the get columns
		// stay blank; G is D because gets are inhibited.
		assertTrue(out.contains("\n        250   5.00%      5000     1     2      3                     2026-12-12 10.11.12   1m D E - A\n"), out);
		assertTrue(out.contains("- BX\n") && out.contains("- C1\n"));
		assertFalse(out.contains("- B\n") || out.contains("- C12"));
		assertTrue(out.contains("No match for Z*"));
		// A, BX and C1 each report one match.
		assertEquals(3, count(out, " 1 queue(s) matching."));
	}

	/**
	 * -n leaves out the queues with depth 0
	 */
	@Test
	void nonZeroDepthOnly() throws Exception {
		write(dir, "QM1", queue("FULL", "MQIA_CURRENT_Q_DEPTH=1"), queue("EMPTY"));
		// Without -q every queue is covered, so only FULL is left.
		String out = xmqqstab(Map.of(), "-m", "QM1", "-n").out();

		assertTrue(out.contains("- FULL\n"));
		assertFalse(out.contains("EMPTY"));
		assertTrue(out.contains(" 1 queue(s) matching."));
	}

	/**
	 * -r shows the dequeue and enqueue counts, which the reset zeroes
	 */
	@Test
	void resetShowsAndZeroesCounts() throws Exception {
		write(dir, "QM1", queue("A", "MQIA_MSG_DEQ_COUNT=20", "MQIA_MSG_ENQ_COUNT=120"));
		// Naming A twice shows the counts before the first reset, 20 and 120, and after it, 0 and
		// 0.
		String out = xmqqstab(Map.of(), "-m", "QM1", "-r", "-q", "A", "A").out();

		assertTrue(out.contains("        CQD     PQF      MxQD   OIC   OUC          MDC          MEC    UNC  LGETDATE"));
		assertTrue(out.contains("          0   0.00%      5000     0     0           20          120      0 "));
		assertTrue(out.contains("          0   0.00%      5000     0     0            0            0      0 "));
	}

	/**
	 * -c, -x host(port) and -u make an SSL client connection
	 */
	@Test
	void clientConnection() throws Exception {
		// Port 1415 and the TLS channel's cipher spec here line up with -x and -u.
		write(dir, "QM1", "MQIACH_PORT=1415", "channel.TLS.SVRCONN.MQCACH_SSL_CIPHER_SPEC=TLS_AES_128_GCM_SHA256", queue("A"));
		Run run = xmqqstab(Map.of(), "-m", "QM1", "-c", "TLS.SVRCONN", "-x", "localhost(1415)", "-u", "TLS_AES_128_GCM_SHA256");

		assertEquals(0, run.exit(), run.err());
		assertTrue(run.out().contains(" 1 queue(s) matching."));
	}

	/**
	 * -v connects through MQSERVER as CHANNEL/TCP/host(port), port 1414 when left out; an
	 * unset MQSERVER fails the connection
	 */
	@Test
	void mqserverConnection() throws Exception {
		write(dir, "QM1", queue("A"));

		assertEquals(0, xmqqstab(Map.of("MQSERVER", "APP.SVRCONN/TCP/localhost"), "-m", "QM1", "-v").exit());
		// The port given differs from the listener port 1414 in QMGR, so the connect fails with
		// 2059.
		assertTrue(xmqqstab(Map.of("MQSERVER", "APP.SVRCONN/TCP/localhost(1415)"), "-m", "QM1", "-v").err().contains("reason code 2059"));
		// 2058 is MQRC_Q_MGR_NAME_ERROR, which useEnvVarMQSERVER throws for an unset MQSERVER.
		assertTrue(xmqqstab(Map.of(), "-m", "QM1", "-v").err().contains("MQCONN ended with reason code 2058"));
	}

	/**
	 * -l connects through the table MQCHLTAB (AMQCLCHL.TAB when unset) in MQCHLLIB; an
	 * unset MQCHLLIB fails the connection
	 */
	@Test
	void channelTableFromEnvironment() throws Exception {
		write(dir, "QM1", queue("A"));
		table(dir.resolve("QM1.json"), "APP.SVRCONN", 1414);
		// AMQCLCHL.TAB is what the second run falls back to with MQCHLTAB unset.
		table(dir.resolve("AMQCLCHL.TAB"), "APP.SVRCONN", 1414);

		assertEquals(0, xmqqstab(Map.of("MQCHLLIB", dir.toString(), "MQCHLTAB", "QM1.json"), "-m", "QM1", "-l").exit());
		assertEquals(0, xmqqstab(Map.of("MQCHLLIB", dir.toString()), "-m", "QM1", "-l").exit());
		// 2278 is MQRC_CLIENT_CONN_ERROR, which useEnvVarMQCHLTAB throws for an unset MQCHLLIB.
		assertTrue(xmqqstab(Map.of("MQCHLTAB", "QM1.json"), "-m", "QM1", "-l").err().contains("MQCONN ended with reason code 2278"));
	}

	/**
	 * -b connects through the named channel table
	 */
	@Test
	void namedChannelTable() throws Exception {
		write(dir, "QM1", queue("A"));
		// table returns the path it wrote, which becomes the -b argument.
		Run run = xmqqstab(Map.of(), "-m", "QM1", "-b", table(dir.resolve("t.json"), "APP.SVRCONN", 1414).toString());

		assertEquals(0, run.exit());
		assertTrue(run.out().contains("- A\n"));
	}

	/**
	 * On z/OS the summary message that ends a reply is not read as a queue
	 */
	@Test
	void zosSummaryMessageIsNoQueue() throws Exception {
		write(dir, "QM1", "MQIA_PLATFORM=MQPL_ZOS", queue("A"), queue("B"));
		Run run = xmqqstab(Map.of(), "-m", "QM1");

		// Only A and B count as queues.
		assertTrue(run.out().contains(" 2 queue(s) matching."));
		assertFalse(run.out().contains("Processing ended"));
	}

	/**
	 * A failed connection prints the reason code and exits with it
	 */
	@Test
	void failedConnectionExitsWithReason() throws Exception {
		Run run = xmqqstab(Map.of(), "-m", "NOQM");

		// The exit code is the reason code's low byte: 2058 & 0xFF is 10.
		assertEquals(2058 & 0xFF, run.exit());
		assertTrue(run.err().contains("MQCONN ended with reason code 2058"));
	}

	/**
	 * The oldest message age is shown in the largest whole unit, blank for none, above 30 days as
	 * >30d
	 */
	@Test
	void oldestMessageAgeBuckets() throws Exception {
		// 59 s stays in seconds, 60 s is 1m, 7199 s rounds down to 1h, 86400 s is 1d, and 2592000
		// s, exactly 30 days, already shows as >30d.
		write(dir, "QM1", queue("Q0"), queue("Q1", "MQIACF_OLDEST_MSG_AGE=59"), queue("Q2", "MQIACF_OLDEST_MSG_AGE=60"),
				queue("Q3", "MQIACF_OLDEST_MSG_AGE=7199"), queue("Q4", "MQIACF_OLDEST_MSG_AGE=86400"),
				queue("Q5", "MQIACF_OLDEST_MSG_AGE=2592000"));
		String out = xmqqstab(Map.of(), "-m", "QM1").out();

		// An age of 0 leaves the column blank; E E means neither gets nor puts are inhibited.
		assertTrue(out.contains("      E E - Q0\n"));
		assertTrue(out.contains("  59s E E - Q1\n"));
		assertTrue(out.contains("   1m E E - Q2\n"));
		assertTrue(out.contains("   1h E E - Q3\n"));
		assertTrue(out.contains("   1d E E - Q4\n"));
		assertTrue(out.contains(" >30d E E - Q5\n"));
	}
}
