/*
 * Answers APDUs for the host card emulation service. processCommand either returns the stored send
 * data after the agreed select command, or hands a "QE"-prefixed message to the registered
 * callback. The single shared instance holds the on/off flag, the send data and a weakly held
 * callback, so setSendData and setNFCCardEventCallback should come before a reader selects.
 * Anything else is reported through onError and answered with UNKNOWN_CMD_SW.
 */
package net.sytador.qlibrary.nfc.emulation;

import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.Arrays;

import net.sytador.qlibrary.nfc.SytadorNFC;

public class NFCCardEmulationManager
{
	public static final String TAG = "SytadorNFCCardManager";

	private boolean mOnOff = false;

	private String mCurrentSendData = "";

	private SytadorNFC.Type mCurruentSendType;

	private static NFCCardEmulationManager _sCardManager;

	/**
	 * Held weakly, so once the listener is collected every notification is skipped and QE messages
	 * fall through to the unknown-command reply.
	 */
	private WeakReference<NFCCardEventCallback> mCallback;

	private NFCCardEmulationManager()
	{
	}

	public static NFCCardEmulationManager getInstance()
	{
		if (_sCardManager == null)
		{
			synchronized (NFCCardEmulationManager.class)
			{
				if (_sCardManager == null)
				{
					_sCardManager = new NFCCardEmulationManager();
				}
			}
		}
		return _sCardManager;
	}

	public void setNFCCardEventCallback(NFCCardEventCallback callback)
	{
		mCallback = new WeakReference<NFCCardEventCallback>(callback);
	}

	public byte[] processCommand(byte[] commandApdu)
	{
		// Matches only the exact bytes of the select built from the same header and RID that
		// NFCReader sends.
		if (Arrays.equals(BuildSelectData("00A40400", "FA99999992"), commandApdu))
		{
			String send = mCurrentSendData;
			// Null or empty send data becomes "", so the reply is then an empty payload followed
			// by SELECT_OK_SW.
			if (TextUtils.isEmpty(send))
			{
				send = "";
			}
			byte[] payload = send.getBytes();
			Log.i(TAG, "Sending E-Ticket code: " + send);
			
			if (mCallback != null && mCallback.get() != null) {
				mCallback.get().onSendInfo(send);
			}

			return SytadorNFC.ConcatArrays(payload, SytadorNFC.SELECT_OK_SW);
		} 
		else if (isEticketTypeHeader(commandApdu)) 
		{
			// A QE message is acknowledged only with a non-empty command and a live callback;
			// otherwise it gets the error reply below.
			String commad = getCommand(commandApdu);
			if (TextUtils.isEmpty(commad) == false) 
			{
				String response = getBody(commandApdu);
				if (mCallback != null && mCallback.get() != null) {
					mCallback.get().onReceivedData(commad, response);
					return SytadorNFC.RETURN_OK_SW;
				}
			}
		}
		if (mCallback != null && mCallback.get() != null) {
			mCallback.get().onError(SytadorNFC.Erorr.Card.UNKNOWN_CMD, "알 수 없는 데이터");
		}

		return SytadorNFC.UNKNOWN_CMD_SW;
	}

	/**
	 * on and off both record the type; only the flag decides whether NfcHceService forwards APDUs.
	 */
	public void on(SytadorNFC.Type type)
	{
		this.mCurruentSendType = type;
		mOnOff = true;
	}

	public void off(SytadorNFC.Type type)
	{
		this.mCurruentSendType = type;

		mOnOff = false;
	}

	public boolean isOn()
	{
		return mOnOff;
	}
	
	public SytadorNFC.Type getCurrentType()
	{
		return mCurruentSendType;
	}

	public String getCurrentSendData() {
		return mCurrentSendData;
	}

	public void setSendData(String sendData)
	{
		mCurrentSendData = sendData;
	}

	public String getSendData()
	{
		return mCurrentSendData;
	}

	public byte[] BuildSelectData(String header, String RID)
	{
		return SytadorNFC.BuildSelectData(header, RID);
	}

	/**
	 * Decodes the first two bytes as UTF-8; a buffer under two bytes gives "" and so false.
	 */
	public static boolean isEticketTypeHeader(byte[] buffer)
	{
		String typeText = "";
		try
		{
			if (buffer.length >= 2)
			{
				typeText = new String(SytadorNFC.Subbytes(buffer, 0, 2), "UTF-8");
			}
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return (typeText.equals("QE"));
	}

	public static String getCommand(byte[] buffer)
	{
		String commadText = "";
		try
		{
			if (buffer.length > 2)
			{
				commadText = new String(SytadorNFC.Subbytes(buffer, 2, 5), "UTF-8");
			}
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return commadText;
	}

	/**
	 * Everything from offset 5 on is the body, so the five-byte text "QE001" has an empty body.
	 */
	public static String getBody(byte[] buffer)
	{
		String bodyText = "";
		try
		{
			if (buffer.length > 5)
			{
				bodyText = new String(SytadorNFC.Subbytes(buffer, 5, buffer.length), "UTF-8");
			}
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return bodyText;
	}
	
	public void onDeactivated(int reason) {
		if (mCallback != null && mCallback.get() != null) {
			mCallback.get().onDeactivated(reason);
		}
	}

	//
	// interface
	//

	public interface NFCCardEventCallback {

		public void onReceivedData(String command, String response);

		public void onSendInfo(String Code);

		public void onError(SytadorNFC.Erorr.Card errorCode, String errorMessage);
		
		public void onDeactivated(int reason);
	}
}
