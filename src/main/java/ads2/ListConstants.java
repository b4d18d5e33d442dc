package ads2;

import java.util.Arrays;
import java.util.List;

/**
 * Shared list constants.
 * 
 */
public interface ListConstants
{
  /**
   * Empty list of strings
   */
  public final List<String> EMPTY_LIST = Arrays.asList(new String[] {});
}
