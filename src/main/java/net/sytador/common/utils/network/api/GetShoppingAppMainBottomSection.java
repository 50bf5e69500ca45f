/*
 * Loads the bottom section data for the shopping main screen through the Retrofit
 * CommonApiService, keyed by the user's bestseller category group code. The call runs on the io
 * scheduler and its result arrives on the Android main thread. Subclasses receive the data through
 * onComplete or the error text through onFail.
 */
package net.sytador.common.utils.network.api;

import android.content.Context;

import com.google.gson.JsonObject;

import net.sytador.common.jsonentity.MainItemBottomDataList;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.network.QooRetrofitClient;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class GetShoppingAppMainBottomSection extends API {

    public GetShoppingAppMainBottomSection(Context context) {
        super(context);
    }

    public void call() {
        JsonObject param = new JsonObject();
        // Read when call() runs, so a category change takes effect on the next call.
        param.addProperty("interest_cd", PreferenceManager.getInstance(getContext()).getUserBestsellerCategoryGroupCode());

        Single<MainItemBottomDataList> single = QooRetrofitClient.getInstance().getCommonApiService().getMainItemBottomSection(param);
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<MainItemBottomDataList>() {
                    @Override
                    public void onSuccess(MainItemBottomDataList response) {
                        // A null response or one that reports a notice calls neither onComplete
                        // nor onFail, so the subclass gets no callback for it.
                        if (response != null && !response.isExistNotice())
                            onComplete(response);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // The stack trace is printed before the message text is passed on, so the
                        // full trace is kept in the log.
                        error.printStackTrace();
                        onFail(error.getLocalizedMessage());
                    }
                });
    }

    public abstract void onComplete(MainItemBottomDataList result);
    public abstract void onFail(String errorMessage);

}
