/*
 * Shows a region list that the user picks from and returns the chosen entry to the calling screen.
 * onCreate shows a loading indicator and asks for location permission. The device address or the
 * presenter's check then sets inTaiwan before the presenter loads area codes. When they arrive,
 * showAreaCodes and buildCountryList filter the entries by jumpFrom and inTaiwan, turn them into
 * list beans and mark the current selection. Taps update selectedBean. The back arrow and the back
 * key both finish with RESULT_OK and that bean.
 */
package com.philips.easykey.lock.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.AreaCodeResponseBean;
import com.philips.easykey.lock.bean.PhilipsCountryChooseBean;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.utils.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.CountryAdapter;
import unnamed.CountryChooseView;
import unnamed.CountryCodePresenter;
import unnamed.ErrorMessageUtil;
import unnamed.LocationUtil;
import unnamed.TimeUtils;

public class PhilipsCountryChooseActivity extends BaseActivity<CountryChooseView, CountryCodePresenter<CountryChooseView>> implements CountryChooseView {

    public ImageView backImage;
    public TextView contentText;
    public RecyclerView countryList;
    public TextView emptyText;
    /**
     * Beans handed to the adapter; they are only ever added to, never cleared.
     */
    public List<PhilipsCountryChooseBean> countryBeans;
    public CountryAdapter adapter;
    /**
     * Current choice: taken from the intent for known sources, otherwise set by a default rule in
     * buildCountryList or by a tap, and returned as the result.
     */
    public PhilipsCountryChooseBean selectedBean;
    // Values of the "philips_country_jump_from" extra
    public static int JUMP_SOURCE_ONE = 1;
    public static int JUMP_SOURCE_TWO = 2;
    public static int JUMP_SOURCE_FOUR = 4;
    public static int JUMP_SOURCE_FIVE = 5;
    public static int JUMP_SOURCE_SIX = 6;
    public static int JUMP_SOURCE_SEVEN = 7;
    public static int JUMP_SOURCE_EIGHT = 8;
    /**
     * Read from the intent with default 0; a value other than 1, 2, 4, 5, 6, 7 or 8 matches no
     * branch in buildCountryList, so the list stays empty.
     */
    public int jumpFrom;
    /**
     * Must be set before loadAreaCodes is called, since buildCountryList reads it to decide which
     * entries to drop.
     */
    public boolean inTaiwan;

    @Override
    public CountryCodePresenter<CountryChooseView> createPresenter() {
        return new CountryCodePresenter<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_philips_country_choose);

        countryBeans = new ArrayList<>();

        backImage = (ImageView) findViewById(R.id.iv_back);
        contentText = (TextView) findViewById(R.id.tv_content);
        countryList = (RecyclerView) findViewById(R.id.rv_country);
        emptyText = (TextView) findViewById(R.id.tv_nothing);

        contentText.setText(getString(R.string.philips_region_selection));
        countryList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CountryAdapter(this);
        countryList.setAdapter(adapter);

        jumpFrom = getIntent().getIntExtra("philips_country_jump_from", 0);
        // The preselected bean is read only for recognised sources; for any other source
        // selectedBean starts null and the default selection rule applies.
        if (jumpFrom == JUMP_SOURCE_ONE || jumpFrom == JUMP_SOURCE_TWO || jumpFrom == JUMP_SOURCE_FOUR || jumpFrom == JUMP_SOURCE_FIVE || jumpFrom == JUMP_SOURCE_SIX || jumpFrom == JUMP_SOURCE_SEVEN || jumpFrom == JUMP_SOURCE_EIGHT) {
            selectedBean = (PhilipsCountryChooseBean) getIntent().getSerializableExtra("philips_country_selected");
        }

        backImage.setOnClickListener(this::onBackClicked);

        adapter.setOnCountrySelectedListener(this::selectCountry);

        // The indicator stays up until an area-code result or an error arrives, or the activity is
        // destroyed.
        showLoading(getString(R.string.loading));
        requestAddressPermission();
    }

    @Override
    public void onDestroy() {
        // Closes the loading indicator if the activity ends before any result arrives.
        dismissLoading();
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the screen always finishes through returnSelectedCountry with
        // RESULT_OK, never with the default cancel.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnSelectedCountry();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onResultError(BaseResult result) {
        dismissLoading();
        if (!TextUtils.isEmpty(result.getMsg())) {
            ToastUtils.showLong(result.getMsg());
        } else {
            ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, result.getCode()));
        }
        // A failed request hides the list and shows the empty text instead.
        setListVisible(false);
    }

    @Override
    public void onNetworkError(Throwable throwable) {
        dismissLoading();
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, throwable));
        setListVisible(false);
    }

    /**
     * Reached when location gave no usable address or permission was refused; the presenter's
     * answer replaces the location result.
     */
    @Override
    public void onTaiwanChecked(boolean isTaiwan) {
        inTaiwan = isTaiwan;
        presenter.loadAreaCodes();
    }

    @Override
    public void onAreaCodesLoaded(AreaCodeResponseBean response) {
        dismissLoading();
        // Loading is dismissed on the calling thread, but building the list is posted with
        // runOnUiThread so the views are touched on the main thread.
        runOnUiThread(() -> showAreaCodes(response));
    }

    private void requestAddressPermission() {
        new PermissionHelper(this).withLocationPermissions().withCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                LocationUtil.getInstance().setOnAddressListener(address -> {
                    // The address is compared case-insensitively with "TW", so "tw" also sets
                    // inTaiwan. Any other non-empty value clears it. An empty address falls back
                    // to the presenter's check, which later calls onTaiwanChecked.
                    if (!TextUtils.isEmpty(address) && TextUtils.equals(address.toUpperCase(), "TW")) {
                        inTaiwan = true;
                        presenter.loadAreaCodes();
                    } else if (!TextUtils.isEmpty(address) && !TextUtils.equals(address.toUpperCase(), "TW")) {
                        inTaiwan = false;
                        presenter.loadAreaCodes();
                    } else {
                        presenter.checkIsTaiwan();
                    }
                });
                LocationUtil.getInstance().startLocation(PhilipsCountryChooseActivity.this);
            }

            @Override
            public void cancel() {
                PermissionHelper.PermissionCallback.super.cancel();
                // Refusing permission skips location entirely and relies on the presenter's check.
                presenter.checkIsTaiwan();
            }
        }).startPermissionRequest();
    }

    private void onBackClicked(View view) {
        returnSelectedCountry();
    }

    private void returnSelectedCountry() {
        Intent intent = new Intent();
        // Sent even when nothing was chosen, in which case the extra holds null while the result
        // code is still RESULT_OK.
        intent.putExtra("philips_country_choose_result", selectedBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void showAreaCodes(AreaCodeResponseBean response) {
        // An empty or missing data list counts as failure: a toast is shown and the empty text
        // replaces the list.
        if (response != null && response.getData() != null && response.getData().size() > 0) {
            setListVisible(true);
            buildCountryList(response);
        } else {
            ToastUtils.showLong(getString(R.string.philips_get_wifi_rssi_error));
            setListVisible(false);
        }
    }

    public final void setListVisible(boolean state) {
        countryList.setVisibility(state ? View.VISIBLE : View.GONE);
        emptyText.setVisibility(state ? View.GONE : View.VISIBLE);
    }

    public final void buildCountryList(AreaCodeResponseBean result) {
        // Sources 1, 2, 4 and 5 keep entries from any server and only drop one nation code.
        // Sources 7 and 8 also require a second pair of server addresses. Source 6 requires the
        // first pair and drops nothing by nation.
        if (jumpFrom == JUMP_SOURCE_ONE || jumpFrom == JUMP_SOURCE_TWO || jumpFrom == JUMP_SOURCE_FOUR || jumpFrom == JUMP_SOURCE_FIVE) {
            AreaCodeResponseBean bean = result;
            for (AreaCodeResponseBean.AreaInfoBean item : bean.getData()) {
                // With inTaiwan true, items whose nation code upper-cased equals "TW" are skipped.
                // Otherwise, items whose code equals "00886" are skipped.
                if (inTaiwan) {
                    if (!(!TextUtils.isEmpty(item.getNationCode()) && TextUtils.equals(item.getNationCode().toUpperCase(), "TW"))) {
                        PhilipsCountryChooseBean countryChooseBean = new PhilipsCountryChooseBean();
                        String desc = item.getNationName();
                        if (!TextUtils.isEmpty(item.getCityName())) {
                            // The city name is appended straight after the nation name with no
                            // separator.
                            desc += item.getCityName();
                        }
                        countryChooseBean.setCountryCity(desc);
                        countryChooseBean.setAreaCode(item.getAreaCode());
                        countryChooseBean.setTimeZone(TimeUtils.getTimeZoneDisplayName(item.getZoneId()));
                        countryChooseBean.setLanguage(item.getLanguageDesc());
                        countryChooseBean.setCountryAbbreviation(item.getNationCode());
                        countryChooseBean.setZoneId(item.getZoneId());
                        // The type is "1" when the item's app address is a substring of either of
                        // the first two server addresses, else "2". The check is contains on the
                        // constant, not equality.
                        countryChooseBean.setBaseUrlType("https://server-a.example:8090/".contains(item.getAppHttpAddr()) || "https://server-b.example/".contains(item.getAppHttpAddr()) ? "1" : "2");
                        // With no incoming selection, the first kept item whose nation code is
                        // exactly "CN" becomes selected. It is case-sensitive, so "cn" does not
                        // match. Later items are then compared against it like a passed-in
                        // selection.
                        if (this.selectedBean == null) {
                            if (TextUtils.equals(item.getNationCode(), "CN")) {
                                countryChooseBean.setSelected(true);
                                selectedBean = countryChooseBean;
                            }
                        } else {
                            // A passed-in selection is matched on both nation code and zone id, so
                            // two entries with the same nation but different zones are told apart.
                            if (TextUtils.equals(selectedBean.getCountryAbbreviation(), item.getNationCode()) && TextUtils.equals(selectedBean.getZoneId(), item.getZoneId())) {
                                countryChooseBean.setSelected(true);
                            }
                        }
                        countryBeans.add(countryChooseBean);
                    }
                } else {
                    if (!(!TextUtils.isEmpty(item.getNationCode()) && TextUtils.equals(item.getNationCode().toUpperCase(), "00886"))) {
                        PhilipsCountryChooseBean countryChooseBean = new PhilipsCountryChooseBean();
                        String desc = item.getNationName();
                        if (!TextUtils.isEmpty(item.getCityName())) {
                            desc += item.getCityName();
                        }
                        countryChooseBean.setCountryCity(desc);
                        countryChooseBean.setAreaCode(item.getAreaCode());
                        countryChooseBean.setTimeZone(TimeUtils.getTimeZoneDisplayName(item.getZoneId()));
                        countryChooseBean.setLanguage(item.getLanguageDesc());
                        countryChooseBean.setCountryAbbreviation(item.getNationCode());
                        countryChooseBean.setZoneId(item.getZoneId());
                        countryChooseBean.setBaseUrlType("https://server-a.example:8090/".contains(item.getAppHttpAddr()) || "https://server-b.example/".contains(item.getAppHttpAddr()) ? "1" : "2");
                        if (this.selectedBean == null) {
                            if (TextUtils.equals(item.getNationCode(), "CN")) {
                                countryChooseBean.setSelected(true);
                                selectedBean = countryChooseBean;
                            }
                        } else {
                            if (TextUtils.equals(selectedBean.getCountryAbbreviation(), item.getNationCode()) && TextUtils.equals(selectedBean.getZoneId(), item.getZoneId())) {
                                countryChooseBean.setSelected(true);
                            }
                        }
                        countryBeans.add(countryChooseBean);
                    }
                }

            }
            adapter.setData(countryBeans);
        } else if (jumpFrom == JUMP_SOURCE_SEVEN || jumpFrom == JUMP_SOURCE_EIGHT) {
            AreaCodeResponseBean data = result;
            for (int i = 0; i < data.getData().size(); i++) {
                // An item is kept only if its app address lies within one of the second pair of
                // server addresses and it passes the same nation-code exclusion as above. For
                // example, with inTaiwan false, an item with code "00886" on an accepted server is
                // still dropped.
                if (("https://server-c.example/".contains(data.getData().get(i).getAppHttpAddr()) || "https://server-d.example/".contains(data.getData().get(i).getAppHttpAddr())) &&
                        (inTaiwan ? (TextUtils.isEmpty(data.getData().get(i).getNationCode()) || !TextUtils.equals(data.getData().get(i).getNationCode().toUpperCase(), "TW")) : (TextUtils.isEmpty(data.getData().get(i).getNationCode()) || !TextUtils.equals(data.getData().get(i).getNationCode().toUpperCase(), "00886")))) {
                    PhilipsCountryChooseBean bean = new PhilipsCountryChooseBean();
                    String countryCity = data.getData().get(i).getNationName();
                    if (!TextUtils.isEmpty(data.getData().get(i).getCityName())) {
                        countryCity += data.getData().get(i).getCityName();
                    }
                    bean.setCountryCity(countryCity);
                    bean.setAreaCode(data.getData().get(i).getAreaCode());
                    bean.setTimeZone(TimeUtils.getTimeZoneDisplayName(data.getData().get(i).getZoneId()));
                    bean.setLanguage(data.getData().get(i).getLanguageDesc());
                    bean.setCountryAbbreviation(data.getData().get(i).getNationCode());
                    bean.setZoneId(data.getData().get(i).getZoneId());
                    bean.setBaseUrlType("https://server-a.example:8090/".contains(data.getData().get(i).getAppHttpAddr()) || "https://server-b.example/".contains(data.getData().get(i).getAppHttpAddr()) ? "1" : "2");
                    if (selectedBean == null) {
                        // The default is tied to index 0 of the raw response, not to the first
                        // kept item. If item 0 fails the filter, nothing is preselected and
                        // selectedBean stays null.
                        if (i == 0) {
                            bean.setSelected(true);
                            selectedBean = bean;
                        }
                    } else {
                        if (TextUtils.equals(selectedBean.getCountryAbbreviation(), data.getData().get(i).getNationCode()) && TextUtils.equals(selectedBean.getZoneId(), data.getData().get(i).getZoneId()))
                            bean.setSelected(true);
                    }
                    countryBeans.add(bean);
                }
            }
            adapter.setData(countryBeans);
        } else if (jumpFrom == JUMP_SOURCE_SIX) {
            AreaCodeResponseBean data = result;
            for (int i = 0; i < data.getData().size(); i++) {
                // Only items on the first pair of servers are kept, so every bean built here gets
                // base URL type "1".
                if ("https://server-a.example:8090/".contains(data.getData().get(i).getAppHttpAddr()) || "https://server-b.example/".contains(data.getData().get(i).getAppHttpAddr())) {
                    PhilipsCountryChooseBean bean = new PhilipsCountryChooseBean();
                    String countryCity = data.getData().get(i).getNationName();
                    if (!TextUtils.isEmpty(data.getData().get(i).getCityName())) {
                        countryCity += data.getData().get(i).getCityName();
                    }
                    bean.setCountryCity(countryCity);
                    bean.setAreaCode(data.getData().get(i).getAreaCode());
                    bean.setTimeZone(TimeUtils.getTimeZoneDisplayName(data.getData().get(i).getZoneId()));
                    bean.setLanguage(data.getData().get(i).getLanguageDesc());
                    bean.setCountryAbbreviation(data.getData().get(i).getNationCode());
                    bean.setZoneId(data.getData().get(i).getZoneId());
                    bean.setBaseUrlType("https://server-a.example:8090/".contains(data.getData().get(i).getAppHttpAddr()) || "https://server-b.example/".contains(data.getData().get(i).getAppHttpAddr()) ? "1" : "2");
                    if (selectedBean == null) {
                        // Same raw-index rule as the previous branch: a filtered-out item 0 leaves
                        // no default selection.
                        if (i == 0) {
                            bean.setSelected(true);
                            selectedBean = bean;
                        }
                    } else {
                        if (TextUtils.equals(selectedBean.getCountryAbbreviation(), data.getData().get(i).getNationCode()) && TextUtils.equals(selectedBean.getZoneId(), data.getData().get(i).getZoneId()))
                            bean.setSelected(true);
                    }
                    countryBeans.add(bean);
                }
            }
            adapter.setData(countryBeans);
        }

    }

    /**
     * Called by the adapter when the user taps an entry. The new bean replaces the current one
     * only if its display name differs, so tapping an entry whose countryCity equals the current
     * one keeps the earlier bean. Only selectedBean changes here, and the beans' selected flags
     * are left as they are.
     */
    public final void selectCountry(PhilipsCountryChooseBean bean) {
        if (selectedBean != null) {
            if (!TextUtils.equals(selectedBean.getCountryCity(), bean.getCountryCity())) {
                selectedBean = bean;
            }
        } else {
            selectedBean = bean;
        }
    }
}
