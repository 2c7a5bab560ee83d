/*
 * Shows a paged, day-grouped list of alarm records for the lock whose serial number arrives as the
 * "wifiSn" argument. onCreateView reads the lock's settings and builds an adapter over the shared
 * list wifiVideoLockRecordBeans. It then fills that list from a cached JSON copy, and
 * onActivityCreated asks the presenter for page 1. The presenter reports back through the
 * RecordView callbacks, and onRecordsLoaded appends each page and advances pageNum. After
 * filterByDate, pull-to-refresh and load-more query a second range instead of all records. A tap
 * on a record opens cloud playback, a notice dialog or the local album detail screen, depending on
 * the cloudStorage and powerSave flags.
 */
package unnamed;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.device.videolock.PhilipsWifiVideoLockAlbumDetailActivity;
import com.philips.easykey.lock.bean.VideoRecordInformationBean;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.bean.WifiVideoLockAlarmRecord;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.philips.easykey.lock.utils.CloudVideoHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WifiVideoRecordFragment extends MvpFragment<RecordView, WifiVideoRecordPresenter<RecordView>> implements RecordView {
    public View rootView;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    public RelativeLayout headLayout;
    /**
     * Holds the next page to request; onRecordsLoaded sets it to the loaded page plus one.
     */
    public int pageNum = 1;
    public String wifiSN;
    public List<WifiVideoLockAlarmRecord> wifiVideoLockRecordBeans = new ArrayList<>();

    public String functionSet;
    public RecordAdapter adapter;

    /**
     * startTime and endTime are appended to the chosen date string to bound a whole day.
     */
    public String startTime = " 00:00:00";
    public String endTime = " 23:59:59";
    public TextView noMoreText;
    /**
     * isDate, date, startSeconds and endSeconds are set by filterByDate and switch refresh and
     * load-more to the date range.
     */
    public boolean isDate = false;
    public String date;
    public long startSeconds = 0;
    public long endSeconds = 0;
    public String timeZone;

    public int cloudStorage;
    public int powerSave;

    public WifiLockInfo wifiLockInfo;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views, the adapter and wifiSN are already in place when
        // the result arrives.
        presenter.loadRecords(1, wifiSN, functionSet);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.philips_fragment_bluetooth_open_lock_record, null);
        recyclerView = rootView.findViewById(R.id.recycleview);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        headLayout = rootView.findViewById(R.id.rl_head);
        noMoreText = rootView.findViewById(R.id.tv_no_more);
        noMoreText.setText(getString(R.string.no_lock_alarm));
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.philips_have_no_warning, null);
        if (drawable != null) {
            // setCompoundDrawablesRelative draws with the drawable's existing bounds, so they must
            // be set first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        noMoreText.setCompoundDrawablesRelative(null, drawable, null, null);

        wifiSN = getArguments().getString("wifiSn");
        wifiLockInfo = MyApplication.getInstance().getWifiLockInfoBySn(wifiSN);
        // With no matching lock, functionSet and timeZone stay null, and cloudStorage and
        // powerSave stay 0, which routes taps to the local branch.
        if (wifiLockInfo != null) {
            functionSet = wifiLockInfo.getFunctionSet();
            timeZone = wifiLockInfo.getTimeZone();
            cloudStorage = wifiLockInfo.getCloudStorage();
            powerSave = wifiLockInfo.getPowerSave();
        }

        // The order matters: the adapter takes timeZone when it is built, and loadCachedRecords
        // needs both wifiSN and the adapter.
        setupRecycler();
        bindRefreshListeners();
        loadCachedRecords();

        headLayout.setVisibility(View.GONE);

        return rootView;
    }

    private void setupRecycler() {
        adapter = new RecordAdapter(timeZone, wifiVideoLockRecordBeans, new RecordAdapter.OnRecordClickListener() {
            @Override
            public void onRecordClick(WifiVideoLockAlarmRecord record) {
                // The video info request covers the record's start through start plus its
                // duration, and its result comes back in onVideoInfoReady, which hides the loading
                // indicator.
                if (cloudStorage == 1) {
                    if (CloudVideoHelper.getInstance().shouldShowCloudPurchase(record)) {
                        showLoading(getString(R.string.loading));
                        presenter.requestVideoInfo(record, wifiSN, record.getStartTime(), record.getStartTime() + record.getVedioTime());
                    } else {
                        CloudVideoHelper.getInstance().openCloudActivation(record, getContext());
                    }
                } else {
                    if (powerSave == 1) {
                        showClosedVideoModeDialog();
                    } else {
                        // Switching to the UI thread is needed because startActivity is called
                        // from there.
                        getActivity().runOnUiThread(() -> openRecordDetail(record));
                    }
                }
            }

            public final void openRecordDetail(WifiVideoLockAlarmRecord record) {
                // The local file is expected at the device's video directory, under the record id
                // with ".mp4".
                String path = VideoFileUtils.getVideoDir(getActivity(), record.getWifiSN()).getPath() + File.separator + record.get_id() + ".mp4";
                // This check comes before the file date and the file itself, so such locks always
                // go through the cloud helper.
                if (FunctionTable.hasFunction111(functionSet)) {
                    CloudVideoHelper.getInstance().openAlbumDetail(record, getContext());
                    return;
                }
                if (TextUtils.isEmpty(record.getFileDate())) {
                    return;
                }
                // Both branches start the same screen with the same extras; only the order of the
                // putExtra calls differs.
                if (new File(path).exists()) {
                    Intent intent = new Intent(getActivity(), PhilipsWifiVideoLockAlbumDetailActivity.class);
                    intent.putExtra("isShowDelete", 1);
                    intent.putExtra("video_pic_path", path);
                    intent.putExtra("philips_to_play_back_type", 2);
                    // falls back to the file path if formatting fails
                    String time = path;
                    try {
                        // shift the start time back by eight hours before formatting
                        time = TimeUtils.formatDateTimeWithSeconds(record.getStartTime() - (long) 28800 * 1000, timeZone);
                    } catch (Exception e) {
                    }
                    intent.putExtra("NAME", time);
                    intent.putExtra("wifiSn", wifiSN);
                    intent.putExtra("record", record);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), PhilipsWifiVideoLockAlbumDetailActivity.class);
                    intent.putExtra("video_pic_path", path);
                    intent.putExtra("isShowDelete", 1);
                    intent.putExtra("philips_to_play_back_type", 2);
                    // falls back to the file path if formatting fails
                    String time = path;
                    try {
                        // shift the start time back by eight hours before formatting
                        time = TimeUtils.formatDateTimeWithSeconds(record.getStartTime() - (long) 28800 * 1000, timeZone);
                    } catch (Exception e) {
                    }
                    intent.putExtra("NAME", time);
                    intent.putExtra("wifiSn", wifiSN);
                    intent.putExtra("record", record);
                    startActivity(intent);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    private void bindRefreshListeners() {
        refreshLayout.setOnRefreshListener(io -> refreshData(io));
        refreshLayout.setOnLoadMoreListener(io -> loadNextPage(io));
    }

    private void refreshData(RefreshLayout io) {
        // This re-enables load-more, which onNoMoreData or showEmptyState may have turned off.
        io.setEnableLoadMore(true);
        // The range query is used only while a date filter is on and the date is non-empty;
        // otherwise refresh reloads page 1 of all records.
        if (isDate && !TextUtils.isEmpty(date)) {
            presenter.loadRecordsInRange(1, wifiSN, startSeconds, endSeconds, functionSet);
        } else {
            presenter.loadRecords(1, wifiSN, functionSet);
        }
    }

    private void loadNextPage(RefreshLayout io) {
        if (isDate && !TextUtils.isEmpty(date)) {
            // This requests pageNum, for example 2 after page 1 has loaded.
            presenter.loadRecordsInRange(pageNum, wifiSN, startSeconds, endSeconds, functionSet);
        } else {
            presenter.loadRecords(pageNum, wifiSN, functionSet);
        }
    }

    /**
     * Appends records and marks day boundaries for the adapter. Each record's day comes from
     * getTime() read as seconds, and a record starts a new group when its day differs from the
     * last item already in the list. For example, if the list ends on day A and the input is A, A,
     * B, only B is marked first, and the A just before it is marked last. A null or empty input
     * adds nothing.
     */
    private void appendRecords(List<WifiVideoLockAlarmRecord> records) {
        if (records != null && records.size() > 0) {
            WifiVideoLockAlarmRecord previousItem = null;
            String previousDay = "";
            for (int i = 0; i < records.size(); i++) {
                // The previous item is re-read each pass, so records appended earlier in this loop
                // count too.
                if (wifiVideoLockRecordBeans.size() > 0) {
                    previousItem = wifiVideoLockRecordBeans.get(wifiVideoLockRecordBeans.size() - 1);
                    previousDay = previousItem.getDayTime();
                }
                WifiVideoLockAlarmRecord record = records.get(i);
                // The day stays empty when the time is not a number or is not positive; such
                // records join the group of the neighbour that is also empty.
                String day = "";
                try {
                    long startTime = Long.parseLong(record.getTime());
                    if (startTime > 0) {
                        day = TimeUtils.formatDate(startTime * 1000, timeZone);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                record.setDayTime(day);
                if (!TextUtils.equals(day, previousDay)) {
                    record.setFirst(true);
                    if (previousItem != null) {
                        previousItem.setLast(true);
                    }
                }
                wifiVideoLockRecordBeans.add(record);
            }
        }
    }

    private void loadCachedRecords() {
        // The cache is keyed per lock serial number and defaults to an empty string; appendRecords
        // skips a null or empty result, so a missing cache leaves the list empty.
        String cachedJson = (String) SpUtils.get("wifi_video_lock_alarm_record" + wifiSN, "");
        Gson gson = new Gson();
        Type type = new TypeToken<List<WifiVideoLockAlarmRecord>>() {
        }.getType();
        List<WifiVideoLockAlarmRecord> records = gson.fromJson(cachedJson, type);
        appendRecords(records);
        adapter.notifyDataSetChanged();
    }

    /**
     * Both callbacks are empty, so the dialog only informs the user and changes nothing.
     */
    public void showClosedVideoModeDialog() {
        dialogUtil.showSingleButtonDialog(getActivity(),
                getString(R.string.philips_closed_video_mode_title),
                getString(R.string.philips_closed_video_mode_content),
                getString(R.string.philips_confirm),
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                    }
                });
    }

    @Override
    public void onLoadError(Throwable throwable) {
        // This hides the loading indicator but leaves the refresh spinners running, unlike
        // onRefreshFailure.
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(getActivity(), throwable));
        hideLoading();
    }

    @Override
    public void onRequestError(BaseResult result) {
        hideLoading();
        // The server's message is preferred; the code-based text is only a fallback.
        if (TextUtils.isEmpty(result.getMsg())) {
            ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(getActivity(), result.getCode()));
        } else {
            ToastUtils.showShort(result.getMsg());
        }
    }

    @Override
    public void showEmptyState() {
        refreshLayout.finishRefresh();
        // Load-more stays off until refreshData turns it back on.
        refreshLayout.setEnableLoadMore(false);
        noMoreText.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onNoMoreData() {
        ToastUtils.showLong(getString(R.string.no_more_data));
        refreshLayout.finishLoadMore();
        // This stops further page requests until the next pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onRefreshError(BaseResult result) {
        if (TextUtils.isEmpty(result.getMsg())) {
            ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(getActivity(), result.getCode()));
        } else {
            ToastUtils.showShort(result.getMsg());
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRecordsLoaded(List<WifiVideoLockAlarmRecord> records, int currentPage) {
        noMoreText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // On page 1 the list is cleared first, so originalSize is 0 and the whole list is redrawn.
        // On later pages only the new rows are announced: for example, 20 existing items plus 20
        // new ones give an insert at 20, count 20.
        if (currentPage == 1) {
            wifiVideoLockRecordBeans.clear();
        }
        int originalSize = wifiVideoLockRecordBeans.size();
        pageNum = currentPage + 1;
        appendRecords(records);
        if (originalSize > 0) {
            adapter.notifyItemRangeInserted(originalSize, records.size());
        } else {
            adapter.notifyDataSetChanged();
        }
        if (currentPage == 1) {
            // The page number tells which spinner to stop: page 1 means a refresh, and any later
            // page means a load-more.
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onVideoInfoReady(VideoRecordInformationBean videoInfo, WifiVideoLockAlarmRecord record) {
        hideLoading();
        CloudVideoHelper.getInstance().playVideo(getContext(), videoInfo, record, functionSet);
    }

    @Override
    public WifiVideoRecordPresenter<RecordView> createPresenter() {
        return new WifiVideoRecordPresenter<>();
    }

    public void filterByDate(boolean isDate, String date) {
        this.isDate = isDate;
        this.date = date;
        // Both bounds come from the same date in the lock's time zone, so they cover one whole
        // day. They are kept for later refreshes and load-more calls while isDate is true and the
        // date is non-empty.
        this.startSeconds = TimeUtils.parseTimestamp(date + startTime, timeZone);
        this.endSeconds = TimeUtils.parseTimestamp(date + endTime, timeZone);
        // A first range page is requested even when isDate is false; only the later refresh and
        // load-more calls fall back to all records.
        presenter.loadRecordsInRange(1, wifiSN, startSeconds, endSeconds, functionSet);
    }

    @Override
    public void onRefreshFailure(Throwable throwable) {
        // This stops both spinners, since the failed request may have been either a refresh or a
        // load-more.
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(getActivity(), throwable));
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
