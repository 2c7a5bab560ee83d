package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.philips.easykey.lock.R;

/** Page of the QR-code pager for a video lock: how the lock's camera scans the code (tips two). */
public class VideoQrCodeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_philips_iot_lock_tips_two, container, false).getRoot();
    }
}
