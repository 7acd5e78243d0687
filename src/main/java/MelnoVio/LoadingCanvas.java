/*
 * Full-screen placeholder shown while the game starts. Its constructor also fills the static back
 * field with the back-button image, scaled to 40x30, which other screens read. scaleImage resizes
 * images for this class and others.
 */
package MelnoVio;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadingCanvas extends Canvas {

	public static Image back;

	public LoadingCanvas() {
		setFullScreenMode(true);
		try {
			back = scaleImage(Image.createImage("/res/back.png"), 40, 30);
		} catch (Exception e) {
			System.out.println("Back Image Exception");
		}
	}

	protected void paint(Graphics g) {
		g.setColor(0x191919);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0xFFFFFF);
		g.drawString("Loading...", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
	}

	/**
	 * Scales src to w x h by picking the nearest source pixel, alpha included.
	 */
	public static Image scaleImage(Image src, int w, int h) {
		int srcW = src.getWidth();
		int srcH = src.getHeight();
		int[] srcRGB = new int[srcW * srcH];
		src.getRGB(srcRGB, 0, srcW, 0, 0, srcW, srcH);
		int[] rgb = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// Each target pixel takes source column x*srcW/w and row y*srcH/h, rounded down.
				// Scaling an 80-wide image to 40, x=10 reads source column 20.
				rgb[y * w + x] = srcRGB[(y * srcH / h) * srcW + x * srcW / w];
			}
		}
		return Image.createRGBImage(rgb, w, h, true);
	}
}
