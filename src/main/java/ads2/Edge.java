/*
 * Which side of the picker a bubble sits on, each side carrying a fixed index from 0 to 2.
 */
package ads2;

public enum Edge
{
    LEFT(0),
    RIGHT(1),
    BOTTOM(2);

    private int offset;

    private Edge(int offset2)
    {
        this.offset = offset2;
    }
}
