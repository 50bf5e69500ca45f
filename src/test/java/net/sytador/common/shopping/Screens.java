/*
 * Static helpers for Robolectric screen tests that run with a paused main looper. The core is
 * idleUntil: it moves the looper's clock on in 20 ms steps and also sleeps 20 ms of real time, so
 * both delayed posts and server answers from background threads can arrive. awaitContents, idleFor
 * and awaitTexts are all built on it with different time limits. The text readers walk the view
 * tree and skip views that are not VISIBLE. shownTexts also binds every row of each RecyclerView's
 * adapter itself, so rows that are off screen count as well.
 */
package net.sytador.common.shopping;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import net.sytador.qlibrary.contents.ContentsManager;

/**
 * Test helper for the screen tests: idles the paused main looper until a condition holds (server
 * answers come on background threads; the clock moves on with the wait, for the screens' delayed
 * posts), and reads the texts a view shows.
 */
public final class Screens {

    /**
     * Only static helpers, so it has no instances.
     */
    private Screens() {
    }

    /**
     * Runs the paused main looper 20 ms at a time (frames included; server answers come on background
     * threads) until done holds, for at most 10 s.
     */
    public static boolean idleUntil(BooleanSupplier done) {
        return idleUntil(done, 10000);
    }

    /**
     * Each round idles first and only then checks done, so work that is already due runs before
     * the first check. The limit counts 20 ms rounds, so 10000 allows at most 500 rounds, and the
     * clock and real time each advance by about 20 ms per round. It returns false when time runs
     * out or the thread is interrupted.
     */
    private static boolean idleUntil(BooleanSupplier done, int limitMs) {
        for (int waited = 0; waited < limitMs; waited += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Puts the interrupt flag back so the caller can still see the interrupt after
                // false is returned.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /**
     * Waits until the bundled contents that the app's start-up installs (asynchronously) are in
     * place (the check the app's scheme receiver makes before it opens a screen), so that screens
     * reading them find them.
     */
    public static void awaitContents() {
        // Start-up installs the contents more slowly, so this wait allows 30 s and fails the test
        // outright instead of returning false.
        if (!idleUntil(() -> ContentsManager.getInstance().isContestsInstalled(), 30000)) {
            throw new AssertionError("bundled contents not installed");
        }
    }

    /** Runs the paused main looper (frames included) for ms, of its clock and of real time. */
    public static void idleFor(long ms) {
        // The condition is never true, so the whole time passes: idleFor(500) runs 25 rounds.
        idleUntil(() -> false, (int) ms);
    }

    /** The texts the list shows, scrolling it row by row through all its rows. */
    public static List<String> listTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // A list with no adapter yet gives an empty result and no scrolling.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            // Each position is scrolled to and laid out before the visible rows are read, so a
            // row's text repeats once for every position at which it is still on screen.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            out.addAll(texts(list));
        }
        return out;
    }

    /** The texts of every shown TextView under root. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // bindRows is false, so only the views already attached under root are read.
        collect(root, out, false);
        return out;
    }

    /**
     * What a screen shows: the texts of its shown views, and of every row of its shown lists (each
     * row bound the way the list binds it on scroll, so rows below the fold count too).
     */
    public static Set<String> shownTexts(Activity activity) {
        return shownTexts(activity.getWindow().getDecorView());
    }

    public static Set<String> shownTexts(View view) {
        // LinkedHashSet keeps the first-seen order and drops repeated texts.
        Set<String> out = new LinkedHashSet<>();
        collect(view, out, true);
        return out;
    }

    /** The screen's {@link #shownTexts} once they pass the check, or when 15 s have run out. */
    public static Set<String> awaitTexts(Activity activity, Predicate<Set<String>> shown) {
        return awaitTexts(activity.getWindow().getDecorView(), shown);
    }

    public static Set<String> awaitTexts(View view, Predicate<Set<String>> shown) {
        // Takes one snapshot first, so a screen that already passes returns with no wait. The
        // AtomicReference lets the lambda keep the latest snapshot, which is returned even when
        // the 15 s run out.
        AtomicReference<Set<String>> texts = new AtomicReference<>(shownTexts(view));
        if (!shown.test(texts.get())) {
            idleUntil(() -> shown.test(texts.updateAndGet(t -> shownTexts(view))), 15000);
        }
        return texts.get();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void collect(View v, Collection<String> out, boolean bindRows) {
        // A view that is INVISIBLE or GONE hides its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Empty and null texts are left out, so blank labels never reach the results.
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (bindRows && v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            RecyclerView list = (RecyclerView) v;
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // Every item gets a fresh holder of its own view type from the adapter, bound at
                // its position, whether or not the list shows it.
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(row, i);
                collect(row.itemView, out, true);
            }
            // Stops here so the list's attached children are not walked again, which would read
            // the on-screen rows a second time.
            return;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out, bindRows);
        }
    }
}
