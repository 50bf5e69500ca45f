/*
 * decode scans left to right and acts only on an ampersand followed within 12 characters by a
 * semicolon. codePointOf maps the text between them to a code point, either by number or through
 * the NAMED table. Each reference is decoded once, so "&amp;lt;" becomes "&lt;" and not "<".
 */
package net.sytador.qlibrary.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Decodes HTML character references in texts that the server sends HTML-escaped (contents titles,
 * multi-language strings): numeric ones (&amp;#39; &amp;#x27;) and the common named ones. An
 * unknown or unterminated reference is kept as written.
 */
public class HtmlEntities {

    /**
     * Maps reference names to code points; lookups are case-sensitive, so "AMP" stays undecoded.
     * Filled once in the static block and only read afterwards.
     */
    private static final Map<String, Integer> NAMED = new HashMap<String, Integer>();

    static {
        NAMED.put("amp", (int) '&');
        NAMED.put("lt", (int) '<');
        NAMED.put("gt", (int) '>');
        NAMED.put("quot", (int) '"');
        NAMED.put("apos", (int) '\'');
        NAMED.put("nbsp", 0xA0);
        NAMED.put("iexcl", 0xA1);
        NAMED.put("cent", 0xA2);
        NAMED.put("pound", 0xA3);
        NAMED.put("curren", 0xA4);
        NAMED.put("yen", 0xA5);
        NAMED.put("brvbar", 0xA6);
        NAMED.put("sect", 0xA7);
        NAMED.put("uml", 0xA8);
        NAMED.put("copy", 0xA9);
        NAMED.put("ordf", 0xAA);
        NAMED.put("laquo", 0xAB);
        NAMED.put("not", 0xAC);
        NAMED.put("shy", 0xAD);
        NAMED.put("reg", 0xAE);
        NAMED.put("macr", 0xAF);
        NAMED.put("deg", 0xB0);
        NAMED.put("plusmn", 0xB1);
        NAMED.put("sup2", 0xB2);
        NAMED.put("sup3", 0xB3);
        NAMED.put("acute", 0xB4);
        NAMED.put("micro", 0xB5);
        NAMED.put("para", 0xB6);
        NAMED.put("middot", 0xB7);
        NAMED.put("cedil", 0xB8);
        NAMED.put("sup1", 0xB9);
        NAMED.put("ordm", 0xBA);
        NAMED.put("raquo", 0xBB);
        NAMED.put("frac14", 0xBC);
        NAMED.put("frac12", 0xBD);
        NAMED.put("frac34", 0xBE);
        NAMED.put("iquest", 0xBF);
        NAMED.put("times", 0xD7);
        NAMED.put("divide", 0xF7);
        NAMED.put("ndash", 0x2013);
        NAMED.put("mdash", 0x2014);
        NAMED.put("lsquo", 0x2018);
        NAMED.put("rsquo", 0x2019);
        NAMED.put("sbquo", 0x201A);
        NAMED.put("ldquo", 0x201C);
        NAMED.put("rdquo", 0x201D);
        NAMED.put("bdquo", 0x201E);
        NAMED.put("dagger", 0x2020);
        NAMED.put("bull", 0x2022);
        NAMED.put("hellip", 0x2026);
        NAMED.put("permil", 0x2030);
        NAMED.put("prime", 0x2032);
        NAMED.put("lsaquo", 0x2039);
        NAMED.put("rsaquo", 0x203A);
        NAMED.put("euro", 0x20AC);
        NAMED.put("trade", 0x2122);
        NAMED.put("larr", 0x2190);
        NAMED.put("uarr", 0x2191);
        NAMED.put("rarr", 0x2192);
        NAMED.put("darr", 0x2193);
        NAMED.put("hearts", 0x2665);
        NAMED.put("star", 0x2606);
    }

    private HtmlEntities() {
    }

    public static String decode(String text) {
        // Null text and text without any ampersand are returned as the same object, without
        // copying.
        if (text == null || text.indexOf('&') < 0) {
            return text;
        }
        StringBuilder result = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            // Only the next semicolon counts. In "&a &amp;" the first ampersand gets the name "a
            // &amp", which is unknown, so it is copied as is; the scan then reaches the second
            // ampersand and decodes it, giving "&a &".
            int end = c == '&' ? text.indexOf(';', i + 1) : -1;
            // The name must be 1 to 11 characters: "&amp;" at i = 0 has end 4, so end - i is 4.
            // "&;" is never decoded.
            if (end > i + 1 && end - i <= 12) {
                int codePoint = codePointOf(text.substring(i + 1, end));
                if (codePoint >= 0) {
                    // A code point above 0xFFFF, such as &#x10000;, is written as two chars (a
                    // surrogate pair).
                    result.appendCodePoint(codePoint);
                    // Resumes just after the semicolon.
                    i = end + 1;
                    continue;
                }
            }
            result.append(c);
            i++;
        }
        return result.toString();
    }

    /** The character of a reference's name ("amp", "#39", "#x27"), or -1. */
    private static int codePointOf(String name) {
        // "#x27" or "#X27" is read as hex and "#39" as decimal. Unparsable or overflowing numbers
        // such as "#x" or "#1a" return -1, as do negative values and values past the Unicode
        // range.
        if (name.charAt(0) == '#') {
            try {
                int codePoint = name.length() > 1 && (name.charAt(1) == 'x' || name.charAt(1) == 'X')
                        ? Integer.parseInt(name.substring(2), 16)
                        : Integer.parseInt(name.substring(1));
                return Character.isValidCodePoint(codePoint) ? codePoint : -1;
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        // Checked before unboxing, because a missing name gives null.
        Integer codePoint = NAMED.get(name);
        return codePoint == null ? -1 : codePoint;
    }
}
