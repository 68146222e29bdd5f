/*
 * Steps an integer up or down and reports each new value to listener. start creates a Timer that,
 * after 500 ms and then every 50 ms, posts a message to handler, whose handleMessage calls tick on
 * the handler's thread. start also ticks once immediately. stop cancels the timer and removes any
 * queued ticks.
 */
package com.bravevel.eqchart.ramp;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public final class LevelRamp {

	public LevelListener listener;
	public int value;
	public int minValue;
	public int maxValue;
	private int direction;
	private boolean running;
	private int ticks;
	private int step;
	Timer timer;
    TimerTask timerTask;
    static final int HANDLE_TICK = 0;

	
	public final void stop() {
		if (running) {
			handler.removeMessages(HANDLE_TICK);
			timer.cancel();
			timer = null;
			timerTask.cancel();
			timerTask = null;
			running = false;
		}
	}

	/**
	 * 0 raises the value, 1 lowers it, and any other value reports it unchanged. A call while
	 * running only switches the direction.
	 */
	public final void start(int start) {
		direction = start;
		if (! running) {
			timer = new Timer();
			timerTask = new TimerTask() {
				public void run() {
					Message message = Message.obtain();
					message.what = HANDLE_TICK;
					handler.sendMessage(message);
				}
			};
			timer.schedule(timerTask, 500, 50);
			running = true;
			ticks = 0;
		}
		tick();
	}

	Handler handler = new Handler() {
		@Override
		public final void handleMessage(Message message) {
			switch (message.what) {
			case HANDLE_TICK:
				// A tick posted while stop ran is dropped.
				if (running) tick();
				break;
			}
			super.handleMessage(message);
		}
	};

	/**
	 * Ticks 1–19 step by 1, ticks 20–39 by 3, and later ticks by 10; for example, value 95 with
	 * max 100 and step 10 is clamped to 100.
	 */
	final void tick() {
		ticks++;

		// the step grows the longer the ramp keeps running
		if (ticks < 20) {
			step = 1;
		} else if (ticks < 40) {
			step = 3;
		} else {
			step = 10;
		}

		if (direction == 0) {
			value += step;
			if (value >= maxValue) {
				value = maxValue;
			}
		} else if (direction == 1) {
			value -= step;
			if (value < minValue) {
				value = minValue;
			}
		}

		listener.valueChanged(value);
	}
}
