package MelnoVio;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ApplicationMidlet extends MIDlet {

	Display display;

	GameCanvas gameCanvas;

	MenuCanvas menuCanvas;

	protected void startApp() {

		// After pauseApp the screens are kept as they were.
		if (display != null)
			return;

		display = Display.getDisplay(this);

		display.setCurrent(new LoadingCanvas());

		gameCanvas = new GameCanvas(this);

		menuCanvas = new MenuCanvas(this);

		StartMenuScreen();
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		// The frame timer exists once a round has been started.
		if (gameCanvas.AnimationTimer != null)
			gameCanvas.endTimer();
	}

	public void StartMenuScreen() {
		display.setCurrent(menuCanvas);
	}

	public void StartGameScreen() {
		gameCanvas.SetInitialValue();
		display.setCurrent(gameCanvas);
	}
}
