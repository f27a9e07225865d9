package com.ixlavik.core.Tools.FileManager;

/**
 * Description: 文件信息（下载、上传、本地文件记录）
 */
public class FileInfo {

    public String filepath;

    public String filename;

    public String filetitle;

    /**
     * The extension without the dot, e.g. "pdf".
     */
    public String filetype;

    public String fileuiid;

    public String fileDownloadUrl;

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFiletitle(String filetitle) {
        this.filetitle = filetitle;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public void setFileuiid(String fileuiid) {
        this.fileuiid = fileuiid;
    }

    public void setFileDownloadUrl(String fileDownloadUrl) {
        this.fileDownloadUrl = fileDownloadUrl;
    }
}
