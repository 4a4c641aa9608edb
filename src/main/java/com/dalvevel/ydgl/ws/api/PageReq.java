package com.dalvevel.ydgl.ws.api;

/**
 * Paging fields shared by list requests: the page wanted (from 1) and its size.
 */
public class PageReq extends BaseReq {
    /**
     * Boxed, so an unset page stays null rather than 0; nothing here checks the lower bound.
     */
    private Integer pageNo;
    private Integer pageSize;

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
