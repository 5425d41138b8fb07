import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;

public class ModeTest
{
	@Test
	public void scoreAttackKeepsABestScoreOnlyWhenBeaten() throws Exception
	{
		ProgressTest.winFirstLevel();
		// list after the level: main menu
		Game.action(Canvas.DOWN);
		Game.action(Canvas.DOWN);
		Game.action(Canvas.FIRE);
		assertTrue(Game.until(10, 20000));
		// The best score before any score attack run.
		int defaultBest = AppTHQrnfc.bestScores[0];
		Game.action(Canvas.DOWN);
		Game.toPlay();
		assertEquals("score attack", 0, AppTHQrnfc.challengeMode);
		assertTrue(Game.until(40, 60000));
		int score = AppTHQrnfc.levelScore;
		assertTrue(score >= defaultBest);
		assertEquals(score, AppTHQrnfc.bestScores[0]);
		assertEquals(1, AppTHQrnfc.scoreLevelDone[0]);

		// a lower score on the same level keeps the record
		AppTHQrnfc.levelScore = score - 1;
		AppTHQrnfc.recordLevelResult();
		assertEquals(score, AppTHQrnfc.bestScores[0]);
		Game.key(Game.LEFT_SOFT);
		assertTrue(Game.until(43, 20000));
		byte[] saved = Game.record("rnfcgd");
		// saved game flag, unlock flag, best total, (difficulty and variant of a saved career), then the levels
		int at = saved[0] != 0 ? 8 : 6;
		// Big-endian int; & 255 undoes the sign extension of each byte.
		assertEquals(score, (saved[at] & 255) << 24 | (saved[at + 1] & 255) << 16 | (saved[at + 2] & 255) << 8 | saved[at + 3] & 255);
	}
}
