package ads2;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;

import org.json.JSONObject;

/**
 * Reads the persisted settings JSON from the app's files directory.
 */
public final class SettingsCache {

    /**
     * Supplies the context whose files directory holds the settings file.
     */
    final ContextHolder context;

    /**
     * Load the persisted settings JSON if available.
     * <p>
     * Never throws. Returns null if the file is missing, unreadable, or not valid JSON.
     *
     * @return root JSONObject or null if unavailable.
     */
    public final JSONObject loadSettingsJson() {
        // Logger calls here and below fetch a logger without writing anything.
        Logging.getLogger();
        JSONObject result = null;
        FileInputStream settings = null;
        try {
            DirectoryHelper directoryHelper = new DirectoryHelper(this.context);
            // The settings file is looked up in the files directory returned by the directory
            // helper.
            File dir = DirectoryHelper.prepareDirectory(directoryHelper.context.getFilesDir());
            String identifier = "com.crashlytics.settings.json";
            File file = new File(dir, identifier);
            // A missing file is not an error; the method just returns null.
            if (file.exists()) {
                settings = new FileInputStream(file);
                String fileContent = CommonUtils.streamToString(settings);
                result = new JSONObject(fileContent);
            } else {
                Logging.getLogger();
            }
        } catch (Exception e) {
            Logging.getLogger();
            // An unreadable or invalid file yields null.
        } finally {
            // Runs on every path; settings is still null when the file was absent, and
            // closeQuietly gets it as is.
            CommonUtils.closeQuietly((Closeable) settings);
        }
        return result;
    }

    /**
     * @param context provider of the application context.
     */
    public SettingsCache(ContextHolder context) {
        this.context = context;
    }
}
