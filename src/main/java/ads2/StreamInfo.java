/*
 * Plain mutable holder of stream fields, with no methods or checks of its own.
 */
package ads2;

final class StreamInfo {
    String streamId;
    boolean isActive;
    Meta meta;
    int offset;
    int count;
    boolean isCached;
}
