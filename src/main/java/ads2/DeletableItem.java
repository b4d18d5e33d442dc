package ads2;

/**
 * A stored row that a table can delete by its key.
 */
public interface DeletableItem extends Row {
}
