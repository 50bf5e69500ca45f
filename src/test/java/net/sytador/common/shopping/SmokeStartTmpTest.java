package net.sytador.common.shopping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import net.sytador.common.ShopServerRule;
import net.sytador.common.shopping.activities.*;
import net.sytador.common.shopping.categorymap.CategoryActivity;
import net.sytador.common.shopping.qbox.QboxActivity;
import net.sytador.common.utils.managers.PageLogPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class SmokeStartTmpTest {
    @Rule public ShopServerRule server = new ShopServerRule();
    private final Context ctx = ApplicationProvider.getApplicationContext();

    private Activity start(Class<? extends Activity> c, Intent i) {
        Activity a = Robolectric.buildActivity(c, i).setup().get();
        long end = System.currentTimeMillis() + 3000;
        Screens.idleUntil(() -> System.currentTimeMillis() > end);
        System.out.println("TEXTS " + c.getSimpleName() + " " + Screens.texts(a.findViewById(android.R.id.content)));
        return a;
    }

    @Test public void setting() { start(SettingActivity.class, new Intent(ctx, SettingActivity.class)); }
    @Test public void history() {
        ActivityController<BestSellerActivity> bs = Robolectric.buildActivity(BestSellerActivity.class, new Intent(ctx, BestSellerActivity.class)).setup();
        long e0 = System.currentTimeMillis() + 2000; Screens.idleUntil(() -> System.currentTimeMillis() > e0);
        bs.pause();
        boolean ok = Screens.idleUntil(() -> PageLogPreference.getInstance(ctx).getListSize() > 0);
        System.out.println("PAGELOG " + ok);
        start(HistoryActivity.class, new Intent(ctx, HistoryActivity.class));
    }
    @Test public void selectNation() {
        Intent i = new Intent(ctx, SelectNationActivity.class);
        i.putExtra("SELECT_NATION", false);
        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        start(SelectNationActivity.class, i);
    }
    @Test public void talk() {
        Intent i = new Intent(ctx, ShoppingTalkActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        start(ShoppingTalkActivity.class, i);
    }
    @Test public void todaysSale() { start(TodaysSaleActivity.class, new Intent(ctx, TodaysSaleActivity.class)); }
    @Test public void category() { start(CategoryActivity.class, new Intent(ctx, CategoryActivity.class)); }
    @Test public void qbox() {
        Intent i = new Intent(ctx, QboxActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        start(QboxActivity.class, i);
    }
}
