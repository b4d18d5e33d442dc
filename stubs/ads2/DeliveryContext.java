// Stand-in for Play services' analytics campaign service, stopped once its last start request is handled.
package ads2;

import android.app.Service;

public abstract class DeliveryContext extends Service {
}
