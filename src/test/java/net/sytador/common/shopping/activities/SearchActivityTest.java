/*
 * Opens SearchActivity with the extra the home screen sends and runs its delayed setup. The test
 * waits for the contents' recommended keywords, types into the box and waits for an autocomplete
 * suggestion. It then fires the search action and expects the screen to finish. The screen should
 * return the typed keyword as its result and keep it as the newest recent keyword in
 * PreferenceManager.
 */
package net.sytador.common.shopping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;
import java.util.Set;

import net.sytador.common.R;
import net.sytador.common.ShopServerRule;
import net.sytador.common.shopping.Screens;
import net.sytador.common.utils.database.PreferenceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J21: the keyword search box: recommended keywords, autocomplete while typing, the keyword handed back, and kept as a recent keyword. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public ShopServerRule server = new ShopServerRule();

    @Test
    public void typingSuggestsKeywordsAndSearchingReturnsAndRemembersTheKeyword() throws Exception {
        SearchActivity activity = start();
        // the installed contents' recommended keywords (for the app's language) list under the box
        assertTrue(Screens.awaitTexts(activity, t -> t.contains("shoes")).contains("shoes"));
        EditText box = activity.findViewById(R.id.search_input_edit);
        // Setting the text runs the box's watchers, which start the autocomplete request.
        box.setText("lip");
        Set<String> shown = Screens.awaitTexts(activity, t -> t.contains("lipstick"));
        assertTrue(shown.toString(), shown.contains("lipstick"));

        // Sends the keyboard's search action to the box, the same action the keyboard's search key
        // sends.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The typed text "lip" is returned, not the suggestion shown.
        assertEquals("lip", shadowOf(activity).getResultIntent().getStringExtra("keyword"));
        // kept as the newest recent keyword of the keyword search
        assertTrue(PreferenceManager.getInstance(activity).getSearchKeyword().endsWith("lip,"));
    }

    /** As HomeContentsView.startSearchActivity sends it (for result 99). */
    private static SearchActivity start() {
        Screens.awaitContents();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SearchActivity.class);
        // Carries the same imagePV value HomeContentsView sends.
        intent.putExtra("imagePV", "2364");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // the screen builds its box and lists once its opening animation has run (a delayed post)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }
}
