/*
 * Timer task that repaints the game canvas once on each tick.
 */
package MelnoVio;

import java.util.TimerTask;

public class AnimationGame extends TimerTask {

	GameCanvas GC;

	public AnimationGame(GameCanvas GC) {
		this.GC = GC;
	}

	public void run() {
		GC.mypaint();
	}
}
