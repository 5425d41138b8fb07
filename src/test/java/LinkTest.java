import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

public class LinkTest
{
	@Test
	public void linkEntryAsksThePlatformToOpenTheUrl() throws Exception
	{
		final List<String> said = new Vector<String>();
		Message.addListener(new MessageListener()
		{
			public void showMessage(int level, String title, String text, Throwable throwable)
			{
				said.add(text);
			}
		});
		Game.start("Multi-Language-Options: en", "GameLinkEnabled: TRUE", "GameUrl-en: http://localhost/game", "GameLinkName-en: More fun \\uac8c\\uc784");
		assertTrue(Game.until(10, 40000));
		assertEquals("escapes above 7FFF", "More fun \uac8c\uc784", AppTHQrnfc.gameLinkName);
		Game.menu(9);
		assertTrue("link screen", Game.until(58, 10000));
		assertTrue(AppTHQrnfc.midletInstance.getScreenPanelText().contains("http://localhost/game"));
		Game.action(Canvas.FIRE);
		// Half a second of frames lets the request reach the listener before the recorded messages
		// are checked.
		Game.run(500);
		assertTrue(said.toString(), said.toString().contains("http://localhost/game"));
	}
}
