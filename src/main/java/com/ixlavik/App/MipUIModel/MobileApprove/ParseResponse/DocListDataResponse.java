/*
 * Carries the list of DocListInfo entries inside DocListBizResponse's payload; both it and its
 * entries are Serializable, so the whole list can go through Java serialization.
 */
package com.ixlavik.App.MipUIModel.MobileApprove.ParseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ClassName: DocListDataResponse
 * Description: Json解析返回值类
 */
public class DocListDataResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Starts as an empty ArrayList, so getDoclist returns an empty list rather than null until
     * setDoclist replaces it; setDoclist(null) makes it null.
     */
    private List<DocListInfo> doclist = new ArrayList<DocListInfo>();

    public List<DocListInfo> getDoclist() {
        return doclist;
    }

    public void setDoclist(List<DocListInfo> doclist) {
        this.doclist = doclist;
    }

}
