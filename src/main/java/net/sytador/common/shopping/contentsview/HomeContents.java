/*
 * Declares the four calls every home content block answers; each implementer decides how it
 * builds, loads and refreshes its content.
 */
package net.sytador.common.shopping.contentsview;

import android.view.View;

/**
 * A content block that a list or home screen shows: it builds its view, hands it out, loads its
 * data and refreshes its position-dependent state.
 */
public interface HomeContents {

    void init();

    View getContentsView();

    void refreshContentsIndex();

    void loadContents();
}
