package net.sytador.common.shopping;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;

/**
 * What a screen shows, for the screen tests of the search and deal parts: the texts of its shown
 * views, and of every row of its shown lists (each row bound the way the list binds it on scroll,
 * so rows below the fold count too). Server answers come on background threads, so {@link #await}
 * runs the paused main looper (its clock moving on with the wait, for the screens' delayed posts)
 * until the texts pass a check or the time runs out.
 */
public final class ScreenText {

    private ScreenText() {
    }

    public static Set<String> of(Activity activity) {
        return of(activity.getWindow().getDecorView());
    }

    public static Set<String> of(View view) {
        Set<String> out = new LinkedHashSet<>();
        collect(view, out);
        return out;
    }

    public static Set<String> await(Activity activity, Predicate<Set<String>> shown) throws InterruptedException {
        return await(activity.getWindow().getDecorView(), shown);
    }

    public static Set<String> await(View view, Predicate<Set<String>> shown) throws InterruptedException {
        Set<String> texts = of(view);
        for (long end = System.currentTimeMillis() + 15000; !shown.test(texts) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            Thread.sleep(30);
            texts = of(view);
        }
        return texts;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void collect(View v, Set<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            RecyclerView list = (RecyclerView) v;
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(row, i);
                collect(row.itemView, out);
            }
            return;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
