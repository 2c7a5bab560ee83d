/*
 * Shows a two-page message screen, with door-lock messages on page 0 and system messages on page
 * 1, hosted in a ViewPager2. onCreateView binds the views, wires the tab clicks, registers a page
 * callback and then installs the adapter. Tab clicks and page swipes both go through selectTab, so
 * the highlighted tab follows the current page. selectTab enables one tab label and shows its
 * indicator, and disables the other label and hides its indicator.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.widget.BadgeNumberView;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends MvpFragment<Object, BasePresenter<Object>> implements BaseView {

    public View rootView;
    public RelativeLayout titleBar;
    public ConstraintLayout doorLockMsgTab;
    public TextView doorLockMsgView;
    public View doorLockMsgIndicator;
    public ConstraintLayout systemMsgTab;
    public TextView systemMsgView;
    public View systemMsgIndicator;
    public ViewPager2 viewPager;
    public FragmentStateAdapter pagerAdapter;
    public List<Fragment> fragments = new ArrayList<>();
    public BadgeNumberView badgeNumberView;

    @Override
    public BasePresenter<Object> createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept and reused if onCreateView runs again, but every view
        // reference is looked up again on each call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.philips_fragment_message, container, false);
        }
        titleBar = rootView.findViewById(R.id.title_bar);
        doorLockMsgView = rootView.findViewById(R.id.tv_door_lock_msg);
        doorLockMsgIndicator = rootView.findViewById(R.id.v_door_lock_msg);
        systemMsgView = rootView.findViewById(R.id.tv_system_msg);
        systemMsgIndicator = rootView.findViewById(R.id.v_system_msg);
        viewPager = rootView.findViewById(R.id.vp_message);
        doorLockMsgTab = rootView.findViewById(R.id.rl_door_lock_msg);
        badgeNumberView = rootView.findViewById(R.id.badge_number_view);
        systemMsgTab = rootView.findViewById(R.id.rl_system_msg);

        doorLockMsgTab.setOnClickListener(this::onDoorLockTabClick);
        systemMsgTab.setOnClickListener(this::onSystemTabClick);

        // The page callback needs viewPager, so it must come after the findViewById calls. It also
        // highlights the door-lock tab before any page has been selected.
        initPageListener();
        initPager();

        return rootView;
    }

    private void initPager() {
        Fragment fragment = new DoorLockMessageFragment();
        Fragment systemFragment = new SystemMessageFragment();
        fragments.add(fragment);
        fragments.add(systemFragment);

        // The adapter is built and attached only once; when it already exists, it is not set on
        // the pager again.
        if (pagerAdapter == null) {
            pagerAdapter = new FragmentStateAdapter(this) {

                @Override
                public boolean containsItem(long itemId) {
                    return super.containsItem(itemId);
                }

                @Override
                public Fragment createFragment(int position) {
                    // Returns the prebuilt instance stored in the list rather than a new one, with
                    // position 0 giving the door-lock page and position 1 the system page.
                    return fragments.get(position);
                }

                @Override
                public int getItemCount() {
                    return fragments.size();
                }
            };
            viewPager.setAdapter(pagerAdapter);
        }
    }

    private void initPageListener() {
        selectTab(true);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only positions 0 and 1 change the tabs; any other position leaves the current
                // highlight as it is.
                if (position == 0) {
                    selectTab(true);
                } else if (position == 1) {
                    selectTab(false);
                }
            }
        });
    }

    public final void onDoorLockTabClick(View view) {
        selectTab(true);
        // Guards against an empty page list. setCurrentItem then fires onPageSelected, which calls
        // selectTab again with the same value.
        if (fragments.size() > 0) {
            viewPager.setCurrentItem(0);
        }
    }

    public final void onSystemTabClick(View view) {
        selectTab(false);
        // Needs at least two pages because index 1 is the system page.
        if (fragments.size() > 1) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * true highlights the door-lock tab and false highlights the system tab; the enabled state and
     * indicator visibility of both tabs are always set together.
     */
    public final void selectTab(boolean isDoorLockSelect) {
        if (isDoorLockSelect) {
            doorLockMsgView.setEnabled(true);
            systemMsgView.setEnabled(false);
            doorLockMsgIndicator.setVisibility(View.VISIBLE);
            systemMsgIndicator.setVisibility(View.GONE);
        } else {
            doorLockMsgView.setEnabled(false);
            systemMsgView.setEnabled(true);
            doorLockMsgIndicator.setVisibility(View.GONE);
            systemMsgIndicator.setVisibility(View.VISIBLE);
        }
    }
}
