/*
 * Checks that *2222# sets AppTHQrnfc.allUnlocked only when the JAD has Enable-Cheats: true, and
 * that *787# toggles the private textCheckReport field. The run without the property goes through
 * Game.firstRun in a JVM of its own. keep must be called first so that both runs share the record
 * stores in one temporary folder.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import org.junit.Test;

public class CodeTest
{
	/** First run, without Enable-Cheats: the unlock code does nothing. */
	public static void unlockCodeWithoutCheats() throws Exception
	{
		Game.start("Multi-Language-Options: en");
		assertTrue(Game.until(10, 40000));
		Game.type("*2222#");
		assertEquals(0, AppTHQrnfc.allUnlocked);
	}

	@Test
	public void cheatCodesNeedTheirPropertyAndDebugCodesDoNot() throws Exception
	{
		Game.keep(Files.createTempDirectory("rms").toFile());
		Game.firstRun(CodeTest.class, "unlockCodeWithoutCheats");
		Game.start("Multi-Language-Options: en", "Enable-Cheats: true");
		assertTrue(Game.until(10, 40000));
		Game.type("*2222#");
		assertEquals(1, AppTHQrnfc.allUnlocked);

		Field report = AppTHQrnfc.class.getDeclaredField("textCheckReport");
		report.setAccessible(true);
		Game.type("*787#");
		assertNotNull("string-fit report", report.get(null));
		// The same code typed again clears the report, so it acts as a toggle.
		Game.type("*787#");
		assertNull(report.get(null));
	}
}
