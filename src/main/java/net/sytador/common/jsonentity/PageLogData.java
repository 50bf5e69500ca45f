/*
 * Holds a page's title, URI, image path and time, plus a checked flag set through
 * changeCheckState, and orders entries by time. compareTo sorts by time in ascending order,
 * placing an entry with a null time before one that has a time.
 */
package net.sytador.common.jsonentity;

public class PageLogData implements  Comparable<PageLogData>{

    private String title;
    private String uri;
    private String imagePath;
    private Long time;
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setImgPath(String path) {
        this.imagePath = path;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getUri() {
        return uri;
    }

    public String getTitle() {
        return title;
    }

    public Long getTime() {
        return time;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setTitle(String pageName) {
        title = pageName;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void changeCheckState(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public int compareTo(PageLogData pageLogData) {
        if (pageLogData.getTime() != null && time != null) {
            if (time > pageLogData.getTime()) {
                return 1;
            } else if (time < pageLogData.getTime()) {
                return -1;
            }

            return 0;
        } else if (pageLogData.getTime() != null && time == null) {
            return -1;
        }
        return 1;
    }
}
