/*
 * Extends BannerDataList with a section held as text. getSection returns 1 when that text is null
 * or empty, and otherwise hands parsing to QMathUtils.parseInt.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import net.sytador.common.utils.QMathUtils;

public class MiddleBannerDataList extends BannerDataList{

    private String section;

    public void setSection(String section) {
        this.section = section;
    }

    public int getSection() {
        if(TextUtils.isEmpty(section)) {
            return 1;
        }else {
            return QMathUtils.parseInt(section);
        }
    }
}
