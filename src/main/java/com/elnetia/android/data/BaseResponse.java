/*
 * Wraps each server answer. Success depends only on bizCode matching SUCCESS, and hasData also
 * requires a non-null payload.
 */
package com.elnetia.android.data;

/**
 * The server's JSON envelope: a business code (10000 is success), a message and the payload.
 */
public class BaseResponse<T> {

    /**
     * This code is separate from the HTTP status.
     */
    public static final int SUCCESS = 10000;

    public int bizCode;

    public String message;

    public T data;

    public BaseResponse() {
    }

    public BaseResponse(int bizCode, String message, T data) {
        this.bizCode = bizCode;
        this.message = message;
        this.data = data;
    }

    public boolean isSuccessful() {
        return bizCode == SUCCESS;
    }

    /**
     * A successful answer with a null payload gives false here.
     */
    public boolean hasData() {
        return isSuccessful() && data != null;
    }

    @Override
    public String toString() {
        return "BaseResponse{bizCode=" + bizCode + ", message='" + message + "', data=" + data + '}';
    }
}
