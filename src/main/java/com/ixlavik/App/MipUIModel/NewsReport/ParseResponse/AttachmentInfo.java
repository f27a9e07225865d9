/*
 * Serializable holder for one attachment's id, file suffix and file name. Each value is set and
 * read through plain accessors, with no checks on format or null.
 */
package com.ixlavik.App.MipUIModel.NewsReport.ParseResponse;

import java.io.Serializable;

public class AttachmentInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String filesuffix;
	private String fileName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFilesuffix() {
		return filesuffix;
	}

	public void setFilesuffix(String filesuffix) {
		this.filesuffix = filesuffix;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
