/*
 * Receives a function id with either a string or a boolean result.
 */
package net.sytador.qlibrary.web;

@Deprecated
public interface QooJsReturnBridgeListener {
    void returnResult(int functionID, String callBackStr);
    void returnResultForBool(int functionID, boolean callBackBool);
}
