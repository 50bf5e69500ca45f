/*
 * Acts as the reader side of the e-ticket exchange. When reader mode finds an IsoDep tag,
 * onTagDiscovered selects the emulated card and takes its payload as the ticket code. It then
 * sends back a JSON ReturnData with command "000". The tag connection stays in mIsoDep afterwards,
 * so sendRedeemResult can later send the redeem result with command "001" while the same tag is
 * still in range. Results and failures reach the weakly held callback, and nothing is thrown to
 * the caller.
 */
package net.sytador.qlibrary.nfc.reader;

import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;

import net.sytador.qlibrary.nfc.SytadorNFC;
import net.sytador.qlibrary.nfc.data.ReturnData;

public class NFCReader implements NfcAdapter.ReaderCallback {

	private static final String TAG = "SytadorCardReader";

	private static NFCReader _sCardReader;

	/**
	 * Holds the connection to the most recent tag; it is not closed here, and each new tag
	 * replaces it.
	 */
	private IsoDep mIsoDep;

	private WeakReference<NFCCardReadCallback> mCallback;
	
	private SytadorNFC.Type mCurrentReaderType;

	private NFCReader() {
	}

	public static NFCReader getInstance() {
		if (_sCardReader == null) {
			synchronized (NFCReader.class) {
				if (_sCardReader == null) {
					_sCardReader = new NFCReader();
				}
			}
		}
		return _sCardReader;
	}

	public void setCallback(NFCCardReadCallback callback) {
		mCallback = new WeakReference<NFCCardReadCallback>(callback);
	}
	
	public void setReaderType(SytadorNFC.Type type) {
		this.mCurrentReaderType = type;
	}
	
	public SytadorNFC.Type getReaderType()
	{
		return mCurrentReaderType;
	}

	@Override
	public void onTagDiscovered(Tag tag) {

		Log.i(TAG, "New tag discovered");

		// IsoDep.get returns null for tags without ISO-DEP, and those tags are ignored with no
		// callback.
		mIsoDep = IsoDep.get(tag);
		if (mIsoDep != null) {
			try {

				mIsoDep.connect();
				String rid = "FA99999992";
				Log.i(TAG, "Requesting remote AID: " + rid);
				byte[] command = SytadorNFC.BuildSelectData("00A40400", rid);
				Log.i(TAG, "Sending: " + SytadorNFC.ByteArrayToHexString(command));
				byte[] result = mIsoDep.transceive(command);
	
				// The select reply is a payload followed by a two-byte status word. A 7-byte reply
				// gives a 5-byte payload with the status taken from bytes 5 and 6; a reply under
				// two bytes gives an empty status and an empty payload.
				int resultLength = result.length;
				byte[] statusWord = resultLength >= 2
						? new byte[] { result[resultLength - 2], result[resultLength - 1] }
						: new byte[0];
				byte[] payload = Arrays.copyOf(result, Math.max(resultLength - 2, 0));
	
				if (Arrays.equals(SytadorNFC.SELECT_OK_SW, statusWord)) {
					String infoData = new String(payload, "UTF-8");
					Log.i(TAG, "Received: " + infoData);
	
					if (mCallback != null && mCallback.get() != null) {
						mCallback.get().onReceivedInfo(infoData);
					}
					Gson gson = new Gson();
					ReturnData returnData = new ReturnData();
					returnData.data = infoData;
					// An empty code is still answered, with returnCode "-100", so the card always
					// learns the outcome.
					if (TextUtils.isEmpty(infoData)) {
						returnData.returnCode = "-100";
						returnData.message = "읽어온 코드가 유효하지 않음";
					}
					else
					{
						returnData.returnCode = "0";
						returnData.message = "읽어온 코드가 유효";
					}
					
					String returnDataString = gson.toJson(returnData);
					byte[] returnCommand = SytadorNFC.BuildReturnData(SytadorNFC.Type.ETICKET, "000", returnDataString);
					byte[] returnResult = mIsoDep.transceive(returnCommand);
					// Here the status is read from the first two bytes, which matches a reply that
					// is only a status word, such as the emulator's RETURN_OK_SW answer to a QE
					// message.
					statusWord = returnResult.length >= 2
							? new byte[] { returnResult[0], returnResult[1] }
							: new byte[0];
					if (Arrays.equals(SytadorNFC.RETURN_OK_SW, statusWord)) {
						if (mCallback != null && mCallback.get() != null) {
							mCallback.get().onSuccessReturnData("000");
						}
						Log.i(TAG, "이티켓 코드 인증처리 해라!!");
					}
					else
					{
						// FAILD_CHECK_ETICKET
						if (mCallback != null && mCallback.get() != null) {
							mCallback.get().onError(SytadorNFC.Erorr.Reader.FAILD_CHECK_ETICKET, "Code Check Return 실패");
						}
						Log.i(TAG, "이티켓 코드 인증처리 하지마라!!");
					}
				} else {
					if (mCallback != null && mCallback.get() != null) {
						mCallback.get().onError(SytadorNFC.Erorr.Reader.FAILD_SELECT_INFO, "Select Info 실패");
					}
				}
			} catch (IOException ioe) {
				// Any I/O failure in either exchange ends the sequence and is reported as
				// EXCEPTION_IO with the exception message.
				Log.e(TAG, "Error communicating with card: " + ioe.toString());

				if (mCallback != null && mCallback.get() != null) {
					mCallback.get().onError(SytadorNFC.Erorr.Reader.EXCEPTION_IO, ioe.getMessage());
				}
			}
		}
	}
	
	/**
	 * Must follow onTagDiscovered while the tag stays connected, because it reuses mIsoDep; if the
	 * link is gone it reports EXCEPTION_IO without sending.
	 */
	public void sendRedeemResult(String tagInfo, String code, String message)
	{
		if (mIsoDep != null && mIsoDep.isConnected()) {
			try {
				Gson gson = new Gson();
				ReturnData returnData = new ReturnData();
				returnData.data = tagInfo;
				returnData.returnCode = code;
				returnData.message = message;
				String returnDataString = gson.toJson(returnData);
				
				byte[] redeemCommand = SytadorNFC.BuildReturnData(SytadorNFC.Type.ETICKET, "001", returnDataString);
				byte[] redeemResult = mIsoDep.transceive(redeemCommand);
				byte[] statusWord = redeemResult.length >= 2
						? new byte[] { redeemResult[0], redeemResult[1] }
						: new byte[0];
				if (Arrays.equals(SytadorNFC.RETURN_OK_SW, statusWord)) {

					Log.i(TAG, "이티켓 코드 인증 처리 전달 완료");
				}
				else
				{
					Log.i(TAG, "이티켓 코드 인증 처리 전달 실패");
					if (mCallback != null && mCallback.get() != null) {
						mCallback.get().onError(SytadorNFC.Erorr.Reader.FAILD_REDEEM_ETICKET, "Code Redeem Return 실패");
					}
				}
			} catch (IOException ioe) {
				Log.e(TAG, "Error communicating with card: " + ioe.toString());
				if (mCallback != null && mCallback.get() != null) {
					mCallback.get().onError(SytadorNFC.Erorr.Reader.EXCEPTION_IO, ioe.getMessage());
				}
			}
		} else {
			if (mCallback != null && mCallback.get() != null) {
				mCallback.get().onError(SytadorNFC.Erorr.Reader.EXCEPTION_IO, "NFC 연결 끊김");
			}
		}
	}

	//
	// interface
	//

	public interface NFCCardReadCallback {

		public void onReceivedInfo(String infoData);

		public void onError(SytadorNFC.Erorr.Reader errorCode, String errorMessage);
		
		public void onSuccessReturnData(String code);
	}
}
