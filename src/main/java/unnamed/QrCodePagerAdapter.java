package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pager of the QR codes of IoT pairing (Wi-Fi lock, video lock); the screen supplies the pages.
 * Only the page on screen is resumed.
 */
public abstract class QrCodePagerAdapter extends FragmentPagerAdapter {

    public QrCodePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }
}
