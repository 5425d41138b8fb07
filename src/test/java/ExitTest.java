/*
 * Checks that the right soft key on the main menu destroys the MIDlet, so that MIDletBridge no
 * longer reports this instance, and that it stops the music.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest
{
	@Test
	public void exitEntryDestroysTheMidletAndStopsTheMusic() throws Exception
	{
		Game.start("Multi-Language-Options: en");
		assertTrue(Game.until(10, 40000));
		// Two seconds of frames give the menu music time to start.
		Game.run(2000);
		assertTrue("music plays", AppTHQrnfc.isAnySoundActive());
		Game.key(Game.RIGHT_SOFT);
		assertNotSame(AppTHQrnfc.midletInstance, MIDletBridge.getCurrentMIDlet());
		assertFalse("music stopped", AppTHQrnfc.isAnySoundActive());
	}
}
