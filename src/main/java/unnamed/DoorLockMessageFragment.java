package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.philips.easykey.lock.R;

/**
 * The door-lock tab of MessageFragment (page 0): the messages the user's locks sent.
 */
public class DoorLockMessageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.philips_fragment_door_lock_message, container, false);
    }
}
