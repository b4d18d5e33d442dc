/*
 * SAX handler whose startElement throws a SAXException at the first element reached, and whose
 * getResult returns null, so no SessionResult comes out of it.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class XmlHandlerStub extends DefaultHandler implements XmlHandler {
    @Override // unnamed.XmlHandler
    public final SessionResult getResult() {
        return null;
    }

    @Override // org.xml.sax.helpers.DefaultHandler
    public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        throw new SAXException("Not implemented");
    }
}
