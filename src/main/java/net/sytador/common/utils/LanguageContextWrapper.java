package net.sytador.common.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import java.util.Locale;

import net.sytador.common.CommApplication;
import net.sytador.common.utils.database.DefaultDataManager;

/**
 * Applies the language stored in settings, combined with the device's country, to a context or
 * configuration.
 */
public class LanguageContextWrapper extends ContextWrapper {

    public LanguageContextWrapper(Context base) {
        super(base);
    }

    /**
     * Builds a fresh override configuration; must run before the activity's resources are first
     * read, as applyOverrideConfiguration allows only one call.
     */
    public static void updateConfig(ContextThemeWrapper wrapper) {
        Configuration configuration = new Configuration();

        String selectedLangType = DefaultDataManager.getInstance(wrapper).getLanguageType();
        String selectedCountryType = AppUtils.getSystemLocale().getCountry();   //Device 설정 Language의 Country Code

        // An empty language type means the device locale is kept and the configuration stays
        // empty.
        if (!selectedLangType.equals("")) {
            Locale locale;
            // Any "zh" code other than "zh-hk" gets the Hans script, e.g. "zh-cn" becomes zh-Hans
            // with the device country as region.
            if(selectedLangType.startsWith("zh")){  //중국어의 경우에는 Script 추가
                String script;  //zh-hk : 중국어 번체(홍콩), zh-cn : 중국어 간체(중국)
                // 중국어 번체는 zh-hk고, Script Code는 Hant(Han Traditional : 간단히 번체라는 뜻).
                // 중국어 간체는 zh-cn고, Script Code는 Hans(Han Simplified : 간단히 간체라는 뜻).
                if(selectedLangType.equals("zh-hk")){
                    script = "Hant";
                }else {
                    script = "Hans";
                }

                locale = new Locale.Builder().setLanguage("zh").setScript(script).setRegion(selectedCountryType).build();
            }else {
                locale = new Locale(selectedLangType, selectedCountryType);
            }

            //locale 설정 없이 AppLanguage를 변경한 경우 setLocale를 해주지 않으면
            //Default Locale (Device Language 설정한 Default Locale)로 되기 때문에
            //선택된 Language로 Default Locale를 설정해준다.
            if (TextUtils.isEmpty(AppUtils.getSystemLocale().getCountry())) {
                Locale.setDefault(locale);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(locale);
            } else {
                configuration.locale = locale;
            }
        }

        wrapper.applyOverrideConfiguration(configuration);
    }

    /**
     * Same locale rules as updateConfig, but changes the given configuration in place and reads
     * settings through the application context.
     */
    public static Configuration updateConfiguration(Configuration configuration) {
        Context context = CommApplication.sAppContext;

        String selectedLangType = DefaultDataManager.getInstance(context).getLanguageType();
        String selectedCountryType = AppUtils.getSystemLocale().getCountry();   //Device 설정 Language의 Country Code

        if (!selectedLangType.equals("")) {
            Locale locale;
            if(selectedLangType.startsWith("zh")){  //중국어의 경우에는 Script 추가
                String script;  //zh-hk : 중국어 번체(홍콩), zh-cn : 중국어 간체(중국)
                // 중국어 번체는 zh-hk고, Script Code는 Hant(Han Traditional : 간단히 번체라는 뜻).
                // 중국어 간체는 zh-cn고, Script Code는 Hans(Han Simplified : 간단히 간체라는 뜻).
                if(selectedLangType.equals("zh-hk")){
                    script = "Hant";
                }else {
                    script = "Hans";
                }

                locale = new Locale.Builder().setLanguage("zh").setScript(script).setRegion(selectedCountryType).build();
            }else {
                locale = new Locale(selectedLangType, selectedCountryType);
            }

            //locale 설정 없이 AppLanguage를 변경한 경우 setLocale를 해주지 않으면
            //Default Locale (Device Language 설정한 Default Locale)로 되기 때문에
            //선택된 Language로 Default Locale를 설정해준다.
            if (TextUtils.isEmpty(AppUtils.getSystemLocale().getCountry())) {
                Locale.setDefault(locale);
            }

            configuration.setLocale(locale);
        }

        return configuration;
    }

    /**
     * Changes the context's current resources configuration in place before building a new context
     * from it.
     */
    public static ContextWrapper wrap(Context context) {
        String selectedLangType = DefaultDataManager.getInstance(context).getLanguageType();
        String selectedCountryType = AppUtils.getSystemLocale().getCountry();   //Device 설정 Language의 Country Code

        Configuration configuration = context.getResources().getConfiguration();

        if (!selectedLangType.equals("")) {
            Locale locale;
            if(selectedLangType.startsWith("zh")){  //중국어의 경우에는 Script 추가
                String script;  //zh-hk : 중국어 번체(홍콩), zh-cn : 중국어 간체(중국)
                // 중국어 번체는 zh-hk고, Script Code는 Hant(Han Traditional : 간단히 번체라는 뜻).
                // 중국어 간체는 zh-cn고, Script Code는 Hans(Han Simplified : 간단히 간체라는 뜻).
                if(selectedLangType.equals("zh-hk")){
                    script = "Hant";
                }else {
                    script = "Hans";
                }

                locale = new Locale.Builder().setLanguage("zh").setScript(script).setRegion(selectedCountryType).build();
            }else {
                locale = new Locale(selectedLangType, selectedCountryType);
            }

            //locale 설정 없이 AppLanguage를 변경한 경우 setLocale를 해주지 않으면
            //Default Locale (Device Language 설정한 Default Locale)로 되기 때문에
            //선택된 Language로 Default Locale를 설정해준다.
            if (TextUtils.isEmpty(AppUtils.getSystemLocale().getCountry())) {
                Locale.setDefault(locale);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(locale);
            } else {
                configuration.locale = locale;
            }

            // Only a non-empty language type yields a new context; otherwise the given context is
            // wrapped unchanged.
            context = context.createConfigurationContext(configuration);
        }

        return new LanguageContextWrapper(context);
    }
}
