import java.util.Random;

/** A clock counting elapsed ms, either from the system time or from a parent clock. */
public class f
{
	private static final Random r = new Random();

	/** Elapsed ms while running. */
	public int a;
	private final f p;
	// 0 stopped, 1 running, 2 paused
	private int st;
	private long last;

	public f(f parent)
	{
		p = parent;
	}

	public static long a()
	{
		return System.currentTimeMillis();
	}

	public static int a_3()
	{
		return r.nextInt();
	}

	private long src()
	{
		return p == null ? a() : p.a;
	}

	/** Starts from 0 when stopped, resumes when paused. */
	public void a_4()
	{
		if (st == 1)
		{
			return;
		}
		if (st == 0)
		{
			a = 0;
		}
		last = src();
		st = 1;
	}

	public void b()
	{
		if (st == 1)
		{
			d();
			st = 2;
		}
	}

	public void c()
	{
		if (st == 1)
		{
			d();
		}
		st = 0;
	}

	public void d()
	{
		if (st == 1)
		{
			long now = src();
			a += (int)(now - last);
			last = now;
		}
	}
}
