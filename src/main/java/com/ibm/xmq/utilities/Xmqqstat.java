/*
 * Command-line monitor that prints live statistics for one queue on a queue manager, using PCF
 * commands sent through a PCFMessageAgent. run first calls parseArgs to fill the option fields and
 * open the output and debug streams. It then connects in one of five ways (explicit client
 * channel, MQSERVER, MQCHLTAB/MQCHLLIB, a named channel table, or local bindings), prints queue
 * manager and queue attributes, and resolves an alias to its base local queue. After that it
 * loops: each pass inquires attributes, inquires status and resets statistics, then prints one row
 * with paged headers and an optional handle dump. The loop and the RunWhenShuttingDown hook share
 * the volatile shutdown and shutdownComplete flags, so a Control-C stops the loop and the hook
 * waits until the disconnect has finished.
 */
package com.ibm.xmq.utilities;

import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.pcf.CMQC;
import com.ibm.mq.pcf.CMQCFC;
import com.ibm.mq.pcf.PCFException;
import com.ibm.mq.pcf.PCFMessage;
import com.ibm.mq.pcf.PCFMessageAgent;
import com.ibm.xmq.constants.Translate;
import com.ibm.xmq.strings.StringUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Formatter;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Xmqqstat is a program to display realtime statistics
 * about a local queue in WebSphere MQ.
 * 
 */
public class Xmqqstat {
	/**
	 * Program name
	 */
	public static final String progName = "Xmqqstat";

	/**
	 * Program version
	 */
	public static final String progVersion = "1.1";

	/**
	 * Program author name
	 */
	public static final String progAuthor = "Jane Doe";

	/**
	 * Program author email address
	 */
	public static final String progAuthorEmail = "jane.doe@mail.example";

	/**
	 * Program copyright
	 */
	public static final String progCopyright = "(c) Copyright Example Corp. 2010, all rights reserved";

	/**
	 * Shutdown consumer flag
	 */
	private volatile boolean shutdown = false;

	/**
	 * Shutdown complete flag
	 */
	private volatile boolean shutdownComplete = false;

	/**
	 * Queue manager name
	 */
	private String qmgrName = null;

	/**
	 * Queue name
	 */
	private String qName = null;

	/**
	 * Channel name
	 */
	private String channelName = null;

	/**
	 * Connection name
	 */
	private String connectionName = null;

	/**
	 * Port number
	 */
	private int portNumber = 1414;

	/**
	 * Output file name
	 */
	private String fileName = null;

	/**
	 * Flag indicating whether or not to display queue handles
	 */
	private boolean displayHandles = false;

	/**
	 * Flag indicating whether or not to display time
	 */
	private boolean displayTime = false;

	/**
	 * Interval to query queue statistics
	 */
	private int interval = 0;

	/**
	 * Number of lines to display per page (without header)
	 */
	private int linesPerPage = 25;

	/**
	 * Flag indicating whether or not to display statistics if no activity
	 */
	private boolean noActivity = false;

	/**
	 * Flag indicating whether we should record output or not
	 */
	private boolean recordOutput = false;

	/**
	 * Output file print stream
	 */
	private PrintStream ps;

	/**
	 * Flag indicating whether to print debugging information or not
	 */
	private boolean debugMode = false;

	/**
	 * Flag indicating whether or not to use MQSERVER env var
	 */
	private boolean useMQSERVER = false;

	/**
	 * Flag indicating whether or not to use MQCHLTAB/MQCHLLIB env vars
	 */
	private boolean useMQCHLTAB = false;

	/**
	 * Client channel table name
	 */
	private String channelTableName = null;

	/**
	 * Cipher suite
	 */
	private String cipherSuite = null;
	
	/**
	 * Duration to run for
	 */
	private int duration = 0;
	
	/**
	 * Flag indicating whether to display extended data or not
	 */
	private boolean displayExtendedData = false;
	
	/**
	 * Flag indicating whether the platform is z/OS or not
	 */
	private boolean isPlatformZOS = false;

	/**
	 * Debug print stream
	 */
	private PrintStream ds;

	/**
	 * The thread to run during JVM termination
	 */
	public class RunWhenShuttingDown extends Thread {
		/**
		 * Run during JVM termination
		 * 
		 */
		@Override
		public void run() {
			// The hook runs whenever the JVM terminates. run sets shutdown before it finishes
			// normally, so this message appears only when termination comes from outside, such as
			// Control-C, while the loop is still active.
			if (!shutdown) {
				System.out.println();
				System.out.println("Control-C caught. Shutting down...");
			}

			// The run loop checks shutdown in its while condition, so it leaves after the pass
			// that is in progress, including that pass's sleep.
			shutdown = true;

			// wait for termination
			do {
				// The do/while sleeps at least once for 500 ms, then polls until the finally block
				// in run sets shutdownComplete after disconnecting. The hook thread therefore
				// holds JVM exit until the PCF agent and queue manager connection are released.
				try {
					Thread.sleep(500);

				} catch (InterruptedException e) {
					// gobble up exception
				}

			} while (!shutdownComplete);
		}
	}

	/**
	 * Display system debugging information
	 * 
	 * @param ds
	 *            debug stream
	 */
	private void displaySystemDebugInformation(PrintStream ds) {
		// Get current runtime
		Runtime rt = Runtime.getRuntime();

		// Get current system properties
		Properties sp = System.getProperties();

		// Get current environment variables
		Map ev = System.getenv();

		// Writes three sections to the debug stream: runtime processor and memory figures, every
		// system property as key=value, and every environment variable as key=value. parseArgs
		// calls it once, right after the debug file is opened.
		ds.println();
		ds.println("JVM Information:");
		ds.println("---------------");
		ds.println("Available Processors: " + rt.availableProcessors());
		ds.println("         Free Memory: " + rt.freeMemory());
		ds.println("          Max Memory: " + rt.maxMemory());
		ds.println("        Total Memory: " + rt.totalMemory());
		ds.println();

		Enumeration e = sp.propertyNames();

		ds.println("System Properties:");
		ds.println("-----------------");
		while (e.hasMoreElements()) {
			// Property names are cast to String because the raw Enumeration yields Object. The
			// value is then read back through getProperty.
			String key = (String) e.nextElement();
			ds.println(key + "=" + sp.getProperty(key));
		}

		ds.println();

		Iterator it = ev.entrySet().iterator();

		ds.println("Environment Variables:");
		ds.println("---------------------");
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry) it.next();
			ds.println(pairs.getKey() + "=" + pairs.getValue());
		}

		ds.println();
		// Flushes the stream so the dump is already in the file if a later connection step fails
		// and run returns early.
		ds.flush();
	}

	/**
	 * Display queue handles to screen
	 * 
	 * @param pcfAgent
	 *            PCF Message Agent
	 */
	private void displayHandles(PCFMessageAgent pcfAgent) {
		PCFMessage queueHandle = null;
		PCFMessage[] pcfResp = null;
		Formatter fmt = null;
		int hProcessId = -1;
		String hApplTag = null;
		int hThreadId = -1;
		String hApplTypeChar = null;
		String hOpenBrowseChar = null;
		String hOpenInputTypeChar = null;
		String hOpenInquireChar = null;
		String hOpenOutputChar = null;
		String hOpenSetChar = null;
		String hUserIdentifier = null;
		String hChannelName = null;
		String hConName = null;
		String hASID = null;
		String hPSBName = null;
		String hPSTId = null;
		String hTaskNumber = null;
		String hTransactionId = null;
		int handlesCount = 0;

		// issue query to get queue handles
		queueHandle = new PCFMessage(CMQCFC.MQCMD_INQUIRE_Q_STATUS);
		// One INQUIRE_Q_STATUS command of status type handle, asking for all attributes, returns a
		// separate response message for each handle open on qName. The loop below turns each
		// response into one row.
		queueHandle.addParameter(CMQC.MQCA_Q_NAME, qName);
		queueHandle.addParameter(CMQCFC.MQIACF_Q_STATUS_TYPE, CMQCFC.MQIACF_Q_HANDLE);
		queueHandle.addParameter(CMQCFC.MQIACF_Q_STATUS_ATTRS, new int[] { CMQCFC.MQIACF_ALL });

		// get handle data
		try {
			// On success, pcfResp holds one PCFMessage per response. Its length drives
			// handlesCount below.
			pcfResp = pcfAgent.send(queueHandle);
		} catch (IOException | MQException e) {
			// Any IOException or MQException from the handle inquiry is reported as "No handle to
			// display" and ends the dump.
			System.out.println(" No handle to display...");
			System.out.println();

			if (recordOutput) {
				ps.println(" No handle to display...");
				ps.println();
			}

			return;
		}

		// on z/OS, the last response message is not counted as a handle
		if(isPlatformZOS) {
			// Example: three responses from a z/OS queue manager give two dumped handles. On other
			// platforms, three responses give three handles.
			handlesCount = pcfResp.length-1;
		} else {
			handlesCount = pcfResp.length;
		}
		
		// display handle data
		System.out.println(" Dumping " + handlesCount + " handle(s)...");
		System.out.println();

		if (recordOutput) {
			ps.println(" Dumping " + handlesCount + " handle(s)...");
			ps.println();
		}

		// The header has different columns by platform. z/OS shows ASID, PSTI/PSB and TASK/TRAN
		// where other platforms show PID and TID. The rows below follow the same split.
		if(isPlatformZOS) {
			System.out.println("  ASID PSTI/PSB TASK/TRAN  AT  CHL/APPL TAG/CONN    USER ID                   B INP I O S");
			System.out.println(" -----------------------------------------------------------------------------------------");

			if (recordOutput) {
				ps.println("  ASID PSTI/PSB TASK/TRAN  AT  CHL/APPL TAG/CONN    USER ID                   B INP I O S");
				ps.println(" -----------------------------------------------------------------------------------------");
			}
		} else {
			System.out.println("    PID   TID   AT  CHL/APPL TAG/CONN    USER ID                   B INP I O S");
			System.out.println(" ------------------------------------------------------------------------------");

			if (recordOutput) {
				ps.println("    PID   TID   AT  CHL/APPL TAG/CONN    USER ID                   B INP I O S");
				ps.println(" ------------------------------------------------------------------------------");
			}
		}

		// The per-handle strings are reset on every pass so one handle's z/OS fields cannot carry
		// over into the next. The blank widths (25, 4, 8, 4, 7 and 4) match the columns they fill.
		for (int i = 0; i < handlesCount; i++) {
			hApplTag = "";
			hChannelName = "";
			// The user id starts as 25 blanks because the format call later takes substring(0,
			// 25). A string shorter than 25 characters would throw there, for example if reading
			// the parameter failed before this field was replaced.
			hUserIdentifier = StringUtils.replicate(' ', 25);
			hConName = "";
			// The blank defaults match the widths printed for ASID, PSB name, PST id, task number
			// and transaction id. Application types that do not report these fields still keep
			// their columns aligned.
			hASID = "    ";
			hPSBName = "        ";
			hPSTId = "    ";
			hTaskNumber = "       ";
			hTransactionId = "    ";

			try {
				// Process and thread ids are read only off z/OS. On z/OS, hProcessId and hThreadId
				// keep their -1 start values, and the z/OS format does not print them.
				if(!isPlatformZOS) {
					hProcessId = pcfResp[i].getIntParameterValue(CMQCFC.MQIACF_PROCESS_ID);
					hThreadId = pcfResp[i].getIntParameterValue(CMQCFC.MQIACF_THREAD_ID);
				}
				
				// The application type picks a four-character label for the AT column. It also
				// picks which z/OS identifiers are fetched: ASID for channel initiator, CICS, IMS,
				// batch and RRS batch; task number and transaction id for CICS; PSB name and PST
				// id for IMS.
				int hApplType = pcfResp[i].getIntParameterValue(CMQC.MQIA_APPL_TYPE);
				switch (hApplType) {
				case CMQC.MQAT_QMGR:
					hApplTypeChar = "QMGR";
					break;
				case CMQC.MQAT_CHANNEL_INITIATOR:
					hApplTypeChar = "CHIN";
					hASID = pcfResp[i].getStringParameterValue(CMQCFC.MQCACF_ASID);
					break;
				case CMQC.MQAT_USER:
					hApplTypeChar = "USER";
					break;
				case CMQC.MQAT_CICS:
					hApplTypeChar = "CICS";
					hASID = pcfResp[i].getStringParameterValue(CMQCFC.MQCACF_ASID);
					hTaskNumber = pcfResp[i].getStringParameterValue(CMQCFC.MQCACF_TASK_NUMBER);
					hTransactionId = pcfResp[i].getStringParameterValue(CMQCFC.MQCACF_TRANSACTION_ID);
					break;
				case CMQC.MQAT_IMS:
					// The trailing blank keeps the label four characters wide, like the other type
					// labels.
					hApplTypeChar = "IMS ";
					hASID = pcfResp[i].getStringParameterValue(CMQCFC.MQCACF_ASID);
					hPSBName = pcfResp[i].getStringParameterValue(CMQCFC.MQCACF_PSB_NAME);
					hPSTId = pcfResp[i].getStringParameterValue(CMQCFC.MQCACF_PST_ID);
					break;
				case CMQC.MQAT_BATCH:
					hApplTypeChar = "BTCH";
					hASID = pcfResp[i].getStringParameterValue(CMQCFC.MQCACF_ASID);
					break;
				case CMQC.MQAT_RRS_BATCH:
					hApplTypeChar = "RBTC";
					hASID = pcfResp[i].getStringParameterValue(CMQCFC.MQCACF_ASID);
					break;
				default:
					hApplTypeChar = "UNKW";
					break;
				}
				
				// Only MQQSO_NO prints as N. Any other value reported for browse access prints as
				// Y, and the same rule holds for inquire, output and set below.
				int hOpenBrowse = pcfResp[i].getIntParameterValue(CMQCFC.MQIACF_OPEN_BROWSE);
				if (hOpenBrowse == CMQCFC.MQQSO_NO) {
					hOpenBrowseChar = "N";
				} else {
					hOpenBrowseChar = "Y";
				}

				// The input open mode maps to a three-letter code: NO, SHR (shared), EXC
				// (exclusive), or UNK for any other value. This fills the INP column.
				int hOpenInputType = pcfResp[i].getIntParameterValue(CMQCFC.MQIACF_OPEN_INPUT_TYPE);
				switch (hOpenInputType) {
				case CMQCFC.MQQSO_NO:
					hOpenInputTypeChar = "NO";
					break;
				case CMQCFC.MQQSO_SHARED:
					hOpenInputTypeChar = "SHR";
					break;
				case CMQCFC.MQQSO_EXCLUSIVE:
					hOpenInputTypeChar = "EXC";
					break;
				default:
					hOpenInputTypeChar = "UNK";
					break;
				}

				int hOpenInquire = pcfResp[i].getIntParameterValue(CMQCFC.MQIACF_OPEN_INQUIRE);
				if (hOpenInquire == CMQCFC.MQQSO_NO) {
					hOpenInquireChar = "N";
				} else {
					hOpenInquireChar = "Y";
				}

				int hOpenOutput = pcfResp[i].getIntParameterValue(CMQCFC.MQIACF_OPEN_OUTPUT);
				if (hOpenOutput == CMQCFC.MQQSO_NO) {
					hOpenOutputChar = "N";
				} else {
					hOpenOutputChar = "Y";
				}

				int hOpenSet = pcfResp[i].getIntParameterValue(CMQCFC.MQIACF_OPEN_SET);
				if (hOpenSet == CMQCFC.MQQSO_NO) {
					hOpenSetChar = "N";
				} else {
					hOpenSetChar = "Y";
				}

				hApplTag = pcfResp[i].getStringParameterValue(CMQCFC.MQCACF_APPL_TAG);
				
				// For a queue manager handle on z/OS the user id column stays blank. Every other
				// handle's user id is right-padded to 25 characters for the USER ID column.
				if(hApplType == CMQC.MQAT_QMGR && isPlatformZOS) {
					hUserIdentifier = StringUtils.replicate(' ', 25);
				} else {
					hUserIdentifier = StringUtils.padr(pcfResp[i].getStringParameterValue(CMQCFC.MQCACF_USER_IDENTIFIER), 25, ' ');
				}
				
				if (hApplType == CMQC.MQAT_CHANNEL_INITIATOR || hApplType == CMQC.MQAT_USER || (hApplType == CMQC.MQAT_QMGR && !isPlatformZOS)) {
					hChannelName = pcfResp[i].getStringParameterValue(CMQCFC.MQCACH_CHANNEL_NAME);

					if (StringUtils.empty(StringUtils.rtrim(hChannelName))) {
						hChannelName = "<none>              ";
					}
					hConName = pcfResp[i].getStringParameterValue(CMQCFC.MQCACH_CONNECTION_NAME);

					if (StringUtils.empty(StringUtils.rtrim(hConName))) {
						hConName = "<bindings>";
					}
				} else {
					hChannelName = "<none>              ";
					hConName = "<bindings>";
				}
			} catch (PCFException pcfe) {
				// After a PCFException the reason code is printed and the row is still formatted
				// below, using whatever values this pass had set before the failing parameter
				// read.
				System.out.println("Excp: " + pcfe.reasonCode + pcfe.getLocalizedMessage());
			}

			// display handle information
			fmt = new Formatter();
			// A new Formatter is created for each row because Formatter accumulates output. The
			// channel name is right-aligned in 20 characters, and the user id is cut to exactly 25
			// characters.
			if(isPlatformZOS) {
				fmt.format("  %4s %-8s %-9s %4s %20s %25s %1s %3s %1s %1s %1s", hASID, hPSTId, hTaskNumber, hApplTypeChar,
						hChannelName, hUserIdentifier.substring(0, 25), hOpenBrowseChar, hOpenInputTypeChar, hOpenInquireChar,
						hOpenOutputChar, hOpenSetChar);
			} else {
				fmt.format("  %7d %4d %4s %20s %25s %1s %3s %1s %1s %1s", hProcessId, hThreadId, hApplTypeChar,
						hChannelName, hUserIdentifier.substring(0, 25), hOpenBrowseChar, hOpenInputTypeChar, hOpenInquireChar,
						hOpenOutputChar, hOpenSetChar);
			}
				
			System.out.println(fmt);

			if (recordOutput) {
				ps.println(fmt);
			}

			if(isPlatformZOS) {
				fmt = new Formatter();
				// This is the second z/OS line: PSB name and transaction id sit under the PSTI/PSB
				// and TASK/TRAN columns, followed by the application tag left-aligned in 28
				// characters.
				fmt.format("       %-8s %4s           %-28s", hPSBName, hTransactionId, hApplTag);

				System.out.println(fmt);

				if (recordOutput) {
					ps.println(fmt);
				}

				fmt = new Formatter();
				// This is the third z/OS line: the connection name, indented 31 spaces so it
				// starts under the CHL/APPL TAG/CONN column.
				fmt.format("                               %-50s", hConName);

				System.out.println(fmt);

				if (recordOutput) {
					ps.println(fmt);
				}
			} else {
				// Off z/OS, the application tag and connection name each go on their own line,
				// indented 20 spaces under the same column heading.
				System.out.println("                    " + hApplTag);
				System.out.println("                    " + hConName);

				if (recordOutput) {
					ps.println("                    " + hApplTag);
					ps.println("                    " + hConName);
				}
			}

			// flush output
			System.out.flush();

			// The file stream is flushed after each handle so partial dumps still reach disk.
			if (recordOutput) {
				ps.flush();
			}
		}

		// display a blank line
		System.out.println();

		// A blank line separates the handle dump from the statistics header that run prints next.
		if (recordOutput) {
			ps.println();
		}
	}

	/**
	 * Parse command line arguments
	 * 
	 * @param args
	 *            command line argument array
	 * @return return code (0 if all went well)
	 */
	private int parseArgs(String[] args) {
		// p1 and p2 hold the positions of '(' and ')' in the -x value when a port is embedded.
		int p1 = 0;
		int p2 = 0;
		int argc = args.length;
		char c = ' ';

		// With no arguments, or only "?", the usage text is printed and 99 is returned. Invalid
		// options return 98. run passes any nonzero code back unchanged, so main exits with it.
		if (argc == 0 || (argc == 1 && args[0].compareTo("?") == 0)) {
			usage();
			return 99;
		}

		// The banner appears only when the command line is not a usage request.
		System.out.println(progName + " v" + progVersion + " - Developed by " + progAuthor);
		System.out.println();

		// Each argument must start with '-', and only its second character selects the option, so
		// "-mq" acts like "-m". Options that take a value consume args[i+1] through i++. A missing
		// value, or a value starting with '-', is rejected, so values that begin with '-' cannot
		// be passed.
		for (int i = 0; i < argc; i++) {
			// checking option
			if (args[i].startsWith("-") == false) {
				System.err.println(args[i] + " is not a valid! Options should start with '-'.");
				return 98;
			}

			try {
				// A bare "-" has no second character. charAt(1) throws, and that case becomes
				// return code 98.
				c = args[i].charAt(1);

			} catch (StringIndexOutOfBoundsException sioobe) {
				System.err.println("Missing option character for option " + (i + 1) + "!");
				return 98;
			}

			// option specific processing
			switch (c) {
			case 'b':
				// validate channel table name
				if ((i + 1) >= argc || args[i + 1].startsWith("-")) {
					System.err.println("Argument for option -" + c + " must be specified!");
					return 98;
				}
				
				// The channel table name is stored here. run later passes it to
				// XMQUtils.useClientChannelTable.
				channelTableName = args[i+1];
				i++;
				break;
				
			case 'c':
				// validate channel name
				if ((i + 1) >= argc || args[i + 1].startsWith("-")) {
					System.err.println("Argument for option -" + c + " must be specified!");
					return 98;
				}
				
				channelName = args[i + 1];
				i++;
				break;
			
			case 'd':
				try {
					if ((i + 1) >= argc || args[i + 1].startsWith("-")) {
						System.err.println("Argument for option -" + c + " must be specified!");
						return 98;
					}
					
					// duration is in seconds and is compared against elapsed wall-clock time in
					// the run loop. i is advanced only after a successful parse.
					duration = Integer.parseInt(args[i + 1]);
					i++;
				} catch (NumberFormatException e) {
					// args[i + 1] exists here, because the length check ran before parseInt could
					// throw.
					System.err.println("Argument (" + args[i + 1] + ") for option -" + c + " must be an integer!");
					return 98;
				}
				
				break;
			
			case 'e':
				// Flag options such as this one reject a following argument that does not start
				// with '-'. For example, "-e x" returns 98 instead of ignoring x.
				if ((i + 1) < argc && !args[i + 1].startsWith("-")) {
					System.err.println("Option -" + c + " does not accept any arguments!");
					return 98;
				}

				displayExtendedData = true;
				break;
			
			case 'f':
				// validate output file name
				if ((i + 1) >= argc || args[i + 1].startsWith("-")) {
					System.err.println("Argument for option -" + c + " must be specified!");
					return 98;
				}
				fileName = args[i + 1];
				// recordOutput, not fileName, is the flag that every later ps write checks. -f
				// therefore sets both.
				recordOutput = true;
				i++;
				break;

			case 'h':
				if ((i + 1) < argc && !args[i + 1].startsWith("-")) {
					System.err.println("Option -" + c + " does not accept any arguments!");
					return 98;
				}

				displayHandles = true;
				break;

			case 'i':
				try {
					if ((i + 1) >= argc || args[i + 1].startsWith("-")) {
						System.err.println("Argument for option -" + c + " must be specified!");
						return 98;
					}

					// interval is in seconds. The default 0 makes run do a single pass, because
					// the loop condition requires a nonzero interval.
					interval = Integer.parseInt(args[i + 1]);

					i++;
				} catch (NumberFormatException e) {
					System.err.println("Argument (" + args[i + 1] + ") for option -" + c + " must be an integer!");
					return 98;
				}

				break;
			
			case 'l':
				if ((i + 1) < argc && !args[i + 1].startsWith("-")) {
					System.err.println("Option -" + c + " does not accept any arguments!");
					return 98;
				}
				
				useMQCHLTAB = true;
				break;
				
			case 'm':
				// validate queue manager name
				if ((i + 1) >= argc || args[i + 1].startsWith("-")) {
					System.err.println("Argument for option -" + c + " must be specified!");
					return 98;
				}
				qmgrName = args[i + 1];
				i++;
				break;

			case 'p':
				try {
					if ((i + 1) >= argc || args[i + 1].startsWith("-")) {
						System.err.println("Argument for option -" + c + " must be specified!");
						return 98;
					}

					// linesPerPage counts data rows between repeated headers. The run loop resets
					// its page counter when this many rows have been printed.
					linesPerPage = Integer.parseInt(args[i + 1]);

					i++;
				} catch (NumberFormatException e) {
					System.err.println("Argument (" + args[i + 1] + ") for option -" + c + " must be an integer!");
					return 98;
				}

				break;

			case 'q':
				// validate queue name
				if ((i + 1) >= argc || args[i + 1].startsWith("-")) {
					System.err.println("Argument for option -" + c + " must be specified!");
					return 98;
				}
				// The name is kept exactly as given. run may later replace it with the base queue
				// of an alias.
				qName = args[i + 1];
				i++;
				break;

			case 's':
				if ((i + 1) < argc && !args[i + 1].startsWith("-")) {
					System.err.println("Option -" + c + " does not accept any arguments!");
					return 98;
				}

				noActivity = true;
				break;

			case 't':
				if ((i + 1) < argc && !args[i + 1].startsWith("-")) {
					System.err.println("Option -" + c + " does not accept any arguments!");
					return 98;
				}

				displayTime = true;
				break;
				
			case 'u':
				// validate cipher suite name
				if ((i + 1) >= argc || args[i + 1].startsWith("-")) {
					System.err.println("Argument for option -" + c + " must be specified!");
					return 98;
				}
				// The cipher suite is copied into MQEnvironment.sslCipherSuite only on the
				// explicit -c/-x client path.
				cipherSuite = args[i + 1];
				i++;
				break;
				
			case 'v':
				if ((i + 1) < argc && !args[i + 1].startsWith("-")) {
					System.err.println("Option -" + c + " does not accept any arguments!");
					return 98;
				}
				
				useMQSERVER = true;
				break;
				
			case 'x':
				// validate connection name and port if necessary
				if ((i + 1) >= argc || args[i + 1].startsWith("-")) {
					System.err.println("Argument for option -" + c + " must be specified!");
					return 98;
				}

				// A connection name in host(port) form is split into its parts. "host(1415)" sets
				// connectionName to "host" and portNumber to 1415. Without parentheses, the port
				// keeps its current value (1414 by default). A missing ')' or port that is no
				// number ends with 98.
				if ((p1 = args[i + 1].indexOf('(')) != -1) {
					// Text after ')' is ignored: "host(1415)abc" still yields port 1415, because
					// only the characters between the parentheses are parsed.
					p2 = args[i + 1].indexOf(')');
					connectionName = args[i + 1].substring(0, p1);
					try {
						portNumber = Integer.parseInt(args[i + 1].substring(p1 + 1, p2));
					} catch (IndexOutOfBoundsException | NumberFormatException e) {
						System.err.println("Argument for option -" + c + " is not valid!");
						return 98;
					}
				} else {
					connectionName = args[i + 1];
				}

				// i is advanced past the consumed connection name whether or not a port was
				// embedded.
				i++;
				break;

			case 'z':
				if ((i + 1) < argc && !args[i + 1].startsWith("-")) {
					System.err.println("Option -" + c + " does not accept any arguments!");
					return 98;
				}

				// Debug mode opens the debug file further down, after all cross-option checks have
				// passed.
				debugMode = true;
				break;

			default:
				System.err.println(args[i] + " is not a valid option!");
				return 98;
			}
		}

		// validate that all necessary parameters are explicitly
		// or implicitly specified
		if (qmgrName == null) {
			// -m and -q are the only options required on every command line.
			System.err.println("Missing option -m, queue manager name must be specified!");
			return 98;
		}

		if (qName == null) {
			System.err.println("Missing option -q, queue name must be specified!");
			return 98;
		}

		// -c and -x must be given together. These two checks let later code test connectionName
		// alone to choose the explicit client path.
		if (channelName != null && connectionName == null) {
			System.err.println("Missing option -x, connection name must be specified when option -c is used!");
			return 98;
		}

		if (connectionName != null && channelName == null) {
			System.err.println("Missing option -c, channel name must be specified when option -x is used!");
			return 98;
		}
		
		// Because -c and -x are already paired, testing that both are null is enough to reject -u
		// without a client channel.
		if (cipherSuite != null && connectionName == null && channelName == null) {
			System.err.println("Option -u, cipher suite must be specified only when options -c and -x are used!");
			return 98;
		}
		
		// The connection methods are mutually exclusive: -b, -l, -v, and -c/-x (optionally with
		// -u). These three checks give run at most one path to take.
		if(channelTableName != null && (connectionName != null || channelName != null || cipherSuite != null || useMQCHLTAB || useMQSERVER)) {
			System.err.println("Option -b, channel table name cannot be used in conjunction with options -c, -l, -u, -v, -x!");
			return 98;
		}
		
		if(useMQCHLTAB && (connectionName != null || channelName != null || cipherSuite != null || channelTableName != null || useMQSERVER)) {
			System.err.println("Option -l, MQCHLTAB/MQCHLLIB environment variables cannot be used in conjunction with options -b, -c, -u, -v, -x!");
			return 98;
		}

		if(useMQSERVER && (connectionName != null || channelName != null || cipherSuite != null || channelTableName != null || useMQCHLTAB)) {
			System.err.println("Option -v, MQSERVER environment variable cannot be used in conjunction with options -b, -c, -l, -u, -x!");
			return 98;
		}
		
		// A duration only makes sense when the loop repeats, and the loop repeats only when an
		// interval is given.
		if(duration != 0 && interval == 0) {
			System.err.println("Option -d, duration can only be used in conjunction with option -i!");
			return 98;
		}
		
		if (fileName != null) {
			// create output file
			try {
				// The output file is opened in append mode, so repeated runs add to the same file.
				// It is opened only after every validation has passed, so a rejected command line
				// creates no file.
				ps = new PrintStream(new FileOutputStream(fileName, true));
			} catch (FileNotFoundException fnfe) {
				System.err.println("Unable to create output file! " + fnfe.getLocalizedMessage());
				return 98;
			}
		}
		
		if (debugMode) {
			// enable debug mode and create debug file
			try {
				// The debug file has a fixed name in the working directory and is also appended
				// to. Each run writes a start line with the current date and the system dump.
				ds = new PrintStream(new FileOutputStream("xmqqstat.debug", true));
				ds.println("Xmqqstat debug started on " + new Date());
				displaySystemDebugInformation(ds);
			} catch (FileNotFoundException fnfe) {
				System.err.println("Unable to create debug output file! " + fnfe.getLocalizedMessage());
				return 98;
			}
		}
		
		// 0 is the only value that lets run go on to connect.
		return 0;
	}

	/**
	 * Perform all queue statistics queries and work
	 * 
	 * @param args
	 *            command line arguments
	 * @return return code (0 if all went well)
	 */
	private int run(String[] args) {
		// The qPrev* values start at -1. The -s check requires the previous dequeue count to equal
		// the current one, and the current one to be 0, so the first pass can never be suppressed.
		URL		ccdt = null;
		MQQueueManager qmgr = null;
		PCFMessageAgent pcfAgent = null;
		PCFMessage inquireQueue = null;
		PCFMessage inquireQueueManager = null;
		PCFMessage queueResetStats = null;
		PCFMessage queueStatus = null;
		PCFMessage[] pcfResp = null;
		Formatter fmt = null;
		int qPrevOpenInputCount = -1;
		int qPrevOpenOutputCount = -1;
		int qPrevCurrentQDepth = -1;
		int qPrevUncommittedMsgs = -1;
		int[] qOnQTime = new int[2];
		String qTimeToQueueFullStr = null;
		String qTimeToQueueEmptyStr = null;
		String qOldestMsgAgeStr = null;
		int qPrevMsgDeqCount = -1;
		int qPrevMsgEnqCount = -1;
		long start = 0; // in ms
		int lines = 0;
		boolean loop = true;
		boolean error = false;
		int rc = 0;

		// Disable MQ exception logging to screen
		MQException.log = null;

		// Parse command line arguments	
		if ((rc = parseArgs(args)) == 0) {
			// Connect to queue manager
			try {
				// The connection method is chosen in a fixed order: explicit client first, then
				// MQSERVER, MQCHLTAB/MQCHLLIB, a named channel table, and finally local bindings
				// when no client option was given. MQEnvironment fields are static, so they apply
				// to every connection made later in the same JVM.
				if (connectionName != null) {
					// use client connection
					// channel name = channelName
					// connection name = connectionName
					// port number = portNumber
					MQEnvironment.channel = channelName;
					MQEnvironment.port = portNumber;
					MQEnvironment.hostname = connectionName;

					// use SSL
					if(cipherSuite != null) {
						MQEnvironment.sslCipherSuite = cipherSuite;
					}

					// connect to queue manager
					qmgr = new MQQueueManager(qmgrName);
				} else if(useMQSERVER) {
					// use MQSERVER environment variable
					XMQUtils.useEnvVarMQSERVER();

					// connect to queue manager
					qmgr = new MQQueueManager(qmgrName);
				} else if(useMQCHLTAB) {
					// use MQCHLTAB/MQCHLLIB environment variables
					ccdt = XMQUtils.useEnvVarMQCHLTAB();
					// XMQUtils supplies the channel definition table location as a URL, and
					// MQQueueManager connects through it.
					qmgr = new MQQueueManager(qmgrName, ccdt);
				} else if(channelTableName != null) {
				    // use channel table
					ccdt = XMQUtils.useClientChannelTable(channelTableName);
					qmgr = new MQQueueManager(qmgrName, ccdt);
				} else {
					// connect to queue manager using local connection
					qmgr = new MQQueueManager(qmgrName);
				}

				// The connection is logged only after it succeeded. Only connectionName decides
				// which of the two messages is written.
				if (debugMode) {
					if (connectionName != null) {
						ds.println("Connecting to queue manager '" + qmgrName + "' using client connection (channel='"
								+ channelName + "', hostname='" + connectionName + "', port=" + portNumber + ")...");

					} else {
						ds.println("Connecting to queue manager '" + qmgrName + "' using local connection...");
					}

				}
			} catch (MQException mqe) {
				// The MQ reason code becomes the return value, and main passes it to System.exit
				// as the process status.
				System.err.println("MQCONN ended with reason code " + mqe.reasonCode);

				return mqe.reasonCode;
			}

			// get a PCFMessageAgent for queue manager
			try {
				if (debugMode) {
					ds.println("Creating PCF Message Agent for queue manager '" + qmgrName + "'...");
				}

				// The agent sends all PCF commands over the qmgr connection. Creation failures
				// disconnect and return the reason code.
				pcfAgent = new PCFMessageAgent(qmgr);

				// The agent's reply queue name is logged so the PCF traffic can be matched on the
				// queue manager side.
				if (debugMode) {
					ds.println("PCF Message Agent reply queue name is '" + pcfAgent.getReplyQueueName() + "'...");
				}

			} catch (PCFException pcfe) {
				System.err.println("PCF Message Agent creation ended with reason code " + pcfe.reasonCode + " (PCFExeption)");
				System.err.println(pcfe.getLocalizedMessage());

				try {
					// The queue manager connection is released before returning, because no agent
					// exists to carry on. Disconnect errors are ignored so the original reason
					// code is what gets returned.
					qmgr.disconnect();
				} catch (MQException e) {
				}

				return pcfe.reasonCode;
			} catch (MQException mqe) {
				System.err.println("PCF Message Agent creation ended with reason code " + mqe.reasonCode + " (MQException)");
				System.err.println(mqe.getLocalizedMessage());
				
				try {
					qmgr.disconnect();
				} catch (MQException e) {
				}

				return mqe.reasonCode;
			}

			// Query some basic information about the target queue manager
			inquireQueueManager = new PCFMessage(CMQCFC.MQCMD_INQUIRE_Q_MGR);

			// One INQUIRE_Q_MGR command asks for a fixed set of attributes, read from the single
			// response in pcfResp[0]. The platform is checked first, because isPlatformZOS changes
			// the handle dump layout.
			inquireQueueManager
					.addParameter(CMQCFC.MQIACF_Q_MGR_ATTRS, new int[] { CMQC.MQIA_CODED_CHAR_SET_ID, CMQC.MQIA_COMMAND_LEVEL,
							CMQC.MQIA_MAX_HANDLES, CMQC.MQIA_MAX_MSG_LENGTH, CMQC.MQIA_MAX_PRIORITY,
							CMQC.MQIA_MAX_UNCOMMITTED_MSGS, CMQC.MQIA_PLATFORM, CMQC.MQIA_MONITORING_Q });

			try {
				pcfResp = pcfAgent.send(inquireQueueManager);

				if(pcfResp[0].getIntParameterValue(CMQC.MQIA_PLATFORM) == CMQC.MQPL_ZOS) {
					isPlatformZOS = true;
				}
				
				// print queue manager data
				System.out.println("Connected to queue manager '" + qmgrName + "'");
				System.out.println();
				// Translate converts the numeric platform and monitoring codes into readable
				// names. The other values are printed as plain numbers.
				System.out.println("PLATFORM(" + Translate.platformToString(pcfResp[0].getIntParameterValue(CMQC.MQIA_PLATFORM)) + ") LEVEL("
						+ pcfResp[0].getIntParameterValue(CMQC.MQIA_COMMAND_LEVEL) + ") CCSID("
						+ pcfResp[0].getIntParameterValue(CMQC.MQIA_CODED_CHAR_SET_ID) + ")");
				System.out
						.println("MAXHANDS(" + pcfResp[0].getIntParameterValue(CMQC.MQIA_MAX_HANDLES) + ")"
								+ " MAXMSGL("
								+ pcfResp[0].getIntParameterValue(CMQC.MQIA_MAX_MSG_LENGTH)
								+ ")"
								+ " MAXPRTY("
								+ pcfResp[0].getIntParameterValue(CMQC.MQIA_MAX_PRIORITY)
								+ ")"
								+ " MAXUMSGS("
								+ pcfResp[0].getIntParameterValue(CMQC.MQIA_MAX_UNCOMMITTED_MSGS)
								+ ")"
								+ " MONQ("
								+ Translate.monitoringTypeToString(pcfResp[0].getIntParameterValue(CMQC.MQIA_MONITORING_Q))
								+ ")");

				System.out.println();

				// The file receives the same queue manager lines as the screen.
				if (recordOutput) {
					// save queue manager data to file
					ps.println("Connected to queue manager '" + qmgrName + "'");

					ps.println();
					ps.println("PLATFORM(" + Translate.platformToString(pcfResp[0].getIntParameterValue(CMQC.MQIA_PLATFORM)) + ") LEVEL("
							+ pcfResp[0].getIntParameterValue(CMQC.MQIA_COMMAND_LEVEL) + ") CCSID("
							+ pcfResp[0].getIntParameterValue(CMQC.MQIA_CODED_CHAR_SET_ID) + ")");
					ps
							.println("MAXHANDS(" + pcfResp[0].getIntParameterValue(CMQC.MQIA_MAX_HANDLES) + ")"
									+ " MAXMSGL("
									+ pcfResp[0].getIntParameterValue(CMQC.MQIA_MAX_MSG_LENGTH)
									+ ")"
									+ " MAXPRTY("
									+ pcfResp[0].getIntParameterValue(CMQC.MQIA_MAX_PRIORITY)
									+ ")"
									+ " MAXUMSGS("
									+ pcfResp[0].getIntParameterValue(CMQC.MQIA_MAX_UNCOMMITTED_MSGS)
									+ ")"
									+ " MONQ("
									+ Translate.monitoringTypeToString(pcfResp[0].getIntParameterValue(CMQC.MQIA_MONITORING_Q))
									+ ")");

					ps.println();
				}
			
				// Query queue type
				if (debugMode) {
					ds.println("Inquiring queue type for queue name '" + qName + "'...");
				}
			
				// The queue's type is inquired first, to decide whether it can be monitored
				// directly, must be resolved as an alias, or must be rejected.
				inquireQueue = new PCFMessage(CMQCFC.MQCMD_INQUIRE_Q);
				inquireQueue.addParameter(CMQC.MQCA_Q_NAME, qName);
				inquireQueue.addParameter(CMQCFC.MQIACF_Q_ATTRS, new int[] { CMQC.MQIA_Q_TYPE });

				pcfResp = pcfAgent.send(inquireQueue);

				int qType = pcfResp[0].getIntParameterValue(CMQC.MQIA_Q_TYPE);

				switch (qType) {
				case CMQC.MQQT_LOCAL:
					// local queue, proceed
					if (debugMode) {
						ds.println("Queue type is LOCAL");
					}

					System.out.println("Processing LOCAL queue '" + qName + "'");

					if (recordOutput) {
						ps.println("Processing LOCAL queue '" + qName + "'");
					}

					break;

				case CMQC.MQQT_ALIAS:
					// alias queue
					if (debugMode) {
						ds.println("Queue type is ALIAS");
					}

					// resolve alias queue to base local queue and proceed
					System.out.println("Resolving ALIAS queue '" + qName + "'");

					if (recordOutput) {
						ps.println("Resolving ALIAS queue '" + qName + "'");
					}

					inquireQueue = new PCFMessage(CMQCFC.MQCMD_INQUIRE_Q);
					inquireQueue.addParameter(CMQC.MQCA_Q_NAME, qName);
					// The repeated inquiry is limited to alias queues and asks for the base queue
					// name. qName is overwritten with the trimmed result, so every later command,
					// including the statistics reset, targets the local base queue.
					inquireQueue.addParameter(CMQC.MQIA_Q_TYPE, CMQC.MQQT_ALIAS);
					inquireQueue.addParameter(CMQCFC.MQIACF_Q_ATTRS, new int[] { CMQC.MQCA_BASE_Q_NAME });

					pcfResp = pcfAgent.send(inquireQueue);

					// MQ returns names padded with blanks, so rtrim is needed before the name is
					// used in later commands and messages.
					qName = StringUtils.rtrim(pcfResp[0].getStringParameterValue(CMQC.MQCA_BASE_Q_NAME));

					System.out.println("ALIAS resolved to LOCAL queue '" + qName + "'");

					if (recordOutput) {
						ps.println("ALIAS resolved to LOCAL queue '" + qName + "'");
					}

					break;

				default:
					// unsupported queue type
					if (debugMode) {
						ds.println("Queue type is not valid!");
					}
				
					System.out.println("Only LOCAL and ALIAS queues are supported!");

					if (recordOutput) {
						ps.println("Only LOCAL and ALIAS queues are supported!");
					}

					// Other queue types are thrown as an MQException with MQRC_OBJECT_TYPE_ERROR.
					// The catch below then disconnects and returns that reason code.
					throw new MQException(CMQC.MQCC_FAILED, CMQC.MQRC_OBJECT_TYPE_ERROR, null);
				}
			
				// Query queue attributes
				inquireQueue = new PCFMessage(CMQCFC.MQCMD_INQUIRE_Q);
				// All attributes of the queue to be monitored are fetched once, only to print the
				// description block. The statistics loop uses its own narrower inquiry.
				inquireQueue.addParameter(CMQC.MQCA_Q_NAME, qName);
				inquireQueue.addParameter(CMQCFC.MQIACF_Q_ATTRS, new int[] { CMQCFC.MQIACF_ALL });

				pcfResp = pcfAgent.send(inquireQueue);
		
				// print queue data
				System.out.println();
				// Blank-padded string attributes are trimmed before printing, but the creation and
				// alteration times are printed as returned.
				System.out.println("DESC(" + StringUtils.rtrim(pcfResp[0].getStringParameterValue(CMQC.MQCA_Q_DESC)) + ")");
				System.out.println("CRDATE(" + StringUtils.rtrim(pcfResp[0].getStringParameterValue(CMQC.MQCA_CREATION_DATE)) + ") "
						+ "CRTIME(" + pcfResp[0].getStringParameterValue(CMQC.MQCA_CREATION_TIME) + ") " + "ALTDATE("
						+ StringUtils.rtrim(pcfResp[0].getStringParameterValue(CMQC.MQCA_ALTERATION_DATE)) + ") "
						+ "ALTTIME(" + pcfResp[0].getStringParameterValue(CMQC.MQCA_ALTERATION_TIME) + ")");
		
				System.out.print("CLUSTER(" + StringUtils.rtrim(pcfResp[0].getStringParameterValue(CMQC.MQCA_CLUSTER_NAME)) + ") "
						+ "CLUSNL(" + StringUtils.rtrim(pcfResp[0].getStringParameterValue(CMQC.MQCA_CLUSTER_NAMELIST)) + ") ");

				// Any bind value other than bind-on-open prints as NOT FIXED.
				if (pcfResp[0].getIntParameterValue(CMQC.MQIA_DEF_BIND) == CMQC.MQBND_BIND_ON_OPEN) {
					System.out.println("DEFBIND(OPEN)");
				} else {
					System.out.println("DEFBIND(NOT FIXED)");
				}

				System.out.println("BOTHRESH(" + pcfResp[0].getIntParameterValue(CMQC.MQIA_BACKOUT_THRESHOLD) + ") " + "BOQNAME("
						+ StringUtils.rtrim(pcfResp[0].getStringParameterValue(CMQC.MQCA_BACKOUT_REQ_Q_NAME)) + ")");
		
				System.out.print("MONQ("
						+ Translate.monitoringTypeToString(pcfResp[0].getIntParameterValue(CMQC.MQIA_MONITORING_Q)) + ") ");

				// Any usage other than normal prints as XMIT.
				if (pcfResp[0].getIntParameterValue(CMQC.MQIA_USAGE) == CMQC.MQUS_NORMAL) {
					System.out.print("USAGE(NORMAL) ");
				} else {
					System.out.print("USAGE(XMIT) ");
				}

				// Trigger details are printed only when triggering is on. An unrecognised trigger
				// type prints empty parentheses, because the default case writes nothing.
				if (pcfResp[0].getIntParameterValue(CMQC.MQIA_TRIGGER_CONTROL) == CMQC.MQTC_OFF) {
					System.out.println("NOTRIGGER");
				} else {
					System.out.println("TRIGGER");
					System.out.print("TRIGTYPE(");

					switch (pcfResp[0].getIntParameterValue(CMQC.MQIA_TRIGGER_TYPE)) {
					case CMQC.MQTT_NONE:
						System.out.print("NONE");
						break;

					case CMQC.MQTT_FIRST:
						System.out.print("FIRST");
						break;

					case CMQC.MQTT_EVERY:
						System.out.print("EVERY");
						break;

					case CMQC.MQTT_DEPTH:
						System.out.print("DEPTH");
						break;

					default:
						break;
					}

					System.out.println(") TRIGDPTH(" + pcfResp[0].getIntParameterValue(CMQC.MQIA_TRIGGER_DEPTH) + ")");

					System.out.println("TRIGDATA(" + StringUtils.rtrim(pcfResp[0].getStringParameterValue(CMQC.MQCA_TRIGGER_DATA)) + ")");

					System.out.println("INITQ(" + StringUtils.rtrim(pcfResp[0].getStringParameterValue(CMQC.MQCA_INITIATION_Q_NAME)) + ")");
					System.out.println("PROCESS(" + StringUtils.rtrim(pcfResp[0].getStringParameterValue(CMQC.MQCA_PROCESS_NAME)) + ")");
				}

				System.out.println();

				// The file copy repeats the screen block line for line, including the trigger
				// branch.
				if (recordOutput) {
					// save queue data to file
					ps.println();
					ps.println("DESC(" + StringUtils.rtrim(pcfResp[0].getStringParameterValue(CMQC.MQCA_Q_DESC)) + ")");
					ps.println("CRDATE(" + StringUtils.rtrim(pcfResp[0].getStringParameterValue(CMQC.MQCA_CREATION_DATE)) + ") "
							+ "CRTIME(" + pcfResp[0].getStringParameterValue(CMQC.MQCA_CREATION_TIME) + ") " + "ALTDATE("
							+ StringUtils.rtrim(pcfResp[0].getStringParameterValue(CMQC.MQCA_ALTERATION_DATE)) + ") "
							+ "ALTTIME(" + pcfResp[0].getStringParameterValue(CMQC.MQCA_ALTERATION_TIME) + ")");

					ps.print("CLUSTER(" + StringUtils.rtrim(pcfResp[0].getStringParameterValue(CMQC.MQCA_CLUSTER_NAME)) + ") "
							+ "CLUSNL(" + StringUtils.rtrim(pcfResp[0].getStringParameterValue(CMQC.MQCA_CLUSTER_NAMELIST)) + ") ");

					if (pcfResp[0].getIntParameterValue(CMQC.MQIA_DEF_BIND) == CMQC.MQBND_BIND_ON_OPEN) {
						ps.println("DEFBIND(OPEN)");
					} else {
						ps.println("DEFBIND(NOT FIXED)");
					}

					ps.println("BOTHRESH(" + pcfResp[0].getIntParameterValue(CMQC.MQIA_BACKOUT_THRESHOLD) + ") " + "BOQNAME("
							+ StringUtils.rtrim(pcfResp[0].getStringParameterValue(CMQC.MQCA_BACKOUT_REQ_Q_NAME)) + ")");

					ps.print("MONQ("
							+ Translate.monitoringTypeToString(pcfResp[0].getIntParameterValue(CMQC.MQIA_MONITORING_Q)) + ") ");

					if (pcfResp[0].getIntParameterValue(CMQC.MQIA_USAGE) == CMQC.MQUS_NORMAL) {
						ps.print("USAGE(NORMAL) ");
					} else {
						ps.print("USAGE(XMIT) ");
					}

					if (pcfResp[0].getIntParameterValue(CMQC.MQIA_TRIGGER_CONTROL) == CMQC.MQTC_OFF) {
						ps.println("NOTRIGGER");
					} else {
						ps.println("TRIGGER");
						ps.print("TRIGTYPE(");

						switch (pcfResp[0].getIntParameterValue(CMQC.MQIA_TRIGGER_TYPE)) {
						case CMQC.MQTT_NONE:
							ps.print("NONE");
							break;

						case CMQC.MQTT_FIRST:
							ps.print("FIRST");
							break;

						case CMQC.MQTT_EVERY:
							ps.print("EVERY");
							break;

						case CMQC.MQTT_DEPTH:
							ps.print("DEPTH");
							break;

						default:
							break;
						}

						ps.println(") TRIGDPTH(" + pcfResp[0].getIntParameterValue(CMQC.MQIA_TRIGGER_DEPTH) + ")");

						ps.println("TRIGDATA(" + StringUtils.rtrim(pcfResp[0].getStringParameterValue(CMQC.MQCA_TRIGGER_DATA)) + ")");

						ps.println("INITQ(" + StringUtils.rtrim(pcfResp[0].getStringParameterValue(CMQC.MQCA_INITIATION_Q_NAME))
								+ ")");
						ps
								.println("PROCESS(" + StringUtils.rtrim(pcfResp[0].getStringParameterValue(CMQC.MQCA_PROCESS_NAME))
										+ ")");
					}

					ps.println();
				}
			} catch (IOException e) {
				// needed to complete the block, not used
			} catch (MQException mqe) {
				// MQRCCF_NONE_FOUND adds a message that the queue was not found. The agent is
				// closed before the connection, and the reason code becomes the return value.
				System.out.println("Processing ended with reason code " + mqe.reasonCode);

				if (mqe.reasonCode == CMQCFC.MQRCCF_NONE_FOUND) {
					System.out.println("Queue '" + qName + "' does not exits!");
				}

				try {
					pcfAgent.disconnect();
					qmgr.disconnect();
				} catch (MQException e) {
				}

				return mqe.reasonCode;
			}

			// prepare queue statistics inquire message
			inquireQueue = new PCFMessage(CMQCFC.MQCMD_INQUIRE_Q);

			// The three commands are built once and resent on every pass. They target qName as
			// resolved above, and the type parameter limits this inquiry to a local queue.
			inquireQueue.addParameter(CMQC.MQCA_Q_NAME, qName);
			inquireQueue.addParameter(CMQC.MQIA_Q_TYPE, CMQC.MQQT_LOCAL);
			inquireQueue.addParameter(CMQCFC.MQIACF_Q_ATTRS, new int[] { CMQC.MQIA_MAX_MSG_LENGTH, CMQC.MQIA_MAX_Q_DEPTH,
					CMQC.MQIA_INHIBIT_GET, CMQC.MQIA_INHIBIT_PUT, CMQC.MQIA_OPEN_INPUT_COUNT, CMQC.MQIA_OPEN_OUTPUT_COUNT,
					CMQC.MQIA_CURRENT_Q_DEPTH });

			// prepare queue reset statistics message
			queueResetStats = new PCFMessage(CMQCFC.MQCMD_RESET_Q_STATS);
			// RESET_Q_STATS returns the enqueue and dequeue counts gathered since the previous
			// reset and zeroes them on the queue manager. Each pass therefore reports the traffic
			// since the last pass, and any other reader of these statistics sees them reset as
			// well.
			queueResetStats.addParameter(CMQC.MQCA_Q_NAME, qName);

			// prepare queue status inquire message
			queueStatus = new PCFMessage(CMQCFC.MQCMD_INQUIRE_Q_STATUS);
			queueStatus.addParameter(CMQC.MQCA_Q_NAME, qName);
			// One status inquiry returns uncommitted messages, open counts, depth, oldest message
			// age and the two on-queue time indicators.
			queueStatus.addParameter(CMQCFC.MQIACF_Q_STATUS_TYPE, CMQCFC.MQIACF_Q_STATUS);
			queueStatus.addParameter(CMQCFC.MQIACF_Q_STATUS_ATTRS, new int[] { CMQCFC.MQIACF_UNCOMMITTED_MSGS,
					CMQC.MQIA_OPEN_INPUT_COUNT, CMQC.MQIA_OPEN_OUTPUT_COUNT, CMQC.MQIA_CURRENT_Q_DEPTH, CMQCFC.MQIACF_OLDEST_MSG_AGE, CMQCFC.MQIACF_Q_TIME_INDICATOR });

			// get start time if necessary
			if(duration != 0) {
				// The start time is taken only when a duration is set, just before the shutdown
				// hook is registered and the loop begins.
				start = System.currentTimeMillis();
			}
		
			// shutdown hook to handle control-C (termination)
			Runtime.getRuntime().addShutdownHook(new RunWhenShuttingDown());

			// start MQ work loop
			do {
				// Each pass runs in a fixed order: queue attributes, queue status, statistics
				// reset, derived figures, an optional row, then the sleep. Any IOException or
				// MQException ends the loop, through the error flag.
				try {
					// query queue settings; pick up on those changing
					// from time-to-time
					pcfResp = pcfAgent.send(inquireQueue);

					int qMaxMsgLength = pcfResp[0].getIntParameterValue(CMQC.MQIA_MAX_MSG_LENGTH);
					int qMaxQDepth = pcfResp[0].getIntParameterValue(CMQC.MQIA_MAX_Q_DEPTH);
					int qInhibitGet = pcfResp[0].getIntParameterValue(CMQC.MQIA_INHIBIT_GET);
					int qInhibitPut = pcfResp[0].getIntParameterValue(CMQC.MQIA_INHIBIT_PUT);
					// These open counts are replaced at once by the values from the status
					// inquiry.
					int qOpenInputCount = pcfResp[0].getIntParameterValue(CMQC.MQIA_OPEN_INPUT_COUNT);
					int qOpenOutputCount = pcfResp[0].getIntParameterValue(CMQC.MQIA_OPEN_OUTPUT_COUNT);

					// initialize queue settings indicators
					char qInhibitGetChar;

					// E means the operation is enabled and D means it is inhibited. These fill the
					// G and P columns.
					if (qInhibitGet == CMQC.MQQA_GET_ALLOWED) {
						qInhibitGetChar = 'E';
					} else {
						qInhibitGetChar = 'D';
					}

					char qInhibitPutChar;

					if (qInhibitPut == CMQC.MQQA_PUT_ALLOWED) {
						qInhibitPutChar = 'E';
					} else {
						qInhibitPutChar = 'D';
					}

					// query queue status
					pcfResp = pcfAgent.send(queueStatus);

					int qUncommittedMsgs = pcfResp[0].getIntParameterValue(CMQCFC.MQIACF_UNCOMMITTED_MSGS);
					qOpenInputCount = pcfResp[0].getIntParameterValue(CMQC.MQIA_OPEN_INPUT_COUNT);
					qOpenOutputCount = pcfResp[0].getIntParameterValue(CMQC.MQIA_OPEN_OUTPUT_COUNT);
					int qCurrentQDepth = pcfResp[0].getIntParameterValue(CMQC.MQIA_CURRENT_Q_DEPTH);
					// The oldest message age is in seconds and is shown in the largest whole unit
					// that fits. For example, 4000 is not under 3600 but is under 86400, so it
					// prints as 4000/3600 = "1h". Zero or below prints blank, and 30 days or more
					// prints ">30d".
					int qOldestMsgAge = pcfResp[0].getIntParameterValue(CMQCFC.MQIACF_OLDEST_MSG_AGE);

					if (qOldestMsgAge <= 0) {
						qOldestMsgAgeStr = "";
					} else if (qOldestMsgAge < 60) {
						qOldestMsgAgeStr = qOldestMsgAge + "s";
					} else if (qOldestMsgAge < 60 * 60) {
						qOldestMsgAgeStr = (qOldestMsgAge / 60) + "m";
					} else if (qOldestMsgAge < 60 * 60 * 24) {
						qOldestMsgAgeStr = (qOldestMsgAge / 3600) + "h";
					} else if (qOldestMsgAge < 60 * 60 * 24 * 30) {
						qOldestMsgAgeStr = (qOldestMsgAge / 86400) + "d";
					} else {
						qOldestMsgAgeStr = ">30d";
					}

					// The two-element list fills the OQTS and OQTL columns. Each value is divided
					// by 1,000,000 and printed with an "s" suffix.
					qOnQTime = pcfResp[0].getIntListParameterValue(CMQCFC.MQIACF_Q_TIME_INDICATOR);

					// reset queue statistics and get last deq/enq value
					pcfResp = pcfAgent.send(queueResetStats);

					// These counts cover only the interval since the previous reset. They feed the
					// MDC and MEC columns and the rate calculations below.
					int qMsgDeqCount = pcfResp[0].getIntParameterValue(CMQC.MQIA_MSG_DEQ_COUNT);
					int qMsgEnqCount = pcfResp[0].getIntParameterValue(CMQC.MQIA_MSG_ENQ_COUNT);

					// compute extended statistics
					float qPercentQueueFull = ((float) qCurrentQDepth / (float) qMaxQDepth) * 100;

					int qTimeToQueueFull = 0;

					if (qMsgEnqCount > 0 && qMsgEnqCount != qMsgDeqCount) {
						// Time to full is the remaining capacity divided by the net enqueue rate
						// per second. Example: max 5000, depth 1000, 300 enqueued and 100 dequeued
						// over a 10 s interval give (5000-1000)/(200/10) = 200 s. When the queue
						// is draining the result is negative and is clamped to 0.
						qTimeToQueueFull = Math.round((float) (qMaxQDepth - qCurrentQDepth) / (((float) (qMsgEnqCount - qMsgDeqCount)) / interval));

						if (qTimeToQueueFull < 0) {
							qTimeToQueueFull = 0;
						}
					} else {
						qTimeToQueueFull = 0;
					}

					// 0 prints blank. Otherwise the largest whole unit is used: the 200 s from the
					// example is under 3600, so it shows as 200/60 = "3m". Thirty days or more
					// shows "inf".
					if (qTimeToQueueFull == 0) {
						qTimeToQueueFullStr = "";
					} else if (qTimeToQueueFull < 60) {
						qTimeToQueueFullStr = qTimeToQueueFull + "s";
					} else if (qTimeToQueueFull < 60 * 60) {
						qTimeToQueueFullStr = (qTimeToQueueFull / 60) + "m";
					} else if (qTimeToQueueFull < 60 * 60 * 24) {
						qTimeToQueueFullStr = (qTimeToQueueFull / 3600) + "h";
					} else if (qTimeToQueueFull < 60 * 60 * 24 * 30) {
						qTimeToQueueFullStr = (qTimeToQueueFull / 86400) + "d";
					} else {
						qTimeToQueueFullStr = "inf";
					}

					int qTimeToQueueEmpty = 0;

					if (qMsgDeqCount > 0 && qMsgDeqCount != qMsgEnqCount) {
						// Time to empty is the depth divided by the net dequeue rate per second.
						// Example: depth 1000, 300 dequeued and 100 enqueued over 10 s give
						// 1000/(200/10) = 50 s, shown as "50s". When the queue is growing the
						// result is negative and is clamped to 0.
						qTimeToQueueEmpty = Math.round((float) qCurrentQDepth / (((float) (qMsgDeqCount - qMsgEnqCount)) / interval));

						if (qTimeToQueueEmpty < 0) {
							qTimeToQueueEmpty = 0;
						}
					} else {
						qTimeToQueueEmpty = 0;
					}

					if (qTimeToQueueEmpty == 0) {
						qTimeToQueueEmptyStr = "";
					} else if (qTimeToQueueEmpty < 60) {
						qTimeToQueueEmptyStr = qTimeToQueueEmpty + "s";
					} else if (qTimeToQueueEmpty < 60 * 60) {
						qTimeToQueueEmptyStr = (qTimeToQueueEmpty / 60) + "m";
					} else if (qTimeToQueueEmpty < 60 * 60 * 24) {
						qTimeToQueueEmptyStr = (qTimeToQueueEmpty / 3600) + "h";
					} else if (qTimeToQueueEmpty < 60 * 60 * 24 * 30) {
						qTimeToQueueEmptyStr = (qTimeToQueueEmpty / 86400) + "d";
					} else {
						qTimeToQueueEmptyStr = "inf";
					}

					// With -s, a row is skipped only when the open counts, depth and uncommitted
					// count are unchanged and no message was enqueued or dequeued in this or the
					// previous interval. The previous values are updated only when a row is
					// printed.
					if (noActivity && qOpenInputCount == qPrevOpenInputCount && qOpenOutputCount == qPrevOpenOutputCount
							&& qMsgDeqCount == qPrevMsgDeqCount && qMsgDeqCount == 0 && qMsgEnqCount == qPrevMsgEnqCount
							&& qMsgEnqCount == 0 && qCurrentQDepth == qPrevCurrentQDepth && qUncommittedMsgs == qPrevUncommittedMsgs) {
						// don't display anything
					} else {
						qPrevOpenInputCount = qOpenInputCount;
						qPrevOpenOutputCount = qOpenOutputCount;
						qPrevMsgDeqCount = qMsgDeqCount;
						qPrevMsgEnqCount = qMsgEnqCount;
						qPrevCurrentQDepth = qCurrentQDepth;
						qPrevUncommittedMsgs = qUncommittedMsgs;

						// lines is 0 at the start of each page. That brings a blank line, an
						// optional handle dump and a fresh header.
						if (lines == 0) {
							// display a blank line before the header
							System.out.println();

							if (recordOutput) {
								ps.println();
							}

							if (displayHandles) {
								// Handles are dumped once per page rather than once per row, so
								// the dump repeats at the same rate as the header.
								displayHandles(pcfAgent);
							}

							// display queue statistics header
							if (displayTime) {
								// The header is one of four layouts, chosen by -t (time column)
								// and -e (extended columns). The data rows below follow the same
								// split.
								if(displayExtendedData) {
									System.out.println("    Time        MxML      MxQD G P   OIC   OUC     MDC     MEC   UNC       CQD     PQF TQF TQE  QOM    OQTS    OQTL");
									System.out.println(" -------------------------------------------------------------------------------------------------------------------");
								} else {
									System.out.println("    Time        MxML      MxQD G P   OIC   OUC     MDC     MEC   UNC       CQD");
									System.out.println(" ------------------------------------------------------------------------------");
								}
								if (recordOutput) {
									if(displayExtendedData) {
										ps.println("    Time        MxML      MxQD G P   OIC   OUC     MDC     MEC   UNC       CQD     PQF TQF TQE  QOM    OQTS    OQTL");
										ps.println(" -------------------------------------------------------------------------------------------------------------------");
									} else {
										ps.println("    Time        MxML      MxQD G P   OIC   OUC     MDC     MEC   UNC       CQD");
										ps.println(" ------------------------------------------------------------------------------");
									}
								}
							} else {
								if(displayExtendedData) {
									System.out.println("       MxML      MxQD G P   OIC   OUC     MDC     MEC   UNC       CQD     PQF TQF TQE  QOM    OQTS    OQTL");
									System.out.println(" ----------------------------------------------------------------------------------------------------------");
								} else {
									System.out.println("       MxML      MxQD G P   OIC   OUC     MDC     MEC   UNC       CQD");
									System.out.println(" ---------------------------------------------------------------------");
								}
								if (recordOutput) {
									if(displayExtendedData) {
										ps.println("       MxML      MxQD G P   OIC   OUC     MDC     MEC   UNC       CQD     PQF TQF TQE  QOM    OQTS    OQTL");
										ps.println(" ----------------------------------------------------------------------------------------------------------");
									} else {
										ps.println("       MxML      MxQD G P   OIC   OUC     MDC     MEC   UNC       CQD");
										ps.println(" ---------------------------------------------------------------------");
									}
								}
							}
						}

						// display queue statistics
						fmt = new Formatter();

						if (displayTime) {
							if(displayExtendedData) {
								// %tT prints the current time as hours:minutes:seconds. In
								// extended mode, the percentage is followed by a literal "%", and
								// the time indicators are printed with two decimals and an "s"
								// suffix.
								fmt.format("  %tT %9d %9d %c %c %5d %5d %7d %7d %5d %9d %6.2f%1s %3s %3s %4s %6.2f%1s %6.2f%1s",
										Calendar.getInstance(), qMaxMsgLength, qMaxQDepth, qInhibitGetChar, qInhibitPutChar,
										qOpenInputCount, qOpenOutputCount, qMsgDeqCount, qMsgEnqCount, qUncommittedMsgs,
										qCurrentQDepth, qPercentQueueFull, "%", qTimeToQueueFullStr, qTimeToQueueEmptyStr, qOldestMsgAgeStr, (float)qOnQTime[0] / 1000000, "s", (float)qOnQTime[1] / 1000000, "s");
							} else {
								fmt.format("  %tT %9d %9d %c %c %5d %5d %7d %7d %5d %9d", Calendar.getInstance(), qMaxMsgLength,
										qMaxQDepth, qInhibitGetChar, qInhibitPutChar, qOpenInputCount, qOpenOutputCount,
										qMsgDeqCount, qMsgEnqCount, qUncommittedMsgs, qCurrentQDepth);
							}
							System.out.println(fmt);

							if (recordOutput) {
								ps.println(fmt);
							}
						} else {
							if(displayExtendedData) {
								fmt.format("  %9d %9d %c %c %5d %5d %7d %7d %5d %9d %6.2f%1s %3s %3s %4s %6.2f%1s %6.2f%1s",
										qMaxMsgLength, qMaxQDepth, qInhibitGetChar, qInhibitPutChar, qOpenInputCount,
										qOpenOutputCount, qMsgDeqCount, qMsgEnqCount, qUncommittedMsgs, qCurrentQDepth, qPercentQueueFull, "%",
										qTimeToQueueFullStr, qTimeToQueueEmptyStr, qOldestMsgAgeStr, (float)qOnQTime[0] / 1000000, "s", (float)qOnQTime[1] / 1000000, "s");
							} else {
								fmt.format("  %9d %9d %c %c %5d %5d %7d %7d %5d %9d", qMaxMsgLength, qMaxQDepth,
										qInhibitGetChar, qInhibitPutChar, qOpenInputCount, qOpenOutputCount, qMsgDeqCount,
										qMsgEnqCount, qUncommittedMsgs, qCurrentQDepth);
							}
							System.out.println(fmt);

							if (recordOutput) {
								ps.println(fmt);
							}
						}

						// flush all output
						System.out.flush();

						if (recordOutput) {
							ps.flush();
						}

						// increase line count on current page
						lines++;

						// With the default 25, the 25th row resets lines to 0, so the next printed
						// row starts a new page. A value of 1 or less resets after every row and
						// repeats the header each time.
						if (lines >= linesPerPage) {
							// reset line count to force printing of header
							lines = 0;
						}
					}

					// sleep until it is time to go around again
					try {
						// The sleep uses interval seconds. With interval 0 there is no pause, and
						// the while condition ends the loop after this single pass.
						Thread.sleep(interval * 1000);
					} catch (InterruptedException e) {
					}
				} catch (IOException e) {
					// An unreadable reply ends the loop like an MQException, with a reason code.
					System.out.println();
					System.out.println("Processing ended with an IOException " + e.getLocalizedMessage());
					// An IOException has no MQ reason code, so MQRC_UNEXPECTED_ERROR is returned
					// instead.
					rc = CMQC.MQRC_UNEXPECTED_ERROR;
					error = true;
				} catch (MQException mqe) {
					System.out.println();

					System.out.println("Processing ended with reason code " + mqe.reasonCode);

					// MQRCCF_EVENTS_DISABLED gets an extra hint about performance events before
					// the loop ends.
					if (mqe.reasonCode == CMQCFC.MQRCCF_EVENTS_DISABLED) {
						System.out.println("If the target queue manager is on z/OS, please enable the performance events.");
					}

					rc = mqe.reasonCode;
					error = true;
				}

				// Check whether we need to stop
				if(duration != 0) {
					// The duration is checked after each full pass, sleep included. For example,
					// -d 60 -i 10 stops after the first pass that ends more than 60 s after start.
					if (System.currentTimeMillis() > start + duration * 1000) {
						loop = false;
					}
				}

				// Loop until an error occurs, the duration has elapsed,
				// no interval was given (single pass) or the shutdown
				// hook was signalled (control-C)
			} while(loop && !error && interval != 0 && !shutdown);
		
			// signal shutdown to keep shutdown hook out of picture
			shutdown = true;

			// shutdown
			try {
				// The agent is closed before the connection it runs on. If disconnect throws, rc
				// is still returned, and the finally block still prints the closing lines and
				// releases the shutdown hook.
				pcfAgent.disconnect();
				qmgr.disconnect();
			} catch (MQException e) {
				return rc;
			} finally {
				System.out.println();
				System.out.println("Disconnected from queue manager '" + qmgrName + "'");
				System.out.println(progName + " v" + progVersion + " ended.");

				// signal shutdown complete to shutdown hook
				shutdownComplete = true;
			}

			// return
			return rc;
		}

		// Reached only when parseArgs returned nonzero (98 or 99). In that case nothing was
		// connected and no hook was registered.
		return rc;
	}

	/**
	 * Usage information
	 */
	private static void usage() {
		// Prints the help text. The option list mirrors the letters that parseArgs accepts, and
		// the legend explains the statistics and handle column codes.
		System.out.println(progName + " v" + progVersion + " - Display realtime statistics about a Websphere MQ local queue");
		System.out.println(progCopyright);
		System.out.println();
		System.out.println(progName + " displays the statistics listed below in realtime for a");
		System.out.println("WebSphere MQ local queue on a set interval.");
		System.out.println();
		System.out.println("Usage: " + progName
				+ " -m qmgr-name -q q-name [-d duration] [-e] [-f filename] [-h]");
		System.out.println("                [-i interval] [-p lines] [-s] [-t] [(-c chl-name -x conn-name");
		System.out.println("                [-u ciph-suite] | -v | -l | -b chl-tbl-name)]");
		System.out.println();
		System.out.println("Options:");
		System.out.println("    -b chl-tbl-name  Use the named client channel table");
		System.out.println("    -c chl-name      Channel name for client connection");
		System.out.println("    -d duration      Run for a specific duration (seconds)");
		System.out.println("    -e               Display extended data");
		System.out.println("    -f file-name     Record statistics to a file");
		System.out.println("    -h               Display handles information accessing the queue");
		System.out.println("    -i interval      Interval (seconds) at which to display statistics");
		System.out.println("    -l               Use the MQCHLTAB/MQCHLLIB environment variables");
		System.out.println("    -m qmgr-name     Name of the queue manager hosting the queue");
		System.out.println("    -p lines         Number of lines per page (without header)");
		System.out.println("    -q q-name        Name of the local queue to display statistics for");
		System.out.println("    -s               Do not display statistics if no activity");
		System.out.println("    -t               Display time");
		System.out.println("    -u ciph-suite    Cipher suite for SSL connection");
		System.out.println("    -v               Use the MQSERVER environment variable");
		System.out.println("    -x conn-name     Connection name as host(port) for client connection");
		System.out.println();
		System.out.println("   Statistics displayed");
		System.out.println("   --------------------");
		System.out.println();
		System.out.println("     Time  Current time              OUC  Open output count");
		System.out.println("     MxML  Maximum message size      MDC  Message dequeue count");
		System.out.println("     MxQD  Maximum queue depth       MEC  Message enqueue count");
		System.out.println("        G  GET enabled/disabled      UNC  Number of uncommitted changes");
		System.out.println("        P  PUT enabled/disabled      CQD  Current queue depth");
		System.out.println("      OIC  Open input count");
		System.out.println();
		System.out.println("      PQF  Percentage queue full     QOM  Queue oldest message age");
		System.out.println("      TQF  Time to queue full       OQTS  Time messages remain on queue (short)");
		System.out.println("      TQE  Time to queue empty      OQTL  Time messages remain on queue (long)");
		System.out.println();
		System.out.println("      PID  Process id            USER ID  User id");
		System.out.println("      TID  Thread id                   B  Queue opened for browse");
		System.out.println("       AT  Application type          INP  Queue opened for input and mode");
		System.out.println("      CHL  Channel name                I  Queue opened for inquire");
		System.out.println(" APPL TAG  Application tag             O  Queue opened for output");
		System.out.println("     CONN  Connection name             S  Queue opened for set");
		System.out.println();
		System.out.println("     ASID  Address space id         TASK  CICS task number");
		System.out.println("     PSTI  Program spec table id    TRAN  CICS transaction id");
		System.out.println("      PSB  Program spec block name");
		System.out.println();
		System.out.println("Send bug reports, comments, etc... to " + progAuthor + " at " + progAuthorEmail);
		System.out.println();
		System.out.println("This tool is provided in good faith and AS-IS. There is no warranty");
		System.out.println("or further service implied or committed via Example Corp. product service channels.");
	}

	/**
	 * Main program entry point
	 * 
	 * @param args
	 *            arguments array
	 */
	public static void main(String[] args) {
		int rc = 0;

		// The exit status is run's result: 0 on success, 98 or 99 for command-line problems,
		// otherwise an MQ reason code.
		Xmqqstat qstat = new Xmqqstat();
		
		rc = qstat.run(args);
		
		System.exit(rc);
	}
	
	/**
	 * Execute all queue statistics queries and work
	 * 
	 * @return return code (0 if all went well)
	 */
	public int execute () {
		int rc = 0;
		// Rebuilds a command line from fields set through the setters, so run and parseArgs can
		// process it like real arguments. Only -m, -q, -f, -c, -x, -i, -p, -h, -t and -s are
		// produced. The interval and page length are added only when they differ from 0 and 25,
		// and the port is not added, so it stays at portNumber unless connectionName holds
		// host(port).
		StringBuffer args = new StringBuffer();
		
		// set arguments
		if(qmgrName != null) {
			args.append("-m " + qmgrName + " ");
		}

		if(qName != null) {
			args.append("-q " + qName + " ");
		}
		
		if(fileName != null) {
			args.append("-f " + fileName + " ");
		}

		if(channelName != null) {
			args.append("-c " + channelName + " ");
		}

		if(connectionName != null) {
			args.append("-x " + connectionName + " ");
		}
		
		if(interval != 0) {
			args.append("-i " + interval + " ");
		}
		
		if(linesPerPage != 25) {
			args.append("-p " + linesPerPage + " ");
		}

		if(displayHandles) {
			args.append("-h ");
		}

		if(displayTime) {
			args.append("-t ");
		}
		
		if(noActivity) {
			// -s is appended last. The string is then split on single whitespace characters into
			// separate arguments.
			args.append("-s");
		}
		
		// run statistics
		rc = run(args.toString().split("\\s"));
		
		// close the output and debug files this run opened
		if (ps != null) {
			// The streams that parseArgs opened during this run are closed after run returns.
			// main, by contrast, exits without closing them.
			ps.close();
		}

		if (ds != null) {
			ds.close();
		}

		return rc;
	}
	
	/**
	 * @return Returns the channelName.
	 */

	public String getChannelName() {
		// Getters and setters fill the fields that execute turns back into arguments. Options
		// without a setter, such as the time and -e flags, are not passed through execute.
		return channelName;
	}
	/**
	 * @param channelName The channelName to set.
	 */
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	/**
	 * @return Returns the connectionName.
	 */
	public String getConnectionName() {
		return connectionName;
	}
	/**
	 * @param connectionName The connectionName to set.
	 */
	public void setConnectionName(String connectionName) {
		this.connectionName = connectionName;
	}
	/**
	 * @return Returns the displayHandles.
	 */
	public boolean isDisplayHandles() {
		return displayHandles;
	}
	/**
	 * @param displayHandles The displayHandles to set.
	 */
	public void setDisplayHandles(boolean displayHandles) {
		this.displayHandles = displayHandles;
	}
	/**
	 * @return Returns the displayTime.
	 */
	public boolean isDisplayTime() {
		return displayTime;
	}
	/**
	 * @param displayTime The displayTime to set.
	 */
	public void setDisplayTime(boolean displayTime) {
		this.displayTime = displayTime;
	}
	/**
	 * @return Returns the fileName.
	 */
	public String getFileName() {
		return fileName;
	}
	/**
	 * @param fileName The fileName to set.
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	/**
	 * @return Returns the interval.
	 */
	public int getInterval() {
		return interval;
	}
	/**
	 * @param interval The interval to set.
	 */
	public void setInterval(int interval) {
		this.interval = interval;
	}
	/**
	 * @return Returns the linesPerPage.
	 */
	public int getLinesPerPage() {
		return linesPerPage;
	}
	/**
	 * @param linesPerPage The linesPerPage to set.
	 */
	public void setLinesPerPage(int linesPerPage) {
		this.linesPerPage = linesPerPage;
	}
	/**
	 * @return Returns the noActivity.
	 */
	public boolean isNoActivity() {
		return noActivity;
	}
	/**
	 * @param noActivity The noActivity to set.
	 */
	public void setNoActivity(boolean noActivity) {
		this.noActivity = noActivity;
	}
	/**
	 * @return Returns the qmgrName.
	 */
	public String getQmgrName() {
		return qmgrName;
	}
	/**
	 * @param qmgrName The qmgrName to set.
	 */
	public void setQmgrName(String qmgrName) {
		this.qmgrName = qmgrName;
	}
	/**
	 * @return Returns the qName.
	 */
	public String getQName() {
		// After execute runs on an alias, this returns the resolved base queue name, because run
		// overwrites qName.
		return qName;
	}
	/**
	 * @param name The qName to set.
	 */
	public void setQName(String name) {
		qName = name;
	}
}
