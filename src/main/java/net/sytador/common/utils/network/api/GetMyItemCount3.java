/*
 * Fetches the user's message, cart and order counts and saves them to PreferenceManager. request()
 * does nothing without a login key; otherwise it sends the key, a caller tag taken from the
 * context's activity type and the stored last read date. On a parsed response the counts and
 * message URL are saved and result() is called, on a null response the counts are reset to zero,
 * and complete() runs in both cases. Subclasses supply result and complete.
 */
package net.sytador.common.utils.network.api;

import android.content.Context;
import android.text.TextUtils;

import net.sytador.common.jsonentity.MyItemCountData;
import net.sytador.common.newweb.CommWebBaseActivity;
import net.sytador.common.shopping.activities.SelectNationActivity;
import net.sytador.common.shopping.activities.ShoppingMainActivity;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.utils.network.CommJsonObject;
import net.sytador.common.utils.network.GsonResponseListener;

public abstract class GetMyItemCount3 extends API {

    private final String METHOD_NAME = "GetMyItemCount3";

    public GetMyItemCount3(Context context) {
        super(context);
    }

    public void request() {
        // An empty or null key makes request() return without any callback.
        String userAuthKey = PreferenceLoginManager.getInstance(getContext()).getLoginKeyValue();
        if (!TextUtils.isEmpty(userAuthKey)) {
            String url = getAPIUrl(METHOD_NAME);
            // Sent as last_read_date; whatever the preference holds, including an unset value, is
            // passed on as is.
            String preLastReadDate = PreferenceManager.getInstance(getContext()).getString("qpostLastReadDate");
            CommJsonObject jsonParam = new CommJsonObject();
            jsonParam.insert("auth_key", userAuthKey);
            jsonParam.insert("call_from", getCallFromActivity(getContext()));
            jsonParam.insert("last_read_date", preLastReadDate);
            // No error listener is passed, so on a network error neither result() nor complete()
            // is called.
            startRequest(MyItemCountData.class, url, jsonParam, new GsonResponseListener<MyItemCountData>(getContext()) {
                        @Override
                        public void onResult(MyItemCountData result) {
                            // result() is called only after all four preferences are saved, so a
                            // subclass reading them there sees the new values.
                            if (result != null) {
                                int receiveUnReadCount = result.getMessageCount();
                                int cartCount = result.getCartCount();
                                int shoppingCount = result.getShoppingCount();

                                PreferenceManager.getInstance(getContext()).setQpostMessageCount(receiveUnReadCount);
                                PreferenceManager.getInstance(getContext()).setQpostUrl(result.getQpostUrl());
                                PreferenceManager.getInstance(getContext()).setCurrentCartCount(cartCount);
                                PreferenceManager.getInstance(getContext()).setOrderCount(shoppingCount);

                                result(result);
                            } else {
                                // Only the three counts are zeroed; the stored message URL keeps
                                // its previous value.
                                PreferenceManager.getInstance(getContext()).setQpostMessageCount(0);
                                PreferenceManager.getInstance(getContext()).setCurrentCartCount(0);
                                PreferenceManager.getInstance(getContext()).setOrderCount(0);
                            }
                            // Runs after either branch, so complete() fires on every parsed
                            // response, null or not.
                            complete();
                        }
                    }, null
            );
        }
    }

    protected abstract void result(MyItemCountData result);

    protected abstract void complete();

    /**
     * Maps the concrete activity type to a tag: a ShoppingMainActivity gives "MAIN", a
     * SelectNationActivity gives "CHANGE", a CommWebBaseActivity gives "LOGIN", and any other
     * context gives "".
     */
    public String getCallFromActivity(Context context) {
        if (context instanceof ShoppingMainActivity)
            return "MAIN";
        else if (context instanceof SelectNationActivity)
            return "CHANGE";
        else if (context instanceof CommWebBaseActivity)
            return "LOGIN";
        else
            return "";
    }

}
