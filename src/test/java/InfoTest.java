import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;

public class InfoTest
{
	@Test
	public void helpAndAboutShowTheirTexts() throws Exception
	{
		Game.start("Multi-Language-Options: en");
		assertTrue(Game.until(10, 40000));
		Game.menu(7);
		assertEquals("help topics", 64, AppTHQrnfc.p_2());
		Game.action(Canvas.DOWN);
		Game.action(Canvas.FIRE);
		assertTrue(Game.until(66, 5000));
		assertEquals(AppTHQrnfc.a_13(66), AppTHQrnfc.midletInstance.f_8());
		Game.key(Game.RIGHT_SOFT);
		assertEquals(64, AppTHQrnfc.p_2());
		Game.key(Game.RIGHT_SOFT);
		assertTrue("menu, not " + AppTHQrnfc.p_2(), Game.until(10, 5000));
		Game.menu(1);
		assertTrue(Game.until(86, 5000));
		assertTrue(AppTHQrnfc.midletInstance.f_8(), AppTHQrnfc.midletInstance.f_8().contains("Version 1.0.0"));
	}
}
