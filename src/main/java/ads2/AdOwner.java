package ads2;

/**
 * This class declares no members and carries only the Retained annotation.
 */
@Retained
public final class AdOwner {
}
