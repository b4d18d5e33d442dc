package unnamed;

/**
 * Same parsing base as the XML parser, but with the alternate handler.
 */
public final class AltDocumentParser extends BaseDocumentParser {
    public AltDocumentParser(byte[] data) {
        super(data);
    }

    @Override // unnamed.BaseDocumentParser
    protected final XmlHandler createHandler() {
        // A fresh handler each time keeps parses independent.
        return new AltXmlHandler();
    }
}
