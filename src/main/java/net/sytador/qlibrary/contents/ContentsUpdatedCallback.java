/*
 * Mutable holder for everything needed to repeat one request later. It keeps the contents name,
 * data file and gender to load, the result type and target class for parsing, the listener to
 * notify, and currentVersion. All fields start null and are filled through setters, so nothing
 * guarantees that a queued entry is complete.
 */
package net.sytador.qlibrary.contents;

/**
 * A contents request queued by ContentsManager while an update of that contents may be under
 * way; when the update is installed the request is loaded again and its listener called with it.
 */
public class ContentsUpdatedCallback {
    /**
     * Typed Object, so any value can be stored, and it is returned exactly as set.
     */
    private Object callbackObj;
    private String contentsName;
    private String contentsDataFileName;
    private String gender;
    private ContentsManager.ContentsManagerResultType reusultType;
    /**
     * Class<?> accepts any class; getClassType hands it back with no check that it matches
     * reusultType.
     */
    private Class<?> classType;
    private OnContentsManagerListener listener;
    private String currentVersion;

    public Object getCallbackObj() {
        return callbackObj;
    }

    public void setCallbackObj(Object callbackObj) {
        this.callbackObj = callbackObj;
    }

    public String getContentsName() {
        return contentsName;
    }

    public void setContentsName(String contentsName) {
        this.contentsName = contentsName;
    }

    public String getContentsDataFileName() {
        return contentsDataFileName;
    }

    public void setContentsDataFileName(String contentsDataFileName) {
        this.contentsDataFileName = contentsDataFileName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public ContentsManager.ContentsManagerResultType getReusultType() {
        return reusultType;
    }

    public void setReusultType(ContentsManager.ContentsManagerResultType reusultType) {
        this.reusultType = reusultType;
    }

    public Class<?> getClassType() {
        return classType;
    }

    public void setClassType(Class<?> classType) {
        this.classType = classType;
    }

    public OnContentsManagerListener getListener() {
        return listener;
    }

    public void setListener(OnContentsManagerListener listener) {
        this.listener = listener;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }
}
