/*
 * Checks startup and banner loading in the emulator. The menu appears at 240x320, and both banner
 * slots hold the same image. A banner file, when present, supplies that image and link; an absent
 * or missing file falls back to the bundled image and default link.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest {

	static ApplicationMidlet midlet;

	@BeforeClass
	public static void start() {
		midlet = Emulator.start();
	}

	@Test
	public void startShowsMenuWithFallbackBanners() throws Exception {
		Emulator.waitFor(() -> Emulator.shows(midlet.menuCanvas));
		assertEquals(Constants.CANVAS_WIDTH, midlet.menuCanvas.getWidth());
		assertEquals(Constants.CANVAS_HEIGHT, midlet.menuCanvas.getHeight());
		// No ads.banner property: both slots hold res/add.png, scaled to the screen's width.
		assertSame(MenuCanvas.addImg, MenuCanvas.addImg1);
		assertEquals(240, MenuCanvas.addImg.getWidth());
		assertEquals(50, MenuCanvas.addImg.getHeight());
		assertEquals("http://www.adhost.example/", MenuCanvas.addURL1);
	}

	@Test
	public void bannerFileFillsBothSlotsAndMissingFileFallsBack() throws Exception {
		// A 200x40 PNG with one green pixel in the corner. The ads.banner and ads.url properties
		// point the ad stub at it, and each new GameCanvas asks for a banner.
		File png = File.createTempFile("banner", ".png");
		png.deleteOnExit();
		BufferedImage banner = new BufferedImage(200, 40, BufferedImage.TYPE_INT_RGB);
		banner.setRGB(0, 0, 0x00FF00);
		ImageIO.write(banner, "png", png);
		System.setProperty("ads.banner", png.getPath());
		System.setProperty("ads.url", "http://banner.example/");
		try {
			new GameCanvas(midlet);
			assertSame(MenuCanvas.addImg, MenuCanvas.addImg1);
			assertEquals(200, MenuCanvas.addImg.getWidth());
			int[] pixel = new int[1];
			MenuCanvas.addImg.getRGB(pixel, 0, 1, 0, 0, 1, 1);
			// The mask drops the alpha byte, which the image may set.
			assertEquals(0x00FF00, pixel[0] & 0xFFFFFF);
			assertEquals("http://banner.example/", MenuCanvas.addURL);
			assertEquals("http://banner.example/", MenuCanvas.addURL1);

			System.setProperty("ads.banner", png.getPath() + ".missing");
			new GameCanvas(midlet);
			assertEquals(240, MenuCanvas.addImg1.getWidth());
			assertEquals("http://www.adhost.example/", MenuCanvas.addURL);
		} finally {
			// Clearing the properties keeps later tests on the fallback banner.
			System.clearProperty("ads.banner");
			System.clearProperty("ads.url");
		}
	}
}
