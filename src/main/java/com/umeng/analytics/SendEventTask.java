/*
 * Carries one event string and its context so that SessionDispatcher.sendEvent runs on whichever
 * thread executes this Runnable.
 */
package com.umeng.analytics;

import android.content.Context;

final class SendEventTask implements Runnable
{
	final SessionDispatcher	dispatcher;
	final Context context;
	final String event;

	SendEventTask(SessionDispatcher disp, Context context, String jsonData) {
		dispatcher = disp;
		this.context = context;
		event = jsonData;
	}

	@Override
	public final void run() {
		dispatcher.sendEvent(context, event);
	}
}
