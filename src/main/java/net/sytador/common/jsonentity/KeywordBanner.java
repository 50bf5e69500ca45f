/*
 * Contract for banners that expose link, title, type and a show check.
 */
package net.sytador.common.jsonentity;

public interface KeywordBanner {

    String getLink();

    String getTitle();

    String getType();

    boolean canShow();

}
