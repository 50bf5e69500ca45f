/*
 * Lists the service nations and resolves which one a code or URL refers to. get converts a code to
 * a constant, with SG as the fallback. getTargetNation maps a URL's host or path onto the
 * configured site domains and otherwise keeps the stored nation. The containsTargetNation
 * overloads compare either result with the nation stored in DefaultDataManager, and
 * canChangeNation limits which codes a nation switch may use.
 */
package net.sytador.common.utils;

import android.content.Context;

import java.util.HashMap;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.qlibrary.utils.UriChecker;

public enum ServiceNationType {
    SG, US, ID, MY, M18, CN, HK, QB, IN, QW;


    /**
     * Matching is exact and case-sensitive, and null is accepted. "US" gives US, while "us", "JP"
     * or null all fall back to SG.
     */
    public static ServiceNationType get(String typeStr) {
        ServiceNationType nationType = SG;
        if (SG.toString().equals(typeStr)) {
            nationType = SG;
        } else if (ID.toString().equals(typeStr)) {
            nationType = ID;
        } else if (MY.toString().equals(typeStr)) {
            nationType = MY;
        } else if (CN.toString().equals(typeStr)) {
            nationType = CN;
        } else if (HK.toString().equals(typeStr)) {
            nationType = HK;
        } else if (M18.toString().equals(typeStr)) {
            nationType = M18;
        } else if (US.toString().equals(typeStr)) {
            nationType = US;
        } else if (QB.toString().equals(typeStr)) {
            nationType = QB;
        } else if (IN.toString().equals(typeStr)) {
            nationType = IN;
        } else if (QW.toString().equals(typeStr)) {
            nationType = QW;
        }
        return nationType;
    }

    /**
     * A URL with no host, or with a host outside the known domains, resolves to the stored nation
     * and so returns true.
     */
    public static boolean containsTargetNation(String url) {
        ServiceNationType targetNationType = ServiceNationType.getTargetNation(CommApplication.sAppContext, url);
        return (targetNationType == DefaultDataManager.getInstance(CommApplication.sAppContext).getServiceNationType()) ? true : false;
    }

    /**
     * True when the stored nation is any of the arguments. With no arguments the result is false.
     */
    public static boolean containsTargetNation(ServiceNationType... nations) {
        ServiceNationType serviceNationType = DefaultDataManager.getInstance(CommApplication.sAppContext).getServiceNationType();

        boolean containsTargetNation = false;
        for (ServiceNationType nation : nations) {
            if (nation == serviceNationType) {
                containsTargetNation = true;
            }
        }

        return containsTargetNation;
    }

    /**
     * Domains are tried in the listed order, and the first match wins. When the stored nation is
     * CN or M18, both the cn and m18 domains resolve to that stored value, so moving between those
     * two never reads as a different nation. QB and IN are matched by path instead of host.
     */
    public static ServiceNationType getTargetNation(Context context, String url) {
        UriChecker checker = new UriChecker(url);
        if (!checker.hasHost()) {
            return DefaultDataManager.getInstance(context).getServiceNationType(context);
        }

        HashMap<String, String> siteDomains = AppInitializer.sApplicationInfo.getSiteDomains();
        if (checker.hasTargetHost(siteDomains.get("sg"))) {
            return ServiceNationType.SG;
        } else if (checker.hasTargetHost(siteDomains.get("id"))) {
            return ServiceNationType.ID;
        } else if (checker.hasTargetHost(siteDomains.get("my"))) {
            return ServiceNationType.MY;
        } else if (checker.hasTargetHost(siteDomains.get("cn"))) {
            if (DefaultDataManager.getInstance(context).getServiceNationType(context) == ServiceNationType.M18) {
                return ServiceNationType.M18;
            }
            return ServiceNationType.CN;
        } else if (checker.hasTargetHost(siteDomains.get("m18"))) {
            if (DefaultDataManager.getInstance(context).getServiceNationType(context) == ServiceNationType.CN) {
                return ServiceNationType.CN;
            }
            return ServiceNationType.M18;
        } else if (checker.hasTargetHost(siteDomains.get("hk"))) {
            return ServiceNationType.HK;
        } else if (checker.hasTargetHost(siteDomains.get("com"))) {
            return ServiceNationType.US;
        } else if (checker.hasTargetPath(siteDomains.get("qb")) ||
                checker.hasTargetPath(siteDomains.get("qb_net"))) {
            return ServiceNationType.QB;
        } else if (checker.hasTargetPath(siteDomains.get("in"))) {
            return ServiceNationType.IN;
        } else {
            return DefaultDataManager.getInstance(context).getServiceNationType(context);
        }
    }


    /**
     * Only the two listed package names, compared ignoring case, may switch at all. Because get
     * falls back to SG, an unknown code such as "XX" passes and later resolves to SG.
     */
    public static boolean canChangeNation(Context applicationContext, String valueOfNation) {
        String packageName = applicationContext.getPackageName();

        if (!"net.sytador.shopping.sg".equalsIgnoreCase(packageName) && !"mobile.qoo10.qstl20".equalsIgnoreCase(packageName)) {
            return false;
        }

        // M18, QB, IN으로는 변경 불가
        if (get(valueOfNation) == M18) {
            return false;
        } else if (get(valueOfNation) == QB) {
            return false;
        } else if (get(valueOfNation) == IN) {
            return false;
        }

        return true;
    }
}
