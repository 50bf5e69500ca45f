/*
 * This test binds a hand-inflated home keyword card twice, with two different hot-keyword lists.
 * It checks that the hot list then shows only the second set. The holder is an anonymous subclass
 * with an empty loadMore. The card is the content of a bare Activity, so its lists are attached
 * and can lay out rows.
 */
package net.sytador.common.shopping.main.holders;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.sytador.common.R;
import net.sytador.common.jsonentity.HotKeyword;
import net.sytador.common.shopping.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J03 home keyword card: hot keywords that arrive again, refreshed, replace the rows shown. */
@RunWith(RobolectricTestRunner.class)
public class MainKeywordViewHolderTest {

    /**
     * Each word is placed unescaped into the JSON, so words must hold no quote or backslash.
     */
    private static List<HotKeyword> keywords(String... words) {
        List<HotKeyword> out = new ArrayList<>();
        for (String w : words) out.add(new Gson().fromJson("{\"keyword\":\"" + w + "\"}", HotKeyword.class));
        return out;
    }

    @Test
    public void refreshedHotKeywordsReplaceTheShownRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The card is inflated with a parent for layout params but not attached; setContentView
        // attaches it below.
        View card = LayoutInflater.from(activity).inflate(R.layout.view_main_keyword, new FrameLayout(activity), false);
        MainKeywordViewHolder holder = new MainKeywordViewHolder(activity, card) {
            @Override
            public void loadMore() {
            }
        };
        RecyclerView hot = card.findViewById(R.id.main_keyword_hot_list);
        // the card's layout gives its lists no layout manager; a vertical one lays the rows out here
        hot.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(card);

        // Only the hot keywords vary between the two binds; the second list is empty both times.
        holder.bind(keywords("dress", "sneakers", "lipstick"), List.of());
        Screens.idleFor(100);
        holder.bind(keywords("watch", "handbag", "cleanser"), List.of());
        Screens.idleFor(100);

        List<String> shown = Screens.texts(hot);
        // Every word of the second set must show and "dress" from the first set must not, so the
        // rows were replaced rather than added to.
        assertTrue(shown.toString(), shown.containsAll(List.of("watch", "handbag", "cleanser")) && !shown.contains("dress"));
    }
}
