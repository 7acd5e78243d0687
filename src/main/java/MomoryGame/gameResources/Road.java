package MomoryGame.gameResources;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import MelnoVio.Constants;
import MelnoVio.GameCanvas;
import MelnoVio.LoadingCanvas;

/**
 * The road fills the screen and moves down roadSpeed pixels a frame while the game runs. Two
 * copies of the road stand one above the other, so it never ends; its centre line shows the
 * movement.
 */
public class Road {

	public static int roadSpeed;

	GameCanvas GC;

	int screenH = Constants.CANVAS_HEIGHT;
	int screenW = Constants.CANVAS_WIDTH;

	Image imgRoad;
	Image imgLine;
	Sprite spriteRoad;
	Sprite spriteLine;

	// How far the road has moved down, from 0 to screenH.
	int roadY = 0;

	public Road(GameCanvas GC) {
		this.GC = GC;
	}

	public void LoadImages() {
		try {
			imgRoad = LoadingCanvas.scaleImage(Image.createImage("/res/road.png"), screenW, screenH);
			imgLine = LoadingCanvas.scaleImage(Image.createImage("/res/line.png"), (int) (0.025d * screenW), screenH / 8);
		} catch (Exception e) {
			System.out.println("Road Image Exception");
		}
	}

	public void createSprite() {
		spriteRoad = new Sprite(imgRoad);
		spriteLine = new Sprite(imgLine);
	}

	public void setCoordinates() {
		roadY = 0;
	}

	public void drawRoad(Graphics g) {

		for (int y = roadY - screenH; y < screenH; y += screenH) {
			spriteRoad.setPosition(0, y);
			spriteRoad.paint(g);
		}
		// One dash every quarter of the screen, moving with the road.
		for (int y = roadY - screenH; y < screenH; y += screenH / 4) {
			spriteLine.setPosition((screenW - imgLine.getWidth()) / 2, y);
			spriteLine.paint(g);
		}

		if (GameCanvas.okPressed && GameCanvas.beginGame)
			roadY = (roadY + roadSpeed) % screenH;
	}
}
