/*
 * Writes thread log messages to LogCat at info level under the ThreadLog tag, through one shared
 * instance created when the class loads.
 */
package com.dalsaria.euthenia.logging.thread;

import android.util.Log;

/**
 * 线程日志的输出目标：每条日志写入LogCat的 "ThreadLog" 标签
 */
public class ThreadLogSink {

    private static final ThreadLogSink instance = new ThreadLogSink();

    private ThreadLogSink() {
    }

    public static ThreadLogSink getInstance() {
        return instance;
    }

    public void log(String msg) {
        Log.i("ThreadLog", msg);
    }
}
