/*
 * Plain holder for two string values, a group number and a gender, read and written through
 * getters and setters.
 */
package net.sytador.common.jsonentity.pagelog;

public class BestSellerPageData {
    private String groupNo;
    private String gender;

    public String getGroupNo() {
        return groupNo;
    }

    public String getGender() {
        return gender;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
