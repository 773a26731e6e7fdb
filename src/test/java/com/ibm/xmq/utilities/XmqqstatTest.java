/*
 * Runs Xmqqstat in a child JVM against a queue manager property file written into a temporary
 * folder, then checks stdout, stderr, the exit code and any files written. Each test first writes
 * the QM1 file through StandIn.write and then runs the program, so that file alone decides what
 * the program reads. Failed runs are compared as reason code & 0xFF, because the exit status keeps
 * only the low eight bits. The execute test instead drives the class in this JVM through its
 * setters, and rewrites the file while the run is still going.
 */
package com.ibm.xmq.utilities;

import static com.ibm.xmq.utilities.StandIn.assertOptionErrors;
import static com.ibm.xmq.utilities.StandIn.count;
import static com.ibm.xmq.utilities.StandIn.queue;
import static com.ibm.xmq.utilities.StandIn.run;
import static com.ibm.xmq.utilities.StandIn.start;
import static com.ibm.xmq.utilities.StandIn.table;
import static com.ibm.xmq.utilities.StandIn.write;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.xmq.utilities.StandIn.Run;

/**
 * Xmqqstat run as users start it, on stand-in queue managers
 */
class XmqqstatTest {
	/**
	 * JUnit gives each test a fresh folder, which is also the child's working folder, so out.txt,
	 * err.txt and written files never carry over between tests.
	 */
	@TempDir
	Path dir;

	/**
	 * Handles of queue A: a client application and the queue manager itself
	 */
	static final String HANDLES = "handle.1.MQCA_Q_NAME=A\nhandle.1.MQIA_APPL_TYPE=MQAT_USER\nhandle.1.MQIACF_PROCESS_ID=4711\n"
			+ "handle.1.MQIACF_THREAD_ID=3\nhandle.1.MQCACF_APPL_TAG=orders\nhandle.1.MQCACF_USER_IDENTIFIER=app\n"
			+ "handle.1.MQCACH_CHANNEL_NAME=APP.SVRCONN\nhandle.1.MQCACH_CONNECTION_NAME=appserver1\nhandle.1.MQIACF_OPEN_BROWSE=0\n"
			+ "handle.1.MQIACF_OPEN_INPUT_TYPE=1\nhandle.1.MQIACF_OPEN_INQUIRE=1\nhandle.1.MQIACF_OPEN_OUTPUT=0\nhandle.1.MQIACF_OPEN_SET=0\n"
			+ "handle.2.MQCA_Q_NAME=A\nhandle.2.MQIA_APPL_TYPE=MQAT_QMGR\nhandle.2.MQIACF_PROCESS_ID=1802\nhandle.2.MQIACF_THREAD_ID=1\n"
			+ "handle.2.MQCACF_APPL_TAG=amqzlaa0\nhandle.2.MQCACF_USER_IDENTIFIER=mqm\nhandle.2.MQCACH_CHANNEL_NAME=\n"
			+ "handle.2.MQCACH_CONNECTION_NAME=\nhandle.2.MQIACF_OPEN_BROWSE=0\nhandle.2.MQIACF_OPEN_INPUT_TYPE=0\n"
			+ "handle.2.MQIACF_OPEN_INQUIRE=0\nhandle.2.MQIACF_OPEN_OUTPUT=1\nhandle.2.MQIACF_OPEN_SET=0";

	/**
	 * Runs Xmqqstat on the stand-in queue managers of dir
	 */
	private Run xmqqstat(Map<String, String> env, String... args) throws Exception {
		// The output files are read into the Run before it returns, so a later call in the same
		// test leaves an earlier Run unchanged.
		return run(dir, env, "Xmqqstat", args);
	}

	/**
	 * Usage, and each option error with its message and exit 98
	 */
	@Test
	void helpAndOptionErrors() throws Exception {
		// No arguments exits 99, while the "?" run is checked only for the usage text.
		assertEquals(99, xmqqstat(Map.of()).exit());
		assertTrue(xmqqstat(Map.of(), "?").out().contains("Usage: Xmqqstat -m qmgr-name -q q-name"));

		// Each case is { message, args... }, and the message only has to appear somewhere in
		// stderr. The -d, -i, -p and -t cases pass no -m, so their argument errors are reported
		// before any missing-option check.
		String[][] cases = { { "QM1 is not a valid! Options should start with '-'.", "QM1" }, { "Missing option character for option 1!", "-" },
				{ "-k is not a valid option!", "-k" }, { "Argument for option -q must be specified!", "-m", "QM1", "-q" },
				{ "Option -t does not accept any arguments!", "-t", "x" }, { "Missing option -m", "-q", "A" },
				{ "Missing option -q", "-m", "QM1" }, { "Missing option -x", "-m", "QM1", "-q", "A", "-c", "C" },
				{ "Missing option -c", "-m", "QM1", "-q", "A", "-x", "h" },
				{ "Option -u, cipher suite must be specified only", "-m", "QM1", "-q", "A", "-u", "TLS" },
				{ "Option -b, channel table name cannot be used", "-m", "QM1", "-q", "A", "-b", "t.json", "-v" },
				{ "Option -l, MQCHLTAB/MQCHLLIB", "-m", "QM1", "-q", "A", "-l", "-c", "C", "-x", "h" },
				{ "Option -v, MQSERVER environment variable cannot", "-m", "QM1", "-q", "A", "-v", "-c", "C", "-x", "h" },
				{ "Argument (x) for option -d must be an integer!", "-d", "x" }, { "Argument (x) for option -i must be an integer!", "-i", "x" },
				{ "Argument (x) for option -p must be an integer!", "-p", "x" },
				{ "Option -d, duration can only be used in conjunction with option -i!", "-m", "QM1", "-q", "A", "-d", "5" },
				{ "Unable to create output file!", "-m", "QM1", "-q", "A", "-f", "no/such/folder/out.txt" } };

		// Each case runs in its own JVM and must exit 98.
		assertOptionErrors(dir, "Xmqqstat", cases);
	}

	/**
	 * The queue manager summary and the queue's attributes, with its trigger settings
	 */
	@Test
	void summaryAndQueueAttributes() throws Exception {
		// Attributes are written as constant names but printed shortened: MQTT_DEPTH becomes
		// TRIGTYPE(DEPTH), MQUS_TRANSMISSION becomes USAGE(XMIT), and MQBND_BIND_NOT_FIXED becomes
		// DEFBIND(NOT FIXED).
		write(dir, "QM1", queue("T", "MQCA_Q_DESC=Trigger queue", "MQCA_CLUSTER_NAME=CL1", "MQIA_DEF_BIND=MQBND_BIND_NOT_FIXED",
				"MQIA_BACKOUT_THRESHOLD=3", "MQCA_BACKOUT_REQ_Q_NAME=BQ", "MQIA_MONITORING_Q=MQMON_HIGH", "MQIA_USAGE=MQUS_TRANSMISSION",
				"MQIA_TRIGGER_CONTROL=MQTC_ON", "MQIA_TRIGGER_TYPE=MQTT_DEPTH", "MQIA_TRIGGER_DEPTH=10", "MQCA_TRIGGER_DATA=data",
				"MQCA_INITIATION_Q_NAME=IQ", "MQCA_PROCESS_NAME=PR"));
		String out = xmqqstat(Map.of(), "-m", "QM1", "-q", "T").out();

		// The whole block is matched as one string, so any change in spacing, line breaks or field
		// order fails it. PLATFORM, LEVEL and CCSID come from StandIn.QMGR.
		assertTrue(out.contains("Connected to queue manager 'QM1'\n\nPLATFORM(UNIX) LEVEL(940) CCSID(1208)\n"
				+ "MAXHANDS(256) MAXMSGL(4194304) MAXPRTY(9) MAXUMSGS(10000) MONQ(OFF)\n\nProcessing LOCAL queue 'T'\n\nDESC(Trigger queue)\n"
				+ "CRDATE(2026-01-01) CRTIME(10.00.00) ALTDATE(2026-02-02) ALTTIME(11.00.00)\nCLUSTER(CL1) CLUSNL() DEFBIND(NOT FIXED)\n"
				+ "BOTHRESH(3) BOQNAME(BQ)\nMONQ(HIGH) USAGE(XMIT) TRIGGER\nTRIGTYPE(DEPTH) TRIGDPTH(10)\nTRIGDATA(data)\nINITQ(IQ)\nPROCESS(PR)\n"), out);
	}

	/**
	 * An alias is resolved to its base queue; other queue types end with 2043, unknown
	 * queues with 3200
	 */
	@Test
	void queueTypes() throws Exception {
		// AL is an alias whose base queue is A, and R is remote. NONE is not written at all.
		write(dir, "QM1", queue("A"), "queue.AL.MQIA_Q_TYPE=MQQT_ALIAS\nqueue.AL.MQCA_BASE_Q_NAME=A\nqueue.R.MQIA_Q_TYPE=MQQT_REMOTE");
		Run alias = xmqqstat(Map.of(), "-m", "QM1", "-q", "AL");
		Run remote = xmqqstat(Map.of(), "-m", "QM1", "-q", "R");
		Run unknown = xmqqstat(Map.of(), "-m", "QM1", "-q", "NONE");

		assertEquals(0, alias.exit());
		assertTrue(alias.out().contains("Resolving ALIAS queue 'AL'\nALIAS resolved to LOCAL queue 'A'\n"));
		// The alias run prints A's row: the default max message length 4194304 and max depth 5000.
		assertTrue(alias.out().contains("    4194304      5000 E E"));
		// 2043 & 0xFF is 251, the low byte of the reason code.
		assertEquals(2043 & 0xFF, remote.exit());
		assertTrue(remote.out().contains("Only LOCAL and ALIAS queues are supported!\nProcessing ended with reason code 2043\n"));
		// 3200 & 0xFF is 128.
		assertEquals(3200 & 0xFF, unknown.exit());
		assertTrue(unknown.out().contains("Processing ended with reason code 3200\n"));
	}

	/**
	 * One pass prints one statistics row
	 */
	@Test
	void statisticsRow() throws Exception {
		// MQIA_INHIBIT_PUT=1 shows P as D, while the default inhibit get of 0 leaves G as E.
		write(dir, "QM1", queue("A", "MQIA_INHIBIT_PUT=1", "MQIA_OPEN_INPUT_COUNT=1", "MQIA_OPEN_OUTPUT_COUNT=2", "MQIA_MSG_DEQ_COUNT=20",
				"MQIA_MSG_ENQ_COUNT=120", "MQIACF_UNCOMMITTED_MSGS=3", "MQIA_CURRENT_Q_DEPTH=1000"));
		Run run = xmqqstat(Map.of(), "-m", "QM1", "-q", "A");

		assertEquals(0, run.exit());
		// Without -i there is a single pass: the header, the dash rule and one row, followed
		// directly by the disconnect and end lines.
		assertTrue(run.out().contains("NOTRIGGER\n\n\n       MxML      MxQD G P   OIC   OUC     MDC     MEC   UNC       CQD\n"
				+ " ---------------------------------------------------------------------\n"
				+ "    4194304      5000 E D     1     2      20     120     3      1000\n\nDisconnected from queue manager 'QM1'\nXmqqstat v1.1 ended.\n"),
				run.out());
	}

	/**
	 * An interval run repeats the header per page, leaves out rows without activity (-s),
	 * shows the time (-t) and the extended data (-e), each pass resetting the statistics
	 */
	@Test
	void intervalRun() throws Exception {
		// Depth 1000 of max depth 5000 gives PQF 20.00%. The oldest age of 90 s shows in whole
		// minutes as 1m. The time indicators 2500000 and 3100000 show as 2.50s and 3.10s.
		write(dir, "QM1", queue("A", "MQIA_MSG_DEQ_COUNT=2", "MQIA_MSG_ENQ_COUNT=12", "MQIA_CURRENT_Q_DEPTH=1000", "MQIACF_OLDEST_MSG_AGE=90",
				"MQIACF_Q_TIME_INDICATOR=2500000,3100000"));
		// -i 1 -d 3 gives three passes one second apart, and -p 1 makes each page a single row, so
		// every printed row brings its own header.
		String out = xmqqstat(Map.of(), "-m", "QM1", "-q", "A", "-i", "1", "-d", "3", "-p", "1", "-s", "-t", "-e").out();

		// three passes: the third, like the second, has no activity
		assertEquals(2, count(out, "    Time        MxML      MxQD G P   OIC   OUC     MDC     MEC   UNC       CQD     PQF TQF TQE  QOM    OQTS    OQTL"));
		// The first pass shows the counts 2 and 12 exactly as written in the file.
		assertTrue(out.matches("(?s).*\n  \\d\\d:\\d\\d:\\d\\d   4194304      5000 E E     0     0       2      12     0      1000  20.00%  6m       1m   2.50s   3.10s\n.*"), out);
		// Later rows show MDC and MEC as 0 because each pass resets the counts, and the TQF and
		// TQE columns are blank.
		assertTrue(out.matches("(?s).*\n  \\d\\d:\\d\\d:\\d\\d   4194304      5000 E E     0     0       0       0     0      1000  20.00%           1m   2.50s   3.10s\n.*"));
	}

	/**
	 * -f appends what is shown to the file
	 */
	@Test
	void outputFile() throws Exception {
		write(dir, "QM1", queue("A"));
		// Both runs name the same file, and the second one appends, so each block must appear
		// twice.
		xmqqstat(Map.of(), "-m", "QM1", "-q", "A", "-f", "stats.txt");
		xmqqstat(Map.of(), "-m", "QM1", "-q", "A", "-f", "stats.txt");
		String file = Files.readString(dir.resolve("stats.txt"));

		assertEquals(2, count(file, "Connected to queue manager 'QM1'\n\nPLATFORM(UNIX)"));
		assertEquals(2, count(file, "MONQ(QMGR) USAGE(NORMAL) NOTRIGGER\n"));
		// The default queue has every count at 0 and depth 0.
		assertEquals(2, count(file, "    4194304      5000 E E     0     0       0       0     0         0\n"));
	}

	/**
	 * -h dumps the open handles at each page, or says there is none
	 */
	@Test
	void handles() throws Exception {
		// HANDLES only names queue A, so -h on B finds no handle.
		write(dir, "QM1", queue("A"), queue("B"), HANDLES);
		String out = xmqqstat(Map.of(), "-m", "QM1", "-q", "A", "-h").out();

		assertTrue(out.contains(" Dumping 2 handle(s)...\n\n    PID   TID   AT  CHL/APPL TAG/CONN    USER ID                   B INP I O S\n"
				+ " ------------------------------------------------------------------------------\n"
				+ "     4711    3 USER          APP.SVRCONN app                       N SHR Y N N\n                    orders\n                    appserver1\n"
				+ "     1802    1 QMGR <none>               mqm                       N  NO N Y N\n                    amqzlaa0\n                    <bindings>\n"), out);
		assertTrue(xmqqstat(Map.of(), "-m", "QM1", "-q", "B", "-h").out().contains(" No handle to display...\n"));

		// a handle reply without an open option still shows its row; an unreadable reply shows none
		write(dir, "QM1", queue("A"), HANDLES.replace("handle.1.MQIACF_OPEN_BROWSE=0\n", ""));
		Run run = xmqqstat(Map.of(), "-m", "QM1", "-q", "A", "-h");
		assertEquals(0, run.exit(), run.out());
		// Without MQIACF_OPEN_BROWSE the row is printed with null in the open-option columns after
		// 48 blanks.
		assertTrue(run.out().contains("     4711    3 USER" + " ".repeat(48) + "null null"), run.out());
		// MQAT_USER is rewritten as USER.
		write(dir, "QM1", queue("A"), HANDLES.replace("=MQAT_USER", "=USER"));
		assertTrue(xmqqstat(Map.of(), "-m", "QM1", "-q", "A", "-h").out().contains(" No handle to display...\n"));
	}

	/**
	 * -z writes xmqqstat.debug in the working folder
	 */
	@Test
	void debugFile() throws Exception {
		write(dir, "QM1", queue("A"));
		// -z writes xmqqstat.debug into the working folder, which here is dir.
		xmqqstat(Map.of(), "-m", "QM1", "-q", "A", "-z");
		String debug = Files.readString(dir.resolve("xmqqstat.debug"));

		// The dump includes the environment, so MQSTUB_QMGRS shows the folder this run was pointed
		// at.
		assertTrue(debug.contains("JVM Information:") && debug.contains("System Properties:") && debug.contains("MQSTUB_QMGRS=" + dir));
		// With none of -c, -x, -v, -l or -b, the run connects locally.
		assertTrue(debug.contains("Connecting to queue manager 'QM1' using local connection...\nCreating PCF Message Agent for queue manager 'QM1'...\n"));
	}

	/**
	 * Control-C ends an interval run with a disconnect
	 */
	@Test
	void controlC() throws Exception {
		write(dir, "QM1", queue("A"));
		// -i 1 without -d keeps running until the process is stopped.
		Process process = start(dir, Map.of(), "Xmqqstat", "-m", "QM1", "-q", "A", "-i", "1");

		// Waits for a first row ending in depth 0, so the stop arrives during the interval loop
		// and not while connecting.
		while (process.isAlive() && !Files.readString(dir.resolve("out.txt")).contains("     0\n")) {
			Thread.sleep(100);
		}
		// destroy() asks the process to terminate, which runs its shutdown handling, so the
		// program still prints the Control-C lines and disconnects.
		process.destroy();
		assertTrue(process.waitFor(60, TimeUnit.SECONDS));
		assertTrue(Files.readString(dir.resolve("out.txt")).contains(
				"\nControl-C caught. Shutting down...\n\nDisconnected from queue manager 'QM1'\nXmqqstat v1.1 ended.\n"));
	}

	/**
	 * A reset refused for disabled performance events ends with 3224 and the hint
	 */
	@Test
	void eventsDisabled() throws Exception {
		// With performance events disabled the statistics reset is refused. 3224 & 0xFF is 152.
		write(dir, "QM1", "MQIA_PERFORMANCE_EVENT=MQEVR_DISABLED", queue("A"));
		Run run = xmqqstat(Map.of(), "-m", "QM1", "-q", "A");

		assertEquals(3224 & 0xFF, run.exit());
		assertTrue(run.out().contains("\nProcessing ended with reason code 3224\nIf the target queue manager is on z/OS, please enable the performance events.\n"));
	}

	/**
	 * Client connections through -c/-x/-u, -v, -l and -b
	 */
	@Test
	void connectionModes() throws Exception {
		// Channel TLS carries the cipher spec that -u must match. QM1.json points channel
		// APP.SVRCONN at port 1414.
		write(dir, "QM1", "channel.TLS.MQCACH_SSL_CIPHER_SPEC=TLS_AES_128_GCM_SHA256", queue("A"));
		table(dir.resolve("QM1.json"), "APP.SVRCONN", 1414);

		assertEquals(0, xmqqstat(Map.of(), "-m", "QM1", "-q", "A", "-c", "TLS", "-x", "localhost", "-u", "TLS_AES_128_GCM_SHA256").exit());
		assertEquals(0, xmqqstat(Map.of("MQSERVER", "APP.SVRCONN/TCP/localhost(1414)"), "-m", "QM1", "-q", "A", "-v").exit());
		assertEquals(0, xmqqstat(Map.of("MQCHLLIB", dir.toString(), "MQCHLTAB", "QM1.json"), "-m", "QM1", "-q", "A", "-l").exit());
		// The -b path QM1.json is relative, so it resolves against the child's working folder dir.
		assertEquals(0, xmqqstat(Map.of(), "-m", "QM1", "-q", "A", "-b", "QM1.json").exit());
		// An unknown channel fails MQCONN with 2540, which is reported on stderr.
		assertTrue(xmqqstat(Map.of(), "-m", "QM1", "-q", "A", "-c", "NONE", "-x", "localhost").err().contains("MQCONN ended with reason code 2540"));
	}

	/**
	 * execute() runs the statistics set through the setters and returns the code
	 */
	@Test
	void execute() throws Exception {
		// execute() runs in this JVM, so it reads MQSTUB_QMGRS from the test's own environment,
		// and the file has to be written there instead of in dir.
		Path qmgrs = Path.of(System.getenv("MQSTUB_QMGRS"));
		Files.createDirectories(qmgrs);
		write(qmgrs, "QM1", queue("A", "MQIA_MSG_ENQ_COUNT=5"), HANDLES);

		// The setters stand in for options: channel and connection name for -c and -x, interval 1,
		// one line per page, and handles, time and no-activity for -h, -t and -s.
		Xmqqstat qstat = new Xmqqstat();
		qstat.setQmgrName("QM1");
		qstat.setQName("A");
		Path stats = dir.resolve("stats.txt");
		qstat.setFileName(stats.toString());
		qstat.setChannelName("APP.SVRCONN");
		qstat.setConnectionName("localhost(1414)");
		qstat.setInterval(1);
		qstat.setLinesPerPage(1);
		qstat.setDisplayHandles(true);
		qstat.setDisplayTime(true);
		qstat.setNoActivity(true);
		// execute() runs on another thread so the test can watch the file and then change the
		// queue manager.
		CompletableFuture<Integer> rc = CompletableFuture.supplyAsync(qstat::execute);

		// two pages, one per row, then the run goes on until the queue manager refuses the reset
		while (!rc.isDone() && !(Files.exists(stats) && count(Files.readString(stats), "Time        MxML") == 2)) {
			Thread.sleep(100);
		}
		// Rewriting the file with events disabled makes the next reset fail. That ends the
		// otherwise endless run with the full code 3224, which is not masked here because no
		// process exit is involved.
		write(qmgrs, "QM1", "MQIA_PERFORMANCE_EVENT=MQEVR_DISABLED", queue("A"), HANDLES);
		assertEquals(3224, rc.get(60, TimeUnit.SECONDS));

		String file = Files.readString(stats);
		// Each of the two pages dumped A's two handles.
		assertEquals(2, count(file, " Dumping 2 handle(s)..."));
		// Without -e the header ends at CQD.
		assertEquals(2, count(file, "    Time        MxML      MxQD G P   OIC   OUC     MDC     MEC   UNC       CQD\n"));
	}

	/**
	 * Time to empty divides the depth by the net dequeue rate: 300 - 100 in 10 s at depth 1000
	 * gives 50 s
	 */
	@Test
	void timeToEmpty() throws Exception {
		// The net dequeue is 30 - 10 = 20 messages in the 1 s interval, so depth 1000 empties in
		// 1000 / 20 = 50 s, shown in the TQE column.
		write(dir, "QM1", queue("A", "MQIA_MSG_DEQ_COUNT=30", "MQIA_MSG_ENQ_COUNT=10", "MQIA_CURRENT_Q_DEPTH=1000"));
		String out = xmqqstat(Map.of(), "-m", "QM1", "-q", "A", "-i", "1", "-d", "1", "-e").out();

		assertTrue(out.contains("     30      10     0      1000  20.00%     50s        0.00s   0.00s\n"), out);
	}

	/**
	 * On z/OS the handles take the ASID layout, and the reply's summary message is no handle
	 */
	@Test
	void zosHandles() throws Exception {
		// On z/OS a handle carries ASID, task number and transaction id in place of process and
		// thread ids.
		write(dir, "QM1", "MQIA_PLATFORM=MQPL_ZOS", queue("A"),
				"handle.1.MQCA_Q_NAME=A\nhandle.1.MQIA_APPL_TYPE=MQAT_CICS\nhandle.1.MQCACF_ASID=00A1\nhandle.1.MQCACF_TASK_NUMBER=0012345\n"
						+ "handle.1.MQCACF_TRANSACTION_ID=ORD1\nhandle.1.MQCACF_APPL_TAG=CICSPRD1\nhandle.1.MQCACF_USER_IDENTIFIER=CICSUSR\n"
						+ "handle.1.MQIACF_OPEN_BROWSE=0\nhandle.1.MQIACF_OPEN_INPUT_TYPE=2\nhandle.1.MQIACF_OPEN_INQUIRE=0\n"
						+ "handle.1.MQIACF_OPEN_OUTPUT=0\nhandle.1.MQIACF_OPEN_SET=0");
		String out = xmqqstat(Map.of(), "-m", "QM1", "-q", "A", "-h").out();

		// Open input type 2 prints EXC, and MQAT_CICS prints CICS. A count of 1 shows that the
		// closing summary message of the reply was not counted as a handle.
		assertTrue(out.contains(" Dumping 1 handle(s)...\n\n  ASID PSTI/PSB TASK/TRAN  AT  CHL/APPL TAG/CONN    USER ID                   B INP I O S\n"
				+ " -----------------------------------------------------------------------------------------\n"
				+ "  00A1          0012345   CICS <none>               CICSUSR                   N EXC N N N\n"
				+ "                ORD1           CICSPRD1                    \n"), out);
		// No text from the summary message may reach the output.
		assertFalse(out.contains("Excp"));
	}
}
