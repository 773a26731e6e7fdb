/*
 * Prints a statistics report for MQ local queues, gathered from a queue manager with PCF commands.
 * main creates an instance and calls run. run first calls parseArgs, which fills the instance
 * fields from the command-line options. It then connects by one of five routes chosen from those
 * fields, opens a PCF agent on that connection and asks once whether the queue manager runs on
 * z/OS. For each pattern in queueList it sends one generic queue-status inquiry and filters the
 * replies by wildcard, then sends a queue inquiry (and, with -r, a statistics reset) for each kept
 * queue before printing one formatted row; run's return value becomes the process exit code.
 */
package com.ibm.xmq.utilities;

import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.constants.MQConstants;
import com.ibm.mq.pcf.PCFMessage;
import com.ibm.mq.pcf.PCFMessageAgent;
import com.ibm.xmq.strings.StringUtils;

import java.io.IOException;
import java.net.URL;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;

public class Xmqqstab {

    public static final String progName = "Xmqqstab";
    public static final String progVersion = "1.0";
    public static final String progAuthor = "Sam Placeholder";
    public static final String progAuthorEmail = "sam.placeholder@mail.example";
    public static final String progCopyright = "(c) Copyright IBM Corp. 2010, all rights reserved";

    private String qmgrName = null;
    private String channelName = null;
    private String connectionName = null;
    /**
     * Used only for -x connections whose value has no "(port)" suffix; otherwise parseArgs
     * overwrites it with the parsed number.
     */
    private int portNumber = 1414;
    /**
     * Filled by -q, one entry per name or pattern; parseArgs adds "*" when it is still empty, so
     * run always has at least one entry to report on.
     */
    private ArrayList<String> queueList = new ArrayList<String>();
    /**
     * Set by -n; when true, rows are printed only for queues whose current depth is above zero.
     */
    private boolean nonZeroQueueDepthOnly = false;
    private boolean useMQSERVER = false;
    private boolean useMQCHLTAB = false;
    private String channelTableName = null;
    private String cipherSuite = null;
    /**
     * Set by -r; it adds the dequeue and enqueue columns and also triggers a statistics reset for
     * each printed queue.
     */
    private boolean displayDeqEnqCounts = false;

    /**
     * Validates the options and stores them in the fields; it returns 0 on success, 98 for any
     * invalid or conflicting option, and 99 after printing usage. Only the second character of
     * each token is read, so "-mQM1" acts as "-m" and takes its value from the next token.
     */
    private int parseArgs(String[] args) {
        int argc = args.length;
        char opt = ' ';

        // With no arguments or a single "?", the usage text is shown before the banner, and 99
        // tells run to stop without connecting.
        if (argc == 0 || ((argc == 1) && (args[0].compareTo("?") == 0))) {
            usage();
            return 99;
        }

        // Identify program
        System.out.println(progName + " v" + progVersion + " - Developed by " + progAuthor);
        System.out.println();

        // Parse command line arguments
        int p1 = 0;
        int p2 = 0;
        for (int i = 0; i < argc; i++) {
            // Option values are consumed by the i++ inside each case, so any token reaching this
            // check must be an option. For example, "-m QM1 extra" fails here on "extra".
            if (!args[i].startsWith("-")) {
                System.err.println(args[i] + " is not a valid! Options should start with '-'.");
                return 98;
            }
            try {
                // A bare "-" has no character at index 1, so charAt throws, and this is reported
                // as a missing option character.
                opt = args[i].charAt(1);
            } catch (StringIndexOutOfBoundsException sioobe) {
                System.err.println("Missing option character for option " + (i + 1) + "!");
                return 98;
            }
            switch (opt) {
                case 'b':
                    // Use client channel table
                    if (((i + 1) < argc) && !(args[i + 1].startsWith("-"))) {
                        channelTableName = args[i + 1];
                        i++;
                    } else {
                        System.err.println("Argument for option -" + opt + " must be specified!");
                        return 98;
                    }
                    break;
                case 'c':
                    // Channel name (for client connection)
                    if (((i + 1) < argc) && !(args[i + 1].startsWith("-"))) {
                        channelName = args[i + 1];
                        i++;
                    } else {
                        System.err.println("Argument for option -" + opt + " must be specified!");
                        return 98;
                    }
                    break;
                case 'l':
                    // Use environment variables MQCHLTAB and MQCHLLIB
                    if (((i + 1) < argc) && !(args[i + 1].startsWith("-"))) {
                        System.err.println("Option -" + opt + " does not accept any arguments!");
                        return 98;
                    } else {
                        useMQCHLTAB = true;
                    }
                    break;
                case 'm':
                    // Queue manager name
                    if (((i + 1) < argc) && !(args[i + 1].startsWith("-"))) {
                        qmgrName = args[i + 1];
                        i++;
                    } else {
                        System.err.println("Argument for option -" + opt + " must be specified!");
                        return 98;
                    }
                    break;
                case 'n':
                    // Display queue names with non-zero queue depth only
                    if (((i + 1) < argc) && !(args[i + 1].startsWith("-"))) {
                        System.err.println("Option -" + opt + " does not accept any arguments!");
                        return 98;
                    } else {
                        nonZeroQueueDepthOnly = true;
                    }
                    break;
                case 'q':
                    // Queue name list
                    if (((i + 1) < argc) && !(args[i + 1].startsWith("-"))) {
                        // -q consumes every following token up to the next one starting with '-'.
                        // "-q A B* -n" adds A and B* and then processes -n on the next loop pass.
                        while (((i + 1) < argc) && !(args[i + 1].startsWith("-"))) {
                            queueList.add(args[i + 1]);
                            i++;
                        }
                    } else {
                        System.err.println("Argument for option -" + opt + " must be specified!");
                        return 98;
                    }
                    break;
                case 'r':
                    // Display and reset MQ dequeue and enqueue counts
                    if (((i + 1) < argc) && !(args[i + 1].startsWith("-"))) {
                        System.err.println("Option -" + opt + " does not accept any arguments!");
                        return 98;
                    } else {
                        displayDeqEnqCounts = true;
                    }
                    break;
                case 'u':
                    // Cipher suite for SSL connection
                    if (((i + 1) < argc) && !(args[i + 1].startsWith("-"))) {
                        cipherSuite = args[i + 1];
                        i++;
                    } else {
                        System.err.println("Argument for option -" + opt + " must be specified!");
                        return 98;
                    }
                    break;
                case 'v':
                    // Use environment variable MQSERVER
                    if (((i + 1) < argc) && !(args[i + 1].startsWith("-"))) {
                        System.err.println("Option -" + opt + " does not accept any arguments!");
                        return 98;
                    } else {
                        useMQSERVER = true;
                    }
                    break;
                case 'x':
                    // Connection name for client connection
                    if (((i + 1) < argc) && !(args[i + 1].startsWith("-"))) {
                        // Extract optional port number from connection name string (e.g. 'host(1414)')
                        if ((p1 = args[i + 1].indexOf('(')) != -1) {
                            p2 = args[i + 1].indexOf(')');
                            connectionName = args[i + 1].substring(0, p1);
                            try {
                                portNumber = Integer.parseInt(args[i + 1].substring(p1 + 1, p2));
                            } catch (IndexOutOfBoundsException | NumberFormatException e) {
                                System.err.println("Argument for option -" + opt + " is not valid!");
                                return 98;
                            }
                        } else {
                            connectionName = args[i + 1];
                        }
                        i++;
                    } else {
                        System.err.println("Argument for option -" + opt + " must be specified!");
                        return 98;
                    }
                    break;
                default:
                    System.err.println(args[i] + " is not a valid option");
                    return 98;
            }
        }

        // If no queue name has been specified in command line use '*' as generic queue name
        if (queueList.isEmpty()) queueList.add("*");

        // At least queue manager name has to be specified
        if (qmgrName == null) {
            System.err.println("Missing option -m, queue manager name must be specified!");
            return 98;
        }

        // If channel name has been specified connection name must be present too
        if ((channelName != null) && (connectionName == null)) {
            System.err.println("Missing option -x, connection name must be specified when option -c is used!");
            return 98;
        }

        // If connection name has been specified channel name must be present too
        if ((connectionName != null) && (channelName == null)) {
            System.err.println("Missing option -c, channel name must be specified when option -x is used!");
            return 98;
        }

        // Cipher suite can only be specified if channel name and connection name are specified too
        if ((cipherSuite != null) && (connectionName == null) && (channelName == null)) {
            System.err.println("Option -u, cipher suite must be specified only when options -c and -x are used!");
            return 98;
        }

        // The connection methods are mutually exclusive
        if ((channelTableName != null) && ((connectionName != null) || (channelName != null) || (cipherSuite != null) || useMQCHLTAB || useMQSERVER)) {
            System.err.println("Option -b, channel table name cannot be used in conjunction with options -c, -l, -u, -v, -x!");
            return 98;
        }

        if (useMQCHLTAB && ((connectionName != null) || (channelName != null) || (cipherSuite != null) || (channelTableName != null) || useMQSERVER)) {
            System.err.println("Option -l, MQCHLTAB/MQCHLLIB environment variables cannot be used in conjunction with options -b, -c, -u, -v, -x!");
            return 98;
        }

        if (useMQSERVER && ((connectionName != null) || (channelName != null) || (cipherSuite != null) || (channelTableName != null) || useMQCHLTAB)) {
            System.err.println("Option -v, MQSERVER environment variable cannot be used in conjunction with options -b, -c, -l, -u, -x!");
            return 98;
        }

        return 0;
    }

    /**
     * Returns 0 after a completed report, parseArgs' 98 or 99, or the MQ reason code if connecting
     * or creating the PCF agent fails. The order of steps matters: parse, connect, create the
     * agent, probe the platform, then report.
     */
    private int run(String[] args) {
        URL ccdt = null;
        MQQueueManager qmgr = null;
        PCFMessageAgent pcfAgent = null;
        PCFMessage inquireQueueManager = null;
        PCFMessage inquireQueue = null;
        PCFMessage inquireQueueStatus = null;
        PCFMessage queueResetStats = null;
        PCFMessage[] pcfResp = null;
        PCFMessage[] pcfResp2 = null;
        PCFMessage[] pcfResp3 = null;
        Formatter fmt = null;
        String queueName = null;
        String queueLastGETDate = null;
        String queueLastGETTime = null;
        String queueLastPUTDate = null;
        String queueLastPUTTime = null;
        int queueDepth = 0;
        int queueMsgDeqCount = 0;
        int queueMsgEnqCount = 0;
        int queueMatchCount = 0;
        String queueOldestMessageStr = null;
        boolean zOSPlatform = false;

        int rc = 0;

        // Disable WMQ Java's MQException logging
        MQException.log = null;

        // Parse arguments
        if ((rc = parseArgs(args)) != 0) {
            return rc;
        }

        // Connect to queue manager
        try {
            // MQEnvironment fields are static, process-wide settings read by the MQQueueManager
            // constructor, so they must be assigned before the constructor call below. The cipher
            // suite is set only when -u was given.
            if (connectionName != null) {
                MQEnvironment.channel = channelName;
                MQEnvironment.port = portNumber;
                MQEnvironment.hostname = connectionName;
                if (cipherSuite != null) {
                    MQEnvironment.sslCipherSuite = cipherSuite;
                }
                qmgr = new MQQueueManager(qmgrName);
            } else if (useMQSERVER) {
                // The helper is called before a constructor that takes no channel table, so any
                // client settings must come from what that helper does.
                XMQUtils.useEnvVarMQSERVER();
                qmgr = new MQQueueManager(qmgrName);
            } else if (useMQCHLTAB) {
                // The URL returned by the helper is passed to the constructor as the client
                // channel definition table; -b at 280 does the same with the named table.
                ccdt = XMQUtils.useEnvVarMQCHLTAB();
                qmgr = new MQQueueManager(qmgrName, ccdt);
            } else if (channelTableName != null) {
                ccdt = XMQUtils.useClientChannelTable(channelTableName);
                qmgr = new MQQueueManager(qmgrName, ccdt);
            } else {
                // With no client option, no MQEnvironment host is set, and the MQ classes then
                // connect to a local queue manager in bindings mode.
                qmgr = new MQQueueManager(qmgrName);
            }
        } catch (MQException mqe) {
            System.err.println("MQCONN ended with reason code " + mqe.reasonCode);
            // The MQ reason code becomes the process exit code through main.
            return mqe.reasonCode;
        }

        // Create a Programmable Command Format (PCF) agent
        try {
            pcfAgent = new PCFMessageAgent(qmgr);
        } catch (MQException mqe) {
            System.err.println("PCF Message Agent creation ended with reason code " + mqe.reasonCode);
            // The connection is closed before returning so a failed agent does not leave it open;
            // a failure on disconnect is ignored so the original reason code is still returned.
            try {
                qmgr.disconnect();
            } catch (MQException e) {
            }
            return mqe.reasonCode;
        }

        // Check if queue manager is on z/OS
        try {
            // Asks only for the platform attribute. If the inquiry fails, both exceptions are
            // swallowed and zOSPlatform stays false, so non-z/OS reply handling is used.
            inquireQueueManager = new PCFMessage(MQConstants.MQCMD_INQUIRE_Q_MGR);
            inquireQueueManager.addParameter(MQConstants.MQIACF_Q_MGR_ATTRS, new int[]{MQConstants.MQIA_PLATFORM});
            pcfResp = pcfAgent.send(inquireQueueManager);
            if (pcfResp[0].getIntParameterValue(MQConstants.MQIA_PLATFORM) == MQConstants.MQPL_ZOS) {
                zOSPlatform = true;
            }
        } catch (IOException ioe) {
        } catch (MQException mqe) {
        }

        // Display report heading
        DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL);
        System.out.println(" ****");
        System.out.println(" **** " + formatter.format(new Date()) + " ****");
        System.out.println(" ****");
        System.out.println();

        // Iterate through queue list and create matching report for each queue entry
        for (int i = 0; i < queueList.size(); i++) {
            System.out.println(" Report for queue(s): '" + queueList.get(i) + "' on queue manager '" + qmgrName + "'...");

            // Prepare INQUIRE QUEUE STATUS request message
            System.out.println();
            // The inquiry always uses the generic name "*" rather than the pattern, so every
            // pattern fetches the full status set and filtering happens client-side at the
            // wildcard match. Three patterns therefore mean three full status queries.
            inquireQueueStatus = new PCFMessage(MQConstants.MQCMD_INQUIRE_Q_STATUS);
            inquireQueueStatus.addParameter(MQConstants.MQCA_Q_NAME, "*");
            // MQIACF_Q_STATUS requests queue-level status, giving one reply per queue instead of
            // one per open handle.
            inquireQueueStatus.addParameter(MQConstants.MQIACF_Q_STATUS_TYPE, MQConstants.MQIACF_Q_STATUS);
            inquireQueueStatus.addParameter(MQConstants.MQIACF_Q_STATUS_ATTRS, new int[]{MQConstants.MQCA_Q_NAME,
                                                                                         MQConstants.MQIA_CURRENT_Q_DEPTH,
                                                                                         MQConstants.MQCACF_LAST_GET_DATE,
                                                                                         MQConstants.MQCACF_LAST_GET_TIME,
                                                                                         MQConstants.MQCACF_LAST_PUT_DATE,
                                                                                         MQConstants.MQCACF_LAST_PUT_TIME,
                                                                                         MQConstants.MQIACF_OLDEST_MSG_AGE,
                                                                                         MQConstants.MQIA_OPEN_INPUT_COUNT,
                                                                                         MQConstants.MQIA_OPEN_OUTPUT_COUNT,
                                                                                         MQConstants.MQIACF_UNCOMMITTED_MSGS});

            // Send message to queue manager and wait for reply
            try {
                // If send throws, control jumps to the catches at the end of this pattern, so the
                // header and any rows are skipped for this pattern.
                pcfResp = pcfAgent.send(inquireQueueStatus);

                // Display current queue depth, percentage queue full, max queue depth, etc...
                if (displayDeqEnqCounts)
                {
                    // The header's column widths must match the format string used for the same
                    // mode at 434 or 454; changing one without the other misaligns the table.
                    System.out.println("        CQD     PQF      MxQD   OIC   OUC          MDC          MEC    UNC  LGETDATE  LGETTIME  LPUTDATE  LPUTTIME  QOM G P   Local Queue Name");
                    System.out.println(" ------------------------------------------------------------------------------------------------------------------------------------------------------------------------------");
                }
                else {
                    System.out.println("        CQD     PQF      MxQD   OIC   OUC    UNC  LGETDATE  LGETTIME  LPUTDATE  LPUTTIME  QOM G P   Local Queue Name");
                    System.out.println(" ----------------------------------------------------------------------------------------------------------------------------------------------------");
                }
                queueMatchCount = 0;
                int queueCount = 0;
                // On z/OS, the last reply in the array is skipped, because the reply set there
                // ends with a summary message that carries no queue status.
                if (zOSPlatform) {
                    queueCount = pcfResp.length - 1;
                } else {
                    queueCount = pcfResp.length;
                }
                for (int j = 0; j < queueCount; j++) {
                    // Names come back blank-padded to a fixed length, so they are right-trimmed
                    // before wildcard matching and before use in the queue inquiry and the printed
                    // row.
                    queueName = StringUtils.rtrim(pcfResp[j].getStringParameterValue(MQConstants.MQCA_Q_NAME));
                    if (StringUtils.matchWildcard(queueName, queueList.get(i))) {
                      queueDepth = pcfResp[j].getIntParameterValue(MQConstants.MQIA_CURRENT_Q_DEPTH);
                      // This prints every queue with a positive depth; an empty queue is printed
                      // only when -n is absent. For depth 0 with -n, neither side is true, so the
                      // queue is neither printed nor counted.
                      if ((queueDepth == 0) && !nonZeroQueueDepthOnly || (queueDepth > 0)) {
                        // Extract required values
                        int queueOpenInputCount  = pcfResp[j].getIntParameterValue(MQConstants.MQIA_OPEN_INPUT_COUNT);
                        int queueOpenOutputCount = pcfResp[j].getIntParameterValue(MQConstants.MQIA_OPEN_OUTPUT_COUNT);
                        // Each date and time value is padded and then right-trimmed; column
                        // alignment comes from the %10s and %8s widths in the row format.
                        queueLastGETDate = StringUtils.padl(pcfResp[j].getStringParameterValue(MQConstants.MQCACF_LAST_GET_DATE),10,' ');
                        queueLastGETDate = StringUtils.rtrim(queueLastGETDate);
                        queueLastGETTime = StringUtils.padl(pcfResp[j].getStringParameterValue(MQConstants.MQCACF_LAST_GET_TIME),8,' ');
                        queueLastGETTime = StringUtils.rtrim(queueLastGETTime);
                        queueLastPUTDate = StringUtils.padl(pcfResp[j].getStringParameterValue(MQConstants.MQCACF_LAST_PUT_DATE),10,' ');
                        queueLastPUTDate = StringUtils.rtrim(queueLastPUTDate);
                        queueLastPUTTime = StringUtils.padl(pcfResp[j].getStringParameterValue(MQConstants.MQCACF_LAST_PUT_TIME),8,' ');
                        queueLastPUTTime = StringUtils.rtrim(queueLastPUTTime);
                        int queueUncommittedMsgs = pcfResp[j].getIntParameterValue(MQConstants.MQIACF_UNCOMMITTED_MSGS);
                        int queueOldestMessage = pcfResp[j].getIntParameterValue(MQConstants.MQIACF_OLDEST_MSG_AGE);

                        // Build oldest message age string
                        if (queueOldestMessage <= 0) {
                            queueOldestMessageStr = "";
                        } else if (queueOldestMessage < 60) {
                            queueOldestMessageStr = queueOldestMessage + "s";
                        } else if (queueOldestMessage < 3600) {
                            queueOldestMessageStr = (queueOldestMessage / 60) + "m";
                        } else if (queueOldestMessage < 86400) {
                            queueOldestMessageStr = (queueOldestMessage / 3600) + "h";
                        } else if (queueOldestMessage < 2592000) {
                            queueOldestMessageStr = (queueOldestMessage / 86400) + "d";
                        } else {
                            queueOldestMessageStr = ">30d";
                        }

                        // Inquire about queue max queue depth and inhibit get/put status
                        inquireQueue = new PCFMessage(MQConstants.MQCMD_INQUIRE_Q);
                        inquireQueue.addParameter(MQConstants.MQCA_Q_NAME, queueName);
                        inquireQueue.addParameter(MQConstants.MQIA_Q_TYPE, MQConstants.MQQT_LOCAL);
                        inquireQueue.addParameter(MQConstants.MQIACF_Q_ATTRS, new int[]{MQConstants.MQIA_INHIBIT_GET,
                                                                                        MQConstants.MQIA_INHIBIT_PUT,
                                                                                        MQConstants.MQIA_MAX_Q_DEPTH});
                        pcfResp2 = pcfAgent.send(inquireQueue);

                        int queueMaxQDepth = pcfResp2[0].getIntParameterValue(MQConstants.MQIA_MAX_Q_DEPTH);
                        // The division is done in float so the result is not truncated. For
                        // example, depth 250 with maximum 5000 gives 5.0, printed as "  5.00%".
                        float queuePercentQueueFull = ((float) queueDepth / (float) queueMaxQDepth) * 100;
                        int queueInhibitGet = pcfResp2[0].getIntParameterValue(MQConstants.MQIA_INHIBIT_GET);
                        int queueInhibitPut = pcfResp2[0].getIntParameterValue(MQConstants.MQIA_INHIBIT_PUT);

                        char queueInhibitGetChar;
                        // 'E' means enabled; any value other than the allowed constant prints 'D'.
                        if (queueInhibitGet == MQConstants.MQQA_GET_ALLOWED) {
                            queueInhibitGetChar = 'E';
                        } else {
                            queueInhibitGetChar = 'D';
                        }
                        char queueInhibitPutChar;
                        if (queueInhibitPut == MQConstants.MQQA_PUT_ALLOWED) {
                            queueInhibitPutChar = 'E';
                        } else {
                            queueInhibitPutChar = 'D';
                        }
                        // Reset dequeue and enqueue statistics counters
                        if (displayDeqEnqCounts)
                        {
                          queueResetStats = new PCFMessage(MQConstants.MQCMD_RESET_Q_STATS);
                          queueResetStats.addParameter(MQConstants.MQCA_Q_NAME, queueName);
                          pcfResp3 = pcfAgent.send(queueResetStats);
                          queueMsgDeqCount = pcfResp3[0].getIntParameterValue(MQConstants.MQIA_MSG_DEQ_COUNT);
                          queueMsgEnqCount = pcfResp3[0].getIntParameterValue(MQConstants.MQIA_MSG_ENQ_COUNT);
                        }
                        // Report for current queue
                        fmt = new Formatter();
                        if (displayDeqEnqCounts) {
                          fmt.format("  %9d %6.2f%1s %9d %5d %5d %12d %12d %6d %10s %8s %10s %8s %4s %c %c - %s",
                                     queueDepth,
                                     queuePercentQueueFull, 
                                     "%", 
                                     queueMaxQDepth, 
                                     queueOpenInputCount, 
                                     queueOpenOutputCount,
                                     queueMsgDeqCount, 
                                     queueMsgEnqCount, 
                                     queueUncommittedMsgs, 
                                     queueLastGETDate,
                                     queueLastGETTime,
                                     queueLastPUTDate,
                                     queueLastPUTTime,
                                     queueOldestMessageStr,
                                     queueInhibitGetChar,
                                     queueInhibitPutChar,
                                     queueName);
                        }else
                        {
                          fmt.format("  %9d %6.2f%1s %9d %5d %5d %6d %10s %8s %10s %8s %4s %c %c - %s",
                                     queueDepth,
                                     queuePercentQueueFull, 
                                     "%", 
                                     queueMaxQDepth, 
                                     queueOpenInputCount, 
                                     queueOpenOutputCount,
                                     queueUncommittedMsgs, 
                                     queueLastGETDate,
                                     queueLastGETTime,
                                     queueLastPUTDate,
                                     queueLastPUTTime,
                                     queueOldestMessageStr,
                                     queueInhibitGetChar,
                                     queueInhibitPutChar,
                                     queueName);
                        }
                        // println prints the text the Formatter has built, through its toString.
                        System.out.println(fmt);
                        queueMatchCount++;
                      }
                    }
                }
                // A pattern that matches nothing, or whose matches are all hidden by -n, prints
                // "No match" instead of a count.
                if (queueMatchCount == 0) {
                    System.out.println("              No match for " + queueList.get(i));
                } else {
                    System.out.println();
                    System.out.println("              " + queueMatchCount + " queue(s) matching.");
                }
                System.out.println();
            } catch (IOException ioe) {
                System.out.println("Processing ended with an IOException " + ioe.getLocalizedMessage());
            } catch (MQException mqe) {
                System.out.println("Processing ended with reason code " + mqe.reasonCode);
            }
        }

        // Disconnect from queue manager
        try {
            // The PCF agent is disconnected before the queue manager connection. If the agent's
            // disconnect throws, the queue manager disconnect is skipped and the exception is
            // ignored.
            pcfAgent.disconnect();
            qmgr.disconnect();
        } catch (MQException mqe) {
        }

        // rc still holds parseArgs' 0 here, since nothing after parsing reassigns it; per-pattern
        // errors do not change the exit code.
        return rc;
    }

    /**
     * Prints the option summary and the column legend; the legend abbreviations are the ones used
     * in the report headers.
     */
    private static void usage() {
        System.out.println(progName + " v" + progVersion + " - Display statistics for a list of Websphere MQ local queues");
        System.out.println(progCopyright);
        System.out.println();
        System.out.println(progName + " displays and reports statistics for a list of Websphere MQ");
        System.out.println("local queues.");
        System.out.println();
        System.out.println("Usage: " + progName + " -m qmgr-name [-q q-list] [-n] [-r] [(-c chl-name -x conn-name");
        System.out.println("                [-u ciph-suite] | -v | -l | -b chl-tbl-name)]");
        System.out.println();
        System.out.println("Options:");
        System.out.println("    -b chl-tbl-name  Use the named client channel table");
        System.out.println("    -c chl-name      Channel name for client connection");
        System.out.println("    -l               Use the MQCHLTAB/MQCHLLIB environment variables");
        System.out.println("    -m qmgr-name     Name of the queue manager hosting the queue(s)");
        System.out.println("    -n               Display only queues with non-zero queue depth");
        System.out.println("    -q q-list        List of queues to display statistics for");
        System.out.println("    -r               Display and reset dequeue and enqueue counts");
        System.out.println("    -u ciph-suite    Cipher suite for SSL connection");
        System.out.println("    -v               Use the MQSERVER environment variable");
        System.out.println("    -x conn-name     Connection name as host(port) for client connection");
        System.out.println();
        System.out.println("    q-list: list of queue names separated by space");
        System.out.println();
        System.out.println("    Wildcards * and ? may be used for queue names. * replaces one or more");
        System.out.println("    characters, ? replaces a single character.");
        System.out.println();
        System.out.println("   Statistics displayed");
        System.out.println("   --------------------");
        System.out.println();
        System.out.println("     CQD  Current queue depth         LGETDATE  Last GET date");
        System.out.println("     PQF  Percentage queue full       LGETTIME  Last GET time");
        System.out.println("    MxQD  Maximum queue depth         LPUTDATE  Last PUT date");
        System.out.println("     OIC  Open input count            LPUTTIME  Last PUT time");
        System.out.println("     OUC  Open output count                QOM  Oldest message age");
        System.out.println("     MDC  Message dequeue count              G  GET enabled/disabled");
        System.out.println("     MEC  Message enqueue count              P  PUT enabled/disabled");
        System.out.println("     UNC  Number of uncommitted changes");
        System.out.println();
        System.out.println("Send bug reports, comments, etc... to " + progAuthor + " at " + progAuthorEmail);
        System.out.println();
        System.out.println("This tool is provided in good faith and AS-IS. There is no warranty");
        System.out.println("or further service implied or committed via IBM product service channels.");
    }

    /**
     * run's return value (0, 98, 99 or an MQ reason code) is passed to System.exit, so scripts can
     * test the outcome through the exit status.
     */
    public static void main(String[] args) {
        int rc = 0;

        Xmqqstab util = new Xmqqstab();
        rc = util.run(args);
        System.exit(rc);
    }
}
