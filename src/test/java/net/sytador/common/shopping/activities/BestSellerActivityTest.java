package net.sytador.common.shopping.activities;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import net.sytador.common.R;
import net.sytador.common.ShopServerRule;
import net.sytador.common.shopping.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J27: the best-seller screen, opened as the bottom nav opens it, lists the server's ranking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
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

        boolean loaded = Screens.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 5);
        System.out.println("TEXTS " + Screens.texts(list) + " n=" + list.getAdapter().getItemCount() + " c=" + list.getChildCount() + " h=" + list.getHeight() + " w=" + list.getWidth()+" vis="+list.isShown());
        for (int i = 0; i < list.getChildCount(); i++) System.out.println("CH " + list.getChildAt(i).getClass() + " " + list.getChildAt(i).getHeight() + " t=" + list.getAdapter().getItemViewType(i));
        assertTrue(loaded);
    }
}
