package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.philips.easykey.lock.R;

/**
 * The system tab of MessageFragment (page 1): the messages of the app's service.
 */
public class SystemMessageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.philips_fragment_system_message, container, false);
    }
}
