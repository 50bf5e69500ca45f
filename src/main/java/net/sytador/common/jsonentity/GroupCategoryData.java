/*
 * A mutable container for the pieces of a category screen: the category list, best-seller items
 * and contents, top contents, two content blocks and a bottom category list. Nothing is parsed
 * here; each part is filled by its setter, so a getter returns null until its setter has run.
 * Setters store the given references without copying them.
 */
package net.sytador.common.jsonentity;

import java.util.ArrayList;
import java.util.List;

import net.sytador.common.shopping.search.ContentsObserveData;

public class GroupCategoryData {
    /**
     * Holds the exact list passed to setCategoryList, so the caller and this object share one
     * list.
     */
    private ArrayList<DummyCategory> categoryList;
    /**
     * bestSellerItems holds the parsed best-seller lists, while bestSellerContentsList is a
     * separate ContentsObserveData. Each has its own setter, and nothing here keeps the two in
     * step.
     */
    private SytadorBestSellerItems bestSellerItems;
    private ContentsObserveData bestSellerContentsList;
    private GroupCategoryContent categoryTopContents;
    private ContentsObserveData mainCategory5;
    private ContentsObserveData category4;
    private List<SideMenuDataList.SecondDepthData> bottomCategoryList;

    public void setCategoryTopContents(GroupCategoryContent categoryTopContents) {
        this.categoryTopContents = categoryTopContents;
    }

    public void setBestSellerItems(SytadorBestSellerItems bestSellerItems) {
        this.bestSellerItems = bestSellerItems;
    }

    public void setMainCategory5(ContentsObserveData mainCategory5) {
        this.mainCategory5 = mainCategory5;
    }

    public void setCategory4(ContentsObserveData category4) {
        this.category4 = category4;
    }

    public void setBottomCategoryList(List<SideMenuDataList.SecondDepthData> bottomCategoryList) {
        this.bottomCategoryList = bottomCategoryList;
    }

    public GroupCategoryContent getCategoryTopContents() {
        return categoryTopContents;
    }

    public SytadorBestSellerItems getBestSellerItems() {
        return bestSellerItems;
    }

    public ContentsObserveData getMainCategory5() {
        return mainCategory5;
    }

    public ContentsObserveData getCategory4() {
        return category4;
    }

    public ContentsObserveData getBestSellerContentsList() {
        return bestSellerContentsList;
    }

    public List<SideMenuDataList.SecondDepthData> getBottomCategoryList() {
        return bottomCategoryList;
    }

    public void setBestSellerContentsList(ContentsObserveData bestSellerContentsList) {
        this.bestSellerContentsList = bestSellerContentsList;
    }

    public ArrayList<DummyCategory> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(ArrayList<DummyCategory> categoryList) {
        this.categoryList = categoryList;
    }
}
