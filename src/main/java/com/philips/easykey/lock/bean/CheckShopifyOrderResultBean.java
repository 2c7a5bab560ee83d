/*
 * Response wrapper whose data is a list of order entries, each holding a code, an order id and a
 * title string.
 */
package com.philips.easykey.lock.bean;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import java.util.List;

public class CheckShopifyOrderResultBean extends BaseResult {
    /**
     * Stays null until set, so check for null before reading its size.
     */
    private List<OrderInfoBean> data;

    public List<OrderInfoBean> getData() {
        return data;
    }

    public void setData(List<OrderInfoBean> data) {
        this.data = data;
    }

    public static class OrderInfoBean {
        private String code;
        private String goodsOrderId;
        private String title;

        public String getCode() {
            return code;
        }

        public String getGoodsOrderId() {
            return goodsOrderId;
        }

        public String getTitle() {
            return title;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setGoodsOrderId(String goodsOrderId) {
            this.goodsOrderId = goodsOrderId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
