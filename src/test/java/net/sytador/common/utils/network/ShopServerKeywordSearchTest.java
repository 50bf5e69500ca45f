/*
 * Runs a keyword search through the app's Volley and Retrofit request paths against the server
 * that ShopServerRule provides, and checks that only goods whose names match come back. The Volley
 * test builds a parameter object and queues a GsonRequest whose listeners store either the result
 * or the error in atomic references. It then idles the Robolectric main looper until one of the
 * two is set. The Retrofit test blocks on the observable instead. Both tests compare the names
 * after sorting, so the order in which the server ranks the results does not matter.
 */
package net.sytador.common.utils.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import net.sytador.common.ShopServerRule;
import net.sytador.common.jsonentity.CategoryTotalResult;
import net.sytador.common.jsonentity.SearchItemsResult;
import net.sytador.common.jsonentity.SytadorSearchAPIResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A keyword search through the app's own request code against the stand-in shop server
 * (stubs/server), which the developer-mode test API settings point the app at: Volley
 * (VolleyRequestHelper, GetShoppingAppTotalSearchItems_720) and Retrofit (QooRetrofitClient's
 * CommonApiService, GetCategory_SearchItems_730) get only the catalogue's goods that match.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopServerKeywordSearchTest {

    /**
     * Applied around each test method, so both requests below run while the rule is in effect.
     */
    @Rule
    public final ShopServerRule shopServer = new ShopServerRule();

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void volleyKeywordSearchAnswersOnlyMatchingGoods() throws Exception {
        // Page 1 with up to 100 rows is more than the five expected matches, so the whole result
        // fits on one page and getTotalSize can be compared with the list length.
        CommJsonObject params = new CommJsonObject();
        params.insert("search_keyword", "watch");
        params.insert("ship_to", "ALL");
        params.insert("page_no", 1);
        params.insert("page_size", 100);
        params.insert("sort_type", "rank_point");
        params.insert("category_cds", "||");
        // The listeners fill these from their callbacks, and the loop below reads them to know
        // when to stop; exactly one of them is expected to be set.
        AtomicReference<SearchItemsResult> answer = new AtomicReference<>();
        AtomicReference<VolleyError> failure = new AtomicReference<>();
        GsonRequest<SearchItemsResult> request = VolleyRequestHelper.getInstance().createGsonRequest(SearchItemsResult.class,
                VolleyRequestHelper.getOpenAPIFullUrl("GetShoppingAppTotalSearchItems_720"), params,
                new GsonResponseListener<SearchItemsResult>(context) {
                    @Override
                    public void onResult(SearchItemsResult result) {
                        answer.set(result);
                    }
                }, new CommNetWorkErrorListener() {
                    @Override
                    public void onNetworkError(VolleyError error) {
                        failure.set(error);
                    }
                });
        // Adding only queues the request. The loop idles the main looper every 20 ms, up to 10000
        // ms in all, so callbacks posted to it can run, and it stops as soon as either reference
        // is set.
        VolleyRequestHelper.getVolleyRequestQueue(context).add(request);
        for (int waited = 0; answer.get() == null && failure.get() == null && waited < 10000; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // The error is checked first, so a failed request is reported as that error rather than as
        // a null answer.
        assertNull(failure.get());
        assertNotNull(answer.get());
        assertEquals(List.of("AMOLED Smart Watch Pro", "Classic Analog Watch", "Fitness Smart Watch",
                "Sport Watch Band Sneakers Set", "Steel Chronograph Watch"), sortedNames(answer.get().getSearchItems()));
        // A total size of 5 equals the number of names above, so no further page of matches
        // exists.
        assertEquals(5, answer.get().getPageInfo().getTotalSize());
    }

    @Test
    public void retrofitKeywordSearchAnswersOnlyMatchingGoods() {
        // Every value is a string here, unlike the integer page values in the Volley test.
        JsonObject params = new JsonObject();
        params.addProperty("search_keyword", "lipstick");
        params.addProperty("page_no", "1");
        params.addProperty("page_size", "50");
        params.addProperty("sort_type", "rank_point");
        params.addProperty("category_cds", "");

        // toBlocking().first() waits on the calling thread for the first emitted result, so no
        // looper idling is needed; it throws if the observable fails or emits nothing.
        CategoryTotalResult result = QooRetrofitClient.getInstance().getCommonApiService()
                .getCategorySearchByItems(params).toBlocking().first();

        assertEquals(List.of("Matte Lipstick Ruby Red", "Satin Lipstick Nude", "Tinted Lip Balm Rose"),
                sortedNames(result.getSearchItems()));
    }

    /**
     * Collects getGdNm of each item and sorts in natural String order, which is case-sensitive;
     * duplicates are kept, so a repeated item would make the comparison fail.
     */
    private static List<String> sortedNames(List<SytadorSearchAPIResult> goods) {
        List<String> names = new ArrayList<>();
        for (SytadorSearchAPIResult g : goods) names.add(g.getGdNm());
        names.sort(String::compareTo);
        return names;
    }
}
