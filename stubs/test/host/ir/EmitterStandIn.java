/*
 * Stand-in for the phone's IR emitter, which the Robolectric host lacks: the system service that
 * ConsumerIrManager talks to. It keeps the last frequency and pattern sent for a caller to read.
 */
package host.ir;

import android.content.Context;
import android.hardware.IConsumerIrService;

import org.robolectric.shadows.ShadowServiceManager;

public class EmitterStandIn extends IConsumerIrService.Stub {

	public int lastFrequency;
	public int[] lastPattern;

	/** Publishes a new emitter as the consumer_ir service; register it before an activity asks. */
	public static EmitterStandIn register() {
		EmitterStandIn emitter = new EmitterStandIn();
		ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, emitter);
		return emitter;
	}

	@Override
	public boolean hasIrEmitter() {
		return true;
	}

	/**
	 * Ignores packageName and checks neither the TRANSMIT_IR permission nor the pattern, both of
	 * which the platform service checks.
	 */
	@Override
	public void transmit(String packageName, int carrierFrequency, int[] pattern) {
		lastFrequency = carrierFrequency;
		lastPattern = pattern.clone();
	}

	@Override
	public int[] getCarrierFrequencies() {
		return new int[] { 30000, 60000 };
	}
}
