/*
 * Describes one API as a name, a client factory, a client key and the scopes it needs. The only
 * constructor leaves the legacy builder and legacy key null. Its generic signature ties the
 * factory and the key to the same client type C, and it rejects a null factory or key.
 */
package ads2;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;

import com.google.android.gms.common.internal.safeparcel.ParcelConverter;
import unnamed.SessionListener;

public final class ApiDefinition<O extends Object> {

  private final ConnectionHolder.ClientFactory<?, O> clientBuilder;
  private final ApiDefinition.ClientKey<?> clientKey;
  private final ArrayList<Scope> scopes;
  private final SessionListener<?, O> legacyBuilder;
  private final ParcelConverter<?> legacyKey;
  private final String name;

  public <C extends Object> ApiDefinition(
      final String name,
      final ConnectionHolder.ClientFactory<C, O> builder,
      final ApiDefinition.ClientKey<C> clientKey,
      final Scope... scopes) {
    if (builder == null) throw new NullPointerException(String.valueOf("Cannot construct an Api with a null ClientBuilder"));
    if (clientKey == null) throw new NullPointerException(String.valueOf("Cannot construct an Api with a null ClientKey"));
    this.name = name;
    this.clientBuilder = builder;
    this.legacyBuilder = null;
    this.clientKey = clientKey;
    this.legacyKey = null;
    // Arrays.asList is copied into a new ArrayList, so later writes to the caller's array do not
    // reach this list; no scopes gives an empty list.
    this.scopes = new ArrayList<>(Arrays.asList(scopes));
  }

  /**
   * An empty type whose parameter C links a key to the client type of its factory.
   */
  public static final class ClientKey<C extends Object> {
  }
}
