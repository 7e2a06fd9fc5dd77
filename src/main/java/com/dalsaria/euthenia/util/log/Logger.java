/*
 * Routes every log call to one static LogPrinter, LogCat output by default and replaceable through
 * setLogPrinter. Calls other than logError print only after setEnabled(true), since enabled starts
 * false; every logError overload reaches the printer regardless.
 */
package com.dalsaria.euthenia.util.log;

/**
 * <p>框架的Logger，静态方法将日志转发给当前的LogPrinter</p>
 */
public final class Logger {
    private static final boolean alwaysLog = false;
    /**
     * A null printer set here makes any call that reaches it throw NullPointerException; while
     * disabled, only logError calls reach it.
     */
    private static LogPrinter logPrinter = new AndroidLogPrinter();

    private static boolean enabled;

    private Logger() {
    }

    public static void setLogPrinter(LogPrinter printer) {
        logPrinter = printer;
    }

    public static void logInfo(String tag, String content) {
        if (enabled)
            logPrinter.logInfo(tag, content);
    }

    public static void logInfo(String tag, String content, Throwable tr) {
        if (enabled)
            logPrinter.logInfo(tag, content, tr);
    }

    public static void logError(String tag, Throwable tr) {
        // Passes an empty message so the throwable carries the information; like the other
        // logError methods it ignores enabled.
        logError(tag, "", tr);
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void logDebug(String tag, String content) {
        if (enabled)
            logPrinter.logDebug(tag, content);
    }

    public static void logDebug(String tag, String content, Throwable tr) {
        if (enabled)
            logPrinter.logDebug(tag, content, tr);
    }

    /**
     * Unlike logError(tag, tr), this throwable-only variant is dropped while disabled.
     */
    public static void logWarn(String tag, Throwable tr) {
        if (enabled)
            logPrinter.logWarn(tag, tr);
    }

    /**
     * 错误日志不受enabled控制，总是输出
     */
    public static void logError(String tag, String content) {
        logPrinter.logError(tag, content);
    }

    public static void logError(String tag, String content, Throwable tr) {
        logPrinter.logError(tag, content, tr);
    }

    /**
     * logWtf is gated like the other levels, so while disabled even these never reach the printer.
     */
    public static void logWtf(String tag, Throwable tr) {
        if (enabled)
            logPrinter.logWtf(tag, tr);
    }

    public static void logWarn(String tag, String content) {
        if (enabled)
            logPrinter.logWarn(tag, content);
    }

    public static void logWarn(String tag, String content, Throwable tr) {
        if (enabled)
            logPrinter.logWarn(tag, content, tr);
    }

    public static void logVerbose(String tag, String content) {
        if (enabled)
            logPrinter.logVerbose(tag, content);
    }

    public static void logVerbose(String tag, String content, Throwable tr) {
        if (enabled)
            logPrinter.logVerbose(tag, content, tr);
    }

    public static void logWtf(String tag, String content) {
        if (enabled)
            logPrinter.logWtf(tag, content);
    }

    public static void logWtf(String tag, String content, Throwable tr) {
        if (enabled)
            logPrinter.logWtf(tag, content, tr);
    }

}
