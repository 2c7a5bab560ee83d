package com.bigkoo.pickerview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Calendar;

import unnamed.ConfigData;

/**
 * Stand-in for the month calendar widget the record screen's date filter uses (a calendar
 * library no registry serves): a month grid (the platform CalendarView) that starts at the
 * initial month, marks the chosen day, pages a month back or forward, and reports the shown
 * month (year, month) and a tapped day as a ConfigData holding {year, month, day}.
 */
public class CalendarView extends FrameLayout {

    public interface OnPagerChangeListener {
        void onPagerChanged(int[] date);
    }

    public interface OnSingleChooseListener {
        void onSingleChoose(android.view.View view, ConfigData date);
    }

    public final android.widget.CalendarView grid;
    public final Calendar shown = Calendar.getInstance();
    public OnPagerChangeListener pagerChangeListener;
    public OnSingleChooseListener singleChooseListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new android.widget.CalendarView(context);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        grid.setOnDateChangeListener((view, year, month, day) -> {
            if (singleChooseListener != null) {
                ConfigData date = new ConfigData();
                date.setIntValues(year, month + 1, day);
                singleChooseListener.onSingleChoose(this, date);
            }
        });
    }

    /** The month shown first, "year.month". */
    public CalendarView setInitDate(String yearMonth) {
        String[] parts = yearMonth.split("\\.");
        shown.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, 1);
        return this;
    }

    /** The day marked as chosen, "year.month.day". */
    public CalendarView setSingleDate(String date) {
        String[] parts = date.split("\\.");
        shown.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        return this;
    }

    public void init() {
        grid.setDate(shown.getTimeInMillis(), false, true);
    }

    public void lastMonth() {
        turn(-1);
    }

    public void nextMonth() {
        turn(1);
    }

    public void turn(int months) {
        shown.add(Calendar.MONTH, months);
        grid.setDate(shown.getTimeInMillis(), true, true);
        if (pagerChangeListener != null) {
            pagerChangeListener.onPagerChanged(new int[]{shown.get(Calendar.YEAR), shown.get(Calendar.MONTH) + 1});
        }
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        pagerChangeListener = listener;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        singleChooseListener = listener;
    }
}
