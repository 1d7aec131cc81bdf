/*
 * An indexed, read-only view over an array of byte strings, paired with an int array used as a
 * trie by select. get and getSize expose the array by position and length. The three lookup
 * overrides turn away non-ByteString arguments before handing off to the superclass.
 */
package bytestream;

import java.util.RandomAccess;

import Y.f_2;

import okio.ByteString;

public final class Options extends f_2 implements RandomAccess {
    public final ByteString[] byteStrings;
    /**
     * Stored with the byte strings for select; nothing in this class reads it.
     */
    public final int[] trie;

    public Options(ByteString[] byteStringArr, int[] iArr) {
        this.byteStrings = byteStringArr;
        this.trie = iArr;
    }

    @Override
    public final boolean contains(Object obj) {
        // A non-ByteString argument returns false without reaching the superclass lookup.
        if (!(obj instanceof ByteString)) {
            return false;
        }
        return super.contains((ByteString) obj);
    }

    @Override // Y.f_2
    public final Object get(int i) {
        return this.byteStrings[i];
    }

    @Override // Y.f_2
    public final int getSize() {
        return this.byteStrings.length;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof ByteString)) {
            // -1 for a non-ByteString is the usual not-found result for indexOf.
            return -1;
        }
        return super.indexOf((ByteString) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof ByteString)) {
            return -1;
        }
        return super.lastIndexOf((ByteString) obj);
    }
}
