/*
 * Wins the first career level in one JVM, then restarts on the same record stores. There it checks
 * that the career continues and that Erase in Options clears it, both on disk and in memory.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import javax.microedition.lcdui.Canvas;
import org.junit.Test;

public class ProgressTest
{
	/** First run: wins the first career level. */
	public static void winFirstLevel() throws Exception
	{
		Game.start("Multi-Language-Options: en");
		assertTrue(Game.until(10, 40000));
		Game.newCareerLevel(0);
		assertTrue(Game.until(40, 60000));
		// The left soft key leaves the result screen (40) for the list after the level (43). By
		// then the career is in the record store that the second run reads.
		Game.key(Game.LEFT_SOFT);
		assertTrue(Game.until(43, 20000));
	}

	@Test
	public void careerContinuesAfterARestartAndEraseResetsIt() throws Exception
	{
		Game.keep(Files.createTempDirectory("rms").toFile());
		Game.firstRun(ProgressTest.class, "winFirstLevel");
		Game.start("Multi-Language-Options: en");
		assertTrue(Game.until(10, 40000));
		// With a saved career, FIRE on the first menu row leads to screen 11, the choice between
		// continuing and starting a new career.
		Game.action(Canvas.FIRE);
		assertEquals("continue or new career", 11, AppTHQrnfc.getCurrentScreen());
		Game.action(Canvas.FIRE);
		assertTrue("worlds", Game.until(17, 20000));
		assertEquals(1, AppTHQrnfc.careerLevelDone[0]);
		assertTrue(AppTHQrnfc.careerLevelScores[0] > 0);

		// back to the menu, then Options, Erase, Yes
		Game.key(Game.RIGHT_SOFT);
		Game.key(Game.RIGHT_SOFT);
		assertTrue(Game.until(10, 10000));
		// Options is the seventh menu row, six DOWNs below the first.
		for (int i = 0; i < 6; i++)
		{
			Game.action(Canvas.DOWN);
		}
		Game.action(Canvas.FIRE);
		assertEquals("options", 47, AppTHQrnfc.getCurrentScreen());
		// rows: volume, erase, sound (language only with more than one)
		Game.action(Canvas.DOWN);
		Game.action(Canvas.FIRE);
		assertEquals("erase?", 52, AppTHQrnfc.getCurrentScreen());
		Game.action(Canvas.FIRE);
		assertTrue(Game.until(47, 20000));
		// Erasing clears byte 0 of rnfcgd, the saved-game flag, and the arrays in memory are reset
		// as well.
		assertEquals(0, Game.record("rnfcgd")[0]);
		assertEquals(0, AppTHQrnfc.careerLevelDone[0]);
		assertEquals(0, AppTHQrnfc.careerLevelScores[0]);
	}
}
