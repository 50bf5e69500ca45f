/*
 * Fetches the top section of the shopping app main screen and hands it to the subclass through
 * onComplete or onFail. call() sends the user's bestseller category group code as interest_cd to
 * the common API service. The request runs on an IO thread and the result arrives on the Android
 * main thread, so both hooks may touch views.
 */
package net.sytador.common.utils.network.api;

import android.content.Context;

import com.google.gson.JsonObject;

import net.sytador.common.jsonentity.MainItemDataList;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.network.QooRetrofitClient;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class GetShoppingAppMainTopSection extends API {

    public abstract void onComplete(MainItemDataList jsonData);
    public abstract void onFail(String failComment);

    public GetShoppingAppMainTopSection(Context ctx) {
        super(ctx);

    }

    public void call() {
        JsonObject param = new JsonObject();
        param.addProperty("interest_cd", PreferenceManager.getInstance(getContext()).getUserBestsellerCategoryGroupCode());

        QooRetrofitClient.getInstance()
                .getCommonApiService()
                .getMainItemTopSection(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<MainItemDataList>() {

                    @Override
                    public void onSuccess(MainItemDataList value) {
                        // A null response, or one flagged with a notice, is dropped here: neither
                        // onComplete nor onFail runs, so no hook reports the outcome.
                        if (value != null && !value.isExistNotice()) {
                            onComplete(value);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                        onFail(error.getLocalizedMessage());
                    }
                });
    }
}
