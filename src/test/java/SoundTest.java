import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import javax.microedition.media.Player;
import org.junit.Test;

/** The music through h and MicroEmulator's media player, on the stand-in sound device (stubs/alsa). */
public class SoundTest
{
	/** The state of h's Player, or -1 when it has none. */
	private static int player() throws Exception
	{
		// player is a private field of h, so it is read by reflection.
		Field field = h.class.getDeclaredField("player");
		field.setAccessible(true);
		Player p = (Player)field.get(AppTHQrnfc.soundPlayers[0]);
		return p == null ? -1 : p.getState();
	}

	/** Waits until h plays the given track (-1: any level track), for at most ms. */
	private static boolean playing(int track, int ms) throws Exception
	{
		// Polls every 60 ms until the deadline.
		for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Game.run(60))
		{
			d d = AppTHQrnfc.soundPlayers[0];
			// Track 0 is the menu track; any index above 0 counts as a level track.
			if (d.isActive() && player() == Player.STARTED && (track < 0 ? d.currentSound.trackIndex > 0 : d.currentSound.trackIndex == track))
			{
				return true;
			}
		}
		return false;
	}

	@Test
	public void menuAndLevelMusicPlayPauseAndResume() throws Exception
	{
		Game.start("Multi-Language-Options: en");
		assertTrue(Game.until(10, 40000));
		assertTrue("menu track", playing(0, 5000));
		Game.newCareerLevel(0);
		assertEquals(25, AppTHQrnfc.getCurrentScreen());
		assertTrue("level track", playing(-1, 5000));

		AppTHQrnfc.gameCanvas.hideNotify();
		// Gives the pause time to reach the player.
		Game.run(300);
		// A stopped Player goes back from STARTED to PREFETCHED, so it can start again without
		// another load.
		assertEquals("paused", Player.PREFETCHED, player());
		// LEFT_SOFT ends the system pause.
		Game.key(Game.LEFT_SOFT);
		assertTrue("resumed", playing(-1, 2000));
	}
}
