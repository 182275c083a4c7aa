/*
 * Wraps the platform ConsumerIrManager fetched from a Context. A caller runs start first, which
 * throws UnsupportedOperationException when the service is absent or reports no emitter, and then
 * transmit, which passes the frequency and pattern straight through.
 */
package com.dortenia.carrieracremote;

import android.content.Context;
import android.hardware.ConsumerIrManager;

/** HTC's way to the IR emitter below Android M, over the platform ConsumerIrManager. */
public class ConsumerIrManagerCompat {

	private final ConsumerIrManager manager;

	private ConsumerIrManagerCompat(ConsumerIrManager manager) {
		this.manager = manager;
	}

	public static ConsumerIrManagerCompat createInstance(Context context) {
		// getSystemService may return null; the null is kept here and reported only by start.
		return new ConsumerIrManagerCompat(
				(ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE));
	}

	/** Readies the emitter; throws where the device has none. */
	public void start() {
		if (manager == null || !manager.hasIrEmitter()) {
			throw new UnsupportedOperationException("No IR emitter");
		}
	}

	public void transmit(int carrierFrequency, int[] pattern) {
		manager.transmit(carrierFrequency, pattern);
	}
}
