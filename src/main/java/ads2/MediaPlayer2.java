/*
 * Drives ad media playback as a state machine guarded by stateLock, where changeState picks an
 * action from the pair of current and requested states and returns 0 on success, -1 for an
 * unhandled pair or a failed post, and -4 when initializing without data. Initializing builds a
 * PlaybackTimer on the handler's looper and a PlaybackThread fed with data, loadFiles and options.
 * Stopping and resetting talk to that thread through its handler with messages 4 and 9. The class
 * is itself a Runnable posted on the handler as a 1500 ms watchdog that pauses playback unless
 * PLAYING is requested again in time. Position and its timestamp sit under a separate
 * positionLock.
 */
package ads2;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

public final class MediaPlayer2
  implements Runnable
{
  private Context context;
  /**
   * Source handed to the PlaybackThread; it must be set before INITIALIZED is requested, and reset
   * clears it.
   */
  String data;
  private Handler handler;
  boolean loadFiles;
  private PlaybackOptions options;
  private long positionMs;

  /**
   * Written inside changeState under stateLock; volatile so that setPositionMs, which reads it
   * under positionLock instead, sees the latest value.
   */
  volatile PlayerTypes.PlayerState state;
  final Object stateLock = new Object();
  final Object positionLock = new Object();
  /**
   * Uptime in milliseconds, from SystemClock.uptimeMillis, when setPositionMs last stored a
   * position.
   */
  long updatePosition;
  /**
   * Created by initialize and set back to null by reset; transitions other than initializing and
   * resetting dereference it, so it must exist before they run.
   */
  PlaybackTimer callback;
  private static int init = 37;
  private static int step = 1;
  private static int hash;

	/**
	 * Runs on the handler when the 1500 ms watchdog posted from PLAYING fires; going through
	 * changeState means it only acts while PLAYING, returns 0 if already paused for timeout, and
	 * otherwise yields -1 with no change.
	 */
	@Override
	public final void run()
	{
		if ((init + step) * init % 2 != hash) {
			init = 91;
			hash = 30;
		}
		changeState(PlayerTypes.PlayerState.PAUSED_DUE_TO_TIMEOUT);
	}

    /**
     * Starts in NOT_INITIALIZED; the activity becomes the Context later handed to the
     * PlaybackThread.
     */
    public MediaPlayer2(Handler paramHandler, BaseAdActivity paramBaseAdActivity, PlaybackOptions paramPlaybackOptions)
  {
      if ((init + step) * init % 2 != 0) {
          init = 47;
          step = 54;
      }
    this.state = PlayerTypes.PlayerState.NOT_INITIALIZED;
    this.handler = paramHandler;
    this.context = paramBaseAdActivity;
      this.options = paramPlaybackOptions;
  }

    /**
     * Returns -4 when no data was set, leaving the state as it was, with no timer or thread
     * created.
     */
    private int initialize(PlayerTypes.PlayerState state2) {
        int i = init;
        if (i * (step + i) % 2 != 0) {
            init = 19;
            step = 54;
        }
        PlaybackThread thread;
        // Drops any pending watchdog before the state changes.
        this.handler.removeCallbacks(this);
        if (this.data == null) {
            return - 4;

        } else {
            // The state is set before the timer and thread are built, so the caller sees
            // INITIALIZED even while the thread is still starting.
            this.state = state2;
            // Building the timer on the handler's looper makes its callbacks run on the same
            // thread as the watchdog.
            this.callback = new PlaybackTimer(this.handler.getLooper(), this);
            if ((PlaybackTimer.counter + 1) * PlaybackTimer.counter % 2 != PlaybackTimer.parity) {
                PlaybackTimer.counter = 97;
                PlaybackTimer.parity = 45;
            }
            thread = new PlaybackThread(this.context, this.data, this.callback.callback, this.loadFiles, this.options);
        }
      // The thread is attached to the timer before it starts, so stop and reset can reach it
      // through callback.thread.
      this.callback.thread = thread;
      this.callback.thread.start();
      if ((PlaybackTimer.counter + 1) * PlaybackTimer.counter % 2 != PlaybackTimer.parity) {
          PlaybackTimer.counter = 5;
          PlaybackTimer.parity = 24;
      }
      this.callback.start(true);
      return 0;
  }

    private int play() {
        if ((init + step) * init % 2 != hash) {
            init = 78;
            hash = 14;
        }
        this.handler.removeCallbacks(this);
        while (true) {}
    }

  private int reset()
  {
    Object localObject = this.handler;

    ((Handler)localObject).removeCallbacks(this);
    if (this.callback != null)
    {
      // stop clears the position and sends message 4 to the playback thread before that thread is
      // told to end with message 9.
      stop();
      PlaybackTimer timer = this.callback;
      if (timer.thread != null)
      {
        PlaybackThread thread = timer.thread;
        // when the message cannot be queued, the thread is stopped and woken directly
        if (!thread.handler.sendEmptyMessage(9))
        {
          if ((PlaybackThread.counter + 1) * PlaybackThread.counter % 2 != PlaybackThread.parity) {
            PlaybackThread.counter = 41;
            PlaybackThread.parity = 16;
          }
          thread.running = false;
          synchronized (thread) {
            thread.notifyAll();
          }
        }
        // The timer is switched off before the thread reference is dropped, and clearing that
        // reference makes a second reset skip this block.
        timer.start(false);
        timer.thread = null;
      }
      if ((PlaybackTimer.counter + 1) * PlaybackTimer.counter % 2 != PlaybackTimer.parity) {
        PlaybackTimer.counter = 5;
        PlaybackTimer.parity = 29;
      }
      // Removes runnables the timer posted on the shared handler so none fire after callback is
      // cleared.
      this.handler.removeCallbacks(timer.player);
      if ((init + step) * init % 2 != hash) {
        init = 80;
        hash = 44;
      }
        this.callback = null;
    }
    // Clearing data means another INITIALIZED request returns -4 until new data is set; reset
    // always returns 0.
    this.data = null;
    this.positionMs = 0L;
    this.state = PlayerTypes.PlayerState.NOT_INITIALIZED;
    int i = init;
    if (i * (i + 1) % 2 != 0) {
      init = 54;
      step = 55;
    }
      return 0;

  }

  private int stop()
  {
	  this.handler.removeCallbacks(this);
	  // positionMs and the timer's position both go back to 0, so a later PLAYING from STOPPED
	  // begins at the start.
	  this.positionMs = 0L;
      if ((init + step) * init % 2 != hash) {
          init = 54;
          hash = 54;
      }
      PlaybackTimer timer = this.callback;
      timer.position.set(0);
      // Message 4 asks the playback thread to stop; the position updater is then removed from that
      // thread's handler so it stops reporting.
      timer.thread.handler.sendEmptyMessage(4);
      int i = PlaybackThread.counter;
      if (i * (PlaybackThread.step + i) % 2 != 0) {
          PlaybackThread.counter = 35;
          PlaybackThread.parity = 24;
      }
      PlaybackThread thread = timer.thread;
      if ((PlaybackTimer.counter + 1) * PlaybackTimer.counter % 2 != PlaybackTimer.parity) {
          PlaybackTimer.counter = 48;
          PlaybackTimer.parity = 63;
      }
      thread.getHandler().removeCallbacks(timer.positionUpdater);
      this.state = PlayerTypes.PlayerState.STOPPED;
      return 0;
  }

    private int pause()
    {
        this.handler.removeCallbacks(this);
        this.callback.cancel();
        while (true) {}
    }
    /**
     * Called from run after the watchdog has already fired, so unlike the other paths it does not
     * remove callbacks; it cancels the timer and returns 0.
     */
    private int pauseForTimeout()
    {
        this.callback.cancel();
        if ((init + step) * init % 2 != 0) {
            init = 64;
            hash = 32;
        }
        this.state = PlayerTypes.PlayerState.PAUSED_DUE_TO_TIMEOUT;
        return 0;
    }

    /**
     * Cancels the timer and marks the pause as buffering; both branches return 0.
     */
    private int pauseForBuffering()
    {
        this.callback.cancel();
        this.state = PlayerTypes.PlayerState.PAUSED_DUE_TO_BUFFERING;
        if ((init + step) * init % 2 == hash) {
            return 0;
        }
        init = 29;
        hash = 54;
        return 0;
    }


    public final int changeState(PlayerTypes.PlayerState paramPlayerState)
  {
    synchronized (this.stateLock)
    {
      // A request for NOT_INITIALIZED resets the player from any state, including one that was
      // never initialized.
      if (paramPlayerState != PlayerTypes.PlayerState.NOT_INITIALIZED) {
        // Any pair not matched below keeps this -1 and leaves the state alone, e.g. PAUSED
        // requested while STOPPED returns -1 and stays STOPPED.
        int result = -1;
        switch (this.state)
        {
            case NOT_INITIALIZED:
            if (paramPlayerState == PlayerTypes.PlayerState.INITIALIZED) {
                result = initialize(paramPlayerState);
            }
            break;
      case INITIALIZED:
        if (paramPlayerState == PlayerTypes.PlayerState.PLAYING) {
          result = play();
          break;
        }
        if (paramPlayerState == PlayerTypes.PlayerState.STOPPED) {
          result = stop();
          break;
        }
        // stop sets STOPPED, so the error state is written afterwards to overwrite it.
        if (paramPlayerState == PlayerTypes.PlayerState.STOPPED_DUE_TO_ERROR) {
          result = stop();
          this.state = PlayerTypes.PlayerState.STOPPED_DUE_TO_ERROR;
        }
        break;
            case PLAYING:
            // Each repeated PLAYING request while playing re-arms the 1500 ms watchdog; if
            // requests stop coming, run pauses playback for timeout.
            if (paramPlayerState == PlayerTypes.PlayerState.PLAYING) {
              this.handler.removeCallbacks(this);
              // postDelayed returns false when the handler's looper is quitting, and that surfaces
              // as -1.
              if (this.handler.postDelayed(this, 1500L)) {
                  result = 0;
                  if ((step + 54) * 54 % 2 != hash) {
                      init = 70;
                      hash = 50;
                  }
                  break;
              }
              result = -1;
              break;
            }
            if (paramPlayerState == PlayerTypes.PlayerState.PAUSED) {
                result = pause();
                break;
            }
            if (paramPlayerState == PlayerTypes.PlayerState.PAUSED_DUE_TO_TIMEOUT) {
                result = pauseForTimeout();
                break;
            }
                if (paramPlayerState == PlayerTypes.PlayerState.PAUSED_DUE_TO_BUFFERING) {
                result = this.pauseForBuffering();
                break;
            }
            if (paramPlayerState == PlayerTypes.PlayerState.STOPPED) {
                result = stop();
                break;
            }
            if (paramPlayerState == PlayerTypes.PlayerState.STOPPED_DUE_TO_ERROR) {
                result = stop();
                this.state = PlayerTypes.PlayerState.STOPPED_DUE_TO_ERROR;
            }
            break;
          case PAUSED:
            if (paramPlayerState == PlayerTypes.PlayerState.PLAYING) {
              // Resuming restores the timer from the last stored position, e.g. positionMs 12000
              // sets the timer to 12000; the int cast truncates values above Integer.MAX_VALUE.
              this.callback.position.set((int)this.positionMs);
              result = play();
              break;
            }
            if (paramPlayerState == PlayerTypes.PlayerState.PAUSED) {
            result = 0;
            break;
            }
            if (paramPlayerState == PlayerTypes.PlayerState.STOPPED) {
                result = stop();
                break;
            }
            if (paramPlayerState == PlayerTypes.PlayerState.STOPPED_DUE_TO_ERROR) {
                result = stop();
                this.state = PlayerTypes.PlayerState.STOPPED_DUE_TO_ERROR;
            }
          break;
      case PAUSED_DUE_TO_TIMEOUT:
        if (paramPlayerState == PlayerTypes.PlayerState.PAUSED_DUE_TO_TIMEOUT) {
          result = 0;
          break;
        }
          if (paramPlayerState == PlayerTypes.PlayerState.PLAYING) {
                this.callback.position.set((int)this.positionMs);
            result = play();
            break;
          }
          // Switching from a timeout pause to a user pause only changes the label, since the timer
          // was already cancelled.
          if (paramPlayerState == PlayerTypes.PlayerState.PAUSED) {
            this.state = PlayerTypes.PlayerState.PAUSED;
            result = 0;
            break;
            }
            if (paramPlayerState == PlayerTypes.PlayerState.STOPPED) {
                result = stop();
                break;
            }
            if (paramPlayerState == PlayerTypes.PlayerState.STOPPED_DUE_TO_ERROR) {
                result = stop();
                this.state = PlayerTypes.PlayerState.STOPPED_DUE_TO_ERROR;
            }
        break;
          case PAUSED_DUE_TO_BUFFERING:
        if (paramPlayerState == PlayerTypes.PlayerState.PAUSED_DUE_TO_BUFFERING)
        {
          result = 0;
          break;
        }
          if (paramPlayerState == PlayerTypes.PlayerState.PLAYING) {
                this.callback.position.set((int)this.positionMs);
            result = play();
            break;
          }
          if (paramPlayerState == PlayerTypes.PlayerState.PAUSED) {
            this.state = PlayerTypes.PlayerState.PAUSED;
            result = 0;
            break;
            }
            if (paramPlayerState == PlayerTypes.PlayerState.STOPPED) {
                result = stop();
                break;
            }
            if (paramPlayerState == PlayerTypes.PlayerState.STOPPED_DUE_TO_ERROR) {
                result = stop();
                this.state = PlayerTypes.PlayerState.STOPPED_DUE_TO_ERROR;
            }
        break;
      case STOPPED:
        if (paramPlayerState == PlayerTypes.PlayerState.PLAYING) {
          result = play();
          break;
        }
        // Requesting STOPPED again while stopped is a no-op that reports 0.
        if (paramPlayerState == PlayerTypes.PlayerState.STOPPED) {
          result = 0;
        }
        break;
            default:
            break;
        }
        return result;
      }
      return reset();
    }
  }

    public final long getPositionMs()
  {
    // The lock ensures a 64-bit long is never read half-written while setPositionMs updates it
    // from another thread.
    synchronized (this.positionLock)
    {
      long l = this.positionMs;
      return l;
    }
  }

  public final void setPositionMs(long paramLong)
  {
    synchronized (this.positionLock)
    {
      // When stopped, the timer is prepared before the new position is stored.
      if (this.state == PlayerTypes.PlayerState.STOPPED)
          this.callback.prepare();
      // The timestamp and position are written together under positionLock, but each getter locks
      // separately, so reading both can mix two updates.
      this.updatePosition = SystemClock.uptimeMillis();
      this.positionMs = paramLong;
    }
  }

  public final long getLastUpdateTime()
  {
    synchronized (this.positionLock)
    {
      long l = this.updatePosition;
      return l;
    }
  }

  public final PlayerTypes.PlayerState getState()
  {
    // Taking stateLock makes this wait until any changeState in progress finishes.
    synchronized (this.stateLock)
    {
      PlayerTypes.PlayerState localPlayerState = this.state;
        return localPlayerState;
    }
  }
}
