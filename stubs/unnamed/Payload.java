// Stand-in for the speech SDK's payload of a speech block: the block's name under its parent's payload.
package unnamed;

public final class Payload {
    final String name;
    final Payload parent;

    Payload(String name, Payload parent) {
        this.name = name;
        this.parent = parent;
    }
}
