/*
 * Implements LogPrinter by printing each entry to System.out as a bracketed level letter and tag
 * followed by the message, e.g. logInfo("Net", "ok") prints "[I][Net]ok". Variants that take a
 * Throwable append ", " and the throwable's stack frames, one per line, built by
 * stackTraceToString; logThread prints nothing.
 */
package com.dalsaria.euthenia.util.log;

/**
 * 输出到控制台，主要是调试使用
 */
public class ConsolePrinter implements LogPrinter {

    /**
     * 异常为空时直接返回null
     *
     * @param tr 异常
     */
    private String stackTraceToString(Throwable tr) {
        if (tr == null) {
            return null;
        }
        // Only the frames are written: the exception's class, message and cause do not appear in
        // the output.
        StringBuilder sb = new StringBuilder();
        StackTraceElement[] trace = tr.getStackTrace();
        for (StackTraceElement element : trace)
            sb.append(element.toString()).append('\n');
        // Each frame ends with a newline, so after println adds its own the printed entry is
        // followed by a blank line.
        return sb.toString();
    }

    /**
     * Thread trace messages are dropped by this printer.
     */
    @Override
    public void logThread(String msg) {
    }

    @Override
    public void logInfo(String tag, String content) {
        System.out.println("[I][" + tag + "]" + content);
    }

    @Override
    public void logInfo(String tag, String content, Throwable tr) {
        // A null tr makes the line end with ", null", since string concatenation writes a null
        // String as that word.
        System.out.println("[I][" + tag + "]" + content + ", " + stackTraceToString(tr));
    }

    @Override
    public void logWarn(String tag, Throwable tr) {
        // With no content, a null tr prints "[W][tag]null".
        System.out.println("[W][" + tag + "]" + stackTraceToString(tr));
    }

    @Override
    public void logDebug(String tag, String content) {
        System.out.println("[D][" + tag + "]" + content);
    }

    @Override
    public void logDebug(String tag, String content, Throwable tr) {
        System.out.println("[D][" + tag + "]" + content + ", " + stackTraceToString(tr));
    }

    @Override
    public void logWtf(String tag, Throwable tr) {
        System.out.println("[WTF][" + tag + "]" + stackTraceToString(tr));
    }

    @Override
    public void logError(String tag, String content) {
        System.out.println("[E][" + tag + "]" + content);
    }

    @Override
    public void logError(String tag, String content, Throwable tr) {
        System.out.println("[E][" + tag + "]" + content + ", " + stackTraceToString(tr));
    }

    @Override
    public void logWarn(String tag, String content) {
        System.out.println("[W][" + tag + "]" + content);
    }

    @Override
    public void logWarn(String tag, String content, Throwable tr) {
        System.out.println("[W][" + tag + "]" + content + ", " + stackTraceToString(tr));
    }

    @Override
    public void logVerbose(String tag, String content) {
        System.out.println("[V][" + tag + "]" + content);
    }

    @Override
    public void logVerbose(String tag, String content, Throwable tr) {
        System.out.println("[V][" + tag + "]" + content + ", " + stackTraceToString(tr));
    }

    @Override
    public void logWtf(String tag, String content) {
        System.out.println("[WTF][" + tag + "]" + content);
    }

    @Override
    public void logWtf(String tag, String content, Throwable tr) {
        System.out.println("[WTF][" + tag + "]" + content + ", " + stackTraceToString(tr));
    }

}
