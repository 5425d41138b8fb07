/** A swinging arm on a pivot (map kind 24). */
public class c extends b
{
	/** Pivot x, y in world units. */
	public int d;
	public int e;
	/** Arm angle offset, 0..swing. */
	public int i;
	// swing period in ms and the swing's extent
	private int period;
	private int swing;

	public c(AppTHQrnfc m)
	{
	}

	public void a(long pos, int radius, byte dir, int period, int size, int swing)
	{
		d = (int)(pos >> 32);
		e = (int)pos;
		a_2 = pos;
		a_6 = radius;
		a_7 = dir;
		this.period = period;
		this.swing = swing;
		i = swing;
		f();
	}

	public int c_2()
	{
		return 2;
	}

	/** Swings the arm to and fro over 2 periods. */
	public void g()
	{
		int t = AppTHQrnfc.D_5() % (2 * period);
		i = swing * (t < period ? t : 2 * period - t) / period;
	}

	public void h()
	{
		AppTHQrnfc.a(this);
	}

	public void i()
	{
		AppTHQrnfc.b(this);
	}
}
