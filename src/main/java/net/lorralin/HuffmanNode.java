/*
 * Node of a 256-way Huffman decoding tree. Internal nodes hold children; leaves hold a symbol and
 * a bit count.
 */
package net.lorralin;

public final class HuffmanNode {
    public final HuffmanNode[] children;
    public final int symbol;
    public final int terminalBits;

    public HuffmanNode() {
        this.children = new HuffmanNode[256];
        this.symbol = 0;
        this.terminalBits = 0;
    }

    public HuffmanNode(int symbol, int terminalBits) {
        this.children = null;
        this.symbol = symbol;
        int bits = terminalBits & 7;
        // The count is taken mod 8, with 0 meaning 8: 13 gives 5 and 16 gives 8.
        this.terminalBits = bits == 0 ? 8 : bits;
    }
}
