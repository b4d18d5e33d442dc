/*
 * Represents a message of ten repeated int fields and sizes it by treating each element as a
 * separately tagged varint. computeSerializedSize takes the base size and, for each non-empty
 * array in declaration order, adds every element's varint width plus one tag byte per element.
 * equals and hashCode cover the same ten arrays and then defer to the base's unknown-field
 * helpers. emptyArray hands out one shared zero-length array, built on first use under a lock that
 * AdSlotMessage also uses.
 */
package ads2;

public final class IntFieldsMessage extends ExtendableMessage<IntFieldsMessage> {
    /**
     * Holds the zero-length array returned by emptyArray. It is volatile so that the unlocked read
     * there sees a value set by another thread.
     */
    private static volatile IntFieldsMessage[] packedA;
    /**
     * Each array starts as the shared NumberEncoder.EMPTY_INT_ARRAY, so a fresh message adds
     * nothing beyond the base size.
     */
    private int[] packedB = NumberEncoder.EMPTY_INT_ARRAY;
    private int[] packedC = NumberEncoder.EMPTY_INT_ARRAY;
    private int[] packedD = NumberEncoder.EMPTY_INT_ARRAY;
    private int[] packedE = NumberEncoder.EMPTY_INT_ARRAY;
    private int[] packedF = NumberEncoder.EMPTY_INT_ARRAY;
    private int[] packedG = NumberEncoder.EMPTY_INT_ARRAY;
    private int[] packedH = NumberEncoder.EMPTY_INT_ARRAY;
    private int[] packedI = NumberEncoder.EMPTY_INT_ARRAY;
    private int[] packedJ = NumberEncoder.EMPTY_INT_ARRAY;
    private int[] packedK = NumberEncoder.EMPTY_INT_ARRAY;

    public IntFieldsMessage() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    protected final int computeSerializedSize() {
        int n = super.computeSerializedSize();
        // Negative values are always encoded as 10 varint bytes
        if (this.packedB != null && this.packedB.length > 0) {
            // For packedB = {1, 300, -1}, with varint widths of 1 and 2 for the first two values,
            // n2 = 1 + 2 + 10 = 13 and the block adds 13 + 3 = 16.
            int n2 = 0;
            for (int i = 0; i < this.packedB.length; ++i) {
                final int n3 = this.packedB[i];
                int computeRawVarint32Size;
                if (n3 >= 0) {
                    computeRawVarint32Size = DataWriter.computeRawVarint32Size(n3);
                }
                else {
                    computeRawVarint32Size = 10;
                }
                n2 += computeRawVarint32Size;
            }
            // The per-element factor of 1 charges one tag byte per value and no length prefix for
            // the whole array, so the element count, not the byte total, sets the tag overhead.
            n = n + n2 + this.packedB.length * 1;
        }
        // The nine blocks from packedC to packedK repeat this shape exactly; only the array and
        // the counter names differ, so a change to the size rule must be made in all ten.
        if (this.packedC != null && this.packedC.length > 0) {
            int n4 = 0;
            for (int j = 0; j < this.packedC.length; ++j) {
                final int n5 = this.packedC[j];
                int computeRawVarint32Size2;
                if (n5 >= 0) {
                    computeRawVarint32Size2 = DataWriter.computeRawVarint32Size(n5);
                }
                else {
                    computeRawVarint32Size2 = 10;
                }
                n4 += computeRawVarint32Size2;
            }
            n = n + n4 + this.packedC.length * 1;
        }
        if (this.packedD != null && this.packedD.length > 0) {
            int n6 = 0;
            for (int k = 0; k < this.packedD.length; ++k) {
                final int n7 = this.packedD[k];
                int computeRawVarint32Size3;
                if (n7 >= 0) {
                    computeRawVarint32Size3 = DataWriter.computeRawVarint32Size(n7);
                }
                else {
                    computeRawVarint32Size3 = 10;
                }
                n6 += computeRawVarint32Size3;
            }
            n = n + n6 + this.packedD.length * 1;
        }
        if (this.packedE != null && this.packedE.length > 0) {
            int n8 = 0;
            for (int l = 0; l < this.packedE.length; ++l) {
                final int n9 = this.packedE[l];
                int computeRawVarint32Size4;
                if (n9 >= 0) {
                    computeRawVarint32Size4 = DataWriter.computeRawVarint32Size(n9);
                }
                else {
                    computeRawVarint32Size4 = 10;
                }
                n8 += computeRawVarint32Size4;
            }
            n = n + n8 + this.packedE.length * 1;
        }
        if (this.packedF != null && this.packedF.length > 0) {
            int n10 = 0;
            for (int n11 = 0; n11 < this.packedF.length; ++n11) {
                final int n12 = this.packedF[n11];
                int computeRawVarint32Size5;
                if (n12 >= 0) {
                    computeRawVarint32Size5 = DataWriter.computeRawVarint32Size(n12);
                }
                else {
                    computeRawVarint32Size5 = 10;
                }
                n10 += computeRawVarint32Size5;
            }
            n = n + n10 + this.packedF.length * 1;
        }
        // A null array is skipped just like an empty one, so either leaves the size unchanged.
        if (this.packedG != null && this.packedG.length > 0) {
            int n13 = 0;
            for (int n14 = 0; n14 < this.packedG.length; ++n14) {
                final int n15 = this.packedG[n14];
                int computeRawVarint32Size6;
                if (n15 >= 0) {
                    computeRawVarint32Size6 = DataWriter.computeRawVarint32Size(n15);
                }
                else {
                    computeRawVarint32Size6 = 10;
                }
                n13 += computeRawVarint32Size6;
            }
            n = n + n13 + this.packedG.length * 1;
        }
        if (this.packedH != null && this.packedH.length > 0) {
            int n16 = 0;
            for (int n17 = 0; n17 < this.packedH.length; ++n17) {
                final int n18 = this.packedH[n17];
                int computeRawVarint32Size7;
                if (n18 >= 0) {
                    computeRawVarint32Size7 = DataWriter.computeRawVarint32Size(n18);
                }
                else {
                    computeRawVarint32Size7 = 10;
                }
                n16 += computeRawVarint32Size7;
            }
            n = n + n16 + this.packedH.length * 1;
        }
        // Integer.MIN_VALUE takes the negative branch and costs 10 bytes, the same as -1.
        if (this.packedI != null && this.packedI.length > 0) {
            int n19 = 0;
            for (int n20 = 0; n20 < this.packedI.length; ++n20) {
                final int n21 = this.packedI[n20];
                int computeRawVarint32Size8;
                if (n21 >= 0) {
                    computeRawVarint32Size8 = DataWriter.computeRawVarint32Size(n21);
                }
                else {
                    computeRawVarint32Size8 = 10;
                }
                n19 += computeRawVarint32Size8;
            }
            n = n + n19 + this.packedI.length * 1;
        }
        if (this.packedJ != null && this.packedJ.length > 0) {
            int n22 = 0;
            for (int n23 = 0; n23 < this.packedJ.length; ++n23) {
                final int n24 = this.packedJ[n23];
                int computeRawVarint32Size9;
                if (n24 >= 0) {
                    computeRawVarint32Size9 = DataWriter.computeRawVarint32Size(n24);
                }
                else {
                    computeRawVarint32Size9 = 10;
                }
                n22 += computeRawVarint32Size9;
            }
            n = n + n22 + this.packedJ.length * 1;
        }
        // packedK is the last array counted, and its total goes straight into the returned size.
        if (this.packedK != null && this.packedK.length > 0) {
            int n25 = 0;
            for (int n26 = 0; n26 < this.packedK.length; ++n26) {
                final int n27 = this.packedK[n26];
                int computeRawVarint32Size10;
                if (n27 >= 0) {
                    computeRawVarint32Size10 = DataWriter.computeRawVarint32Size(n27);
                }
                else {
                    computeRawVarint32Size10 = 10;
                }
                n25 += computeRawVarint32Size10;
            }
            n = n + n25 + this.packedK.length * 1;
        }
        return n;
    }

    /**
     * This lazy initialisation shares ProtoEquality.LAZY_INIT_LOCK with AdSlotMessage. A
     * zero-length array has no elements to change, so one instance can go to every caller.
     */
    public static IntFieldsMessage[] emptyArray() {
        if (IntFieldsMessage.packedA == null) {
            synchronized (ProtoEquality.LAZY_INIT_LOCK) {
                if (IntFieldsMessage.packedA == null) {
                    IntFieldsMessage.packedA = new IntFieldsMessage[0];
                }
            }
        }
        return IntFieldsMessage.packedA;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof IntFieldsMessage)) {
            return false;
        }
        // The ten arrays are compared in declaration order through ProtoEquality.arraysEqual,
        // returning false at the first difference before the unknown-field data is checked.
        final IntFieldsMessage intFieldsMessage = (IntFieldsMessage)o;
        if (!ProtoEquality.arraysEqual(this.packedB, intFieldsMessage.packedB)) {
            return false;
        }
        if (!ProtoEquality.arraysEqual(this.packedC, intFieldsMessage.packedC)) {
            return false;
        }
        if (!ProtoEquality.arraysEqual(this.packedD, intFieldsMessage.packedD)) {
            return false;
        }
        if (!ProtoEquality.arraysEqual(this.packedE, intFieldsMessage.packedE)) {
            return false;
        }
        if (!ProtoEquality.arraysEqual(this.packedF, intFieldsMessage.packedF)) {
            return false;
        }
        if (!ProtoEquality.arraysEqual(this.packedG, intFieldsMessage.packedG)) {
            return false;
        }
        if (!ProtoEquality.arraysEqual(this.packedH, intFieldsMessage.packedH)) {
            return false;
        }
        if (!ProtoEquality.arraysEqual(this.packedI, intFieldsMessage.packedI)) {
            return false;
        }
        if (!ProtoEquality.arraysEqual(this.packedJ, intFieldsMessage.packedJ)) {
            return false;
        }
        if (!ProtoEquality.arraysEqual(this.packedK, intFieldsMessage.packedK)) {
            return false;
        }
        return this.unknownFieldDataEquals(intFieldsMessage);
    }

    @Override
    public final int hashCode() {
        // The hash seeds with 527 and applies "multiply by 31, add the next array hash" nine times
        // from packedB to packedK. Each array's place in the chain gives it its own power-of-31
        // weight, so the order of these terms must not change.
        final int n2 = (((((((((527 + ProtoEquality.arrayHashCode(this.packedB)) * 31 + ProtoEquality.arrayHashCode(this.packedC)) * 31 + ProtoEquality.arrayHashCode(this.packedD)) * 31 + ProtoEquality.arrayHashCode(this.packedE)) * 31 + ProtoEquality.arrayHashCode(this.packedF)) * 31 + ProtoEquality.arrayHashCode(this.packedG)) * 31 + ProtoEquality.arrayHashCode(this.packedH)) * 31 + ProtoEquality.arrayHashCode(this.packedI)) * 31 + ProtoEquality.arrayHashCode(this.packedJ)) * 31 + ProtoEquality.arrayHashCode(this.packedK);
        return n2 * 31 + this.unknownFieldDataHashCode();
    }
}
