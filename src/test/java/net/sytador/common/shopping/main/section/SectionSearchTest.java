/*
 * Follows a search inside a deal section from the search box to the result screen.
 * SectionSearchActivity handles the keyboard's search action by starting TimeSaleActivity with the
 * keyword and finishing, and a blank box starts nothing. SectionResultActivity, opened with a
 * SearchParams URI, lists the section's matches under a title and then matches from everywhere.
 * When the section has none it shows a no-results line instead. The result screen is opened
 * directly rather than from the started intent, so each half is checked on its own.
 */
package net.sytador.common.shopping.main.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.sytador.common.R;
import net.sytador.common.ShopServerRule;
import net.sytador.common.shopping.Screens;
import net.sytador.common.shopping.main.activities.TimeSaleActivity;
import net.sytador.common.shopping.main.section.result.SectionResultActivity;
import net.sytador.common.shopping.main.section.search.SectionSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J30: searching inside a deal section, from its search box to the section's result list. */
@RunWith(RobolectricTestRunner.class)
public class SectionSearchTest {

    @Rule
    public ShopServerRule server = new ShopServerRule();

    @Test
    public void timeSaleSectionSearchOpensTheSaleWithTheKeywordAndListsOnlyItsMatches() throws Exception {
        // as the time sale page's web header (CommWebHeaderView.getDealSearchClickEvent) sends it
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SectionSearchActivity.class);
        // startPage and pageType name the section, and the same pair is passed to SearchParams
        // below.
        intent.putExtra("startPage", "Time sale");
        intent.putExtra("pageType", "T");
        // webSearch and searchType copy the web header's intent. The blank-box test leaves them
        // out.
        intent.putExtra("webSearch", true);
        intent.putExtra("searchType", SectionSearchActivity.Type.TIME_SALE);
        SectionSearchActivity search = Robolectric.buildActivity(SectionSearchActivity.class, intent).setup().get();
        EditText box = search.findViewById(R.id.search_input_edit);
        box.setText("watch");
        // onEditorAction runs the box's search handler directly, without a keyboard.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // getNextStartedActivity returns the intent the search page started, which must target
        // TimeSaleActivity with the keyword, after which the page must be finishing.
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(TimeSaleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("watch", next.getStringExtra("search_keyword"));
        assertTrue(search.isFinishing());

        // the section result screen, as DealsBaseActivity and ShoppingWebActivity open it for a section search
        Intent result = new Intent(ApplicationProvider.getApplicationContext(), SectionResultActivity.class);
        // getUri turns the keyword, section name and page type into the sectionSearchInfo extra,
        // built on the given scheme prefix.
        result.putExtra("sectionSearchInfo", new SearchParams("watch", "Time sale", "T").getUri("qoo10://searchsection?"));
        SectionResultActivity screen = Robolectric.buildActivity(SectionResultActivity.class, result).setup().get();
        Set<String> shown = Screens.awaitTexts(screen, t -> t.contains("Steel Chronograph Watch"));

        // the section's matches under their title, then (ten or fewer) the matches everywhere
        List<String> rows = new ArrayList<>(shown);
        // The title joins the quoted keyword and the section name. Its position anchors the order
        // checks, which follow the shown set's iteration order.
        int title = rows.indexOf("\"watch\" in Time sale");
        // Steel Chronograph Watch must come right after the title, Fitness Smart Watch further
        // down, and Classic Analog Watch anywhere.
        assertTrue(shown.toString(), title >= 0 && rows.indexOf("Steel Chronograph Watch") == title + 1
                && rows.indexOf("Fitness Smart Watch") > title + 1 && rows.contains("Classic Analog Watch"));
    }

    @Test
    public void theKeyboardSearchOnABlankBoxLeavesTheSearchPageOpen() throws Exception {
        // as the time sale page's deal header (CommWebHeaderView.getDealSearchClickEvent) opens it
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SectionSearchActivity.class);
        intent.putExtra("startPage", "Time sale");
        intent.putExtra("pageType", "T");
        SectionSearchActivity search = Robolectric.buildActivity(SectionSearchActivity.class, intent).setup().get();
        EditText box = search.findViewById(R.id.search_input_edit);
        // Two spaces: whitespace-only text must also be refused, not just an empty box.
        box.setText("  ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertFalse(search.isFinishing());
        // Null means no activity was started at all.
        assertEquals(null, shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void sectionWithoutMatchesSaysSoAndListsTheMatchesEverywhere() throws Exception {
        Intent result = new Intent(ApplicationProvider.getApplicationContext(), SectionResultActivity.class);
        // lipstick has no match in the time sale, so only the no-results line and matches from
        // everywhere can show.
        result.putExtra("sectionSearchInfo", new SearchParams("lipstick", "Time sale", "T").getUri("qoo10://searchsection?"));
        SectionResultActivity screen = Robolectric.buildActivity(SectionResultActivity.class, result).setup().get();
        Set<String> shown = Screens.awaitTexts(screen, t -> t.contains("Matte Lipstick Ruby Red"));

        assertTrue(shown.toString(), shown.containsAll(List.of("No results in Time sale.", "Matte Lipstick Ruby Red",
                "Satin Lipstick Nude")));
        // With no section matches there is no title row, only the no-results line.
        assertFalse(shown.contains("\"lipstick\" in Time sale"));
    }
}
