/*
 * Stand-in for the ad network's client library, which can't be had here: the observer that a
 * banner request answers.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

public interface AdsObserver {

	/** vector holds the banner Image, then its link as a String. */
	void adsReceived(Vector vector);

	void adsReceivedError(int errorCode);
}
