package MelnoVio;

import javax.microedition.lcdui.Graphics;

public class DrawResultPage {

	GameCanvas GC;

	ApplicationMidlet AppMidlet;

	int screenH = Constants.CANVAS_HEIGHT;
	int screenW = Constants.CANVAS_WIDTH;

	public DrawResultPage(GameCanvas GC, ApplicationMidlet appMidlet) {
		this.GC = GC;
		AppMidlet = appMidlet;
	}

	void drawResultPage(Graphics g) {
		g.setFont(GC.ResultFont);
		g.setColor(255, 255, 255);
		g.drawString("SCORE : " + ((int) GameCanvas.score), screenW / 2,
				screenH / 2 - GC.ResultFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
		g.drawString("BEST : " + ((int) GameCanvas.MAXscore), screenW / 2,
				screenH / 2 + 5, Graphics.TOP | Graphics.HCENTER);
	}

	void keyPressed(int keyCode) {
		/* Fire Key plays again, Right Soft Key returns to the menu */
		if (keyCode == -5)
			GC.SetInitialValue();
		else if (keyCode == -7)
			AppMidlet.StartMenuScreen();
	}

	void pointerReleased(int x, int y) {
		// The back button corner returns to the menu; any other tap plays again.
		if (x > screenW - LoadingCanvas.back.getWidth() && y > screenH - LoadingCanvas.back.getHeight())
			AppMidlet.StartMenuScreen();
		else
			GC.SetInitialValue();
	}
}
