/*
 * Receives log entries by level, from verbose to wtf, each with a tag and text and optionally a
 * throwable. Warn and wtf also accept a throwable alone, and logThread takes a message with no
 * tag. Each implementation decides where the entries go.
 */
package com.dalsaria.euthenia.util.log;

/**
 * 日志输出目标，Logger把每条日志交给当前的LogPrinter
 */
public interface LogPrinter {

    void logThread(String msg);

    void logInfo(String tag, String content);

    void logInfo(String tag, String content, Throwable tr);

    void logDebug(String tag, String content);

    void logDebug(String tag, String content, Throwable tr);

    void logWarn(String tag, Throwable tr);

    void logWarn(String tag, String content);

    void logWarn(String tag, String content, Throwable tr);

    void logError(String tag, String content);

    void logError(String tag, String content, Throwable tr);

    void logVerbose(String tag, String content);

    void logVerbose(String tag, String content, Throwable tr);

    void logWtf(String tag, Throwable tr);

    void logWtf(String tag, String content);

    void logWtf(String tag, String content, Throwable tr);
}
