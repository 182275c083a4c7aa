/*
 * Stand-in for the callback interface of LG's IR Blaster SDK (see IRBlaster).
 */
package com.lge.hardware.IRBlaster;

public interface IRBlasterCallback {

	void IRBlasterReady();

	void newDeviceId(int newId);

	void failure(int error);

	void learnIRCompleted(int rc);
}
