/*
 * Creates camera capture sessions by unwrapping a CameraSessionRequest into a platform
 * SessionConfiguration and passing it to the camera device. The device is routed through sg3.g
 * before it reaches the base class.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.SessionConfiguration;

public class CaptureSessionConfigurator extends CameraSessionBase {

    public CaptureSessionConfigurator(CameraDevice cameraDevice) {
        super(sg3.g(cameraDevice), null);
    }

    @Override
    public void createCaptureSession(CameraSessionRequest cameraSessionRequest) throws CameraAccessException {
        // The cast assumes unwrap returns a SessionConfiguration; any other object throws
        // ClassCastException before the device is touched.
        SessionConfiguration sessionConfiguration = (SessionConfiguration) cameraSessionRequest.unwrap();
        sg3.g(sessionConfiguration);
        cameraDevice.createCaptureSession(sessionConfiguration);
    }
}
