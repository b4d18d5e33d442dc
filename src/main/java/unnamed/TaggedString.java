/*
 * Pairs a string with a byte type; the one-argument constructor leaves type at 0.
 */
package unnamed;

public class TaggedString {
    String text;
    byte type;

    public TaggedString(String text) {
        this.text = text;
    }

    public TaggedString(String text, byte type) {
        this.text = text;
        this.type = type;
    }
}
