/*
 * Callback that receives one MessageCallBackInfo for each reported send result.
 */
package net.sytador.common.qms.listener;

import net.sytador.common.qms.MessageCallBackInfo;

public interface SendMessageCallBack {

    void onSendResult(MessageCallBackInfo messageInfo);
}
