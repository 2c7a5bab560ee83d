/*
 * Shows two swipeable record lists for one device, whose serial arrives as the "wifiSn" extra:
 * opening records and alarm records. onCreate reads the extra, binds the views and then builds the
 * pager. The tab labels and the pager stay in step both ways: a tab click moves the pager, and a
 * page change restyles the tabs. The screen icon opens a calendar dialog at the bottom of the
 * screen. Choosing a day closes the dialog, remembers the choice so the next dialog opens on it,
 * and sends that day as a filter to both fragments.
 */
package com.philips.easykey.lock.activity.device.bluetooth;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.view.CalendarView;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BleAlarmRecordFragment;
import unnamed.ConfigData;
import unnamed.GenericHolder;
import unnamed.LockRecordFragment;

import unnamed.TimeUtils;

/**
 * APP新增蓝牙设备记录
 */
public class PhilipsENBluetoothLockRecordActivity extends BaseActivity<Object, GenericHolder<Object>> {
    public ImageView backButton;
    public TextView contentText;
    public ImageView recordScreenButton;
    public TextView openLockTab;
    public TextView warnInfoTab;
    public ViewPager homePager;
    public List<Fragment> fragments;
    public LockRecordFragment firstFragment;
    public BleAlarmRecordFragment secondFragment;
    /**
     * onDateSelected sets this back to null, so the next open builds a new Dialog. A dialog closed
     * by touching outside keeps its instance, which showCalendarDialog reuses with a freshly
     * inflated view.
     */
    public Dialog calendarDialog;
    public String wifiSn;
    /**
     * Holds the last day chosen in the calendar and stays null until the first choice. While it is
     * set, showCalendarDialog opens on it instead of today.
     */
    public ConfigData selectedDate;
    public FragmentPagerAdapter pagerAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_philips_bluetooth_lock_record);
        fragments = new ArrayList<>();
        selectedDate = null;
        wifiSn = getIntent().getStringExtra("wifiSn");
        // An empty or absent serial closes the screen and returns before initViews, so no views
        // are bound and no fragments are created.
        if (TextUtils.isEmpty(wifiSn)) {
            finish();
            return;
        }

        initViews();
        setupViewPager();
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        contentText = findViewById(R.id.tv_content);
        recordScreenButton = findViewById(R.id.iv_record_screen);
        openLockTab = findViewById(R.id.tv_open_lock_record);
        warnInfoTab = findViewById(R.id.tv_warn_information);
        homePager = findViewById(R.id.vp_home);
        contentText.setText(getString(R.string.philips_dynamic_record_message));
        backButton.setOnClickListener(this::onBackClick);
        openLockTab.setOnClickListener(this::onOpenLockTabClick);
        warnInfoTab.setOnClickListener(this::onWarnTabClick);
        recordScreenButton.setOnClickListener(this::onRecordScreenClick);
        // 设置 ViewPager 切换监听器
        homePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page 1 selects the alarm tab. Page 0 and any other index fall back to the
                // open-lock tab styling.
                if (position == 0) {
                    selectOpenLockTab();
                } else if (position == 1) {
                    selectWarnTab();
                } else {
                    selectOpenLockTab();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    private void setupViewPager() {
        // One Bundle holding the serial is shared as the arguments of both fragments.
        Bundle bundle = new Bundle();
        bundle.putString("wifiSn", wifiSn);
        // 第一个 Fragment：开锁记录
        if (firstFragment == null) {
            firstFragment = new LockRecordFragment();
        }
        firstFragment.setArguments(bundle);
        fragments.add(firstFragment);

        // 第二个 Fragment：告警信息
        if (secondFragment == null) {
            secondFragment = new BleAlarmRecordFragment();
        }
        secondFragment.setArguments(bundle);
        fragments.add(secondFragment);

        if (pagerAdapter == null) {
            // Behavior flag 1 is FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so
            // only the fragment on the visible page is resumed.
            pagerAdapter=new FragmentPagerAdapter(getSupportFragmentManager(), 1) {
                @Override
                public int getCount() {
                    return fragments == null ? 0 : fragments.size();
                }

                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public long getItemId(int position) {
                    // FragmentPagerAdapter uses the item id to tag and find a fragment it has
                    // already added, so the fragment's hashCode ties each id to that one instance.
                    return fragments.get(position).hashCode();
                }

                @Override
                public int getItemPosition(Object object) {
                    // -2 is PagerAdapter.POSITION_NONE, so notifyDataSetChanged treats every
                    // current page as removed.
                    return -2; // 每次刷新都重建
                }
            };

            homePager.setAdapter(pagerAdapter);
            // A limit of 2 is more than the two pages need, so neither fragment is destroyed while
            // the user swipes.
            homePager.setOffscreenPageLimit(2); // 缓存页数
        } else {
            // This branch runs only when an adapter already exists. Because getItemPosition
            // returns POSITION_NONE, every page is requested from the list again.
            pagerAdapter.notifyDataSetChanged();
        }
    }

    // 所有点击事件作为私有方法
    private void onBackClick(View view) {
        finish();
    }

    private void onOpenLockTabClick(View view) {
        selectOpenLockTab();
        // The tab is restyled here directly. setCurrentItem also fires onPageSelected, which
        // repeats the same styling when the page actually changes.
        homePager.setCurrentItem(0);// 切换到第一个 Fragment
    }

    private void onWarnTabClick(View view) {
        selectWarnTab();
        homePager.setCurrentItem(1);// 切换到第二个 Fragment
    }

    private void onRecordScreenClick(View view) {
        showCalendarDialog();
    }

    @Override
    public GenericHolder<Object> createPresenter() {
        return new GenericHolder<>();
    }

    /**
     * Both fragments get the same filter string. The null checks skip any fragment that was never
     * created.
     */
    public final void refreshFragments(String filterDate) {
        if (firstFragment != null) {
            firstFragment.setFilter(true, filterDate);
        }
        if (secondFragment != null) {
            secondFragment.setDateFilter(true, filterDate);
        }
    }

    /**
     * The calendar's single-choice listener calls this. The dialog is dismissed and its field
     * cleared before the date is stored and the fragments are filtered.
     */
    public final void onDateSelected(View view, ConfigData configData) {
        calendarDialog.dismiss();
        calendarDialog = null;
        selectedDate = configData;
        // The first three int values are joined with slashes and no zero padding, so a month value
        // of 5 becomes "5", not "05".
        String dateStr = configData.getIntValues()[0] + "/" + configData.getIntValues()[1] + "/" + configData.getIntValues()[2];
        refreshFragments(dateStr);
    }

    /**
     * The two tabs are styled as a pair. The active tab gets the line background and white text.
     * The other tab loses its background, because resource 0 clears it, and takes the dimmer text
     * color.
     */
    public final void selectOpenLockTab() {
        openLockTab.setBackgroundResource(R.drawable.philips_bg_line_fff_3);
        openLockTab.setTextColor(getColor(R.color.white));
        warnInfoTab.setTextColor(getColor(R.color.afffffff));
        warnInfoTab.setBackgroundResource(0);
    }

    /**
     * Works like selectOpenLockTab with the two tabs swapped.
     */
    public final void selectWarnTab() {
        warnInfoTab.setBackgroundResource(R.drawable.philips_bg_line_fff_3);
        warnInfoTab.setTextColor(getColor(R.color.white));
        openLockTab.setTextColor(getColor(R.color.afffffff));
        openLockTab.setBackgroundResource(0);
    }

    public final void showCalendarDialog() {
        // 弹出日历弹窗
        if (calendarDialog == null) {
            calendarDialog = new Dialog(this, R.style.DialogTransparent);
        }
        // Today's date parts, used only when no day has been picked yet, in the same index order
        // as selectedDate's values.
        int[] arr = TimeUtils.getCurrentDateParts("");
        // A new view is inflated on every open, so the listeners below always bind to the current
        // CalendarView and title.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.philips_calendar_dialog, null);
        CalendarView calendarView = dialogView.findViewById(R.id.calendar);
        TextView title = dialogView.findViewById(R.id.title);
        ImageView ivLast = dialogView.findViewById(R.id.ivLast);
        ImageView ivNext = dialogView.findViewById(R.id.ivNext);
        if (selectedDate != null) {
            // The starting month is given as "first.second" and the highlighted day as
            // "first.second.third", while the title uses a dash. For example, values {y, 4, 9}
            // give "y.4", "y.4.9" and the title "y-4".
            calendarView.setInitDate(selectedDate.getIntValues()[0] + "." + selectedDate.getIntValues()[1])
                    .setSingleDate(selectedDate.getIntValues()[0] + "." + selectedDate.getIntValues()[1] + "." + selectedDate.getIntValues()[2])
                    .init();
            title.setText(selectedDate.getIntValues()[0] + "-" + selectedDate.getIntValues()[1]);
        } else {
            calendarView.setInitDate(arr[0] + "." + arr[1])
                    .setSingleDate(arr[0] + "." + arr[1] + "." + arr[2])
                    .init();
            title.setText(arr[0] + "-" + arr[1]);
        }
        // 日期切换
        ivLast.setOnClickListener(v -> {
            calendarView.lastMonth();
        });
        ivNext.setOnClickListener(v -> {
            calendarView.nextMonth();
        });
        // Moving to another month, by arrow or by swipe, reports new values, and the first two of
        // them rewrite the title.
        calendarView.setOnPagerChangeListener(values -> {
            title.setText(values[0] + "-" + values[1]);
        });
        calendarView.setOnSingleChooseListener((calendarView1, configData) -> {
            onDateSelected(calendarView1, configData);
        });
        calendarDialog.setContentView(dialogView);
        // The inflated view gets its layout params from setContentView, which is why they are read
        // afterwards. The width is then replaced with the full screen width in pixels.
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        // 设置dialog的宽度为手机屏幕的宽度
        DisplayMetrics metric = getResources().getDisplayMetrics();
        layoutParams.width = metric.widthPixels;
        dialogView.setLayoutParams(layoutParams);
        // 设置dialog位于屏幕底部
        calendarDialog.getWindow().setGravity(Gravity.BOTTOM);
        calendarDialog.setCanceledOnTouchOutside(true);
        calendarDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        calendarDialog.show();
    }
}
