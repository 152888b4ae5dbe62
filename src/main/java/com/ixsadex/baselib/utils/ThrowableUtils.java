/*
 * Formats a throwable and its cause chain as text, root cause first, with frames shared with the
 * enclosing throwable trimmed away. getFullStackTrace collects the chain and takes each
 * throwable's own frames from getStackTraceLines. It prunes them with removeCommonLines and joins
 * everything with the platform line separator.
 */
package com.ixsadex.baselib.utils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class ThrowableUtils {
    public static final String lineSeparator = System.getProperty("line.separator");

    public ThrowableUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Gets list of lines of current StackTrace.
     *
     * @return list of lines
     * @throws NullPointerException if the specified throwable is null
     */
    public static List<String> getStackTraceLines(Throwable throwable) {
        final StringWriter writer = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(writer, true);
        throwable.printStackTrace(printWriter);
        final String stackTrace = writer.toString();

        // StringTokenizer treats each separator character as a delimiter and skips empty tokens,
        // so "\r\n" yields no blank lines.
        final StringTokenizer stringTokenizer = new StringTokenizer(stackTrace, lineSeparator);
        final List<String> lines = new ArrayList<>();
        boolean isStarted = false;

        while (stringTokenizer.hasMoreTokens()) {
            final String token = stringTokenizer.nextToken();
            final int index = token.indexOf("at");
            // A frame line is one whose text before the first "at" is blank. Collection stops at
            // the first non-frame line after frames began, such as a Caused by header, so only
            // this throwable's own frames are kept.
            if (index != -1 && token.substring(0, index).trim().isEmpty()) {
                lines.add(token);
                isStarted = true;
            } else if (isStarted) {
                break;
            }
        }
        return lines;
    }

    /**
     * Gets full stack trace.
     *
     * @return the stack trace
     */
    public static String getFullStackTrace(Throwable throwable) {
        final List<Throwable> throwables = new ArrayList<>();

        Throwable myThrowable = throwable;
        // The contains check stops at cycles in the cause chain. A null throwable leaves the list
        // empty, and get(size - 1) then throws.
        while (myThrowable != null && !throwables.contains(myThrowable)) {
            throwables.add(myThrowable);
            myThrowable = myThrowable.getCause();
        }
        final int size = throwables.size();
        final List<String> frames = new ArrayList<>();

        List<String> nextTrace = getStackTraceLines(throwables.get(size - 1));
        for (int i = size; --i >= 0; ) {
            List<String> trace = nextTrace;
            // Each cause loses the trailing frames it shares with its enclosing throwable, while
            // the outermost (i = 0) keeps all of its frames.
            if (i != 0) {
                nextTrace = getStackTraceLines(throwables.get(i - 1));
                removeCommonLines(trace, nextTrace);
            } else {
                nextTrace = null;
            }
            if (i == size - 1) {
                frames.add(throwables.get(i).toString());
            } else {
                frames.add(" Caused by: " + throwables.get(i).toString());
            }
            frames.addAll(trace);
        }
        final StringBuilder trace = new StringBuilder();
        for (final String line : frames) {
            trace.append(line).append(lineSeparator);
        }
        return trace.toString();
    }

    public static void removeCommonLines(List<String> parent, List<String> child) {
        // Walks both lists from the end in step and drops each parent line equal to the child line
        // at the same distance from the end, continuing past mismatches. Removing at i leaves
        // lower indices intact. Example: parent [a,b,c] and child [x,b,c] leave [a].
        int i = parent.size() - 1;
        int j = child.size() - 1;
        while (i >= 0 && j >= 0) {
            final String parentLine = parent.get(i);
            final String childLine = child.get(j);
            if (parentLine.equals(childLine)) {
                parent.remove(i);
            }
            --i;
            --j;
        }
    }
}
