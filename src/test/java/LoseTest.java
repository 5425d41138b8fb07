/*
 * Plays the hard level while holding DOWN until energy runs out. It then checks the retry list,
 * that the career level is left undone, and that FIRE restarts play.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;

public class LoseTest
{
	@Test
	public void energyRunningOutLosesTheLevelAndOffersRetry() throws Exception
	{
		Game.start("Multi-Language-Options: en");
		assertTrue(Game.until(10, 40000));
		// hard: the energy drains fastest; holding DOWN keeps the creature off the items
		Game.newCareerLevel(2);
		assertEquals(25, AppTHQrnfc.getCurrentScreen());
		// The key stays pressed through the whole wait of up to 150 s and is released only once
		// the retry list shows.
		AppTHQrnfc.gameCanvas.keyPressed(AppTHQrnfc.gameCanvas.getKeyCode(Canvas.DOWN));
		assertTrue("retry list", Game.until(44, 150000));
		assertEquals(0, AppTHQrnfc.getEnergy());
		assertEquals(0, AppTHQrnfc.careerLevelDone[0]);
		AppTHQrnfc.gameCanvas.keyReleased(AppTHQrnfc.gameCanvas.getKeyCode(Canvas.DOWN));
		Game.action(Canvas.FIRE);
		assertTrue("retried", Game.until(25, 20000));
	}
}
