// Stand-in for the bundled message runtime's internal helpers: hands on to protobuf-javanano's InternalNano.
package ads2;

import com.google.protobuf.nano.InternalNano;

public final class ProtoEquality {
    public static final Object LAZY_INIT_LOCK = InternalNano.LAZY_INIT_LOCK;
    public static final Object LOCK = LAZY_INIT_LOCK;

    private ProtoEquality() {
    }

    public static boolean arraysEqual(int[] a, int[] b) {
        return InternalNano.equals(a, b);
    }

    public static boolean arraysEqual(Object[] a, Object[] b) {
        return InternalNano.equals(a, b);
    }

    public static boolean equals(int[] a, int[] b) {
        return InternalNano.equals(a, b);
    }

    public static boolean equals(Object[] a, Object[] b) {
        return InternalNano.equals(a, b);
    }

    public static int arrayHashCode(int[] a) {
        return InternalNano.hashCode(a);
    }

    public static int arrayHashCode(Object[] a) {
        return InternalNano.hashCode(a);
    }

    public static int hashCode(int[] a) {
        return InternalNano.hashCode(a);
    }

    public static int hashCode(Object[] a) {
        return InternalNano.hashCode(a);
    }
}
