/*
 * Holds one named classification and its list of properties parsed by Gson. Each property also
 * carries a local selection flag that the screen can set or toggle.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryClassification {
    @SerializedName("ClassificationName")
    private String classificationName;
    @SerializedName("ClassificationList")
    private ArrayList<CategoryClassificationInfo> classificationList;

    public String getClassificationName() {
        return classificationName;
    }

    public ArrayList<CategoryClassificationInfo> getClassificationList() {
        return classificationList;
    }

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing
     * CategoryClassification.
     */
    public class CategoryClassificationInfo {
        @SerializedName("PropertyName")
        private String propertyName;
        @SerializedName("CategorySpecificNo")
        private String categorySpecificNo;

        public String getPropertyName() {
            return propertyName;
        }

        public String getCategorySpecificNo() {
            return categorySpecificNo;
        }

        /**
         * Not a JSON key. It is a Boolean rather than a boolean, so getSelected can return null.
         */
        public Boolean isSelected = false;

        public Boolean getSelected() {
            return isSelected;
        }

        public void setSelected(Boolean isSelected) {
            this.isSelected = isSelected;
        }

        /**
         * Example: true becomes false, while false or null become true.
         */
        public void changeSelectState() {
            // A null flag is treated as not selected.
            isSelected = !Boolean.TRUE.equals(isSelected);
        }
    }
}
