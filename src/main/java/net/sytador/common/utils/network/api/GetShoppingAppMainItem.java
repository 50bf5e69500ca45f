/*
 * Loads the main item data for the shopping main screen through the Retrofit CommonApiService,
 * sending the user's bestseller category group code. Work runs on the io scheduler and results are
 * delivered on the Android main thread to the subclass's onComplete or onFail.
 */
package net.sytador.common.utils.network.api;

import android.content.Context;

import com.google.gson.JsonObject;

import net.sytador.common.jsonentity.MainItemResponse;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.network.QooRetrofitClient;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class GetShoppingAppMainItem extends API {

    public GetShoppingAppMainItem(Context context) {
        super(context);
    }

    public void call() {
        JsonObject param = new JsonObject();
        // Read at call time, so a changed category group applies from the next call.
        param.addProperty("interest_cd", PreferenceManager.getInstance(getContext()).getUserBestsellerCategoryGroupCode());

        Single<MainItemResponse> single = QooRetrofitClient.getInstance().getCommonApiService().getMainItem(param);
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<MainItemResponse>() {
                    @Override
                    public void onSuccess(MainItemResponse response) {
                        // Responses that are null or report a notice are dropped with no callback
                        // to either onComplete or onFail.
                        if (response != null && !response.isExistNotice())
                            onComplete(response);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // The trace is logged before the localized message, which may be null, is
                        // handed to onFail.
                        error.printStackTrace();
                        onFail(error.getLocalizedMessage());
                    }
                });
    }

    public abstract void onComplete(MainItemResponse result);
    public abstract void onFail(String errorMessage);

}
