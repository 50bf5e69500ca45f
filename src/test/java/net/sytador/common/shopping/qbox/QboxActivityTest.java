/*
 * These tests open QboxActivity as a guest against the shop server. Each test waits until the list
 * adapter reports a row of a given ViewType. It then either reads the shown texts or clicks a menu
 * row and checks the url extra of the activity that was started. hasRow checks the adapter's view
 * types, and menuRow searches the view tree for the row holding a given text.
 */
package net.sytador.common.shopping.qbox;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import net.sytador.common.R;
import net.sytador.common.ShopServerRule;
import net.sytador.common.shopping.Screens;
import net.sytador.common.shopping.qbox.data.ViewType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J31: Qbox, opened as the bottom nav opens it, offers sign-in to a guest and shows the server's Qbox banners. */
@RunWith(RobolectricTestRunner.class)
public class QboxActivityTest {

    @Rule
    public ShopServerRule server = new ShopServerRule();

    @Test
    public void guestSeesSignInAndBanners() {
        Context context = ApplicationProvider.getApplicationContext();
        Screens.awaitContents();
        Intent intent = new Intent(context, QboxActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        QboxActivity activity = Robolectric.buildActivity(QboxActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.qbox_recycler_view);

        // The wait is on a BANNER row; after it, the guest's sign-in text from resources must be
        // among the shown texts.
        assertTrue(Screens.idleUntil(() -> hasRow(list, ViewType.BANNER)));
        List<String> shown = Screens.listTexts(list);
        assertTrue(shown.toString(), shown.contains(context.getString(R.string.sign_in_msg)));
    }

    @Test
    public void myListRowOpensItsPageOnTheSite() {
        Context context = ApplicationProvider.getApplicationContext();
        Screens.awaitContents();
        Intent intent = new Intent(context, QboxActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        QboxActivity activity = Robolectric.buildActivity(QboxActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.qbox_recycler_view);
        // The MY_LIST row has to exist in the adapter before it can be scrolled to.
        assertTrue(Screens.idleUntil(() -> hasRow(list, ViewType.MY_LIST)));
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // scrollToPosition runs for every MY_LIST position, so the list ends on the last one
            // and that row is bound and laid out.
            if (list.getAdapter().getItemViewType(i) == ViewType.MY_LIST) list.scrollToPosition(i);
        }
        Screens.idleFor(100);
        View wishList = menuRow(list, context.getString(R.string.qbox_wish_list));
        // Drains every activity started so far, so the next read after the click returns only the
        // one the click started.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }

        wishList.performClick();
        String url = shadowOf(activity).getNextStartedActivity().getStringExtra("url");
        // Only the scheme and the path are fixed; the host between them is not checked.
        assertTrue(url, url.startsWith("http") && url.endsWith("/gmkt.inc/Mobile/My/WishList.aspx"));
    }

    /** The row of a Qbox menu list that shows the text. */
    private static View menuRow(View root, String text) {
        // contentEquals compares the whole CharSequence, so a text that only contains the string
        // does not match. From a match, the loop climbs parents until the parent has id
        // qbox_menu_list_view, which requires the match to lie under that list, and returns the
        // list's direct child.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View row = root;
            while (((View) row.getParent()).getId() != R.id.qbox_menu_list_view) row = (View) row.getParent();
            return row;
        }
        // The search is depth-first in child order and returns the first match; views that are not
        // groups skip the loop, and null means no match anywhere below.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = menuRow(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static boolean hasRow(RecyclerView list, int type) {
        // A missing adapter gives false, so idleUntil keeps polling until the adapter is set.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == type) return true;
        }
        return false;
    }
}
