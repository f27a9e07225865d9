package com.ixlavik.core.Tools.ExceptionManager;

/**
 * Description: 带错误码的异常（94 socket错误，0 其他）
 */
public class MIPException extends Exception {

    private int mCode;

    public MIPException(int code, String msg) {
        super(msg);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
