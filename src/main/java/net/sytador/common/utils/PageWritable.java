/*
 * Declares the three values every page-history screen must give and six optional descriptors with
 * default answers. The defaults use -1, null or "" to mean "not applicable", so callers must check
 * for them before use.
 */
package net.sytador.common.utils;

import android.view.View;

import org.json.JSONArray;

/**
 * Implemented by screens that go into the page history: ScreenShotManager captures
 * getPageContainer() and stores it with getPageUri() and getPageTitle() in PageLogPreference, and
 * HistoryActivity reopens the URI through PageUri. The other members describe what the page shows
 * (panel, goods and contents codes, category, keyword); a screen that has none keeps the defaults.
 */
public interface PageWritable {

    /** getPagePosition() of the search result panel. */
    int SEARCH_PANEL_POSITION = 0;

    String getPageUri();

    String getPageTitle();

    View getPageContainer();

    /** -1: the page is not one of the panels. */
    default int getPagePosition() {
        return -1;
    }

    default JSONArray getGoodsCodes() {
        // null, not an empty array, means the page lists no goods.
        return null;
    }

    default JSONArray getContentsCodes() {
        // Same null convention as getGoodsCodes.
        return null;
    }

    /** -1: the page shows no single goods category. */
    default double getGoodsCategoryCode() {
        return -1;
    }

    default String getKeyword() {
        return null;
    }

    /** An id of the page within its screen; "" when the screen has one page. */
    default String getPageId() {
        return "";
    }
}
