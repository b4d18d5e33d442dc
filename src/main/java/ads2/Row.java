/*
 * Common type that each table's fromCursor returns and its Row overload of toContentValues takes,
 * exposing a string key.
 */
package ads2;

public interface Row {

	String getKey();
}
