/*
 * Response holder that adds paging counters and a list of DeviceInfoBean entries on top of
 * BaseResult. Each entry describes one product by abbreviation, distribution model, attributes,
 * image URL, sale id and an id list. Entries are reached only through getData(). Nothing here
 * checks that the list size agrees with pageSize or total.
 */
package com.philips.easykey.lock.bean;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import java.util.List;

/**
 * 查询商品不同型号wifi配网方式（AP/smartLink）接口响应
 */

public class SearchDeviceResponseBean extends BaseResult {

    /**
     * The counters are primitive ints, so any counter missing from a response reads as 0.
     */
    private int pageNum;
    private int pageSize;
    private int total;
    /**
     * The list can be null when a response has no entries. setData stores the given list reference
     * without copying it, so later changes to that list show through getData().
     */
    private List<DeviceInfoBean> data;

    public List<DeviceInfoBean> getData() {
        return data;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<DeviceInfoBean> data) {
        this.data = data;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class DeviceInfoBean {

        private String abbreviation;
        private String distributionModel;
        /**
         * This is a boxed Integer, so an absent attribute value is null, and unboxing it into an
         * int throws NullPointerException.
         */
        private Integer productAttributes;
        private String productImgUrl;
        private String saleId;
        /**
         * Like data, this list is stored by reference: the list passed to setPidList is the same
         * one later returned by getPidList.
         */
        private List<String> pidList;

        public String getAbbreviation() {
            return abbreviation;
        }

        public String getDistributionModel() {
            return distributionModel;
        }

        public List<String> getPidList() {
            return pidList;
        }

        public Integer getProductAttributes() {
            return productAttributes;
        }

        public String getProductImgUrl() {
            return productImgUrl;
        }

        public String getSaleId() {
            return saleId;
        }

        public void setAbbreviation(String abbreviation) {
            this.abbreviation = abbreviation;
        }

        public void setDistributionModel(String distributionModel) {
            this.distributionModel = distributionModel;
        }

        public void setPidList(List<String> pidList) {
            this.pidList = pidList;
        }

        public void setProductAttributes(Integer productAttributes) {
            this.productAttributes = productAttributes;
        }

        public void setProductImgUrl(String productImgUrl) {
            this.productImgUrl = productImgUrl;
        }

        public void setSaleId(String saleId) {
            this.saleId = saleId;
        }
    }
}
