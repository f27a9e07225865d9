package com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseHandle;

import com.ixlavik.core.Tools.ExceptionManager.MIPException;

/**
 * Description: 错误码处理。Returns true when the error code is handled, so the task reports
 * nothing; false lets the task pass the code on to the OnFinishListen.
 */
public interface ErrorEntityHandle {

    boolean ErrorHandle(int errorCode) throws MIPException;
}
