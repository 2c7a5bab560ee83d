package unnamed;

/**
 * Starts and stops a scan.
 */
public interface ScanController {
    void startScan2(ScanConfig scanConfig, ScanListener scanListener);

    void stopScan();
}
