/*
 * Drives the game through the emulator. Each test opens the game screen from the menu, then feeds
 * key codes and taps to the canvas and watches the score, car, truck and screen state. Shared
 * static fields such as OtherCars.speed let tests hold the trucks still or push one into the car.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Before;
import org.junit.Test;

import MomoryGame.gameResources.OtherCars;

public class RaceTest {

	ApplicationMidlet midlet;
	GameCanvas game;

	@Before
	public void showGame() throws Exception {
		Emulator.showMenu();
		midlet = Emulator.midlet;
		game = midlet.gameCanvas;
		midlet.StartGameScreen();
		Emulator.waitFor(() -> Emulator.shows(game));
	}

	Sprite truck() throws Exception {
		// spriteTruck1 has package access in another package, so reflection is used to read it.
		Field field = OtherCars.class.getDeclaredField("spriteTruck1");
		field.setAccessible(true);
		return (Sprite) field.get(game.otherCars);
	}

	/** Presses OK to drive, with the trucks held above the screen. */
	void drive() {
		game.keyPressed(-5);
		// Speed 0 leaves the trucks where setCoordinates put them, above the top of the screen.
		OtherCars.speed = 0;
	}

	void crashIntoTruck() throws Exception {
		OtherCars.dx_truck_1 = 0;
		// With no sideways drift, the truck sits 62 pixels above the car. At 240x320 a truck is 60
		// pixels tall, so one 3-pixel step overlaps the car and the collision ends the round.
		truck().setPosition(game.VariedXCar, game.VariedYCar - 62);
		OtherCars.speed = 3;
		Emulator.waitFor(() -> game.CurrentScreen == game.RScreen);
	}

	void crashIntoLeftEdge() throws Exception {
		drive();
		game.keyPressed(-3);
		Emulator.waitFor(() -> game.CurrentScreen == game.RScreen);
	}

	@Test
	public void roundScoresAndMovesTrucks() throws Exception {
		int truckY = truck().getY();
		game.keyPressed(-5);
		Emulator.waitFor(() -> GameCanvas.score > 20);
		assertTrue(truck().getY() > truckY);
	}

	@Test
	public void keysAndTapsSteerAndReleaseStraightens() throws Exception {
		drive();
		game.dy = 1;
		final int x = game.VariedXCar;
		// The car starts centred: 120 minus half its width.
		assertEquals(Constants.CANVAS_WIDTH / 2 - GameCanvas.imgCar.getWidth() / 2, x);
		game.keyPressed(-3);
		Emulator.waitFor(() -> game.VariedXCar < x);
		game.keyReleased(-3);
		assertTrue(game.straight);
		// A short wait lets a frame already under way finish before the resting position is read.
		Thread.sleep(20);
		final int left = game.VariedXCar;
		Thread.sleep(50);
		assertEquals(left, game.VariedXCar);

		game.pointerPressed(180, 160);
		Emulator.waitFor(() -> game.VariedXCar > left);
		game.pointerReleased(180, 160);
		assertTrue(game.straight);
	}

	@Test
	public void crashShowsResultAndKeepsBestScore() throws Exception {
		// A stored best of 1 lets this round's score become the new best.
		rms_counter.Set("MAXscore", "1");
		game.SetInitialValue();
		drive();
		Emulator.waitFor(() -> GameCanvas.score > 100);
		crashIntoTruck();
		int best = (int) GameCanvas.score;
		assertEquals(best, (int) GameCanvas.MAXscore);
		assertEquals(best + "", rms_counter.Get("MAXscore"));

		// Fire on the result page plays again; this round scores less.
		game.keyPressed(-5);
		// Playing again resets the score to 1, and a second -5 starts driving.
		assertEquals(1, (int) GameCanvas.score);
		game.keyPressed(-5);
		crashIntoTruck();
		assertTrue(GameCanvas.score < best);
		assertEquals(best, (int) GameCanvas.MAXscore);
		assertEquals(best + "", rms_counter.Get("MAXscore"));
	}

	@Test
	public void resultPagePlaysAgainOrGoesBack() throws Exception {
		crashIntoLeftEdge();
		game.pointerPressed(100, 150);
		assertEquals(game.GScreen, game.CurrentScreen);
		assertFalse(game.collision);

		crashIntoLeftEdge();
		game.keyPressed(-7);
		Emulator.waitFor(() -> Emulator.shows(midlet.menuCanvas));

		showGame();
		crashIntoLeftEdge();
		game.pointerPressed(235, 315);
		Emulator.waitFor(() -> Emulator.shows(midlet.menuCanvas));
	}

	@Test
	public void bannerPickedDuringRoundPausesAndOpensLink() throws Exception {
		drive();
		game.keyPressed(-1);
		assertFalse(GameCanvas.beginGame);
		game.keyPressed(-5);
		Emulator.waitForLink(MenuCanvas.addURL1);
		game.keyPressed(-2);
		assertTrue(GameCanvas.beginGame);

		game.pointerPressed(100, 300);
		Emulator.waitForLink(MenuCanvas.addURL);
		assertFalse(GameCanvas.beginGame);

		// Back to the menu with a banner picked: the next round drives on OK.
		game.keyPressed(-7);
		showGame();
		game.keyPressed(-5);
		assertTrue(GameCanvas.beginGame);
	}

	@Test
	public void hiddenOrResizedCanvasHoldsTheRound() throws Exception {
		drive();
		// Another screen, such as a call, hides the game.
		Display.getDisplay(midlet).setCurrent(midlet.menuCanvas);
		// Hiding the canvas is enough to pause the round; no key is pressed.
		Emulator.waitFor(() -> !GameCanvas.beginGame);
		Display.getDisplay(midlet).setCurrent(game);
		Emulator.waitFor(() -> Emulator.shows(game));
		final double score = GameCanvas.score;
		Thread.sleep(50);
		assertEquals(score, GameCanvas.score, 0);

		// A landscape size holds the round even after OK. Returning to 240x320 lets OK resume it.
		game.sizeChanged(320, 240);
		game.keyPressed(-5);
		Thread.sleep(50);
		assertFalse(GameCanvas.beginGame);
		game.sizeChanged(240, 320);
		game.keyPressed(-5);
		assertTrue(GameCanvas.beginGame);
	}
}
