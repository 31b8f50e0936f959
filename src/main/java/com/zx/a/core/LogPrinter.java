/*
 * Formats one log line and passes it to a wrapped LogSink. println takes a caller label from a
 * fixed stack depth, prefixes the tag and appends any throwable's stack trace. It reindents text
 * that parses as JSON and appends the source location when no throwable is given. Failures in the
 * stack lookups and JSON parsing are swallowed, so those steps never stop the line from being
 * written.
 */
package com.zx.a.core;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class LogPrinter implements Logger3 {
    public String tag;
    public LogSink sink;
    public int stackDepth;

    public LogPrinter(LogSink sink) {
        tag = "";
        // Index into the current thread's stack trace that picks the frame reported as the caller;
        // the right value depends on how many logging frames sit above the real call.
        stackDepth = 8;
        this.sink = LogSinkWrapper.wrap(sink);
    }

    @Override
    public void println(int level, String tag, String message, Throwable where) {

        String methodInfo = "";
        try {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            // An index past the end throws and is caught, leaving methodInfo empty.
            StackTraceElement stackElement = stackTrace[stackDepth];
            String format = StringDecoder.decode("");
            String methodName = stackElement.getMethodName();
            String className = stackElement.getClassName();
            className = className.substring(className.lastIndexOf(StringDecoder.decode("")) + 1);
            methodInfo = String.format(format, className, methodName);

        } catch (Throwable ignored) {
        }

        // An empty tag argument falls back to the instance tag; if both are empty, no prefix is
        // added.
        if (TextUtils.isEmpty(tag)) {
            tag = this.tag;
        }

        if (!TextUtils.isEmpty(tag)) {
            methodInfo = tag + StringDecoder.decode("") + methodInfo;
        }

        // With a throwable, its trace is appended after the message or replaces a null message; an
        // empty result then becomes a decoded placeholder.
        if (where != null && message != null) {
            message += (StringDecoder.decode("") + stackTraceToString(where));
        }

        if (where != null && message == null) {
            message = stackTraceToString(where);
        }

        if (TextUtils.isEmpty(message)) {
            message = StringDecoder.decode("");
        }

        String text2 = message.trim();

        // Text that starts and ends with the decoded delimiters is tried as a JSON object and
        // reindented by 2; a parse failure leaves it as is. The next block does the same for
        // arrays.
        if (text2.startsWith(StringDecoder.decode("")) && text2.endsWith(StringDecoder.decode(""))) {
            try {
                JSONObject obj = new JSONObject(text2);
                text2 = obj.toString(2);
            } catch (Throwable ignored) {
            }
        }

        if (text2.startsWith(StringDecoder.decode("")) && text2.endsWith(StringDecoder.decode(""))) {
            try {
                JSONArray arr = new JSONArray(text2);
                text2 = arr.toString(2);
            } catch (Throwable ignored) {
            }
        }

        String location = "";
        try {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            StackTraceElement stackElement = stackTrace[stackDepth];
            String format = StringDecoder.decode("");
            String className = stackElement.getClassName();
            className = className.substring(className.lastIndexOf(StringDecoder.decode("")) + 1);
            location = String.format(
                    format,
                    className + StringDecoder.decode(""),
                    stackElement.getLineNumber()
            );

        } catch (Throwable ignored) {
        }

        // The location suffix is added only when no throwable was passed.
        if (where == null) {
            text2 = text2 + " " + location;
        }

        sink.log(level, methodInfo, text2);
    }

    public static String stackTraceToString(Throwable where) {
        Throwable cur = where;
        while (cur != null) {
            cur = cur.getCause();
        }

        ByteArrayOutputStream arrayOutput = new ByteArrayOutputStream();
        PrintWriter writer = new PrintWriter(arrayOutput, false);
        where.printStackTrace(writer);
        // The writer buffers and was created without auto-flush, so without this flush the
        // returned string could be incomplete.
        writer.flush();
        return arrayOutput.toString();
    }

}
