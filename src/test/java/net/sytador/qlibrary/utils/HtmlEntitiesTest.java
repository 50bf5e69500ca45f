/*
 * Checks HtmlEntities.decode on one mixed string: named, decimal and hex references become
 * characters, while an unknown name, bad hex digits and a bare ampersand pass through unchanged.
 */
package net.sytador.qlibrary.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Server texts arrive HTML-escaped; named and numeric references decode, anything else stays. */
public class HtmlEntitiesTest {

    @Test
    public void decodesKnownReferencesAndKeepsTheRest() {
        assertEquals("Tom & Jerry's \u2764 Sale\u2026 <50%>",
                HtmlEntities.decode("Tom &amp; Jerry&#39;s &#x2764; Sale&hellip; &lt;50%&gt;"));
        assertEquals("AT&T &bogus; &#xZZ; 5 & 6", HtmlEntities.decode("AT&T &bogus; &#xZZ; 5 & 6"));
    }
}
