/** An enemy on the map (kinds 9 to 11). */
public class i extends b
{
	public i(AppTHQrnfc m)
	{
	}

	public void a(long pos, int half, int sprite, byte dir)
	{
		a_2 = pos;
		a_6 = half;
		g = sprite;
		a_7 = dir;
		f();
	}

	public int c_2()
	{
		return 1;
	}

	public void h()
	{
		AppTHQrnfc.a(this);
	}
}
