/*
 * Builds the URLs of sixteen help and policy pages. Each URL is the configured server URL, then a
 * smart-h5 page path, then a language folder chosen by getLanguageFolder. The folder comes from
 * the language saved under the language_set_save preference when one is stored, and from the first
 * system locale otherwise. It is always the name of a Language constant, with en as the fallback.
 * Every field is computed once during construction, so each reads the preference, locale and
 * server URL at that moment.
 */
package unnamed;

import android.text.TextUtils;

import com.philips.easykey.lock.MyApplication;

import java.util.Locale;

public class LanguageUrls {
    // 服务条款
    public String termsOfUseUrl = ServerConfig.getInstance().getServerUrl() + "smart-h5/Philips_Terms_of_Use/language/" + getLanguageFolder();
    // 胁迫报警帮助页面
    public String durressHelpUrl = ServerConfig.getInstance().getServerUrl() + "smart-h5/Philps_Durress_Help/language/" + getLanguageFolder();
    // 修改管理员帮助页面
    public String updateAdminPasswordUrl = ServerConfig.getInstance().getServerUrl() + "smart-h5/Philips_Update_Admin_Password/language/" + getLanguageFolder();
    // 扫一扫帮助页面
    public String addScanDeviceUrl = ServerConfig.getInstance().getServerUrl() + "smart-h5/Philips_Add_Scan_Device/language/" + getLanguageFolder();
    // 常见问题
    public String faqUrl = ServerConfig.getInstance().getServerUrl() + "smart-h5/Philips_FQA/language/" + getLanguageFolder();
    // 隐私条款
    public String privacyPolicyUrl = ServerConfig.getInstance().getServerUrl() + "smart-h5/Philips_Android_Privacy_Policy_EasyKey/language/" + getLanguageFolder();
    /**
     * Like every URL field, this joins getServerUrl() directly to smart-h5 with no separator, so
     * the slash before smart-h5 has to come from the server URL. For a saved value equal to the
     * CHINESE setting's getValue() it ends in /language/zh_cn.
     */
    public String cancelAccountUrl = ServerConfig.getInstance().getServerUrl() + "smart-h5/Philips_Cancellation_Account/language/" + getLanguageFolder();
    public String alphaChangeLockRiskUrl = ServerConfig.getInstance().getServerUrl() + "smart-h5/Alpha_change_lock_risk/language/" + getLanguageFolder();
    public String alphaChangeLockTimeUrl = ServerConfig.getInstance().getServerUrl() + "smart-h5/Alpha_change_lock_time/language/" + getLanguageFolder();
    public String cancelRemindUrl = ServerConfig.getInstance().getServerUrl() + "smart-h5/Philps_cancellation_of_remind/language/" + getLanguageFolder();
    public String personalInfoListUrl = ServerConfig.getInstance().getServerUrl() + "smart-h5/Philps_personal_information_list/language/" + getLanguageFolder();
    public String thirdShareInfoUrl = ServerConfig.getInstance().getServerUrl() + "smart-h5/Philps_third_share_information/language/" + getLanguageFolder();
    public String thirdSdkListUrl = ServerConfig.getInstance().getServerUrl() + "smart-h5/Philps_third_SDK_list/language/" + getLanguageFolder();
    public String exitNetworkModeUrl = ServerConfig.getInstance().getServerUrl() + "smart-h5/Philips_exit_network_mode/language/" + getLanguageFolder();
    public String whatAdminPasswordUrl = ServerConfig.getInstance().getServerUrl() + "smart-h5/Philips_what_admin_password/language/" + getLanguageFolder();
    public String editAdminPasswordApUrl = ServerConfig.getInstance().getServerUrl() + "smart-h5/Philps_edit_admin_password_ap/language/" + getLanguageFolder();


    /**
     * Returns a folder name through one of two chains. A stored value is compared for exact
     * equality with each setting's getValue(). An empty one sends the choice to the system locale,
     * matched by language code and then by script or region. Each chain ends in en when nothing
     * matches, for example a stored value equal to no getValue().
     */
    public final String getLanguageFolder() {
        String languageSave = (String) SpUtils.get("language_set_save", "");
        // TextUtils.isEmpty is true for null as well as for the empty default, so a missing key
        // and an empty stored value both take the system path.
        if (TextUtils.isEmpty(languageSave)) {
            // 没有保存到本地, 说明默认为跟随系统
            Locale locale = MyApplication.getInstance().getResources().getConfiguration().getLocales().get(0);
            // getLanguage gives only the language subtag, which picks the language. toLanguageTag
            // gives the whole tag with script and region, which is used only to tell simplified
            // from traditional Chinese.
            String language = locale.getLanguage();
            // 获取语言区域-国家信息
            String country = locale.toLanguageTag();
            if (!TextUtils.isEmpty(country)) {
                // Uppercasing makes the substring tests ignore case: a zh-Hant-TW locale becomes
                // ZH-HANT-TW, which contains HANT.
                country = country.toUpperCase();
            }

            // 中文
            if (TextUtils.equals(language, LanguageSettings.LanguageSetting.CHINESE.getCode())) {
                // 简体中文
                if (!TextUtils.isEmpty(country) && (country.contains("HANS") || country.contains("ZH_CN") || country.contains("ZH-CN"))) {
                    // Simplified markers are tested first, so ZH-HANS-HK yields zh_cn even though
                    // it contains HK. A tag with no marker at all, such as plain ZH, also ends in
                    // zh_cn.
                    return Language.zh_cn.toString();
                } else if (!TextUtils.isEmpty(country) && (country.contains("HANT") || country.contains("TW") || country.contains("HK"))) {
                    // 繁体中文
                    return Language.zh_TW.toString();
                } else {
                    // 简体中文
                    return Language.zh_cn.toString();
                }
            } else if (TextUtils.equals(language, LanguageSettings.LanguageSetting.ENGLISH.getCode())) {
                // 英语
                return Language.en.toString();
            } else if (TextUtils.equals(language, LanguageSettings.LanguageSetting.INDONESIAN.getCode())) {
                // 印尼语
                return Language.ind.toString();
            } else if (TextUtils.equals(language, LanguageSettings.LanguageSetting.SPANISH.getCode())) {
                // 西班牙语
                return Language.es_ES.toString();
            } else if (TextUtils.equals(language, LanguageSettings.LanguageSetting.PORTUGUESE.getCode())) {
                // 葡萄牙语
                return Language.pt_PT.toString();
            } else if (TextUtils.equals(language, LanguageSettings.LanguageSetting.VIETNAMESE.getCode())) {
                // 越南语
                return Language.vi.toString();
            } else if (TextUtils.equals(language, LanguageSettings.LanguageSetting.FRENCH.getCode())) {
                // 法语
                return Language.fr_FR.toString();
            } else if (TextUtils.equals(language, LanguageSettings.LanguageSetting.THAI.getCode())) {
                // 泰语
                return Language.th.toString();
            } else if (TextUtils.equals(language, LanguageSettings.LanguageSetting.RUSSIAN.getCode())) {
                // 俄语
                return Language.ru_RU.toString();
            } else if (TextUtils.equals(language, LanguageSettings.LanguageSetting.ARABIC.getCode())) {
                // 阿拉伯语
                return Language.ar.toString();
            }
            // 默认英语
            return Language.en.toString();
        }
        // Unlike the system path, a stored value can select zh_TW directly through
        // TRADITIONAL_CHINESE without looking at any region.
        if (TextUtils.equals(languageSave, LanguageSettings.LanguageSetting.CHINESE.getValue())) {
            return Language.zh_cn.toString();
        } else if (TextUtils.equals(languageSave, LanguageSettings.LanguageSetting.TRADITIONAL_CHINESE.getValue())) {
            return Language.zh_TW.toString();
        } else if (TextUtils.equals(languageSave, LanguageSettings.LanguageSetting.ENGLISH.getValue())) {
            return Language.en.toString();
        } else if (TextUtils.equals(languageSave, LanguageSettings.LanguageSetting.INDONESIAN.getValue())) {
            return Language.ind.toString();
        } else if (TextUtils.equals(languageSave, LanguageSettings.LanguageSetting.SPANISH.getValue())) {
            return Language.es_ES.toString();
        } else if (TextUtils.equals(languageSave, LanguageSettings.LanguageSetting.PORTUGUESE.getValue())) {
            return Language.pt_PT.toString();
        } else if (TextUtils.equals(languageSave, LanguageSettings.LanguageSetting.VIETNAMESE.getValue())) {
            return Language.vi.toString();
        } else if (TextUtils.equals(languageSave, LanguageSettings.LanguageSetting.FRENCH.getValue())) {
            return Language.fr_FR.toString();
        } else if (TextUtils.equals(languageSave, LanguageSettings.LanguageSetting.THAI.getValue())) {
            return Language.th.toString();
        } else if (TextUtils.equals(languageSave, LanguageSettings.LanguageSetting.RUSSIAN.getValue())) {
            return Language.ru_RU.toString();
        } else if (TextUtils.equals(languageSave, LanguageSettings.LanguageSetting.ARABIC.getValue())) {
            return Language.ar.toString();
        }

        // 默认英语
        return Language.en.toString();
    }

    /**
     * Constant names are the folder names, because an enum's toString returns its name unchanged.
     * So zh_TW gives the folder zh_TW with its mixed case, and renaming a constant changes every
     * URL built from it.
     */
    public enum Language {
        zh_cn,
        zh_TW,
        en,
        ind,// 印尼语
        es_ES,// 西班牙语

        pt_PT , // 葡萄牙语
        vi,  // 越南语
        fr_FR ,// 法语
        th, // 泰语
        ru_RU, // 俄语
        ar,// 阿拉伯语
    }
}
