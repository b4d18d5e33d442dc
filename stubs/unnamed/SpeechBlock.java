// Stand-in for the speech SDK's block of a speech request: a name under a parent block, with a config and flags.
package unnamed;

public class SpeechBlock {
    final String name;
    final SpeechBlock parent;
    final Object config;
    final int flags;

    SpeechBlock(String name, SpeechBlock parent, Object config, int flags) {
        this.name = name;
        this.parent = parent;
        this.config = config;
        this.flags = flags;
    }

    protected Payload getPayload() {
        return new Payload(name, parent == null ? null : parent.getPayload());
    }
}
