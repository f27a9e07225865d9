package com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetParam;

import com.ixlavik.core.Tools.FileManager.FileInfo;

import java.util.List;

/**
 * Description: 请求参数：发送的JSON文本和上传的文件
 */
public class NetParamEntity {

    /**
     * Normal posts the parameter text, Get sends no body, UploadFile posts the text and the files
     * as multipart/form-data.
     */
    public enum SendType {
        Normal, Get, UploadFile
    }

    private String mParam;

    private List<FileInfo> mUploadFiles;

    public NetParamEntity(String param) {
        mParam = param;
    }

    public NetParamEntity(String param, List<FileInfo> uploadFiles) {
        mParam = param;
        mUploadFiles = uploadFiles;
    }

    public String getParam() {
        return mParam;
    }

    public List<FileInfo> getUploadFiles() {
        return mUploadFiles;
    }
}
