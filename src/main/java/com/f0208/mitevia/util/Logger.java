/*
 * Three static pass-throughs keep call sites short: debug, info and verbose each forward the tag
 * and message unchanged to the framework Logger's matching method.
 */
package com.f0208.mitevia.util;

/**
 * The app's log calls, handed on to the framework's Logger.
 */
public class Logger {

    public static void debug(String tag, String msg) {
        com.dalsaria.euthenia.util.log.Logger.logDebug(tag, msg);
    }

    public static void info(String tag, String msg) {
        com.dalsaria.euthenia.util.log.Logger.logInfo(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        com.dalsaria.euthenia.util.log.Logger.logVerbose(tag, msg);
    }
}
