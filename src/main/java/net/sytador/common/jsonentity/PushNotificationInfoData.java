/*
 * Wraps a push or event notification response whose payload sits under the "d" key. InfoDatas
 * carries banner, event, button and landing fields. Every value is read as a String and exposed
 * through getters.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

public class PushNotificationInfoData {

    /**
     * Stays null when the response has no "d" object, so callers must check getDatas before use.
     */
    @SerializedName("d")
    private InfoDatas datas;

    public InfoDatas getDatas() {
        return datas;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing PushNotificationInfoData.
     */
    public class InfoDatas {
        /**
         * Event dates are kept as the raw strings from the server and are not parsed here.
         */
        @SerializedName("event_start_date")
        private String eventStartDate;

        @SerializedName("title")
        private String title;

        @SerializedName("event_desc")
        private String eventDesc;

        @SerializedName("cancel_btn_text")
        private String cancelBtnText;

        @SerializedName("gender")
        private String gender;

        @SerializedName("event_banner_image_url")
        private String eventBannerImageUrl;

        /**
         * The hide duration stays a String, so a caller must convert it before doing arithmetic.
         */
        @SerializedName("event_close_hide_hour")
        private String eventCloseHideHour;

        /**
         * Maps the JSON key "contents" and is returned by getContensts.
         */
        @SerializedName("contents")
        private String contensts;

        /**
         * Can be null when "cart_cnt" is absent, which getCartCount turns into an empty string.
         */
        @SerializedName("cart_cnt")
        private String cartCount;

        @SerializedName("tab_index")
        private String tabIndex;

        /**
         * The JSON key carries a double-underscore prefix, "__type", and getType returns it.
         */
        @SerializedName("__type")
        private String type;

        @SerializedName("event_close_button_style")
        private String eventCloseButtonStyle;

        @SerializedName("default_landing_url")
        private String defaultLandingUrl;

        @SerializedName("confirm_btn_text")
        private String confirmBtnText;

        @SerializedName("event_end_date")
        private String eventEndDate;

        @SerializedName("IntroImage1")
        private String introImage1;

        @SerializedName("IntroImage2")
        private String introImage2;

        @SerializedName("event_title")
        private String eventTitle;

        @SerializedName("event_url")
        private String eventUrl;

        @SerializedName("action_parameter")
        private String actionParameter;

        @SerializedName("event_type")
        private String eventType;

        /**
         * The app version string is read from the payload without any parsing or comparison here.
         */
        @SerializedName("app_version")
        private String appVersion;

        public String getEventTitle() {
            return eventTitle;
        }

        public String getEventDesc() {
            return eventDesc;
        }

        public String getCancelBtnText() {
            return cancelBtnText;
        }

        public String getEventCloseHideHour() {
            return eventCloseHideHour;
        }

        public String getContensts() {
            return contensts;
        }

        public String getAppVersion(){
            return  appVersion;
        }

        public String getEventEndDate() {
            return eventEndDate;
        }

        /**
         * Returns "" instead of null, so callers can use the result without a null check. Every
         * other getter can return null.
         */
        public String getCartCount() {
            if(cartCount == null){
                return "";
            }else{
                return cartCount;
            }

        }

        public String getTabIndex() {
            return tabIndex;
        }

        public String getType() {
            return type;
        }

        public String getEventCloseButtonStyle() {
            return eventCloseButtonStyle;
        }

        public String getTitle() {
            return title;
        }

        public String getDefaultLandingUrl() {
            return defaultLandingUrl;
        }

        public String getConfirmBtnText() {
            return confirmBtnText;
        }

        public String getEventStartDate() {
            return eventStartDate;
        }

        public String getEventUrl() {
            return eventUrl;
        }

        public String getGender() {
            return gender;
        }

        public String getEventBannerImageUrl() {
            return eventBannerImageUrl;
        }

        public String getActionParameter() {
            return actionParameter;
        }

        /**
         * Returns the "IntroImage1" value.
         */
        public String getIntroImage() {
            return introImage1;
        }

        public String getEventType() {
            return eventType;
        }

    }
}
