/*
 * Serializable payload of the recent-notice response. Notices reuse the NewsListInfo item type,
 * held in a list that starts empty.
 */
package com.ixlavik.App.MipUIModel.NewsReport.ParseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NoticesDataResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<NewsListInfo> noticeList = new ArrayList<NewsListInfo>();

	public List<NewsListInfo> getNoticeList() {
		return noticeList;
	}

	public void setNoticeList(List<NewsListInfo> noticeList) {
		this.noticeList = noticeList;
	}
}
