/*
 * Loads the event keyword list through the Retrofit CommonApiService and stores it in
 * MamegoKeywordDataHelper. call() runs the request on the io scheduler and delivers the outcome on
 * the Android main thread, where the subclass's onComplete or onFail is invoked after the store is
 * updated.
 */
package net.sytador.common.utils.network.api;

import android.content.Context;

import com.google.gson.JsonObject;

import net.sytador.common.jsonentity.MamegoKeywordList;
import net.sytador.common.utils.MamegoKeywordDataHelper;
import net.sytador.common.utils.network.QooRetrofitClient;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class GetMamegoEventKeywordList extends API {

    public GetMamegoEventKeywordList(Context context) {
        super(context);
    }

    public void call() {
        JsonObject param = new JsonObject();

        // Sends an empty JSON body; the endpoint takes no parameters from here.
        Single<MamegoKeywordList> single = QooRetrofitClient.getInstance().getCommonApiService().getEventKeywordList(param);
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<MamegoKeywordList>() {
                    @Override
                    public void onSuccess(MamegoKeywordList response) {
                        MamegoKeywordDataHelper.getInstance(getContext()).setKeyWordList(response);
                        // The no-argument abstract onComplete, not API.onComplete(Object), so a
                        // listener set with setListener is not notified.
                        onComplete();
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Clears the stored list on failure, so readers of the helper see null
                        // instead of data from an earlier call.
                        MamegoKeywordDataHelper.getInstance(getContext()).setKeyWordList(null);
                        onFail(error.getLocalizedMessage());
                    }
                });
    }

    public abstract void onComplete();
    public abstract void onFail(String errorMessage);

}
