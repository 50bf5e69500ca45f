/*
 * A checked exception that carries the details of a contents checksum mismatch. The thrower sets
 * the fields through the setters, and getMessage formats them into a multi-line report.
 */
package net.sytador.qlibrary.contents;

public class SytadorFileCheckSumException extends Exception {

    private String contentsName;
    private String checkVersion;
    private String downloadCheckSum;
    private String serverChecksum;

    public String getContentsName() {
        return contentsName;
    }

    public void setContentsName(String contentsName) {
        this.contentsName = contentsName;
    }

    public void setCheckVersion(String checkVersion) {
        this.checkVersion = checkVersion;
    }

    public void setDownloadCheckSum(String downloadCheckSum) {
        this.downloadCheckSum = downloadCheckSum;
    }

    public void setServerChecksum(String serverChecksum) {
        this.serverChecksum = serverChecksum;
    }

    /**
     * Overrides the normal message entirely. Fields never set print as "null". Check version and
     * the checksums have no getters and can only be read here.
     */
    @Override
    public String getMessage() {

        String message = "\n";
        message += "contents name : " + contentsName + "\n";
        message += "contents check version : " + checkVersion + "\n";
        message += "contents download checksum : " + downloadCheckSum + "\n";
        message += "contents server checksum : " + serverChecksum + "\n";

        return message;
    }
}
