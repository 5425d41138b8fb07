/** Descriptor of one sound in /audio. */
public class e
{
	/** Track index. */
	public int trackIndex;
	/** Channel 0..2. */
	public int soundChannel;
	/** Priority. */
	public int soundPriority;
	/** Track whose data this sound plays. */
	public int sourceTrack;
	/** Offset of the data's length prefix in /audio. */
	public int dataOffset;
	/** Resumable. */
	public boolean isResumable;

	/**
	 * Two of the eight parameters are accepted but not stored. Callers must still pass all eight
	 * in this order.
	 */
	public e(int index, int channel, int priority, int unused, boolean resumable, boolean unusedFlag, int source, int offset)
	{
		trackIndex = index;
		soundChannel = channel;
		soundPriority = priority;
		isResumable = resumable;
		sourceTrack = source;
		dataOffset = offset;
	}
}
