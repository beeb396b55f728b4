/*
 * Constant event names handed to AnalysisUtils.onEvent; the private constructor keeps the class
 * from being instantiated.
 */
package com.obvadex.utilslibrary.analysis;

/**
 * Names of the events that the app reports.
 */
public final class AnalysisEvents {

    public static final String EXIT_APP = "exit_app";
    public static final String TAB_CHALLENGE = "tab_challenge";

    private AnalysisEvents() {
    }
}
