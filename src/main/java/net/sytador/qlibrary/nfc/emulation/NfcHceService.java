/*
 * Receives each APDU from the system's host card emulation and passes it to the shared
 * NFCCardEmulationManager, answering UNKNOWN_CMD_SW while the manager is off; link deactivation is
 * forwarded too.
 */
package net.sytador.qlibrary.nfc.emulation;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;
import android.util.Log;

import net.sytador.qlibrary.nfc.SytadorNFC;

public class NfcHceService extends HostApduService {

	private static final String TAG = "CardService";

	@Override
	public void onDeactivated(int reason) {
		NFCCardEmulationManager.getInstance().onDeactivated(reason);
	}

	@Override
	public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {

		Log.i(TAG, "Received APDU: " + SytadorNFC.ByteArrayToHexString(commandApdu));
		NFCCardEmulationManager cardManager = NFCCardEmulationManager.getInstance();
		if (cardManager != null) {
			// Until on() is called, every command is refused, even the select.
			if (cardManager.isOn()) {
				return  cardManager.processCommand(commandApdu);
			}
		}

		return SytadorNFC.UNKNOWN_CMD_SW;
	}
}
