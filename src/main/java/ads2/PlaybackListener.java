/*
 * Declares three callbacks for playback events: start, stop and reset.
 */
package ads2;

public interface PlaybackListener
{
	public abstract void onStart();
	public abstract void onStop();
	public abstract void onReset();
}
