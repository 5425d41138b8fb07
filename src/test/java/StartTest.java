/*
 * Boots with the two default languages, picks the second one (German), and checks the main menu's
 * rows and text.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import javax.microedition.lcdui.Canvas;
import org.junit.Test;

public class StartTest
{
	@Test
	public void bootsThroughPickerAndSplashToTheMainMenu() throws Exception
	{
		Game.start();
		assertTrue("language picker", Game.until(87, 3000));
		Game.action(Canvas.DOWN);
		Game.key(Game.LEFT_SOFT);
		assertTrue("main menu", Game.until(10, 40000));
		// haveEntriesChanged is private, so it is called by reflection. False means the rows on
		// screen match what the menu wants.
		Method differs = AppTHQrnfc.class.getDeclaredMethod("haveEntriesChanged");
		differs.setAccessible(true);
		assertFalse("menu rows as the menu wants them", (Boolean)differs.invoke(null));
		assertEquals("Hauptmenü", AppTHQrnfc.getText(149));
	}
}
