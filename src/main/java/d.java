/** A sound player as AppTHQrnfc's sound queue sees it. */
public abstract class d
{
	/** The sound assigned to this player, or null. */
	public e currentSound;
	/** The last volume (0..100) it was started or retargeted with. */
	public int lastVolume;

	/** Holds a started sound that was not stopped and has not ended. */
	public abstract boolean isActive();

	/** Per-frame tick: fades, channel level, end of media. */
	public abstract void updatePlayback();

	/** Stops, fading out over fadeMs (0 = now). */
	public abstract void stopPlayback(int fadeMs);

	/** Retargets the live sound to a new volume over fadeMs. */
	public abstract void fadeToVolume(int fadeMs, int volume);

	/** Starts the assigned sound; false when it could not start. */
	public abstract boolean startPlayback(int fadeMs, int volume);

	/** Assigns a sound. */
	public abstract void assignSound(e sound);

	/** Releases the underlying player. */
	public abstract void releasePlayer();

	/** Pauses. */
	public abstract void pausePlayback(boolean hard);

	/** Resumes after pausePlayback(boolean). */
	public abstract void resumePlayback();

	public int getPriority()
	{
		// A player with no assigned sound reports priority 0, so it ranks by 0 rather than by any
		// earlier sound.
		return currentSound == null ? 0 : currentSound.soundPriority;
	}
}
