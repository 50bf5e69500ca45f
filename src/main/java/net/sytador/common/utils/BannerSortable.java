/*
 * Declares two integer priorities, match checks for language, country, excluded country and
 * gender, and a show flag.
 */
package net.sytador.common.utils;

public interface BannerSortable {

    int getPriority();

    int getSecondaryPriority();

    boolean matchesLanguage(String language);

    boolean matchesCountry(String country);

    boolean matchesExcludeCountry(String exceptCountry);

    boolean matchesGender(String gender);

    boolean canShow();
}
