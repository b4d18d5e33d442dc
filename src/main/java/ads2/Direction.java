package ads2;

/**
 * The four sides or directions.
 */
public enum Direction {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
}
