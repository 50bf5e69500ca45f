/*
 * Holds currency, language and ship-to cookie values parsed by Gson from their snake_case keys.
 * The fields are package-private, so same-package code can read or set them directly.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

public class BrowserCookieInfo extends JsonBaseObject {
    @SerializedName("currency_cookie_value")
    String cookieCurrency;
    @SerializedName("lang_cookie_value")
    String cookieLang;
    @SerializedName("set_ship_to_cookie_value")
    String cookieShipTo;

    public String getCookieLang() {
        return cookieLang;
    }

    public String getCookieCurrency() {
        return cookieCurrency;
    }

    public String getCookieShipTo() {
        return cookieShipTo;
    }

}
