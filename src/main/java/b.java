/** A node of the scene list, kept sorted by c_2(); l, i and c extend it. */
public abstract class b
{
	// how long a scored node stays to show its points, in ms of the level clock
	private static final int SHOW = 1000;

	private b n;
	private b p;
	private boolean scored;
	private int time;

	/** In the list. */
	public boolean b_3;
	/** Can be hit. */
	public boolean a_3;
	/** Packed position x<<32|y, world units. */
	public long a_2;
	public int a_6;
	/** Frame or direction. */
	public int a_7;
	/** Points scored. */
	public int c;
	public int g;

	public final b b_3()
	{
		return n;
	}

	public final b a_3()
	{
		return p;
	}

	public static void a(b x, b y)
	{
		if (x != null)
		{
			x.n = y;
		}
		if (y != null)
		{
			y.p = x;
		}
	}

	/** Sort key: lower keys are updated and drawn first. */
	public abstract int c_2();

	/** Called once listed. */
	public void b_4()
	{
		b_3 = true;
	}

	/** Called once unlisted. */
	public void c()
	{
		b_3 = false;
		n = p = null;
	}

	/** Removes the node from the scene list. */
	public void a_4()
	{
		if (b_3)
		{
			AppTHQrnfc.b(this);
		}
	}

	/** Resets the scored state and lists the node. */
	protected final void f()
	{
		scored = false;
		a_3 = true;
		if (!b_3)
		{
			AppTHQrnfc.a(this);
		}
	}

	/** Whether the node goes when its checkpoint group is left; only path items do. */
	public boolean a_5()
	{
		return false;
	}

	/** Marks the node scored at the given level time. */
	public void b(int now, int points)
	{
		scored = true;
		time = now;
		c = points;
	}

	public boolean b_5()
	{
		return scored;
	}

	/** Update: a scored node leaves once its points were shown. */
	public void g()
	{
		if (scored && AppTHQrnfc.D_5() - time > SHOW)
		{
			a_4();
		}
	}

	/** Draws under the creature. */
	public void h()
	{
		// nothing unless a subclass draws here
	}

	/** Draws over the creature. */
	public void i()
	{
		// nothing unless a subclass draws here
	}

	public int d_2()
	{
		return AppTHQrnfc.u((int)(a_2 >> 32));
	}

	public int e_2()
	{
		return AppTHQrnfc.u((int)a_2);
	}
}
