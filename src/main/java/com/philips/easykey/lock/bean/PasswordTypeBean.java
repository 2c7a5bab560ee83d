package com.philips.easykey.lock.bean;

import java.io.Serializable;

public class PasswordTypeBean implements Serializable {
}
