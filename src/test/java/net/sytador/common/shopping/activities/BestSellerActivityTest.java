package net.sytador.common.shopping.activities;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import net.sytador.common.R;
import net.sytador.common.ShopServerRule;
import net.sytador.common.shopping.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J27: the best-seller screen, opened as the bottom nav opens it, ranks the server's best sellers. */
@RunWith(RobolectricTestRunner.class)
public class BestSellerActivityTest {

    @Rule
    public ShopServerRule server = new ShopServerRule();

    @Test
    public void listsServerRanking() {
        Context context = ApplicationProvider.getApplicationContext();
        Screens.awaitContents();
        BestSellerActivity activity = Robolectric.buildActivity(BestSellerActivity.class,
                new Intent(context, BestSellerActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        assertTrue(Screens.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 5));
        List<String> shown = Screens.listTexts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("Gentle Foam Cleanser", "Hydrating Face Cream")));
    }
}
