/*
 * Stand-in for Google Analytics: describes an exception by its class, the thread and the first
 * stack frame from one of the given packages (any frame when none are given).
 */
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.Collection;

public class StandardExceptionParser {
    private final Collection<String> packages;

    public StandardExceptionParser(Context context, Collection<String> additionalPackages) {
        this.packages = additionalPackages;
    }

    public String getDescription(String threadName, Throwable throwable) {
        StringBuilder description = new StringBuilder(throwable.getClass().getSimpleName());
        for (StackTraceElement frame : throwable.getStackTrace()) {
            if (packages == null || packages.stream().anyMatch(frame.getClassName()::startsWith)) {
                description.append(" (@").append(frame.getClassName()).append(':')
                        .append(frame.getMethodName()).append(':').append(frame.getLineNumber()).append(')');
                break;
            }
        }
        return description.append(" {").append(threadName).append('}').toString();
    }
}
