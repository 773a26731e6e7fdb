package com.ibm.xmq.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: writes stand-in queue manager files and channel tables, and runs the programs in
 * a child JVM as users start them.
 */
final class StandIn {
	/**
	 * Output of a program run
	 */
	record Run(int exit, String out, String err) {
	}

	/**
	 * Queue manager attributes, listener port 1414 and channel APP.SVRCONN
	 */
	static final String QMGR = "MQIA_PLATFORM=MQPL_UNIX\nMQIA_COMMAND_LEVEL=940\nMQIA_CODED_CHAR_SET_ID=1208\nMQIA_MAX_HANDLES=256\n"
			+ "MQIA_MAX_MSG_LENGTH=4194304\nMQIA_MAX_PRIORITY=9\nMQIA_MAX_UNCOMMITTED_MSGS=10000\nMQIA_MONITORING_Q=MQMON_OFF\n"
			+ "MQIA_PERFORMANCE_EVENT=MQEVR_ENABLED\nMQIACH_PORT=1414\nchannel.APP.SVRCONN.MQCACH_SSL_CIPHER_SPEC=\n";

	/**
	 * Attributes of an empty, idle local queue
	 */
	static final String[] LOCAL = { "MQIA_Q_TYPE=MQQT_LOCAL", "MQCA_Q_DESC=", "MQCA_CREATION_DATE=2026-01-01", "MQCA_CREATION_TIME=10.00.00",
			"MQCA_ALTERATION_DATE=2026-02-02", "MQCA_ALTERATION_TIME=11.00.00", "MQCA_CLUSTER_NAME=", "MQCA_CLUSTER_NAMELIST=",
			"MQIA_DEF_BIND=0", "MQIA_BACKOUT_THRESHOLD=0", "MQCA_BACKOUT_REQ_Q_NAME=", "MQIA_MONITORING_Q=-3", "MQIA_USAGE=0",
			"MQIA_TRIGGER_CONTROL=0", "MQIA_MAX_MSG_LENGTH=4194304", "MQIA_MAX_Q_DEPTH=5000", "MQIA_INHIBIT_GET=0", "MQIA_INHIBIT_PUT=0",
			"MQIA_CURRENT_Q_DEPTH=0", "MQIA_OPEN_INPUT_COUNT=0", "MQIA_OPEN_OUTPUT_COUNT=0", "MQIA_MSG_ENQ_COUNT=0", "MQIA_MSG_DEQ_COUNT=0",
			"MQIACF_UNCOMMITTED_MSGS=0", "MQIACF_OLDEST_MSG_AGE=0", "MQIACF_Q_TIME_INDICATOR=0,0", "MQCACF_LAST_GET_DATE=",
			"MQCACF_LAST_GET_TIME=", "MQCACF_LAST_PUT_DATE=", "MQCACF_LAST_PUT_TIME=" };

	/**
	 * Returns the lines of a local queue, with the given attributes in place of the defaults
	 */
	static String queue(String name, String... attributes) {
		StringBuilder lines = new StringBuilder();

		for (String attribute : LOCAL) {
			// The given attributes follow the defaults, so a key given again appears twice in the
			// file.
			lines.append("queue.").append(name).append('.').append(attribute).append('\n');
		}
		for (String attribute : attributes) {
			lines.append("queue.").append(name).append('.').append(attribute).append('\n');
		}
		return lines.toString();
	}

	/**
	 * Writes queue manager qmgr into dir, with the given lines after the default attributes
	 */
	static void write(Path dir, String qmgr, String... lines) throws Exception {
		// Each call rewrites dir/qmgr.properties; QMGR already ends in a newline, so the lines
		// follow directly.
		Files.writeString(dir.resolve(qmgr + ".properties"), QMGR + String.join("\n", lines) + "\n");
	}

	/**
	 * Writes a JSON channel table with one entry for QM1 on localhost
	 */
	static Path table(Path file, String channel, int port) throws Exception {
		// The channel name goes into the JSON unescaped, so it must hold no quote or backslash.
		return Files.writeString(file, "{\"channel\":[{\"name\":\"" + channel + "\",\"clientConnection\":{\"connection\":[{\"host\":\"localhost\",\"port\":"
				+ port + "}],\"queueManager\":\"QM1\"},\"type\":\"clientConnection\"}]}");
	}

	/**
	 * Starts a program of this package in dir, on the stand-in queue managers of dir
	 */
	static Process start(Path dir, Map<String, String> env, String program, String... args) throws Exception {
		// The child runs with this JVM's java binary and class path, so it runs the same compiled
		// classes.
		List<String> command = new ArrayList<String>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), "com.ibm.xmq.utilities." + program));
		command.addAll(Arrays.asList(args));

		ProcessBuilder pb = new ProcessBuilder(command).directory(dir.toFile());
		// The MQ variables are removed from the inherited environment first, so only those in env
		// reach the child; env goes in last and can also replace MQSTUB_QMGRS.
		pb.environment().keySet().removeAll(List.of("MQSERVER", "MQCHLLIB", "MQCHLTAB"));
		pb.environment().put("MQSTUB_QMGRS", dir.toString());
		pb.environment().putAll(env);
		// Both files are truncated on each start, so runs in one dir must not overlap.
		pb.redirectOutput(dir.resolve("out.txt").toFile());
		pb.redirectError(dir.resolve("err.txt").toFile());
		return pb.start();
	}

	/**
	 * Runs a program to its end
	 */
	static Run run(Path dir, Map<String, String> env, String program, String... args) throws Exception {
		Process process = start(dir, env, program, args);

		// A child still running after 60 s fails the test instead of hanging it.
		assertTrue(process.waitFor(60, TimeUnit.SECONDS));
		return new Run(process.exitValue(), Files.readString(dir.resolve("out.txt")), Files.readString(dir.resolve("err.txt")));
	}

	/**
	 * Runs a program once per case, { message, args... }, each of which must print its message
	 * on stderr and exit 98
	 */
	static void assertOptionErrors(Path dir, String program, String[][] cases) throws Exception {
		for (String[] c : cases) {
			// c[0] is the expected message and the rest are the arguments; every case runs with an
			// empty env.
			Run run = run(dir, Map.of(), program, Arrays.copyOfRange(c, 1, c.length));
			assertEquals(98, run.exit(), c[0]);
			assertTrue(run.err().contains(c[0]), run.err());
		}
	}

	/**
	 * Counts the occurrences of part in text
	 */
	static int count(String text, String part) {
		// The limit -1 keeps trailing empty pieces, so a part at the end still counts: "a,b," with
		// "," splits into three pieces and gives 2. Overlaps count once: "aaa" with "aa" gives 1.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}
}
