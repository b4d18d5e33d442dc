/*
 * Parses the given bytes with XmlHandlerStub, whose startElement throws at the first element.
 */
package unnamed;

public final class XmlDocumentParser extends BaseDocumentParser {
    public XmlDocumentParser(byte[] data) {
        super(data);
    }

    @Override // unnamed.BaseDocumentParser
    protected final XmlHandler createHandler() {
        return new XmlHandlerStub();
    }
}
