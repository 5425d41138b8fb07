/** An enemy on the map (kinds 9 to 11). */
public class i extends b
{
	public i(AppTHQrnfc m)
	{
	}

	public void place(long pos, int half, int sprite, byte dir)
	{
		position = pos;
		a_6 = half;
		g = sprite;
		direction = dir;
		resetAndList();
	}

	public int getSortKey()
	{
		// Key 1 is below the swinging arm's 2, so enemies update and draw first.
		return 1;
	}

	public void drawUnder()
	{
		AppTHQrnfc.drawPickupItem(this);
	}
}
