/** A sound player as AppTHQrnfc's sound queue sees it. */
public abstract class d
{
	/** The sound assigned to this player, or null. */
	public e a;
	/** The last volume (0..100) it was started or retargeted with. */
	public int a_3;

	/** Holds a started sound that was not stopped and has not ended. */
	public abstract boolean b_3();

	/** Per-frame tick: fades, channel level, end of media. */
	public abstract void c();

	/** Stops, fading out over fadeMs (0 = now). */
	public abstract void a(int fadeMs);

	/** Retargets the live sound to a new volume over fadeMs. */
	public abstract void a(int fadeMs, int volume);

	/** Starts the assigned sound; false when it could not start. */
	public abstract boolean a_3(int fadeMs, int volume);

	/** Assigns a sound. */
	public abstract void a(e sound);

	/** Releases the underlying player. */
	public abstract void e();

	/** Pauses. */
	public abstract void a(boolean hard);

	/** Resumes after a(boolean). */
	public abstract void a();

	public int a_5()
	{
		return a == null ? 0 : a.c;
	}
}
