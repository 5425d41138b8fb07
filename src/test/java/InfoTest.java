/*
 * Walks from the main menu into help and opens its second topic, then backs out twice with the
 * right soft key. It then opens About and checks that its text holds the MIDlet-Version that
 * Game.start writes into the JAD.
 */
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
		assertEquals("help topics", 64, AppTHQrnfc.getCurrentScreen());
		Game.action(Canvas.DOWN);
		Game.action(Canvas.FIRE);
		assertTrue(Game.until(66, 5000));
		// The panel must match text 66 exactly, not just contain it.
		assertEquals(AppTHQrnfc.getText(66), AppTHQrnfc.midletInstance.getScreenPanelText());
		Game.key(Game.RIGHT_SOFT);
		assertEquals(64, AppTHQrnfc.getCurrentScreen());
		Game.key(Game.RIGHT_SOFT);
		assertTrue("menu, not " + AppTHQrnfc.getCurrentScreen(), Game.until(10, 5000));
		Game.menu(1);
		assertTrue(Game.until(86, 5000));
		assertTrue(AppTHQrnfc.midletInstance.getScreenPanelText(), AppTHQrnfc.midletInstance.getScreenPanelText().contains("Version 1.0.0"));
	}
}
