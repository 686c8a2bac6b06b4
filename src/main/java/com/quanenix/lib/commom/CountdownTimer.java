package com.quanenix.lib.commom;

import android.os.Handler;
import android.os.Looper;

/**
 * The 60-second wait before another SMS code may be asked for. It counts down on the main thread,
 * telling its callback each second that is left, then that it is over.
 */
public class CountdownTimer {

	/** What the timer tells the screen that shows it. */
	public interface Callback {
		/** Called on start and then once a second, with the seconds left (60 down to 1). */
		void onTick(int secondsLeft);

		/** Called when the countdown has run out (not after cancel). */
		void onFinish();
	}

	private static final int SECONDS = 60;

	private final Callback callback;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int secondsLeft;
	private boolean finished = true;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			secondsLeft--;
			if (secondsLeft > 0) {
				callback.onTick(secondsLeft);
				handler.postDelayed(this, 1000);
			} else {
				finished = true;
				callback.onFinish();
			}
		}
	};

	public CountdownTimer(Callback callback) {
		this.callback = callback;
	}

	/** Starts (or restarts) the countdown from 60 seconds. */
	public void start() {
		handler.removeCallbacks(tick);
		finished = false;
		secondsLeft = SECONDS;
		callback.onTick(secondsLeft);
		handler.postDelayed(tick, 1000);
	}

	/** Stops the countdown without calling onFinish. */
	public void cancel() {
		handler.removeCallbacks(tick);
		finished = true;
	}

	/** True before the first start, after cancel and once the countdown has run out. */
	public boolean isFinished() {
		return finished;
	}
}
