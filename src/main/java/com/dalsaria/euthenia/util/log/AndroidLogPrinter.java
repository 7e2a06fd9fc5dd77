/*
 * Implements LogPrinter by passing each tag, message and throwable straight to the matching
 * android.util.Log level, with verbose through wtf each offered with and without a Throwable; the
 * one exception is logThread, which writes to ThreadLogSink instead. Nothing is filtered here, so
 * any enabled check has to happen in the caller, as Logger does for most levels.
 */
package com.dalsaria.euthenia.util.log;

import android.util.Log;

import com.dalsaria.euthenia.logging.thread.ThreadLogSink;

/**
 * 输出到Android的LogCat.
 */
public class AndroidLogPrinter implements LogPrinter {

    @Override
    public void logThread(String msg) {
        // Prefixes the calling thread's kernel thread id. For example, tid 1234 and msg "start"
        // give "Thread : 1234-----start", so entries from different threads can be told apart.
        // Goes to ThreadLogSink rather than LogCat, unlike every other method in this printer.
        ThreadLogSink.getInstance().log("Thread : " + android.os.Process.myTid() + "-----" + msg);
    }

    @Override
    public void logInfo(String tag, String content) {
        Log.i(tag, content);
    }

    @Override
    public void logInfo(String tag, String content, Throwable tr) {
        Log.i(tag, content, tr);
    }

    @Override
    public void logWarn(String tag, Throwable tr) {
        // Log.w(tag, tr) logs only the throwable, with no message text.
        Log.w(tag, tr);
    }

    @Override
    public void logDebug(String tag, String content) {
        Log.d(tag, content);
    }

    @Override
    public void logDebug(String tag, String content, Throwable tr) {
        Log.d(tag, content, tr);
    }

    @Override
    public void logWtf(String tag, Throwable tr) {
        // Log.wtf reports a condition that should never happen; depending on system settings it
        // may also terminate the process, so it is more than a plain error entry.
        Log.wtf(tag, tr);
    }

    @Override
    public void logError(String tag, String content) {
        Log.e(tag, content);
    }

    @Override
    public void logError(String tag, String content, Throwable tr) {
        Log.e(tag, content, tr);
    }

    @Override
    public void logWarn(String tag, String content) {
        Log.w(tag, content);
    }

    @Override
    public void logWarn(String tag, String content, Throwable tr) {
        Log.w(tag, content, tr);
    }

    @Override
    public void logVerbose(String tag, String content) {
        Log.v(tag, content);
    }

    @Override
    public void logVerbose(String tag, String content, Throwable tr) {
        Log.v(tag, content, tr);
    }

    @Override
    public void logWtf(String tag, String content) {
        Log.wtf(tag, content);
    }

    @Override
    public void logWtf(String tag, String content, Throwable tr) {
        Log.wtf(tag, content, tr);
    }
}
