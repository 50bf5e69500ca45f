/*
 * Holds the current inventory selection path: a level and up to four chosen values, one per level.
 */
package net.sytador.common.jsonentity.option;

public class SelectInventoryData {
    /**
     * Set by OptionViewDataManager to the chosen zero-based level plus one.
     */
    private int level;
    private String selValue1;
    private String selValue2;
    private String selValue3;
    private String selValue4;

    public int getLevel() {
        return level;
    }

    public String getSelValue1() {
        return selValue1;
    }

    public String getSelValue2() {
        return selValue2;
    }

    public String getSelValue3() {
        return selValue3;
    }

    public String getSelValue4() {
        return selValue4;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSelValue1(String selValue1) {
        this.selValue1 = selValue1;
    }

    public void setSelValue2(String selValue2) {
        this.selValue2 = selValue2;
    }

    public void setSelValue3(String selValue3) {
        this.selValue3 = selValue3;
    }

    public void setSelValue4(String selValue4) {
        this.selValue4 = selValue4;
    }

    /**
     * Maps a level to its value, 1 giving selValue1 through 4 giving selValue4; any other level,
     * including 0, returns null.
     */
    public String getSelValue(int level) {
        switch (level) {
            case 1: return getSelValue1();
            case 2: return getSelValue2();
            case 3: return getSelValue3();
            case 4: return getSelValue4();
            default: return null;
        }
    }
}
