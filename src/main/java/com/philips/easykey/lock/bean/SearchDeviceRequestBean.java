/*
 * Builds a device-search request. The constructor sets only the product sale id, so a request
 * built without calling setPageNum and setPageSize carries null paging values.
 */
package com.philips.easykey.lock.bean;

public class SearchDeviceRequestBean {

    /**
     * These are boxed Integers, so an unset page number or size stays null instead of becoming 0.
     */
    private Integer pageNum;
    private Integer pageSize;
    private String productSaleId;

    public SearchDeviceRequestBean(String productSaleId) {
        this.productSaleId = productSaleId;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getProductSaleId() {
        return productSaleId;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setProductSaleId(String productSaleId) {
        this.productSaleId = productSaleId;
    }
}
