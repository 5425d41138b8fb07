/*
 * Picks German and lowers the music volume in a first run, then restarts on the same record
 * stores. It checks that both settings come back and that the language picker is skipped.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import javax.microedition.lcdui.Canvas;
import org.junit.Test;

public class SettingsTest
{
	/** First run: picks Deutsch in the picker, then turns the volume down from 3 to 2. */
	public static void pickGermanAndLowerTheVolume() throws Exception
	{
		// No Multi-Language-Options is passed, so Game.start writes "en,de" and the picker (screen
		// 87) appears.
		Game.start();
		assertTrue(Game.until(87, 3000));
		Game.action(Canvas.DOWN);
		Game.key(Game.LEFT_SOFT);
		assertTrue(Game.until(10, 40000));
		assertEquals("Hauptmenü", AppTHQrnfc.getText(149));
		Game.menu(6);
		assertEquals("options", 47, AppTHQrnfc.getCurrentScreen());
		// LEFT on the first Options row, the volume, lowers it from 3 to 2.
		Game.action(Canvas.LEFT);
		assertEquals(2, AppTHQrnfc.getMusicLevel());
		Game.key(Game.RIGHT_SOFT);
		assertTrue(Game.until(10, 20000));
	}

	@Test
	public void languageAndVolumeAreKeptAcrossARestart() throws Exception
	{
		Game.keep(Files.createTempDirectory("rms").toFile());
		Game.firstRun(SettingsTest.class, "pickGermanAndLowerTheVolume");
		Game.start();
		assertTrue("no picker, straight to the splash", Game.until(56, 3000));
		assertTrue(Game.until(10, 40000));
		assertEquals("Hauptmenü", AppTHQrnfc.getText(149));
		assertEquals(2, AppTHQrnfc.getMusicLevel());
		byte[] saved = Game.record("rnfcgd");
		// The volume is stored in the last byte of rnfcgd.
		assertEquals(2, saved[saved.length - 1]);
	}
}
