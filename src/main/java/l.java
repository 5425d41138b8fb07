/** An item or checkpoint on the level's path. */
public class l extends b
{
	/** Checkpoint group. */
	public int h;
	/** Source segment of a branch entry, -1 on the main path. */
	public int k;
	/** Index in AppTHQrnfc.a_32. */
	public int j;

	public l(AppTHQrnfc m)
	{
	}

	public void a(long id, int step, int point, int group, int src)
	{
		a_2 = id;
		a_6 = step;
		g = point;
		h = group;
		k = src;
		j = AppTHQrnfc.N_3 - 1;
		f();
	}

	public int c_2()
	{
		return 0;
	}

	/** An item of the group being left that was not taken. */
	public boolean a_5()
	{
		return j >= AppTHQrnfc.P_3 && j < AppTHQrnfc.Q_3 && !b_5();
	}

	public void h()
	{
		AppTHQrnfc.a(this);
	}
}
