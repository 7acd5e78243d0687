/*
 * Test helper that runs one instance of the game in the emulator, shared by every test class. Its
 * helpers poll until a given screen is shown or a link message arrives.
 */
package MelnoVio;

import static org.junit.Assert.assertTrue;

import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/** Starts the game once for all tests, as the emulator starts it, and keeps the emulator's messages. */
class Emulator {

	static ApplicationMidlet midlet;

	static final Vector messages = new Vector();

	static ApplicationMidlet start() {
		if (midlet == null) {
			// The listener is added before the emulator starts, so messages sent during startup
			// are also kept.
			Message.addListener(new MessageListener() {
				public void showMessage(int level, String title, String text, Throwable throwable) {
					messages.addElement(text);
				}
			});
			Headless.main(new String[] { "--device", "org/microemu/device/large/device.xml",
					"--appclassloader", "system", "MelnoVio.ApplicationMidlet" });
			midlet = (ApplicationMidlet) MIDletBridge.getCurrentMIDlet();
		}
		return midlet;
	}

	static void showMenu() throws InterruptedException {
		start().StartMenuScreen();
		waitFor(() -> shows(midlet.menuCanvas));
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls every 10 ms for up to 500 tries, about five seconds, then fails the test if the
		// condition is still false.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++)
			Thread.sleep(10);
		assertTrue(condition.getAsBoolean());
	}

	static boolean shows(Displayable displayable) {
		return Display.getDisplay(midlet).getCurrent() == displayable;
	}

	/** Waits for the emulator's message that the phone is asked to open url. */
	static void waitForLink(final String url) throws InterruptedException {
		waitFor(() -> messages.toString().contains(url));
		// Clearing the messages stops a later wait for the same link from passing on this old
		// message.
		messages.clear();
	}
}
