// Stand-in for Fabric's installation id: a random id kept in the app's preferences.
package ads2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

final class InstallationId {
    String getValue(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("installation", Context.MODE_PRIVATE);
        String id = preferences.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("id", id).apply();
        }
        return id;
    }
}
