import java.util.Random;

/** A clock counting elapsed ms, either from the system time or from a parent clock. */
public class f
{
	private static final Random random = new Random();

	/** Elapsed ms while running. */
	public int elapsedMs;
	private final f parentClock;
	// 0 stopped, 1 running, 2 paused
	private int state;
	private long lastSourceTime;

	public f(f parent)
	{
		parentClock = parent;
	}

	public static long currentTimeMs()
	{
		return System.currentTimeMillis();
	}

	public static int nextRandomInt()
	{
		return random.nextInt();
	}

	private long getSourceTime()
	{
		// With a parent, time advances only as the parent's elapsedMs does, so pausing or not
		// updating the parent freezes this clock.
		return parentClock == null ? currentTimeMs() : parentClock.elapsedMs;
	}

	/** Starts from 0 when stopped, resumes when paused. */
	public void startOrResume()
	{
		if (state == 1)
		{
			return;
		}
		if (state == 0)
		{
			// Only a stopped clock restarts from 0. A paused one keeps its count.
			elapsedMs = 0;
		}
		// Re-reading the source on resume leaves the paused span uncounted.
		lastSourceTime = getSourceTime();
		state = 1;
	}

	public void pauseClock()
	{
		if (state == 1)
		{
			updateElapsed();
			state = 2;
		}
	}

	public void stopClock()
	{
		if (state == 1)
		{
			updateElapsed();
		}
		state = 0;
	}

	public void updateElapsed()
	{
		if (state == 1)
		{
			long now = getSourceTime();
			elapsedMs += (int)(now - lastSourceTime);
			lastSourceTime = now;
		}
	}
}
