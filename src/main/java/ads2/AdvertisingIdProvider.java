/*
 * Writes the advertising ID into a payload, taking it from a background-fetched client when
 * limitTracking is set and from legacyAdvertisingId otherwise. create starts a fetcher thread
 * while no client is stored. The fetcher stores the client under the class lock and then releases
 * a static latch that fetchAdvertisingInfo waits on. The client, the checked flag and the latch
 * are static and shared by every instance, and the latch never blocks again once it is released.
 */
package ads2;

import android.content.Context;
import android.util.Base64;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class AdvertisingIdProvider extends AdvertisingBase {
  private static AdvertisingIdClient advertisingIdClient = null;
  /**
   * Set when the client fails with CodeException; from then on collectInfo takes the legacy path.
   */
  private static boolean checked = false;
  private static CountDownLatch clientReady = new CountDownLatch(1);
  private boolean limitTracking;

  private AdvertisingIdProvider(Context context, DeviceConfig deviceConfig, PayloadBuffer payloadBuffer, boolean limitTracking) {
    super(context, deviceConfig, payloadBuffer);
    this.limitTracking = limitTracking;
  }

  private AdvertisingInfo fetchAdvertisingInfo() throws IOException {
    String id;
    boolean limitAdTracking;

    // The wait happens outside the class lock, so the fetcher can take the lock to store its
    // client meanwhile.
    try {
      // A timeout after two seconds or an interruption yields a null ID, so collectInfo writes
      // nothing on this call.
      if (!clientReady.await(2, TimeUnit.SECONDS)) {
        return new AdvertisingInfo(null, false);
      }
    } catch (InterruptedException ex) {
      return new AdvertisingInfo(null, false);
    }
    synchronized (AdvertisingIdProvider.class) {
      if (advertisingIdClient == null) {
        return new AdvertisingInfo(null, false);
      }
      AdvertisingIdClient.Info info = advertisingIdClient.getInfo();

      id = info.getId();
      limitAdTracking = info.isLimitAdTrackingEnabled();
    }

    // Only a standard 8-4-4-4-12 hex UUID is repacked; any other non-null string is sent as it is.
    if (id != null && id.matches("^[a-fA-F0-9]{8}-([a-fA-F0-9]{4}-){3}[a-fA-F0-9]{12}$")) {
      UUID uuid = UUID.fromString(id);

      byte[] expanded = new byte[16];
      ByteBuffer buffer = ByteBuffer.wrap(expanded);

      // Big-endian order puts the high 64 bits first, so "00000000-0000-0000-0000-000000000001"
      // yields fifteen zero bytes and then 0x01 before Base64 encoding.
      buffer.putLong(uuid.getMostSignificantBits());
      buffer.putLong(uuid.getLeastSignificantBits());

      id = Base64.encodeToString(expanded, 11);
    }
    return new AdvertisingInfo(id, limitAdTracking);
  }

  @Override
  protected final void collectInfo(Context context) {
    super.collectInfo(context);

    try {
      String advertisingId;

      // If this path gets a null ID, the method returns without falling back to the legacy ID.
      // Only a CodeException, through checked, or a false limitTracking reaches
      // legacyAdvertisingId.
      if (!checked && limitTracking) {
        AdvertisingIdProvider.AdvertisingInfo adInfo = fetchAdvertisingInfo();

        advertisingId = adInfo.advertisingId;

        if (advertisingId != null) {
          long limitAdTracking = adInfo.limitAdTracking ? 1L : 0L;

          payloadBuffer.writer.write(NumberEncoder.key(28, 0));
          payloadBuffer.writer.write(limitAdTracking);
          payloadBuffer.writer.write(NumberEncoder.key(26, 0));
          payloadBuffer.writer.write(5L);
          payloadBuffer.writer.write(NumberEncoder.key(24, 2));
          payloadBuffer.writer.write(advertisingId);
        }
        return;
      }

      advertisingId = legacyAdvertisingId(context);

      payloadBuffer.writer.write(NumberEncoder.key(24, 2));
      payloadBuffer.writer.write(advertisingId);
    } catch (IOException e) {
    } catch (Failure e) {
    }
  }

  public static AdvertisingIdProvider create(String packageName, Context context, boolean limitTracking) {
    DeviceConfig deviceConfig = new DeviceConfig();

    configure(packageName, context, deviceConfig);

    if (limitTracking) {
      synchronized (AdvertisingIdProvider.class) {
        // This checks only for a stored client, so calls made before a fetcher stores one each
        // start a thread, and the fetcher finishes any extra client.
        if (advertisingIdClient == null) {
          new Thread(new AdvertisingIdFetcher(context)).start();
        }
      }
    }
    return new AdvertisingIdProvider(context, deviceConfig, new PayloadBuffer(), limitTracking);
  }

  final class AdvertisingInfo {
    private AdvertisingIdProvider outer;
    String advertisingId;
    boolean limitAdTracking;

    public AdvertisingInfo(String advertisingId, boolean limitAdTracking) {
      outer = AdvertisingIdProvider.this;

      this.advertisingId = advertisingId;
      this.limitAdTracking = limitAdTracking;
    }
  }

  static final class AdvertisingIdFetcher implements Runnable {
    private Context appContext;

    @Override
    public final void run() {
      try {
        AdvertisingIdClient client = new AdvertisingIdClient(appContext);
        client.start();
        synchronized (AdvertisingIdProvider.class) {
          // The first stored client wins; a later one is finished at once, so at most one client
          // is kept.
          if (advertisingIdClient == null) {
            advertisingIdClient = client;
          } else {
            client.finish();
          }
        }
      } catch (CodeException codeException) {
        checked = true;
      } catch (IOException ex) {
      } catch (ResultIntentException ex) {
      }

      // Reached after success and after each caught exception, so waiters are released even when
      // no client was stored.
      clientReady.countDown();
    }

    public AdvertisingIdFetcher(Context context) {
      // Falls back to the given context when it has no application context.
      this.appContext = context.getApplicationContext();

      if (appContext == null) {
        appContext = context;
      }
    }
  }
}
