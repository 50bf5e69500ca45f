/*
 * Wraps the Samsung Pay in-app payment SDK. The constructor asks the SDK for its status and
 * records a readiness flag and an update flag. requestInAppPay later opens a custom payment sheet
 * with a shipping address control and an amount box built from an SPAYInAppPayInfo. The partner
 * service ID depends on the service nation; when it is empty (neither SG nor MY), the status check
 * is skipped and isPayReady stays false. Each payment request creates a fresh PaymentManager,
 * stored in a field that the sheet callbacks use to refresh the sheet.
 */
package net.sytador.common.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.SamsungPay;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.StatusListener;
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AddressControl;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AmountBoxControl;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.SheetItemType;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.SheetUpdatedListener;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

import net.sytador.common.R;
import net.sytador.common.jsonentity.SPAYInAppPayInfo;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.qlibrary.Log.Logger;

public class SamsungPayManager {

    /**
     * Control ID of the shipping address control; the sheet listener looks the control back up by
     * the ID it receives.
     */
    public static String SHIPPING_ADDRESS_ID = "shippingAddressControlId";

    private PaymentManager mPaymentManager;
    private Context mContext;
    /**
     * Both flags are written only from the status callback, so they read false until the SDK
     * answers.
     */
    private boolean isPayReady = false;
    private boolean hasUpdate = false;


    /**
     * Partner service IDs returned by getServiceId for the SG and MY service nations.
     */
    private final String SID_SG = "SAMSUNG_PAY_SERVICE_ID_SG";
    private final String SID_MY = "SAMSUNG_PAY_SERVICE_ID_MY";


    /**
     * IDs naming the amount box and its rows; makeAmountControl uses the same IDs each time it
     * rebuilds the box.
     */
    private String AMOUNT_CONTROL_ID = "amountControlId";
    private String PRODUCT_ITEM_ID = "productItemId";
    private String PRODUCT_DISCOUNT_ID = "productDiscountId";
    private String PRODUCT_COUPON_ID = "productCouponId";
    private String PRODUCT_SHIPPING_ID = "productShippingId";


    public SamsungPayManager(Context context, final StatusListener listener) {
        this.mContext = context;

        // Without a service ID no status request is sent, and the caller's listener is never
        // called.
        if (!TextUtils.isEmpty(getServiceId())) {
            Bundle bundle = new Bundle();
            bundle.putString("PartnerServiceType", SpaySdk.ServiceType.INAPP_PAYMENT.toString());
            PartnerInfo partnerInfo = new PartnerInfo(getServiceId(), bundle);
            new SamsungPay(context, partnerInfo).getSamsungPayStatus(new StatusListener() {
                @Override
                public void onSuccess(int status, Bundle bundle) {
                    // Per the case comments, status 2 means usable and status 1 means usable but
                    // needing an app update. Any other status leaves both flags unchanged.
                    switch (status) {
                        case 2:
                            // 사용 가능
                            isPayReady = true;
                            hasUpdate = false;
                            break;
                        case 1:
                            // 앱 업데이트 필요
                            hasUpdate = true;
                            isPayReady = true;
                            break;
                        default:
                            break;
                    }
                    listener.onSuccess(status, bundle);

                }

                @Override
                public void onFail(int i, Bundle bundle) {
                    listener.onSuccess(i, bundle);
                }
            });
        }

    }

    /**
     * Asks DefaultDataManager for the service nation. SG and MY map to their service IDs, and any
     * other nation yields an empty string, which the constructor treats as no Samsung Pay support.
     */
    private String getServiceId() {
        if (DefaultDataManager.getInstance(mContext).getServiceNationType(mContext) == ServiceNationType.SG) {
            return SID_SG;
        } else if (DefaultDataManager.getInstance(mContext).getServiceNationType(mContext) == ServiceNationType.MY) {
            return SID_MY;
        }
        return "";
    }


    /**
     * A new PaymentManager is created for each request, and the callbacks use this field; an SDK
     * exception is reported through the logger and then to the listener's onFailure.
     */
    private void requestPay(SPAYInAppPayInfo payInfo, CustomSheetPaymentInfo customSheetPaymentInfo, PaymentManager.CustomSheetTransactionInfoListener customSheetTransactionInfoListener) {
        Bundle bundle = new Bundle();
        bundle.putString("PartnerServiceType", SpaySdk.ServiceType.INAPP_PAYMENT.toString());
        PartnerInfo partnerInfo = new PartnerInfo(getServiceId(), bundle);
        mPaymentManager = new PaymentManager(mContext, partnerInfo);
        try {
            mPaymentManager.startInAppPayWithCustomSheet(customSheetPaymentInfo, customSheetTransactionInfoListener);
        } catch (Exception e) {
            // Logging has its own try so that a failure while serialising payInfo or reporting
            // still reaches the onFailure call below.
            try {
                StringWriter errors = new StringWriter();
                e.printStackTrace(new PrintWriter(errors));
                String msgBody = new Gson().toJson(payInfo) + "\n" + e.getLocalizedMessage() + "\n" + errors.toString();
                Logger.getInstance().report(false, "Samsung Pay Manager", Log.ERROR, "request in app pay", msgBody, false);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // A start failure reaches the caller through onFailure with the SDK internal error
            // code and an empty bundle.
            customSheetTransactionInfoListener.onFailure(SpaySdk.ERROR_SPAY_INTERNAL, new Bundle());
        }
    }

    /**
     * Does nothing when payInfo or its amount is null, and no callback fires in that case; the
     * amount must be present because makeAmountControl reads from it.
     */
    public void requestInAppPay(SPAYInAppPayInfo payInfo, PaymentManager.CustomSheetTransactionInfoListener listener) {
        if (payInfo != null) {
            if (payInfo.getAmount() != null) {
                requestPay(payInfo, makeCustomSheetPaymentInfo(payInfo), new PaymentManager.CustomSheetTransactionInfoListener() {
                    @Override
                    public void onCardInfoUpdated(CardInfo cardInfo, CustomSheet customSheet) {
                        // This call back is called when card is selected on Bottom-sheet.
                        try {
                            // Refreshes the sheet through the manager created in requestPay before
                            // passing the card on; if either exception is thrown, the listener
                            // call is skipped too.
                            mPaymentManager.updateSheet(customSheet);
                            listener.onCardInfoUpdated(cardInfo, customSheet);
                        } catch (IllegalStateException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(CustomSheetPaymentInfo customSheetPaymentInfo, String s, Bundle bundle) {
                        // The transaction has been approved
                        try {
                            customSheetPaymentInfo.getCardInfo().getCardMetaData().getString("last4Dpan", "Null");
                            customSheetPaymentInfo.getCardInfo().getCardMetaData().getString("last4Fpan", "Null");
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                        listener.onSuccess(customSheetPaymentInfo, s, bundle);
                    }

                    @Override
                    public void onFailure(int errorCode, Bundle errorData) {
                        listener.onFailure(errorCode, errorData);
                    }
                });
            }
        }
    }

    /**
     * Builds the amount box in the payInfo's currency with four labelled rows: item, discount,
     * coupon and shipping. Each row value and the total come straight from the amount object; the
     * total is not summed from the rows.
     */
    private AmountBoxControl makeAmountControl(SPAYInAppPayInfo payInfo) {
        SPAYInAppPayInfo.Amount amount = payInfo.getAmount();

        AmountBoxControl amountBoxControl = new AmountBoxControl(AMOUNT_CONTROL_ID, amount.getCurrencyCode());

        amountBoxControl.addItem(PRODUCT_ITEM_ID, mContext.getResources().getString(R.string.spay_item_price), amount.getItemPrice(), "");
        amountBoxControl.addItem(PRODUCT_DISCOUNT_ID,  mContext.getResources().getString(R.string.spay_item_discount), amount.getDiscountPrice(), "");
        amountBoxControl.addItem(PRODUCT_COUPON_ID,  mContext.getResources().getString(R.string.spay_item_coupon), amount.getCouponPrice(), "");
        amountBoxControl.addItem(PRODUCT_SHIPPING_ID,  mContext.getResources().getString(R.string.spay_item_shipping), amount.getShippingPrice(), "");
        amountBoxControl.setAmountTotal(amount.getTotalPrice(), "_price_only_");


        return amountBoxControl;
    }

    private CustomSheetPaymentInfo makeCustomSheetPaymentInfo(SPAYInAppPayInfo payInfo) {
        // Only Visa and Mastercard are offered on the sheet.
        ArrayList<SpaySdk.Brand> brandArrayList = new ArrayList<>();
        brandArrayList.add(SpaySdk.Brand.VISA);
        brandArrayList.add(SpaySdk.Brand.MASTERCARD);
        AddressControl addressControl = new AddressControl(SHIPPING_ADDRESS_ID, SheetItemType.SHIPPING_ADDRESS);
        addressControl.setAddressTitle(mContext.getResources().getString(R.string.spay_shipping_address_tutle));


        // When the address changes, the address control is pushed back to the sheet, a freshly
        // built amount box is applied, and then the sheet is refreshed. The amounts still come
        // from the same payInfo, so their values do not change with the address.
        addressControl.setSheetUpdatedListener(new SheetUpdatedListener() {
            @Override
            public void onResult(String controlId, CustomSheet customSheet) {
                AddressControl addressControl = (AddressControl) customSheet.getSheetControl(controlId);
                addressControl.getAddress();

                customSheet.updateControl(addressControl);

                // Recalculate the amount control whenever the shipping address changes.
                customSheet.updateControl(makeAmountControl(payInfo));
                try {
                    // Once all the controls are updated, refresh the custom sheet.
                    mPaymentManager.updateSheet(customSheet);
                } catch (IllegalStateException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

// Create a new CustomSheet and add the controls.
        CustomSheet sheet = new CustomSheet();
        sheet.addControl(addressControl);
        sheet.addControl(makeAmountControl(payInfo));


        // Requests the 3DS protocol, a shipping address collected in the Samsung Pay sheet,
        // cardholder name entry and no recurring payment.
        return new CustomSheetPaymentInfo.Builder()
                .setMerchantId(payInfo.getMerchantId())
                .setMerchantName(payInfo.getMerchantName())
                .setOrderNumber(payInfo.getOrderNumber())
                .setPaymentProtocol(CustomSheetPaymentInfo.PaymentProtocol.PROTOCOL_3DS)
                .setAddressInPaymentSheet(CustomSheetPaymentInfo.AddressInPaymentSheet.NEED_SHIPPING_SPAY)
                .setAllowedCardBrands(brandArrayList)
                .setCardHolderNameEnabled(true)
                .setRecurringEnabled(false)
                .setCustomSheet(sheet)
                .build();
    }


    /**
     * Opens the SDK's update page through a new SamsungPay instance on the application context,
     * using the same partner info as the status check.
     */
    public void updateActivate() {


        Bundle bundle = new Bundle();
        bundle.putString("PartnerServiceType", SpaySdk.ServiceType.INAPP_PAYMENT.toString());
        PartnerInfo partnerInfo = new PartnerInfo(getServiceId(), bundle);
        SamsungPay mSamsungPay = new SamsungPay(mContext.getApplicationContext(), partnerInfo);
        mSamsungPay.goToUpdatePage();
    }

    /**
     * True only after the SDK reported status 1.
     */
    public boolean hasUpdate() {
        return hasUpdate;
    }

    /**
     * True after status 1 or 2; stays false when there is no service ID or the SDK has not
     * answered yet.
     */
    public boolean isPayReady() {
        return isPayReady;
    }


}
