/** A node of the scene list, kept sorted by getSortKey(); l, i and c extend it. */
public abstract class b
{
	// how long a scored node stays to show its points, in ms of the level clock
	private static final int SHOW = 1000;

	private b next;
	private b prev;
	private boolean scored;
	private int scoredTime;

	/** In the list. */
	public boolean isListed;
	/** Can be hit. */
	public boolean isHittable;
	/** Packed position x<<32|y, world units. */
	public long position;
	public int a_6;
	/** Frame or direction. */
	public int direction;
	/** Points scored. */
	public int scoredPoints;
	public int g;

	public final b getNext()
	{
		return next;
	}

	public final b getPrev()
	{
		return prev;
	}

	/**
	 * Either side may be null, so the same call links a node at the head or at the tail.
	 */
	public static void link(b x, b y)
	{
		if (x != null)
		{
			x.next = y;
		}
		if (y != null)
		{
			y.prev = x;
		}
	}

	/** Sort key: lower keys are updated and drawn first. */
	public abstract int getSortKey();

	/** Called once listed. */
	public void onListed()
	{
		isListed = true;
	}

	/** Called once unlisted. */
	public void onUnlisted()
	{
		isListed = false;
		// Clearing the links leaves an unlisted node with no references into the list.
		next = prev = null;
	}

	/** Removes the node from the scene list. */
	public void removeFromList()
	{
		if (isListed)
		{
			AppTHQrnfc.removeSceneNode(this);
		}
	}

	/** Resets the scored state and lists the node. */
	protected final void resetAndList()
	{
		scored = false;
		isHittable = true;
		// Listing only when not already listed keeps a re-placed node from being inserted twice.
		if (!isListed)
		{
			AppTHQrnfc.addSceneNode(this);
		}
	}

	/** Whether the node goes when its checkpoint group is left; only path items do. */
	public boolean isMissedOnLeave()
	{
		return false;
	}

	/** Marks the node scored at the given level time. */
	public void markScored(int now, int points)
	{
		scored = true;
		scoredTime = now;
		scoredPoints = points;
	}

	public boolean isScored()
	{
		return scored;
	}

	/** Update: a scored node leaves once its points were shown. */
	public void update()
	{
		// This uses the level clock, so a pause holds the points on screen. The node leaves on the
		// first update more than 1000 ms after scoring.
		if (scored && AppTHQrnfc.getGameTime() - scoredTime > SHOW)
		{
			removeFromList();
		}
	}

	/** Draws under the creature. */
	public void drawUnder()
	{
		// nothing unless a subclass draws here
	}

	/** Draws over the creature. */
	public void drawOver()
	{
		// nothing unless a subclass draws here
	}

	public int getTileX()
	{
		// The high 32 bits hold x. The int cast of position keeps the low 32 bits, which hold y.
		return AppTHQrnfc.worldToTile((int)(position >> 32));
	}

	public int getTileY()
	{
		return AppTHQrnfc.worldToTile((int)position);
	}
}
