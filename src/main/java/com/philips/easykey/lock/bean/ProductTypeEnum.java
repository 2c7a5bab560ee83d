/*
 * Lists two product types, each with a display name.
 */
package com.philips.easykey.lock.bean;

/**
 * 产品类型
 */
public enum ProductTypeEnum {
    /**
     * The constant name uses an underscore, while the display name uses a hyphen: name() gives
     * "Alpha_V", and getProductName() gives "Alpha-V".
     */
    Alpha_V("Alpha-V"),
    Alpha_VP("Alpha-VP");


    String productName;

    ProductTypeEnum(String productName) {
        this.productName = productName;
    }


    /**
     * Returns the string given to the constant's constructor, for example "Alpha-VP" for Alpha_VP.
     */
    public String getProductName() {
        return productName;
    }



}
