/*
 * Base activity that turns on NFC reader mode while in the foreground, reading NFC-A tags without
 * the NDEF check and using the shared NFCReader as the tag callback. Subclasses set isRedeem to
 * keep reader mode on across onPause. Devices with no NFC adapter are skipped without error.
 */
package net.sytador.qlibrary.nfc.reader;

import android.app.Activity;
import android.nfc.NfcAdapter;
import android.os.Bundle;

public abstract class NFCReaderActivity extends Activity {

	public static int READER_FLAGS = NfcAdapter.FLAG_READER_NFC_A
			| NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK;

	public NFCReader mNfcReader;

	protected boolean isRedeem = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mNfcReader = NFCReader.getInstance();
	}

	// Called when your app is no longer in the foreground.
	@Override
	public void onPause() {
		super.onPause();
		if (isRedeem == false) {
			disableReaderMode();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		enableReaderMode();
	}

	private void enableReaderMode() {
		Activity activity = this;
		NfcAdapter nfc = NfcAdapter.getDefaultAdapter(activity);
		if (nfc != null) {
			nfc.enableReaderMode(activity, mNfcReader, READER_FLAGS, null);
		}
	}

	private void disableReaderMode() {
		Activity activity = this;
		NfcAdapter nfc = NfcAdapter.getDefaultAdapter(activity);
		if (nfc != null) {
			nfc.disableReaderMode(activity);
		}
	}
}
