/*
 * Immutable holder for a result code with optional header, meta, text and footer parts. The
 * one-argument constructor leaves every part null. ResultListener receives only the code.
 */
package ads2;

@Keep
public final class ResultEnvelope {

  public final ResultHeader header;
  public final ResultMeta meta;
  public final String text;
  public final ResultFooter footer;
  public final int code;

  public ResultEnvelope(int code) {
    this(null, null, null, null, code);
  }

  public ResultEnvelope(ResultHeader header, ResultMeta meta, String text, ResultFooter footer,
      int code) {
    this.header = header;
    this.meta = meta;
    this.text = text;
    this.footer = footer;
    this.code = code;
  }

  public interface ResultListener {

    public void onResult(int resultCode);
  }
}
