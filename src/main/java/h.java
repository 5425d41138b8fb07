/*
 * Plays the sound assigned to this player from AppTHQrnfc.soundData through a Player that is
 * created on first use. A linear fade, scaled by the channel level, goes to the VolumeControl on
 * each updatePlayback() tick. assignSound() releases the player when the sound changes, and
 * startPlayback() either builds and prefetches a player or rewinds the existing one. A fading stop
 * ramps down to 0 and then stops the player once the fade time has passed. A failed start releases
 * the player and sets failed, so later starts return false until a different sound is assigned.
 */
import java.io.ByteArrayInputStream;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/** The player over javax.microedition.media that plays the bytes in AppTHQrnfc.soundData. */
public class h extends d
{
	private Player player;
	private VolumeControl volumeControl;
	private boolean active;
	private boolean paused;
	private boolean stopAfterFade;
	private boolean failed;
	// fade from..to over dur ms, started at fadeStartTime
	private long fadeStartTime;
	private int fadeFrom;
	private int fadeTo;
	private int fadeDuration;

	public boolean isActive()
	{
		return currentSound != null && player != null && active;
	}

	private int getFadeVolume()
	{
		long elapsed = System.currentTimeMillis() - fadeStartTime;
		// Linear ramp: a fade from 0 to 80 over 400 ms gives 20 after 100 ms. A duration of 0
		// returns fadeTo at once, so the division by 0 is never reached.
		return elapsed >= fadeDuration ? fadeTo : fadeFrom + (int)((fadeTo - fadeFrom) * elapsed / fadeDuration);
	}

	private void startFade(int target, int ms)
	{
		// A fade of zero length jumps straight to the target. Otherwise the fade starts from the
		// current faded value, so retargeting mid-fade does not jump.
		fadeFrom = ms <= 0 ? target : getFadeVolume();
		fadeTo = target;
		fadeDuration = ms <= 0 ? 0 : ms;
		fadeStartTime = System.currentTimeMillis();
		applyLevel();
	}

	private void applyLevel()
	{
		if (volumeControl != null && currentSound != null)
		{
			// A fade volume of 100 at channel level 2 gives 100 * 2 / 4 = 50.
			int level = getFadeVolume() * AppTHQrnfc.getChannelLevel(currentSound.soundChannel) / 4;
			volumeControl.setLevel(level < 0 ? 0 : level > 100 ? 100 : level);
		}
	}

	private void stopPlayer()
	{
		try
		{
			player.stop();
		}
		catch (Exception ex)
		{
		}
		active = paused = stopAfterFade = false;
	}

	public void updatePlayback()
	{
		if (paused || player == null)
		{
			return;
		}
		applyLevel();
		if (stopAfterFade && System.currentTimeMillis() - fadeStartTime >= fadeDuration)
		{
			stopPlayer();
		}
		else if (player.getState() != Player.STARTED)
		{
			// The player stopped by itself, for example a one-shot sound that reached its end. It
			// is kept, so startPlayback() can rewind it.
			active = false;
		}
	}

	public void stopPlayback(int fadeMs)
	{
		if (!active)
		{
			return;
		}
		if (fadeMs <= 0 || paused)
		{
			stopPlayer();
		}
		else
		{
			startFade(0, fadeMs);
			stopAfterFade = true;
		}
	}

	public void fadeToVolume(int fadeMs, int volume)
	{
		lastVolume = volume;
		stopAfterFade = false;
		startFade(volume, fadeMs);
	}

	public boolean startPlayback(int fadeMs, int volume)
	{
		lastVolume = volume;
		if (currentSound == null || failed || !(AppTHQrnfc.soundData[currentSound.trackIndex] instanceof byte[]))
		{
			return false;
		}
		try
		{
			if (player == null)
			{
				byte[] data = (byte[])AppTHQrnfc.soundData[currentSound.trackIndex];
				player = Manager.createPlayer(new ByteArrayInputStream(data), guessMimeType(data));
				player.realize();
				player.prefetch();
				volumeControl = (VolumeControl)player.getControl("VolumeControl");
			}
			else
			{
				player.setMediaTime(0);
			}
			// Channel 0 plays once; every other channel loops until stopped.
			player.setLoopCount(currentSound.soundChannel != 0 ? -1 : 1);
			// Zeroing the fade first makes the new fade ramp up from silence, not from the level
			// the previous fade had reached.
			startFade(0, 0);
			startFade(volume, fadeMs);
			player.start();
			active = true;
			paused = stopAfterFade = false;
			return true;
		}
		catch (Exception ex)
		{
			releasePlayer();
			failed = true;
			return false;
		}
	}

	private static String guessMimeType(byte[] data)
	{
		if (data.length > 3 && data[0] == 'R' && data[1] == 'I' && data[2] == 'F' && data[3] == 'F')
		{
			return "audio/x-wav";
		}
		if (data.length > 4 && data[0] == '#' && data[1] == '!' && data[2] == 'A')
		{
			return "audio/amr";
		}
		if (data.length > 2 && (data[0] == 'I' && data[1] == 'D' && data[2] == '3' || (data[0] & 0xFF) == 0xFF && (data[1] & 0xE0) == 0xE0))
		{
			return "audio/mpeg";
		}
		return "audio/midi";
	}

	public void assignSound(e sound)
	{
		if (sound != currentSound)
		{
			releasePlayer();
			currentSound = sound;
			failed = false;
		}
	}

	public void releasePlayer()
	{
		if (player != null)
		{
			player.close();
		}
		player = null;
		volumeControl = null;
		active = paused = stopAfterFade = false;
		fadeDuration = 0;
	}

	public void pausePlayback(boolean hard)
	{
		if (active && !paused)
		{
			stopPlayer();
			// stopPlayer() cleared active, so it is set again here. While paused is set,
			// updatePlayback() skips this player and resumePlayback() can start it again.
			active = paused = true;
		}
	}

	public void resumePlayback()
	{
		// A channel whose level is 0 stays paused.
		if (paused && currentSound != null && player != null && AppTHQrnfc.getChannelLevel(currentSound.soundChannel) != 0)
		{
			try
			{
				applyLevel();
				player.start();
				paused = false;
			}
			catch (Exception ex)
			{
				releasePlayer();
			}
		}
	}
}
