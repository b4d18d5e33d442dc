// Stand-in for Fabric's file-store helper: the app's context and a directory made ready for use.
package ads2;

import android.content.Context;

import java.io.File;

final class DirectoryHelper {
    final Context context;

    DirectoryHelper(ContextHolder holder) {
        this.context = holder.getContext();
    }

    static File prepareDirectory(File dir) {
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
