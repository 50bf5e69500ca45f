/*
 * Callbacks for failures while downloading or copying contents, including a full device.
 */
package net.sytador.qlibrary.contents;

public interface OnContentsDownCopyErrorListener {
    void onFail(Exception e, ContentsInitInfoList.ContentsInitInfo contentsInitInfo);
    void onNoSpaceLeftOnDevice(String contentsName);
}
