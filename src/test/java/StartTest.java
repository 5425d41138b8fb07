import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
		assertEquals("Hauptmenü", AppTHQrnfc.a_13(149));
	}
}
