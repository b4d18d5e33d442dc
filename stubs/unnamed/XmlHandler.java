// Stand-in for the speech SDK's SAX handler that yields a session result.
package unnamed;

public interface XmlHandler {
    SessionResult getResult();
}
