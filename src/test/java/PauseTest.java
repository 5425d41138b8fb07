/*
 * Checks both ways play freezes, using levelClock.elapsedMs as the measure: the pause list opened
 * by the right soft key, and hideNotify on the canvas.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;

public class PauseTest
{
	@Test
	public void pauseListAndHidingTheCanvasFreezeAndResumePlay() throws Exception
	{
		Game.start("Multi-Language-Options: en");
		assertTrue(Game.until(10, 40000));
		Game.newCareerLevel(0);
		Game.run(1000);
		Game.key(Game.RIGHT_SOFT);
		assertEquals(26, AppTHQrnfc.getCurrentScreen());
		int clock = AppTHQrnfc.levelClock.elapsedMs;
		Game.run(1000);
		// A second of frames under the pause list must leave the clock exactly where it was.
		assertEquals("frozen under the pause list", clock, AppTHQrnfc.levelClock.elapsedMs);
		Game.action(Canvas.FIRE);
		assertEquals(25, AppTHQrnfc.getCurrentScreen());
		Game.run(500);
		assertTrue(AppTHQrnfc.levelClock.elapsedMs > clock);

		// hideNotify is the platform's call when the canvas is hidden. It sets the system pause
		// here, and the left soft key clears it.
		AppTHQrnfc.gameCanvas.hideNotify();
		assertTrue(AppTHQrnfc.isSystemPaused());
		clock = AppTHQrnfc.levelClock.elapsedMs;
		Game.run(1000);
		assertEquals(clock, AppTHQrnfc.levelClock.elapsedMs);
		Game.key(Game.LEFT_SOFT);
		assertFalse(AppTHQrnfc.isSystemPaused());
		Game.run(500);
		assertTrue(AppTHQrnfc.levelClock.elapsedMs > clock);
	}
}
