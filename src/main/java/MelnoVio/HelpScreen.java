/*
 * Paints word-wrapped help text below the top banner, 2-pixel divider lines next to both banners,
 * and a back button for a MenuCanvas. The fire key and taps on either banner strip open addURL1.
 * The right soft key or a tap on the back corner sets MC.Currentscreen to MC.MScreen. getTextRows
 * splits the text at spaces into rows no wider than the screen, and a "!" right after a space
 * forces a row break.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class HelpScreen {

	public MenuCanvas MC;

	int screenH = Constants.CANVAS_HEIGHT;
	int screenW = Constants.CANVAS_WIDTH;
	int Helpj;
	int Helpy;
	int ReduceHeightBy = 0;
	/**
	 * Each "!" that directly follows a space marks a forced row break for getTextRows and is not
	 * drawn.
	 */
	String HelpText = "How to use application : " +
			"!1. Launch application by clicking the app ico n. " +
			"! 2. Select Start Game to begi n." +
			" ! 3. Press Ok to begin the"  +
			"  game ! 4. Press left or right to avoid  accident";

	String Helparray[];

	Font HelpFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	public HelpScreen(MenuCanvas MC) {

		this.MC = MC;

	}

	void draw(Graphics g) {
		
		g.setColor(0, 0, 0);
		
		// Rewrapped on every paint.
		Helparray = getTextRows(HelpText, HelpFont, screenW);

		// Example: a 50-pixel banner with a 15-pixel shift starts the text at y 40.
		Helpy = MC.addImg.getHeight() + 5-MC.AdsHeightDisplacement;

		Helpj = 0;

		g.setFont(HelpFont);

		while (Helpj < Helparray.length) {

			g.drawString(Helparray[Helpj], 2, Helpy, 0);

			Helpy = Helpy + HelpFont.getHeight();

			Helpj++;
		}

		drawAdd(g);

		drawBack(g);
	}

	private void drawAdd(Graphics g) {
		try {
			if (MC.addImg != null) {
				g.setColor(246, 234, 46);
				g.fillRect(0, MC.addImg.getHeight()-MC.AdsHeightDisplacement, screenW, 2);
			}
			// <------------bottom add------------------>
			if (MC.addImg1 != null) {
				g.setColor(0, 0, 0);
				// The bottom divider is placed using the top banner's height, so both banners are
				// assumed to be the same height.
				g.fillRect(0, screenH - MC.addImg.getHeight() + MC.AdsHeightDisplacement - 2, screenW, 2);
			}

		} catch (Exception e) {
		}
		

	}

	void drawBack(Graphics g) {
		g.drawImage(LoadingCanvas.back, screenW
				- LoadingCanvas.back.getWidth(), screenH
				- LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);

	}

	void loadImage() {

	}

	protected void keyPressed(int keyCode) {

		switch (keyCode) {
		/* Right Soft Key */
		case -7:
			HandleRight();
			break;
		/* Left Soft Key */
		case -6:
			HandleLeft();
			break;
		/* Fire Key */
		case -5:
			HandleOKKey();
			break;
		case -2:
			HandleDown();
			break;
		/* Up Key */
		case -1:
			HandleUp();
			break;
		default:
			break;
		}

	}

	private void HandleUp() {

	}

	private void HandleDown() {

	}

	private void HandleOKKey() {

		try {
			MC.AppMidlet.platformRequest(MC.addURL1);
		} catch (Exception ee) {
			System.out.println("Add");
		}

	}

	private void HandleLeft() {

	}

	private void HandleRight() {
		MC.Currentscreen = MC.MScreen;
	}

	/**
	 * Only prints which banner strip was touched; the action happens in pointerReleased.
	 */
	void calculateSelectionitem(int x, int y) {
		// <------Top add press---->
		if (y < MC.addImg.getHeight()) {
			System.out.println("Top ADS");
		}

		// <------Botom add press ---->
		else if (y >= screenH - MC.addImg.getHeight()) {
			System.out.println("Bottum ADS");

		}

	}

	protected void pointerPressed(int x, int y) {
		calculateSelectionitem(x, y);
	}

	protected void pointerReleased(int x, int y) {

		// The first two branches together cover the bottom banner strip outside the back-button
		// corner.
		if ((x > 0 && x < screenW)
				&& (y > (screenH - MC.addImg.getHeight()) && y < screenH
						- LoadingCanvas.back.getHeight())) {
			
			keyPressed(-5);
			
		} else if ((x > 0 && x < screenW - LoadingCanvas.back.getWidth())
				&& (y > (screenH - MC.addImg.getHeight()) && y < screenH)) {
			
			keyPressed(-5);
			
		} else if ((x > 0 && x < screenW) && (y > 0)
				&& (y < MC.addImg.getHeight())) {
			
			keyPressed(-5);
			
		} else if (x > screenW - LoadingCanvas.back.getWidth() && y > screenH - LoadingCanvas.back.getHeight()) {
			
			MC.Currentscreen = MC.MScreen;
		}
	}
	

	protected void pointerDragged(int x, int y) {

	}

	/**
	 * Greedy word wrap. Each space-separated token is added to the current row, and the row is
	 * closed when its measured width, with joining spaces, would exceed rowWidthPixels. A token
	 * wider than a row still gets a row to itself. An empty string yields an empty array.
	 */
	public static String[] getTextRows(String szText, Font font,
			int rowWidthPixels) {
		char szSpaceChar = ' ';
		String sBreakMark = "!";
		Vector pRows = new Vector();
		StringBuffer oRowText = new StringBuffer();
		int nPrevSpaceCharPos = 0;
		int nSpaceCharPos = szText.indexOf(szSpaceChar);
		// With no space at all, the whole text is treated as one token.
		if (nSpaceCharPos == -1)
			nSpaceCharPos = szText.length();

		int nCurrWidth = 0;
		int nCurrPieceWidth = 0;
		int nSpaceCharSize = font.stringWidth(" ");

		String sToken = null;
		String sBreakToken = "";
		while (nSpaceCharPos != -1) {
			sToken = szText.substring(nPrevSpaceCharPos, nSpaceCharPos);

			// The character after the space is only checked for a "!" when more than three
			// characters follow the space.
			if (nSpaceCharPos < (szText.length() - 3))
				sBreakToken = szText.substring(nSpaceCharPos + 1,
						nSpaceCharPos + 2);
			else
				sBreakToken = "";

			sBreakToken.trim();
			nCurrPieceWidth = font.stringWidth(sToken);
			nCurrWidth += nCurrPieceWidth;
			if (oRowText.length() > 0)
				nCurrWidth += nSpaceCharSize;

			// On a forced break the token is appended with no separating space, so "application :
			// !1." ends its row as "application:".
			if (oRowText.length() > 0 && nCurrWidth > rowWidthPixels || sBreakMark
					.equalsIgnoreCase(sBreakToken)) {
				// treat the "!" line break
				if (sBreakMark.equalsIgnoreCase(sBreakToken))
					oRowText.append(sToken);
				pRows.addElement(oRowText.toString());
				oRowText.setLength(0);

				if (!sBreakMark.equalsIgnoreCase(sBreakToken))
					oRowText.append(sToken);

				// After a width break the new row holds just the token, so its width restarts at
				// that token's width.
				nCurrWidth = oRowText.length() > 0 ? nCurrPieceWidth : 0;
			} else {
				if (oRowText.length() > 0)
					oRowText.append(szSpaceChar);
				oRowText.append(sToken);
			}

			// The text length doubles as the end marker for the last token.
			if (nSpaceCharPos == szText.length()) {
				break;
			}
			// Skips the space and the "!" so the mark is never output.
			if (sBreakMark.equalsIgnoreCase(sBreakToken))
				nPrevSpaceCharPos = nSpaceCharPos + 2;
			else
				nPrevSpaceCharPos = nSpaceCharPos + 1;
			nSpaceCharPos = szText.indexOf(szSpaceChar, nPrevSpaceCharPos);
			if (nSpaceCharPos == -1)
				nSpaceCharPos = szText.length();
		}

		if (oRowText.length() > 0)
			pRows.addElement(oRowText.toString());

		String[] rows = new String[pRows.size()];
		pRows.copyInto(rows);
		return rows;
	}
}
