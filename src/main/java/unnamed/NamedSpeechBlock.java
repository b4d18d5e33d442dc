package unnamed;

/**
 * Speech block with a name, created from a parent block.
 */
public class NamedSpeechBlock extends SpeechBlock{
	NamedSpeechBlock(SpeechBlock parent, String name){
		// Takes the config and flags of the parent and names the new block.
		super(name, parent, parent.config, parent.flags);
	}

	@Override
	protected Payload getPayload() {
		return super.getPayload();
	}
}
