/*
 * Keeps settings as PrefValue entries in a concurrent map behind one eagerly created instance
 * returned by getInstance. whenReady runs a listener at once when preferences is set and otherwise
 * queues it under listenerLock. setSetting rejects null values and stores the entry; unless the
 * entry is memory-only or preferences is unset, it then schedules a PreferencesWriter on a
 * background thread, and commitEditor writes an editor out.
 */
package ads2;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps settings in memory and persists them to the preferences.
 * @see SharedPreferences
 * 
 */
class PrefStore
{
  private static final String            TAG       = PrefStore.class.getSimpleName();
  private static PrefStore               INSTANCE  = new PrefStore();
  
  final AdsLogger                        logger;
  SharedPreferences                      preferences;
  final ConcurrentHashMap<String, PrefValue> settings;

  final CountDownLatch                   loadedLatch;
  ArrayList<OnSettingsLoadedListener>    pendingListeners;
  final ReentrantLock                    listenerLock;
  final ReentrantLock                    saveLock;

  static void commitEditor(PrefStore store, SharedPreferences.Editor editor)
  {
    // Running on the main thread is only logged; the write still goes ahead.
    if (AsyncUtils.isMainThread())
    {
      store.logger.log(false, AdsLogger.LogLevel.ERROR,
                       "Committing settings must be executed on a background thread.",
                       null);
    }
    // From API level 9 the edits go through AsyncTaskHelper.applyEdits; older levels fall back to
    // the blocking commit.
    if (AsyncTaskHelper.isSdkAtLeast(9))
    {
      AsyncTaskHelper.applyEdits(editor);
      return;
    }
    editor.commit();
  }

  public static PrefStore getInstance()
  {
    return INSTANCE;
  }

  protected PrefStore()
  {
    new AdsLoggerFactory();
    this.logger = AdsLoggerFactory.createAdsLogger(TAG);
    this.pendingListeners = new ArrayList<OnSettingsLoadedListener>();
    this.listenerLock = new ReentrantLock();
    this.saveLock = new ReentrantLock();
    this.loadedLatch  = new CountDownLatch(1);
    this.settings = new ConcurrentHashMap<String, PrefValue>();
  }

  /**
   * Provides a callback facility that can be used to execute code once settings are ready. <br/>
   * If settings are already loaded, the listener is executed immediately and synchronously.
   * @param listener callback
   */
  public final void whenReady(OnSettingsLoadedListener listener)
  {
    // The listener runs while listenerLock is held; a ReentrantLock lets it call whenReady again
    // on the same thread without deadlocking.
    this.listenerLock.lock();
    {
      boolean startup = (preferences != null);

      if (startup)
      {
        listener.onLoaded();
      }
      else
      {
        this.pendingListeners.add(listener);
      }
    }
    this.listenerLock.unlock();
  }

  /**
   * Stores a setting and persists if applicable.
   */
  final void setSetting(String key, PrefValue setting)
  {
    // A null value is logged and dropped, so neither the map nor the preferences change.
    if (setting.value == null)
    {
      logger.log(false, AdsLogger.LogLevel.WARN,
                      "Could not set null value for setting: %s",
                      key);

      return;
    }

    storeSetting(key, setting);

    // persist it
    if (setting.memoryOnly || preferences == null) return;
    { 
      // Persists on a background thread with the preferences read now; settings stored while
      // preferences is unset stay only in memory here.
      AsyncUtils.runInBackground(new PreferencesWriter(this, preferences));
    }
  }

  /**
   * Internal setter, allows for "transient" (in-memory only) settings.
   */
  final void storeSetting(String key, PrefValue setting)
  {
    if (setting.value == null)
    {
      logger.log(false, AdsLogger.LogLevel.WARN,
                      "Could not set null value for setting: %s",
                      key);

      return;
    }
    // ConcurrentHashMap rejects a null key with NullPointerException; a repeated key replaces the
    // earlier entry.
    settings.put(key, setting);
  }

  /**
   * Interface describing events on the data store
   * 
   */
  public interface OnSettingsLoadedListener
  {
    public void onLoaded();
  }

  /**
   * An inner class, so each value belongs to the PrefStore that made it; memoryOnly starts false,
   * so setSetting persists plain values.
   */
  class PrefValue
  {
    private PrefStore      outer;
    public Class<?> type;
    public Object   value;
    public boolean  memoryOnly;

    public PrefValue(Class<?> type, Object value)
    {
      this.outer = PrefStore.this;
      this.type = type;
      this.value = value;
    }
  }

  /**
   * Sets memoryOnly, so setSetting keeps it in the map without scheduling a write.
   */
  final class TransientSetting extends PrefValue
  {
    private PrefStore outer;

    public TransientSetting(Class<?> type, Object value)
    {
      super(type, value);
      outer = PrefStore.this;
      memoryOnly = true;
    }
  }

}
