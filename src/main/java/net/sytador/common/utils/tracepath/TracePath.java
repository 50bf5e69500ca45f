/*
 * Does its work in run, so it must be started as a thread to trace off the calling thread. run
 * collects the hosts: the failing URL's host first, then each host of the application info's trace
 * list, with duplicates dropped. For each host, trace pings again and again with TTL 1, 2, 3 and
 * so on, each ping a separate process, and turns each reply into one hop line. The joined hop
 * lines go to the logger as a file, with WebErrorReport's detail text as the message.
 */
package net.sytador.common.utils.tracepath;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sytador.common.AppInitializer;
import net.sytador.common.utils.WebErrorReport;
import net.sytador.qlibrary.Log.Logger;

/**
 * Developer-mode trace of a failed page load: on its own thread it traces the route to the failing
 * host, and to each host of the application info's trace route check list, with ping and a growing
 * TTL, then reports the routes as a log file together with WebErrorReport's details.
 */
public class TracePath extends Thread {
    private static final String TAG = "TracePath";
    /**
     * Cap on the TTLs tried; with one ping and a 2-second reply wait per hop, a host that never
     * answers takes about a minute.
     */
    private static final int MAX_HOPS = 30;
    /**
     * Both patterns capture the address token up to whitespace, a colon or a parenthesis; FROM
     * matches the line an intermediate hop answers with, REACHED the destination's echo reply.
     */
    private static final Pattern FROM_PATTERN = Pattern.compile("[Ff]rom ([^\\s:()]+)");
    private static final Pattern REACHED_PATTERN = Pattern.compile("bytes from ([^\\s:()]+)");

    private final Context mContext;
    private final int mErrorCode;
    private final String mDescription;
    private final String mFailingUrl;

    public TracePath(Context context, int errorCode, String description, String failingUrl) {
        // The application context keeps the thread from holding an activity for the whole trace.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mErrorCode = errorCode;
        mDescription = description;
        mFailingUrl = failingUrl;
    }

    @Override
    public void run() {
        List<String> hosts = new ArrayList<>();
        // The failing host goes first, so it leads the report.
        addHost(hosts, mFailingUrl);
        if (AppInitializer.sApplicationInfo != null && AppInitializer.sApplicationInfo.getTracePathDomainList() != null) {
            for (String url : AppInitializer.sApplicationInfo.getTracePathDomainList())
                addHost(hosts, url);
        }

        StringBuilder sb = new StringBuilder();
        for (String host : hosts) {
            sb.append("[Trace ").append(host).append("]\n").append(trace(host)).append("\n");
        }

        try {
            String detail = WebErrorReport.getDetailMsg(mContext, mErrorCode, mDescription, mFailingUrl);
            // Any failure while building or sending the report is printed and dropped, so it never
            // escapes the thread.
            Logger.getInstance().reportFile(Log.ERROR, TAG, detail, sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Accepts a full URL or a bare host name. */
    private static void addHost(List<String> hosts, String url) {
        if (TextUtils.isEmpty(url))
            return;
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host))
            host = Uri.parse("http://" + url).getHost();
        // A host already listed is skipped, so a trace-list entry equal to the failing host is
        // traced once.
        if (!TextUtils.isEmpty(host) && !hosts.contains(host))
            hosts.add(host);
    }

    /** One line a hop: the TTL and the address that answered, or "*". */
    private static String trace(String host) {
        StringBuilder sb = new StringBuilder();
        for (int ttl = 1; ttl <= MAX_HOPS; ttl++) {
            String output = ping(host, ttl);
            if (output == null) {
                sb.append(ttl).append("  ping failed\n");
                break;
            }
            // The destination check comes first because its reply line also contains "from", which
            // FROM_PATTERN would take as a hop.
            Matcher reached = REACHED_PATTERN.matcher(output);
            if (reached.find()) {
                sb.append(ttl).append("  ").append(reached.group(1)).append("  (reached)\n");
                break;
            }
            Matcher from = FROM_PATTERN.matcher(output);
            // A reply with no From line, such as a timeout, shows as "*" and the trace goes on
            // with the next TTL.
            sb.append(ttl).append("  ").append(from.find() ? from.group(1) : "*").append("\n");
        }
        return sb.toString();
    }

    private static String ping(String host, int ttl) {
        Process process = null;
        try {
            // One echo request, a 2-second reply wait and the given TTL; the arguments go as an
            // array, so no shell splits or interprets the host.
            process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-W", "2", "-t", String.valueOf(ttl), host});
            StringBuilder sb = new StringBuilder();
            // Standard output is read to the end before waitFor, so ping cannot block on a full
            // pipe.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null)
                    sb.append(line).append('\n');
            }
            process.waitFor();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // null means the process could not be run or read, and trace then stops that host.
            return null;
        } finally {
            // The process is destroyed on every path, including failures.
            if (process != null)
                process.destroy();
        }
    }
}
