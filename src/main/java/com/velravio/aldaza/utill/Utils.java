package com.velravio.aldaza.utill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class Utils {

    /**
     * Replaces the stack trace of the throwable with custom elements, so the exception points at
     * the given place.
     *
     * @param customClassName  Class name of the first stack trace element.
     * @param customMethodName Method name of the first stack trace element.
     * @param throwable        The exception whose stack trace is replaced.
     * @param list             Further (class name, method name) pairs appended as stack trace elements.
     */
    public static void logCustomException(String customClassName,
                                          String customMethodName,
                                          Throwable throwable,
                                          List<Pair<String, String>> list) {
        List<StackTraceElement> traceElements = new ArrayList<>();
        // The throwable's message goes in the file-name slot and the line number is 0 for every
        // element.
        traceElements.add(new StackTraceElement(customClassName, customMethodName, throwable.getMessage(), 0));
        // A null list yields a trace with only the custom first element.
        if (list != null) {
            for (Pair<String, String> pair : list)
                traceElements
                        .add(new StackTraceElement(pair.first, pair.second, throwable.getMessage(), 0));
        }

        StackTraceElement[] traceElementsArray = new StackTraceElement[traceElements.size()];
        traceElements.toArray(traceElementsArray);
        // Overwrites the real trace in place; this does not log or throw anything itself.
        throwable.setStackTrace(traceElementsArray);
    }

    public static void startActivity(Context context, @NonNull Class<?> cls) {
        startActivity(context, cls, true);
    }

    public static void startActivity(Context context, @NonNull Class<?> cls, boolean animation) {
        startActivity(context, new Intent(context, cls), animation);
    }

    public static void startActivity(Context context, @NonNull Intent intent) {
        startActivity(context, intent, true);
    }

    /**
     * Null context is a silent no-op.
     */
    public static void startActivity(Context context, @NonNull Intent intent, boolean animation) {
        if (context == null)
            return;

        // A non-Activity context needs a new task to start an activity.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (!animation)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        // Any launch failure, such as a missing activity, is swallowed, so callers get no signal.
        try {
            context.startActivity(intent);
        } catch (Throwable throwable) {
        }
    }
}
