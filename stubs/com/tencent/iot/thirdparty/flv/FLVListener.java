package com.tencent.iot.thirdparty.flv;

/**
 * Stand-in for the FLV listener of the Tencent IoT Video SDK (not served by any registry): receives
 * the FLV bytes FLVPacker produces.
 */
public interface FLVListener {
    void onFLV(byte[] data);
}
