/*
 * A download handler that turns the whole response stream into one String instead of a file.
 */
package com.ixlavik.App.MipNetRequestHandle.netmodel.NetHandleEntity.DonwnloadHandleEntity;

import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseHandle.DownloadEntityHandle;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseHandle.ProcessEntityHandle;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads the whole response stream as UTF-8 text and returns it as a String.
 */
public class StringDownloadHandleEntity implements DownloadEntityHandle {

    /**
     * The text is read the same way whatever the request type.
     */
    public StringDownloadHandleEntity(int requestType) {
    }

    @Override
    public Object downloadHandler(InputStream in, ProcessEntityHandle onProgressListen) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int numread;
        // The full body is buffered before decoding, so a multi-byte UTF-8 character split across
        // two 1024-byte reads still decodes whole.
        while ((numread = in.read(buf)) != -1) {
            out.write(buf, 0, numread);
        }
        return out.toString("UTF-8");
    }
}
