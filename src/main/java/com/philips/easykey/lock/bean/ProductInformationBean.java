/*
 * Holds one page of product records on top of the result fields inherited from BaseResult. The
 * data list holds ProductInfoBean entries. pageNum, pageSize and total describe the page, and the
 * code does not check them against the list's length. Each ProductInfoBean mixes string
 * identifiers and image addresses with boxed Integer status fields that can be null.
 */
package com.philips.easykey.lock.bean;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import java.util.List;

public class ProductInformationBean extends BaseResult {

    /**
     * Null until set; its size is not kept in step with pageSize or total.
     */
    private List<ProductInfoBean> data;

    /**
     * pageNum, pageSize and total are primitive ints, so missing values read as 0; for example, a
     * total of 0 with a non-empty data list is not rejected.
     */
    private int pageNum;
    private int pageSize;
    private int total;

    public List<ProductInfoBean> getData() {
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

    public void setData(List<ProductInfoBean> data) {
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

    /**
     * One product record: sale id, esn, account, pid, abbreviation, MAC, distribution model,
     * research id and lock serial, plus feature and image fields and three status values.
     */
    public static class ProductInfoBean {

        private String saleId;
        private String esn;
        private String account;
        private String pid;
        private String abbreviation;
        private String mac;
        private String distributionModel;
        private String researchId;
        private String lockSn;
        /**
         * Boxed Integer, so null can mean no function set was given; unboxing null into an int
         * throws NullPointerException.
         */
        private Integer functionSet;
        /**
         * Kept as a string, separate from the Integer functionSet.
         */
        private String featureSetSubset;
        /**
         * suggestImgUrl and productImgUrl are plain strings with no format checks.
         */
        private String suggestImgUrl;
        private String productImgUrl;
        /**
         * bindStatus, activateStatus and productAttributes are Integer too, so each can be null on
         * its own; compare them with equals or check for null before unboxing.
         */
        private Integer bindStatus;
        private Integer activateStatus;
        private Integer productAttributes;

        public String getAbbreviation() {
            return abbreviation;
        }

        public String getAccount() {
            return account;
        }

        public Integer getActivateStatus() {
            return activateStatus;
        }

        public Integer getBindStatus() {
            return bindStatus;
        }

        public String getDistributionModel() {
            return distributionModel;
        }

        public String getEsn() {
            return esn;
        }

        public String getFeatureSetSubset() {
            return featureSetSubset;
        }

        public Integer getFunctionSet() {
            return functionSet;
        }

        public String getLockSn() {
            return lockSn;
        }

        public String getMac() {
            return mac;
        }

        public String getPid() {
            return pid;
        }

        public Integer getProductAttributes() {
            return productAttributes;
        }

        public String getProductImgUrl() {
            return productImgUrl;
        }

        public String getResearchId() {
            return researchId;
        }

        public String getSaleId() {
            return saleId;
        }

        public String getSuggestImgUrl() {
            return suggestImgUrl;
        }

        public void setAbbreviation(String abbreviation) {
            this.abbreviation = abbreviation;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setActivateStatus(Integer activateStatus) {
            this.activateStatus = activateStatus;
        }

        public void setBindStatus(Integer bindStatus) {
            this.bindStatus = bindStatus;
        }

        public void setDistributionModel(String distributionModel) {
            this.distributionModel = distributionModel;
        }

        public void setEsn(String esn) {
            this.esn = esn;
        }

        public void setFeatureSetSubset(String featureSetSubset) {
            this.featureSetSubset = featureSetSubset;
        }

        public void setFunctionSet(Integer functionSet) {
            this.functionSet = functionSet;
        }

        public void setLockSn(String lockSn) {
            this.lockSn = lockSn;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setProductAttributes(Integer productAttributes) {
            this.productAttributes = productAttributes;
        }

        public void setProductImgUrl(String productImgUrl) {
            this.productImgUrl = productImgUrl;
        }

        public void setResearchId(String researchId) {
            this.researchId = researchId;
        }

        public void setSaleId(String saleId) {
            this.saleId = saleId;
        }

        public void setSuggestImgUrl(String suggestImgUrl) {
            this.suggestImgUrl = suggestImgUrl;
        }
    }
}
