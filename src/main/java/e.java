/** Descriptor of one sound in /audio. */
public class e
{
	/** Track index. */
	public int a;
	/** Channel 0..2. */
	public int b;
	/** Priority. */
	public int c;
	/** Track whose data this sound plays. */
	public int d;
	/** Offset of the data's length prefix in /audio. */
	public int e;
	/** Resumable. */
	public boolean a_3;

	public e(int index, int channel, int priority, int unused, boolean resumable, boolean unusedFlag, int source, int offset)
	{
		a = index;
		b = channel;
		c = priority;
		a_3 = resumable;
		d = source;
		e = offset;
	}
}
