package unnamed;

import android.bluetooth.le.ScanSettings;

import java.util.List;

/**
 * What a scan looks for: a target by address, name or serial (the scan stops on it), extra name
 * filters, the scan mode and a timeout in milliseconds (0 for none).
 */
public class ScanConfig {
    public String address;
    public String name;
    public String sn;
    public List<String> nameFilters;
    public int scanMode = ScanSettings.SCAN_MODE_LOW_LATENCY;
    public long timeout;
    public boolean autoEnable;

    public ScanConfig setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getSn() {
        return sn;
    }

    public List<String> getNameFilters() {
        return nameFilters;
    }

    public int getScanMode() {
        return scanMode;
    }

    public long getTimeout() {
        return timeout;
    }

    public boolean isAutoEnable() {
        return autoEnable;
    }
}
