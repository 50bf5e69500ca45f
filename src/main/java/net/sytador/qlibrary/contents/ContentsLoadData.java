/*
 * Mutable bean: ContentsManager fills it through setters and listeners read it through getters. It
 * holds no logic, so every field stays null, 0 or false until its setter runs, and nothing checks
 * that a path, version or name is present or consistent with the others.
 */
package net.sytador.qlibrary.contents;

/**
 * What ContentsManager hands to OnContentsManagerListener about one loaded contents file: its
 * name, version, paths, raw text and whether it is the newest version.
 */
public class ContentsLoadData {
    private String contentsName;
    private String contentsFileName;
    private String contentsPath;
    private String contentsDir;
    private String contentsVersion;
    private String rawString;
    private String gender;
    /**
     * Plain int with no range check, holding whatever count the caller sets.
     */
    private int listenerCallCount;
    /**
     * Read through isLastVersionContents and written through setNewVersion. Both names refer to
     * this single flag.
     */
    private boolean lastVersionContents;

    public String getContentsName() {
        return contentsName;
    }

    public void setContentsName(String contentsName) {
        this.contentsName = contentsName;
    }

    public String getContentsFileName() {
        return contentsFileName;
    }

    public void setContentsFileName(String contentsFileName) {
        this.contentsFileName = contentsFileName;
    }

    public String getContentsPath() {
        return contentsPath;
    }

    public void setContentsPath(String contentsPath) {
        this.contentsPath = contentsPath;
    }

    public String getContentsDir() {
        return contentsDir;
    }

    public void setContentsDir(String contentsDir) {
        this.contentsDir = contentsDir;
    }

    public String getContentsVersion() {
        return contentsVersion;
    }

    public void setContentsVersion(String contentsVersion) {
        this.contentsVersion = contentsVersion;
    }

    public String getRawString() {
        return rawString;
    }

    public void setRawString(String rawString) {
        this.rawString = rawString;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getListenerCallCount() {
        return listenerCallCount;
    }

    public void setListenerCallCount(int listenerCallCount) {
        this.listenerCallCount = listenerCallCount;
    }

    public boolean isLastVersionContents() {
        return lastVersionContents;
    }

    /** Sets what isLastVersionContents returns. */
    public void setNewVersion(boolean lastVersionContents) {
        this.lastVersionContents = lastVersionContents;
    }
}
