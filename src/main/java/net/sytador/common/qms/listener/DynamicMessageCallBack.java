/*
 * Callback that receives only a channel name when a dynamic event for that channel is reported.
 */
package net.sytador.common.qms.listener;

public interface DynamicMessageCallBack {

    void onDynamic(String channelName);
}
