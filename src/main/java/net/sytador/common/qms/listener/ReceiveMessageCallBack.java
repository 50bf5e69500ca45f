/*
 * Callback for messages received per channel, for acknowledging each message and for refreshing.
 */
package net.sytador.common.qms.listener;

import java.util.ArrayList;

import net.sytador.common.qms.MessageAckInfo;

public interface ReceiveMessageCallBack {
    void onReceive(String channelName, ArrayList<String> messageArray);

    void ackMessage(MessageAckInfo messageInfo);

    void refresh();
}
