package com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseHandle;

import java.io.InputStream;

/**
 * Description: 响应流处理，返回值交给OnFinishListen
 */
public interface DownloadEntityHandle {

    Object downloadHandler(InputStream in, ProcessEntityHandle onProgressListen) throws Exception;
}
