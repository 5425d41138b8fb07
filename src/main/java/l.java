/** An item or checkpoint on the level's path. */
public class l extends b
{
	/** Checkpoint group. */
	public int checkpointGroup;
	/** Source segment of a branch entry, -1 on the main path. */
	public int sourceSegment;
	/** Index in AppTHQrnfc.pathEntries. */
	public int listIndex;

	public l(AppTHQrnfc m)
	{
	}

	public void place(long pos, int step, int point, int group, int src)
	{
		position = pos;
		a_6 = step;
		g = point;
		checkpointGroup = group;
		sourceSegment = src;
		// Expects pathEntriesFilled to already count this entry, so the index is the last filled
		// slot; with 5 filled it is 4.
		listIndex = AppTHQrnfc.pathEntriesFilled - 1;
		resetAndList();
	}

	public int getSortKey()
	{
		return 0;
	}

	/** An item of the group being left that was not taken. */
	public boolean isMissedOnLeave()
	{
		// The range is half-open: activeEntryStart is in it, activeEntryEnd is not.
		return listIndex >= AppTHQrnfc.activeEntryStart && listIndex < AppTHQrnfc.activeEntryEnd && !isScored();
	}

	public void drawUnder()
	{
		AppTHQrnfc.drawPathEntry(this);
	}
}
