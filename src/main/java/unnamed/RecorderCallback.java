package unnamed;

import android.os.Build;

import java.io.File;

import ads2.Logger;

/**
 * Implements ValueSink - receives notifications from the recorder and posts them to the
 * runloop.  The session is stored as a field called owner.
 */
public final class RecorderCallback implements ValueSink {
	
	public RecorderCallback () {}
	
	RecorderCallback (AudioRecorderSession owner) {
		this.owner = owner;
	}
	
	AudioRecorderSession owner;
	
	// ValueSink :: sample collection
	@Override
	public final void setScale (float population) {
		// Scale updates come from the recorder thread, so they are written under the target lock.
		LevelTracker loop = owner.callback;
		
		// update the scale under the target's lock
		synchronized (loop.target.levelLock) {
			loop.target.volume = population;
		}
	}
	
	// State - Observer (to request a shutdown)
	@Override
	public final void reset () {
		// Both reset and setLevel only post work to the main thread.
		MainThread.post(new ShutdownTask(this));
	}
	
	// State - recorder status
	@Override
	public final void setLevel(int level) {
		MainThread.post(new RecorderStopTask(this, level));
	}

	/**
	 * Get the SDK version for the current API level. 
	 * 
	 * @return The API level (for example, 3 for Android 1.5)
	 */
	private static int getSdkVersion () {
		int version;
		try {
			// Build.VERSION.SDK is a string. A value that does not parse counts as version 0.
			version = Integer.parseInt(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			new StringBuilder("Invalid version number: ").append(Build.VERSION.SDK);
			Logger.logVerbose();
			version = 0;
		}
		return version;
	}
	
	/**
	 * Modify a file to prevent other user accounts from accessing it and
	 * return its status.  Supported for SDK level 9 and above.
	 * 
	 * @param tmpPath absolute or relative file path
	 */
	public static boolean restrictFileAccess (String tmpPath) {
		// Below level 9 the file is left as it is and false is returned.
		if (getSdkVersion() < 9) {
			return false;
		}
		File tmpFile = new File(tmpPath);
		// Read and write access is first removed for everyone, then given back to the owner only.
		// The order matters, because the owner-only calls do not take access away from others.
		tmpFile.setReadable(false, false);
		tmpFile.setWritable(false, false);
		tmpFile.setReadable(true, true);
		tmpFile.setWritable(true, true);
		return true;
	}

}
