/*
 * Main menu with two rows, Start Game and Help, and a banner at the top and bottom. Currentscreen
 * switches between the menu and the help page, and paint, key and pointer events on the help page
 * go to helpScreen. The fire key, or a tap on a row, acts on the selected item.
 */
package MelnoVio;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuCanvas extends Canvas {

	public static Image addImg;
	public static Image addImg1;
	public static String addURL;
	public static String addURL1;

	int AdsHeightDisplacement = GameCanvas.AdsHeightDisplacement;

	ApplicationMidlet AppMidlet;

	HelpScreen helpScreen;

	int MScreen = 1;
	int HScreen = 2;

	int Currentscreen = MScreen;

	int screenH = Constants.CANVAS_HEIGHT;
	int screenW = Constants.CANVAS_WIDTH;

	String[] menuItems = { "Start Game", "Help" };

	int selectedItem = 0;

	int itemHeight = 30;

	Font MenuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
			Font.SIZE_MEDIUM);

	public MenuCanvas(ApplicationMidlet appMidlet) {
		setFullScreenMode(true);
		AppMidlet = appMidlet;
		helpScreen = new HelpScreen(this);
	}

	// Top of the row of item i; the rows stand in the middle of the screen.
	int itemY(int i) {
		// With a 320-pixel screen and 30-pixel rows, row 0 starts at y 130 and row 1 at y 170,
		// leaving a 10-pixel gap.
		return screenH / 2 - itemHeight + i * (itemHeight + 10);
	}

	protected void paint(Graphics g) {

		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, screenW, screenH);

		if (Currentscreen == HScreen) {
			drawAdd(g);
			helpScreen.draw(g);
			return;
		}

		g.setFont(MenuFont);
		for (int i = 0; i < menuItems.length; i++) {
			if (i == selectedItem) {
				g.setColor(246, 234, 46);
				g.fillRect(20, itemY(i), screenW - 40, itemHeight);
			}
			g.setColor(0, 0, 0);
			g.drawString(menuItems[i], screenW / 2, itemY(i)
					+ (itemHeight - MenuFont.getHeight()) / 2, Graphics.TOP
					| Graphics.HCENTER);
		}
		drawAdd(g);
	}

	void drawAdd(Graphics g) {
		// The bottom banner is pushed down, and the top banner up, by AdsHeightDisplacement.
		g.drawImage(addImg1, 0, screenH - addImg1.getHeight() + AdsHeightDisplacement, 0);
		g.drawImage(addImg, 0, -AdsHeightDisplacement, 0);
	}

	void selectItem() {
		if (selectedItem == 0)
			AppMidlet.StartGameScreen();
		else
			Currentscreen = HScreen;
	}

	protected void keyPressed(int keyCode) {

		if (Currentscreen == HScreen) {
			helpScreen.keyPressed(keyCode);
		} else if (keyCode == -1 || keyCode == -2) {
			// Up and down both step forward and wrap, so with two items either key toggles the
			// selection.
			selectedItem = (selectedItem + 1) % menuItems.length;
		} else if (keyCode == -5) {
			selectItem();
		}
		repaint();
	}

	protected void pointerPressed(int x, int y) {
		if (Currentscreen == HScreen) {
			helpScreen.pointerPressed(x, y);
			repaint();
		}
	}

	protected void pointerReleased(int x, int y) {

		if (Currentscreen == HScreen) {
			helpScreen.pointerReleased(x, y);
		} else {
			for (int i = 0; i < menuItems.length; i++) {
				// A release inside a row's band selects that row and acts on it at once. Releases
				// between or outside rows do nothing.
				if (y >= itemY(i) && y < itemY(i) + itemHeight) {
					selectedItem = i;
					selectItem();
				}
			}
		}
		repaint();
	}
}
