/*
 * Lets the user pick the app language from a list built out of four parallel string resources.
 * loadLanguages marks the active entry and stores it as selectedBean; the entry comes from the
 * saved abbreviation or, when nothing is saved, from the device locale. Tapping an item only
 * records pendingBean. Confirm applies the choice only when it differs from the active one:
 * applyLanguage saves the abbreviation in two preference stores, applies the locale, restarts the
 * app at the login or main screen in a cleared task, sends the choice to the server and finishes.
 */
package com.philips.easykey.lock.activity.device.videolock;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import android.app.LocaleManager;
import android.os.LocaleList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.MainActivity;
import com.philips.easykey.lock.activity.login.PhilipsLoginActivity;
import com.philips.easykey.lock.bean.LanguageSetBean;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.LanguageResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.LogUtil3;
import unnamed.HttpObserver;
import unnamed.LanguageAdapter;
import unnamed.LanguageSettings;
import unnamed.LockHttpApi;
import unnamed.SpUtils;
import unnamed.Stoppable;

/**
 * Description：语言设置
 */
public class PhilipsLanguageSetActivity extends BaseAddToApplicationActivity {
    public LanguageAdapter languageAdapter;
    public RecyclerView recyclerView;
    public Button confirmButton;
    public ImageView backButton;
    public List<LanguageSetBean> languageList;

    /**
     * The language in effect when the screen opened; null if no entry matched.
     */
    public LanguageSetBean selectedBean;
    /**
     * The last tapped entry; stays null until the user taps one.
     */
    public LanguageSetBean pendingBean;

    /**
     * Set from the "activity" extra. The value "login" makes applyLanguage restart at the login
     * screen, and anything else, including a missing extra, restarts at the main screen.
     */
    public String fromSource = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_language_set);
        fromSource = getIntent().getStringExtra("activity");
        languageAdapter = new LanguageAdapter(this);
        recyclerView = findViewById(R.id.rv_language);
        confirmButton = findViewById(R.id.btn_confirm);
        backButton = findViewById(R.id.back);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(languageAdapter);
        languageList = new ArrayList<>();
        loadLanguages();


        backButton.setOnClickListener(this::onBackClick);
        languageAdapter.setOnItemClickListener(this::onItemSelected);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View v) {
        // Nothing happens when no item was tapped or the tapped abbreviation equals the active
        // one, so the app restarts only for a real change.
        if (pendingBean == null) return;
        if (selectedBean != null && TextUtils.equals(selectedBean.getServiceAbbreviation(), pendingBean.getServiceAbbreviation()))
            return;
        applyLanguage();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void onBackClick(View v) {
        finish();
    }

    private void loadLanguages() {
        String[] languageArray = getResources().getStringArray(R.array.language);
        String[] lange = getResources().getStringArray(R.array.lange);
        String[] abbreviationArray = getResources().getStringArray(R.array.service_abbreviation);
        String[] appLanguageArray = getResources().getStringArray(R.array.app_language);
        String languageSet = (String) SpUtils.get("language_set_save", "");
        String curLanguage = languageSet;
        String curCountry = "";
        // An empty saved value means no choice was ever stored here, so the device locale decides.
        if (TextUtils.isEmpty(languageSet)) {
            // First locale of the current configuration; its full tag is upper-cased so the
            // Chinese script and region checks below ignore case.
            Locale defaultLocale = getResources().getConfiguration().getLocales().get(0);
            curLanguage = defaultLocale.getLanguage();
            curCountry = defaultLocale.toLanguageTag().toUpperCase();
            if (!TextUtils.isEmpty(curCountry)) {
                curCountry = curCountry.toUpperCase();
            }
            Log.e("fff", "语言类型标签：" + curCountry);
        }


        if (languageArray == null || lange == null || abbreviationArray == null || appLanguageArray == null)
            return;
        // Entry i of every array describes the same language, so on any length mismatch the list
        // stays empty instead of pairing values wrongly.
        if (languageArray.length != lange.length || languageArray.length != abbreviationArray.length || languageArray.length != appLanguageArray.length) {
            return;
        }
        for (int i = 0; i < languageArray.length; i++) {
            LanguageSetBean e = new LanguageSetBean(languageArray[i], lange[i], appLanguageArray[i], abbreviationArray[i]);
            e.setSelect(false);
            if (TextUtils.isEmpty(languageSet)) {
                // With no saved choice, an entry is marked when its app language equals the device
                // language. Chinese is split by tag: "zh-Hans-CN" becomes "ZH-HANS-CN" and marks
                // zh_CN, "zh-Hant-TW" contains HANT and marks zh_TW, and a "zh" tag with neither
                // part marks nothing. For other languages every matching entry is marked and
                // selectedBean ends as the last one.
                if (TextUtils.equals(curLanguage, appLanguageArray[i])) {
                    if (TextUtils.equals(curLanguage, "zh")) {
                        //中国大陆地区
                        if (!TextUtils.isEmpty(curCountry) && (curCountry.contains("HANS") || curCountry.contains("ZH_CN") || curCountry.contains("ZH-CN") )) {
                            if (TextUtils.equals(abbreviationArray[i], "zh_CN")) {
                                e.setSelect(true);
                                selectedBean = e;
                            }
                        }
                        //台湾地区
                        if (!TextUtils.isEmpty(curCountry) && (curCountry.contains("HANT") || curCountry.contains("TW") )) {
                            if (TextUtils.equals(abbreviationArray[i], "zh_TW")) {
                                e.setSelect(true);
                                selectedBean = e;
                            }
                        }
                    } else {
                        e.setSelect(true);
                        selectedBean = e;
                    }
                }
            } else {
                // With a saved choice, the entry whose service abbreviation equals it is marked.
                if (TextUtils.equals(languageSet, abbreviationArray[i])) {
                    e.setSelect(true);
                    selectedBean = e;
                }
            }
            languageList.add(e);
        }
        languageAdapter.setData(languageList);
    }


    public final void onItemSelected(LanguageSetBean selectedLanguage, int position) {
        // Only records the tap; the active language changes when confirm is pressed.
        pendingBean = selectedLanguage;
    }


    public final void uploadLanguage(String languageString) {
        // Error codes and failures are ignored and success is only logged, so the local change
        // stands whatever the server answers.
        LockHttpApi.setLanguage(MyApplication.getInstance().getUid(), languageString)
                .subscribe(new HttpObserver<LanguageResult>() {
                    @Override
                    public void onAckErrorCode(BaseResult baseResult) {

                    }

                    @Override
                    public void onFailed(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                    }

                    @Override
                    public void onSuccess(LanguageResult result) {
                        LogUtil3.debug("setLanguage  " + result.toString());
                    }
                });
    }


    /**
     * 语言应用 跳转接口
     */
    public void applyLanguage() {
        //保存当前选中的语言
        SpUtils.put("language_set_save", pendingBean.getServiceAbbreviation());
        //系统语言更改
        LanguageSettings.applyLocale(MyApplication.getInstance().getApplicationContext(), (pendingBean.getServiceAbbreviation()));
        // LocaleManager exists only from API 33; older versions rely on the locale applied just
        // above. The tag passed is the application's current language value.
        if (Build.VERSION.SDK_INT >= 33) {
            getSystemService(LocaleManager.class).setApplicationLocales(LocaleList.forLanguageTags(MyApplication.getInstance().getLanguage()));
        }
        // The same key is written to a second private store. commit writes synchronously, so the
        // value is stored before the task is cleared.
        SharedPreferences sp = getSharedPreferences("protect_share_data", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("language_set_save", pendingBean.getServiceAbbreviation());
        editor.commit();
        Intent intent;
        if (TextUtils.equals(fromSource, "login")) {
            intent = new Intent(this, PhilipsLoginActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        // NEW_TASK with CLEAR_TASK removes every existing screen, so the restarted one is created
        // under the new locale.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Sent after the restart has been started, so the request does not hold up the screen
        // change.
        uploadLanguage(pendingBean.getServiceAbbreviation());
        finish();
    }
}
