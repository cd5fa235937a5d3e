package com.velravio.aldaza.ex;

import android.content.Context;

/**
 * Base class for errors.
 *
 *
 */
public abstract class ErrorData {
    /**
     * Package-private so that subclasses in this package can read it directly.
     */
    int errorCode;

    public ErrorData(int errorCode) {
        this.errorCode = errorCode;
    }

    public abstract String getErrorMessage(Context context);

    public abstract String getErrorTitle(Context context);

    /**
     * Reports the error to the user. Does nothing by default; subclasses may override it.
     */
    public void report() {
    }
}
