// Stand-in for the speech SDK's alternate SAX handler; no result format of its own is known, so it yields none.
package unnamed;

import org.xml.sax.helpers.DefaultHandler;

final class AltXmlHandler extends DefaultHandler implements XmlHandler {
    @Override
    public SessionResult getResult() {
        return null;
    }
}
