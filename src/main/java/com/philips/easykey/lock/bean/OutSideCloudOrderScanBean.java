/*
 * Pairs a scanned QR code string with a Shopify order id; both are plain strings with no checks.
 */
package com.philips.easykey.lock.bean;

/**
 * 商城扫描云端订单二维码
 */
public class OutSideCloudOrderScanBean {

    /**
     * The field name starts with capitals, and the accessors follow it as getQRCode and setQRCode.
     */
    private String QRCode;
    private String shopifyOrderId;

    public String getQRCode() {
        return QRCode;
    }

    public String getShopifyOrderId() {
        return shopifyOrderId;
    }

    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }

    public void setShopifyOrderId(String shopifyOrderId) {
        this.shopifyOrderId = shopifyOrderId;
    }
}
