/*
 * Holds the search results gathered so far together with the page number, keyword and category
 * used to fetch them. The result list only grows, because addGoodsItemDataList appends each batch
 * and nothing here clears it. The getter hands out the live list, so changes made by callers show
 * up here.
 */
package net.sytador.common.jsonentity;

import java.util.ArrayList;
import java.util.List;

public class FlierSearchItemData {
    private ArrayList<SytadorSearchAPIResult> goodsItemDataList = new ArrayList<>();
    /**
     * Pages count from 1, while currentKeyword starts empty and currentCategoryNo starts null.
     */
    private int currentPageNo = 1;
    private String currentKeyword = "";
    private String currentCategoryNo;

    public ArrayList<SytadorSearchAPIResult> getGoodsItemDataList() {
        return goodsItemDataList;
    }

    public void addGoodsItemDataList(List<SytadorSearchAPIResult> results) {
        goodsItemDataList.addAll(results);
    }

    public int getCurrentPageNo() {
        return currentPageNo;
    }

    public void setCurrentPageNo(int currentPageNo) {
        this.currentPageNo = currentPageNo;
    }

    public String getCurrentKeyword() {
        return currentKeyword;
    }

    public void setCurrentKeyword(String keyword) {
        currentKeyword = keyword;
    }

    public void setCurrentCategoryNo(String currentCategoryNo) {
        this.currentCategoryNo = currentCategoryNo;
    }

    public String getCurrentCategoryNo() {
        return currentCategoryNo;
    }
}
