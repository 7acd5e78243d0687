package MelnoVio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Font;

import org.junit.Before;
import org.junit.Test;

public class MenuTest {

	ApplicationMidlet midlet;
	MenuCanvas menu;

	@Before
	public void showMenu() throws Exception {
		Emulator.showMenu();
		midlet = Emulator.midlet;
		menu = midlet.menuCanvas;
	}

	@Test
	public void menuChoicesOpenHelpAndStartGame() throws Exception {
		menu.selectedItem = 0;
		menu.keyPressed(-2);
		menu.keyPressed(-5);
		assertEquals(menu.HScreen, menu.Currentscreen);
		menu.keyPressed(-7);
		assertEquals(menu.MScreen, menu.Currentscreen);

		menu.keyPressed(-1);
		menu.keyPressed(-5);
		Emulator.waitFor(() -> Emulator.shows(midlet.gameCanvas));

		Emulator.showMenu();
		menu.pointerReleased(120, menu.itemY(1) + 5);
		assertEquals(menu.HScreen, menu.Currentscreen);
		menu.Currentscreen = menu.MScreen;
		menu.pointerReleased(120, menu.itemY(0) + 5);
		Emulator.waitFor(() -> Emulator.shows(midlet.gameCanvas));
	}

	@Test
	public void helpPageOpensBannerLinkAndGoesBack() throws Exception {
		menu.Currentscreen = menu.HScreen;
		menu.keyPressed(-5);
		Emulator.waitForLink(MenuCanvas.addURL1);
		menu.pointerPressed(100, 300);
		menu.pointerReleased(100, 300);
		Emulator.waitForLink(MenuCanvas.addURL1);
		assertEquals(menu.HScreen, menu.Currentscreen);

		menu.pointerReleased(235, 315);
		assertEquals(menu.MScreen, menu.Currentscreen);
	}

	@Test
	public void textRowsBreakAtBangAndWrapOnOverflow() {
		Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		int width = font.stringWidth("aaa bbb");
		// As in the help text, the piece before " !" joins its row without a space, and the
		// next row starts empty.
		assertArrayEquals(new String[] { "aaa bbb", "cc dd e" },
				HelpScreen.getTextRows("aaa bb b !cc dd e", font, width));
		// A space near the end after a break is no break.
		assertArrayEquals(new String[] { "x", "y zz" },
				HelpScreen.getTextRows("x !y zz", font, width));
		// A word wider than the row gets a row of its own.
		assertArrayEquals(new String[] { "a", "bbbbbbbbbbbb", "c" },
				HelpScreen.getTextRows("a bbbbbbbbbbbb c", font, width));
	}
}
