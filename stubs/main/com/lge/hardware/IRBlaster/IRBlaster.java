/*
 * Stand-in for LG's IR Blaster SDK, which this host can't have; on an LG phone the SDK supplies
 * this class. It reports ready at once and keeps the last pattern sent for a caller to read.
 */
package com.lge.hardware.IRBlaster;

import android.content.Context;

public class IRBlaster {

	public static int lastFrequency;
	public static int[] lastPattern;

	public static boolean isSdkSupported(Context context) {
		return true;
	}

	public static IRBlaster getIRBlaster(Context context, IRBlasterCallback callback) {
		IRBlaster blaster = new IRBlaster();
		callback.IRBlasterReady();
		return blaster;
	}

	public void sendIRPattern(int carrierFrequency, int[] pattern) {
		lastFrequency = carrierFrequency;
		lastPattern = pattern.clone();
	}
}
