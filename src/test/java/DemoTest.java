/*
 * Starts in demo mode and checks that the level list holds three rows and wraps around.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;

public class DemoTest
{
	@Test
	public void demoOffersTheFirstLevelOfEachWorldOnly() throws Exception
	{
		Game.start("Multi-Language-Options: en", "Demo-Mode: TRUE");
		assertTrue("demo intro", Game.until(71, 40000));
		assertTrue(AppTHQrnfc.f_5);
		Game.action(Canvas.FIRE);
		assertTrue(Game.until(10, 5000));
		Game.menu(1);
		// FIRE is pressed up to 8 times and stops once the level list (screen 19) shows, so the
		// loop does not depend on how many screens come before it.
		for (int i = 0; i < 8 && AppTHQrnfc.getCurrentScreen() != 19; i++)
		{
			Game.action(Canvas.FIRE);
		}
		assertEquals("levels", 19, AppTHQrnfc.getCurrentScreen());
		assertEquals(3, AppTHQrnfc.getLevelRowCount());
		assertEquals(AppTHQrnfc.getText(139), AppTHQrnfc.getLevelLabel(1));
		// UP is expected to wrap to index 2, the last of the 3 rows.
		Game.action(Canvas.UP);
		assertEquals("the list wraps after 3 rows", 2, AppTHQrnfc.levelIndex);
	}
}
