/*
 * Collects the Samsung Pay result to send to the server after payment: the caller sets the success
 * flag, result code, card and address through setters, and Gson writes the fields under their
 * snake_case names. The card and address are copied into nested classes, so the JSON holds plain
 * text rather than Samsung Pay SDK objects.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo;

/**
 * Samsung Pay : 결제 완료 후 서버 전송
 */
public class SPAYPayResultInfo {
    @SerializedName("succ_yn")
    private String succ_yn;
    @SerializedName("result_code")
    private String result_code;
    @SerializedName("method")
    private String method;

    /**
     * Written as nested objects under card_info and address_info; each stays null until its
     * matching setter runs.
     */
    @SerializedName("card_info")
    private Card card;
    @SerializedName("address_info")
    private Address address;
    @SerializedName("card_last4digits")
    private String card_last4digits;
    @SerializedName("3DS")
    private Pay3DS pay3DS;
    @SerializedName("recurring_payment")
    private boolean recurring_payment; // false
    @SerializedName("merchant_ref")
    private String merchant_ref;

    public void setResultCode(String result_code) {
        this.result_code = result_code;
    }

    /**
     * Each call builds a new Card and replaces any earlier one; passing null still gives a Card,
     * but one with null fields.
     */
    public void setCardInfo(CardInfo cardInfo) {
        card = new Card(cardInfo);
    }

    /**
     * Works like setCardInfo: each call builds a new Address, and a null input leaves all of its
     * fields null.
     */
    public void setAddressInfo(CustomSheetPaymentInfo.Address addressInfo) {
        address = new Address(addressInfo);
    }

    /**
     * Stores the flag as "Y" or "N" text rather than as a JSON boolean.
     */
    public void setSuccYn(boolean succ_yn) {
        this.succ_yn = succ_yn ? "Y" : "N";
    }

    /**
     * 결제 카드 정보
     */
    public class Card {
        @SerializedName("brand")
        private String brand;
        @SerializedName("card_id")
        private String card_id;
        @SerializedName("meta_data")
        private String meta_data;

        /**
         * Keeps the brand as its enum constant name together with the card ID; a null card leaves
         * both null.
         */
        public Card(CardInfo cardInfo) {
            if (cardInfo != null) {
                brand = cardInfo.getBrand().name();
                card_id = cardInfo.getCardId();
            }
        }
    }

    public class Address {
        @SerializedName("address")
        private String address;
        @SerializedName("address_line1")
        private String address_line1;
        @SerializedName("address_line2")
        private String address_line2;
        @SerializedName("city")
        private String city;
        @SerializedName("state")
        private String state;
        @SerializedName("country_code")
        private String country_code;
        @SerializedName("postal_code")
        private String postal_code;
        @SerializedName("phone_number")
        private String phone_number;
        @SerializedName("email")
        private String email;

        /**
         * Copies nine fields, including phone and email, which the SPAYAddressInfo copy lacks; the
         * addressee goes into address.
         */
        public Address(CustomSheetPaymentInfo.Address addressInfo) {
            if (addressInfo != null) {
                address = addressInfo.getAddressee();
                address_line1 = addressInfo.getAddressLine1();
                address_line2 = addressInfo.getAddressLine2();
                city = addressInfo.getCity();
                state = addressInfo.getState();
                country_code = addressInfo.getCountryCode();
                postal_code = addressInfo.getPostalCode();
                phone_number = addressInfo.getPhoneNumber();
                email = addressInfo.getEmail();
            }
        }
    }

    public class Pay3DS {
        @SerializedName("type")
        private String type;
        @SerializedName("version")
        private String version;
        @SerializedName("data")
        private String data;
    }

}
