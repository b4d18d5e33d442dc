// Stand-in for the speech SDK's base of its parsers of an XML document held as bytes; a subclass gives the SAX handler.
package unnamed;

public abstract class BaseDocumentParser {
    final byte[] data;

    protected BaseDocumentParser(byte[] data) {
        this.data = data;
    }

    protected abstract XmlHandler createHandler();
}
