package unnamed;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.addDevice.PhilipsAddDeviceActivity;
import com.philips.easykey.lock.activity.addDevice.bluetooth.PhilipsAddENBleLockActivity;

import io.reactivex.disposables.Disposable;

/**
 * The scan tab of the add-device screen: the camera preview is searched for a device QR code
 * (zxing). A code holding a lock serial (13 characters) opens the Bluetooth lock add screen with
 * that serial; any other code shows the not-matched dialog, and cancelling it scans again.
 */
public class ScanAddFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public static final int ESN_LENGTH = 13;

    public SurfaceView previewView;
    public Camera camera;
    public boolean surfaceReady;
    /** Preview frames are decoded only while true; a found code stops it until scanning resumes. */
    public boolean scanning;
    public final QRCodeReader reader = new QRCodeReader();
    public Disposable resultDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.philips_fragment_scan_add, container, false);
        previewView = rootView.findViewById(R.id.svScan);
        previewView.getHolder().addCallback(this);
        if (getActivity() instanceof PhilipsAddDeviceActivity) {
            // The host passes FALSE when its dialog is cancelled: the user stays here and scans on.
            resultDisposable = ((PhilipsAddDeviceActivity) getActivity()).getResultSubject()
                    .subscribe(confirmed -> {
                        if (!confirmed) {
                            scanning = camera != null;
                        }
                    });
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            startCamera();
        }
    }

    @Override
    public void onPause() {
        stopCamera();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (resultDisposable != null) {
            resultDisposable.dispose();
            resultDisposable = null;
        }
        super.onDestroy();
    }

    /**
     * Opens the camera and starts the preview once the preview surface exists; without the camera
     * permission (asked by the host screen) nothing starts.
     */
    public void startCamera() {
        if (getContext() == null || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            if (camera == null) {
                camera = Camera.open();
            }
            if (camera == null) {
                return;
            }
            if (surfaceReady) {
                camera.setPreviewDisplay(previewView.getHolder());
                camera.setPreviewCallback(this);
                camera.startPreview();
            }
            scanning = true;
        } catch (Exception e) {
            LogUtil3.debug("ScanAddFragment: camera not available " + e.getMessage());
            stopCamera();
        }
    }

    public void stopCamera() {
        scanning = false;
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // The camera may already be gone; it is released below either way.
            }
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        stopCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        if (!scanning || data == null || frameCamera == null) {
            return;
        }
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        if (size == null || data.length < size.width * size.height) {
            return;
        }
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false);
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            onCodeScanned(result.getText());
        } catch (ReaderException notFound) {
            // No code in this frame: the next one is tried.
        } finally {
            reader.reset();
        }
    }

    /** Routes a scanned code: a lock serial starts adding that lock. */
    public void onCodeScanned(String text) {
        scanning = false;
        String esn = text == null ? "" : text.trim();
        if (esn.length() == ESN_LENGTH) {
            Intent intent = new Intent(getContext(), PhilipsAddENBleLockActivity.class);
            intent.putExtra("esn", esn.toUpperCase());
            intent.putExtra("ENType", "Master");
            intent.putExtra("AddDeviceType", "QrCode");
            startActivity(intent);
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (getActivity() instanceof PhilipsAddDeviceActivity) {
            ((PhilipsAddDeviceActivity) getActivity()).showErrorDialog(getString(R.string.philips_the_model_is_not_matched));
        }
    }
}
