// Stand-in for the tag manager's container result: its status.
package ads2;

import com.google.android.gms.common.api.Status;

public final class ContainerResult {
    final Status status;

    ContainerResult(Status status) {
        this.status = status;
    }
}
