/*
 * Supplies an error-code handler whose ErrorHandle returns false for every code and never throws,
 * leaving errors unclaimed.
 */
package com.ixlavik.App.MipNetRequestHandle.netmodel.NetHandleEntity.ErrorHandleEntity;

import com.ixlavik.core.Tools.ExceptionManager.MIPException;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseHandle.ErrorEntityHandle;

/**
 * Description: 错误码处理类，需实现
 */
public class CustomErrorHandlEntity implements ErrorEntityHandle {
    @Override
    public boolean ErrorHandle(int errorCode) throws MIPException {
        return false;
    }
}
