package ads2;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Registry of items indexed by key, iterable over its values.
 * 
 * @see Iterable
 */
final class ItemRegistry implements Iterable<RegistryItem>
{
  final HashMap<String, RegistryItem> items = new HashMap<String, RegistryItem>();

  public ItemRegistry()
  {
  }

  /**
   * Iterates the values in HashMap order, which is unspecified. Keys are not exposed.
   */
  @Override
  public final Iterator<RegistryItem> iterator()
  {
    return items.values().iterator();
  }

}
