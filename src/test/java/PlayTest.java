/*
 * Lets level 1 of a new career play itself to the tally and result screens. It then checks the
 * score kept in careerLevelScores, the saved-game flag in rnfcgd and the score written to rnfcgf.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;

/** Level 1 runs straight east from the start, so it is won without steering. */
public class PlayTest
{
	@Test
	public void levelIsWonTalliedRecordedAndSaved() throws Exception
	{
		Game.start("Multi-Language-Options: en");
		assertTrue(Game.until(10, 40000));
		Game.newCareerLevel(0);
		assertEquals(25, AppTHQrnfc.getCurrentScreen());
		assertTrue("tally", Game.until(29, 30000));
		assertEquals("Level complete!", AppTHQrnfc.getText(117));
		assertTrue("result", Game.until(40, 30000));
		int score = AppTHQrnfc.levelScore;
		assertTrue(score > 0);
		assertEquals(score, AppTHQrnfc.careerLevelScores[0]);
		assertEquals(1, AppTHQrnfc.careerLevelDone[0]);
		Game.key(Game.LEFT_SOFT);
		assertTrue("list after the level", Game.until(43, 20000));
		// Byte 0 of rnfcgd is 1 once a career is saved.
		assertEquals(1, Game.record("rnfcgd")[0]);
		byte[] career = Game.record("rnfcgf");
		// The first four bytes of rnfcgf hold the score big-endian. Each byte is masked with 255
		// so that a negative byte does not carry its sign into the int; for example
		// 0x00,0x00,0x01,0xF4 gives 500.
		assertEquals(score, (career[0] & 255) << 24 | (career[1] & 255) << 16 | (career[2] & 255) << 8 | career[3] & 255);
		Game.action(Canvas.FIRE);
		assertTrue("next level's info", Game.until(21, 10000));
	}
}
