/*
 * Plain public fields with no logic; any field left unset is null.
 */
package net.sytador.qlibrary.nfc.data;

/**
 * Result that NFCReader sends back to the emulated card as JSON: the code read (data), a result
 * code ("0" valid, "-100" invalid, or the redeem result) and a message.
 */
public class ReturnData {
    public String returnCode;
    public String message;
    public String data;
}
