/*
 * Loads the top section of the shopping app main screen from the QB endpoint, using the same
 * ShoppingAppMainItem type as the main item request. request() puts the stored bestseller category
 * group code into interest_cd, runs the call on an IO thread and delivers the result on the main
 * thread.
 */
package net.sytador.common.utils.network.api;

import android.content.Context;

import com.google.gson.JsonObject;

import net.sytador.common.jsonentity.ShoppingAppMainItem;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.network.QooRetrofitClient;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuubeGetShoppingAppMainTopSection extends API {

    public QuubeGetShoppingAppMainTopSection(Context ctx) {
        super(ctx);
    }

    public void request() {
        JsonObject param = new JsonObject();
        param.addProperty("interest_cd", PreferenceManager.getInstance(getContext()).getUserBestsellerCategoryGroupCode());

        QooRetrofitClient.getInstance().getCommonApiService()
                .getMainItemTopSectionQB(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ShoppingAppMainItem>() {
                    @Override
                    public void onSuccess(ShoppingAppMainItem value) {
                        if (value != null) {
                            // Only a non-null response without a notice reaches onComplete; any
                            // other response is dropped with no callback.
                            if (!value.isExistNotice()) {
                                onComplete(value);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                        // The error itself is printed and not forwarded to onFail.
                        onFail();
                    }
                });
    }
}
