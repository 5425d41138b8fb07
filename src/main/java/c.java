/** A swinging arm on a pivot (map kind 24). */
public class c extends b
{
	/** Pivot x, y in world units. */
	public int pivotX;
	public int pivotY;
	/** Arm angle offset, 0..swing. */
	public int swingAngle;
	// swing period in ms and the swing's extent
	private int period;
	private int swing;

	public c(AppTHQrnfc m)
	{
	}

	public void place(long pos, int radius, byte dir, int period, int size, int swing)
	{
		pivotX = (int)(pos >> 32);
		pivotY = (int)pos;
		position = pos;
		a_6 = radius;
		direction = dir;
		this.period = period;
		this.swing = swing;
		// The arm starts at full swing until the first update.
		swingAngle = swing;
		resetAndList();
	}

	public int getSortKey()
	{
		return 2;
	}

	/** Swings the arm to and fro over 2 periods. */
	public void update()
	{
		int t = AppTHQrnfc.getGameTime() % (2 * period);
		// Triangle wave: with period 1000 and swing 64, t = 500 gives 32, t = 1000 gives 64, and t
		// = 1500 gives 32 again.
		swingAngle = swing * (t < period ? t : 2 * period - t) / period;
	}

	public void drawUnder()
	{
		AppTHQrnfc.drawArmObjectArm(this);
	}

	public void drawOver()
	{
		AppTHQrnfc.drawArmObjectSprite(this);
	}
}
