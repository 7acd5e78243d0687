package MomoryGame.gameResources;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import MelnoVio.Constants;
import MelnoVio.GameCanvas;
import MelnoVio.LoadingCanvas;

/**
 * Two trucks come down the road, speed pixels a frame, and drift sideways by dx_truck_1 and
 * dx_truck_2, turning back at the screen's edges. Driving into one ends the round.
 */
public class OtherCars {

	public static int speed;
	public static int dx_truck_1;
	public static int dx_truck_2;

	GameCanvas GC;

	int screenH = Constants.CANVAS_HEIGHT;
	int screenW = Constants.CANVAS_WIDTH;

	Image imgTruck;
	Sprite spriteTruck1;
	Sprite spriteTruck2;

	Random random = new Random();

	public OtherCars(GameCanvas GC) {
		this.GC = GC;
	}

	public void LoadImages() {
		try {
			// 240x320 gives 30x60 px.
			imgTruck = LoadingCanvas.scaleImage(Image.createImage("/res/item/truck.png"), (int) (0.125d * screenW), (int) (0.1875d * screenH));
		} catch (Exception e) {
			System.out.println("Truck Image Exception");
		}
	}

	public void createSprite() {
		spriteTruck1 = new Sprite(imgTruck);
		spriteTruck2 = new Sprite(imgTruck);
	}

	// The second truck starts half a screen behind the first.
	public void setCoordinates() {
		placeAbove(spriteTruck1, 0);
		placeAbove(spriteTruck2, screenH / 2);
	}

	void placeAbove(Sprite truck, int distance) {
		truck.setPosition(random.nextInt(screenW - imgTruck.getWidth()), -imgTruck.getHeight() - distance);
	}

	public void drawOtherCars(Graphics g) {
		dx_truck_1 = moveTruck(spriteTruck1, dx_truck_1);
		dx_truck_2 = moveTruck(spriteTruck2, dx_truck_2);
		spriteTruck1.paint(g);
		spriteTruck2.paint(g);
	}

	// Moves the truck one frame while the game runs and returns its sideways step.
	int moveTruck(Sprite truck, int dx) {

		if (!(GameCanvas.okPressed && GameCanvas.beginGame))
			return dx;

		if (truck.getX() + dx < 0 || truck.getX() + dx > screenW - imgTruck.getWidth())
			dx = -dx;

		truck.move(dx, speed);

		if (truck.getY() > screenH)
			placeAbove(truck, 0);

		if (truck.collidesWith(GameCanvas.spriteCar, false)) {
			GameCanvas.boomFlag = true;
			GameCanvas.beginGame = false;
		}
		return dx;
	}
}
