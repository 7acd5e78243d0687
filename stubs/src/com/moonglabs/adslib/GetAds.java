/*
 * Stand-in for the ad network's client library, which can't be had here. No ad server is asked:
 * the request is answered at once with the banner read from the PNG file named by the system
 * property ads.banner and the link in ads.url, or with an error when there is no such file.
 */
package src.com.moonglabs.adslib;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public class GetAds {

	public static final int ERROR_NO_BANNER = 1;

	public GetAds(AdsObserver observer) {
		Image banner;
		try {
			InputStream in = new FileInputStream(System.getProperty("ads.banner"));
			try {
				banner = Image.createImage(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			observer.adsReceivedError(ERROR_NO_BANNER);
			return;
		}
		Vector ad = new Vector();
		ad.addElement(banner);
		ad.addElement(System.getProperty("ads.url"));
		observer.adsReceived(ad);
	}
}
