package unnamed;

import java.util.Vector;

/**
 * Sequence of timed text items.
 */
public final class TextSequence implements TextSource {
	
	private Vector items;
	
	public final void append (TextItem item) {
		
		// insert a space between items unless the new one is attached
		if (items.size() != 0 && !((TextItem)items.lastElement()).ended && !item.attached) {
			int initial = 0;
			
			// initial always equals the size here, so the space is placed at the end with zero
			// length at the last item's end time.
			initial = items.size();
			long time;
			if (items.size() == 0) {
				time = 0;
			} else if (initial == items.size()) {
				time = ((TextItem) items.elementAt(initial - 1)).end;
			} else {
				time = ((TextItem) items.elementAt(initial)).start;
			}
			TextItem space = new TextItem(" ", time, time, 0.0d, false, (byte) 0);
			items.insertElementAt(space, initial);
		}
		
		// append item to stream
		items.addElement(item);
	}
	
	/**
	 * Result text as a string.
	 * <p>
	 * @return A string representation of this text sequence.
	 */
	@Override
	public final String toString () {
		
		// special case for null set
		if (items.size() == 0) {
			return "";
		}
		
		StringBuffer buffer = new StringBuffer();
		
		// concatenate text
		for (int i = 0; i < items.size(); i++) {
			buffer.append(((TextItem) items.elementAt(i)).toString());
		}
		return buffer.toString();
	}
	
	/**
	 * @see TextSource#countVisible()
	 */
	@Override
	public final int countVisible() {
		
		// set size
		int size;
		if ((size = items.size()) == 0) {
			return 0;
		}
		
		// count visible items
		int c = 0;
		for (int i = 0; i < size; i++) {
			if (!((TextItem) items.elementAt(i)).hidden){ 
				c++;
			}
		}
		return c;
	}
	
	/**
	 * @see TextSource#getItem(int)
	 */
	@Override
	public final TextItem getItem (int index) {
		
		int n = -1;
		// index counts only visible items from 0. For [visible, hidden, visible], index 1 returns
		// element 2, and null is returned when there are too few visible items.
		for (int visible = -1; visible != index;) {

			// validate
			if (++n >= items.size()) {
				return null;
			}
			
			// skip over hidden elements
			if (!((TextItem) items.elementAt(n)).hidden){ 
				visible++;
			}
		}
		
		// get the selected element
		TextItem item = (TextItem) items.elementAt(n);
		
		// look at trailing hidden element
		if (n + 1 < items.size() && ((TextItem) items.elementAt(n + 1)).hidden) {
			// The neighbouring hidden elements are read but not returned.
			items.elementAt(n + 1);
		}
		
		// look at leading hidden element
		if (n != 0) {
			if (((TextItem) items.elementAt(n - 1)).hidden) {
				items.elementAt(n - 1);
			}
		}
		
		return item;
	}
	
	/**
	 * Converts CRLF to the system line separator in text.
	 */
	final void normalizeLineEndings () {
		String crlf = "\r\n";
		String softBreak = "\n";
		StringBuffer buf;
		int p;
		
		// get system value
		String lineSeparator = System.getProperty("line.separator");
		// A missing property falls back to "\n".
		if (lineSeparator == null) {
			lineSeparator = "\n";
		}
			
		// inspect elements
		for (int i = 0; i < items.size(); i++) {
			TextItem elem = (TextItem) items.elementAt(i);
			
			// convert all \r\n -> \n
			buf = new StringBuffer(elem.text);
			// Each \r\n becomes \n, for example "a\r\nb" becomes "a\nb". After the replacement the
			// search moves one character on.
			for (p = 0; p < buf.length() && (p = buf.toString().indexOf(crlf, p)) != -1; p++) {
				buf.deleteCharAt(p);
				buf.deleteCharAt(p);
				buf.insert(p, softBreak);
			}
			
			// convert all \n -> line separator
			for (p = 0; p < buf.length() && (p = buf.toString().indexOf(softBreak, p)) != -1; p += lineSeparator.length()) {
				
				// deleteCharAt
				buf.deleteCharAt(p);
				
				// insert (as string)
				buf.insert(p, lineSeparator);
			}
			
			// new string
			elem.text = buf.toString();
		}
	}
	
	@Override
	public final double getDuration () {
		return duration;
	}
	
	SessionResult listener;
	
	double duration;
	
	public TextSequence() {
		items = new Vector();
		listener = null;
		duration = 0.0d;		
	}
}
