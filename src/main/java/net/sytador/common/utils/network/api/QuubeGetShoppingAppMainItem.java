/*
 * Loads the main item data of the shopping app main screen from the QB endpoint and passes it to
 * onComplete, or calls onFail on error. request() builds its body from the stored bestseller
 * category group code, subscribes on an IO thread and observes on the main thread.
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

public class QuubeGetShoppingAppMainItem extends API {

    public QuubeGetShoppingAppMainItem(Context context) {
        super(context);
    }


    public void request() {
        JsonObject param = new JsonObject();
        param.addProperty("interest_cd", PreferenceManager.getInstance(getContext()).getUserBestsellerCategoryGroupCode());
        QooRetrofitClient.getInstance().getCommonApiService()
                .getMainItemQB(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ShoppingAppMainItem>() {
                    @Override
                    public void onSuccess(ShoppingAppMainItem value) {
                        // If the value is null or has a notice, the request ends silently and no
                        // hook reports the outcome.
                        if (value != null) {
                            if (!value.isExistNotice()) {
                                onComplete(value);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                        // The caught error is only printed; onFail receives nothing about it.
                        onFail();
                    }
                });

    }
}
