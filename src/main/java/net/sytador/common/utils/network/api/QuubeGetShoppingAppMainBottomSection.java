/*
 * Requests the bottom section of the shopping app main screen from the QB endpoint and reports it
 * through onComplete or onFail. request() sends the stored bestseller category group code as
 * interest_cd. It subscribes on an IO thread and observes on the main thread, so the hooks run on
 * the UI thread.
 */
package net.sytador.common.utils.network.api;

import android.content.Context;

import com.google.gson.JsonObject;

import net.sytador.common.jsonentity.ShoppingAppMainBottomItem;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.network.QooRetrofitClient;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuubeGetShoppingAppMainBottomSection extends API {

    public QuubeGetShoppingAppMainBottomSection(Context context) {
        super(context);
    }


    public void request() {
        JsonObject param = new JsonObject();
        param.addProperty("interest_cd", PreferenceManager.getInstance(getContext()).getUserBestsellerCategoryGroupCode());
        QooRetrofitClient.getInstance().getCommonApiService()
                .getMainItemBottomSectionQB(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ShoppingAppMainBottomItem>() {
                    @Override
                    public void onSuccess(ShoppingAppMainBottomItem value) {
                        if (value != null) {
                            // Null responses and those carrying a notice end without any callback.
                            if (!value.isExistNotice()) {
                                onComplete(value);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                        // onFail takes no argument here, so the error is only printed and its
                        // cause is not passed on.
                        onFail();
                    }
                });
    }
}
