/*
 * Sends queued handler messages one at a time. add enqueues a handler and message pair and sends
 * it at once only when nothing is in flight. After that, the receiver must call onNext to send the
 * next pair.
 */
package net.sytador.common.utils;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

public class HandlerUtil {
	
	private ArrayList<Handler> _handler = new ArrayList<Handler>();
	private ArrayList<Message> _message = new ArrayList<Message>();
	private boolean isRunning = false;
	
	public void add(Handler handler, Message msg){
		_handler.add(handler);
		_message.add(msg);
		
		run(false);
	}
	
	private void run(boolean isCaller){
		// A call from add sends only when idle; a call from onNext sends only while running.
		if(isRunning && isCaller || !isRunning && !isCaller){
			if(_handler.size() > 0 && _message.size() > 0){
				isRunning = true;
				_handler.get(0).sendMessage(_message.get(0));
				_handler.remove(0);
				_message.remove(0);
			}
		}
	}
	
	public void onNext(){
		run(true);
		if(_handler.size() == 0 && _message.size() == 0){
			// The idle state is restored only once both queues are empty.
			isRunning = false;
		}
	}
}
