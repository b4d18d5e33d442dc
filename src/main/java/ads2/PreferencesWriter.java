/*
 * Rewrites a SharedPreferences file from a PrefStore's in-memory settings while holding the
 * store's save lock. It clears the editor, writes each persistent String, Long, Integer or Boolean
 * value, then commits through PrefStore.commitEditor.
 */
package ads2;

import android.content.SharedPreferences;

import java.util.Map;

final class PreferencesWriter implements Runnable {

	PreferencesWriter(PrefStore prefs, SharedPreferences preferences) {
		this.prefs = prefs;
		this.preferences = preferences;
	}

	public final void run() {
		this.prefs.saveLock.lock();
		SharedPreferences.Editor editor = preferences.edit();
		// Clearing first means that keys removed from the store, or marked memory-only, also
		// disappear from storage.
		editor.clear();

		for (Map.Entry entry : this.prefs.settings.entrySet()) {
			PrefStore.PrefValue prefValue = (PrefStore.PrefValue) entry.getValue();
			// Entries whose type is not one of the four handled ones are skipped without notice.
			if (!prefValue.memoryOnly) {
				if (prefValue.type == String.class) {
					editor.putString((String) entry.getKey(), (String) prefValue.value);
				} else if (prefValue.type == Long.class) {
					editor.putLong((String) entry.getKey(), (Long) prefValue.value);
				} else if (prefValue.type == Integer.class) {
					editor.putInt((String) entry.getKey(), (Integer) prefValue.value);
				} else if (prefValue.type == Boolean.class) {
					editor.putBoolean((String) entry.getKey(), (Boolean) prefValue.value);
				}
			}
		}

		// The lock stays held through the commit, so another save that takes saveLock cannot
		// interleave with this write.
		PrefStore.commitEditor(this.prefs, editor);
		this.prefs.saveLock.unlock();
	}

	private PrefStore prefs;
	private SharedPreferences preferences;
}
