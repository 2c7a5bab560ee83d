/*
 * Request type with no fields.
 */
package com.philips.easykey.lock.bean;

public class AreaCodeRequestBean {
}
