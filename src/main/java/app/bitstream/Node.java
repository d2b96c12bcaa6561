/*
 * Immutable encoder state: each method returns a new node that extends the shared operation chain
 * and the running bit total, so alternatives can branch from one prefix and be compared with
 * isCheaperThan.
 */
package app.bitstream;

/**
 * Encoder state: the chain of operations written so far ({@link #op}), the current mode
 * ({@link #type}), the number of bytes buffered for a pending literal run ({@link #bytes}) and
 * the total bit count ({@link #bits}).
 */
public final class Node {
  /**
   * The starting state has mode 0, no pending bytes and zero bits.
   */
  public static final Node EMPTY = new Node(Operation.EMPTY, 0, 0, 0);
  public final int type;
  public final int bits;
  public final Operation op;
  public final int bytes;

  /**
   * @param op last operation written
   * @param type current mode, an index into the {@link ModeTables} tables
   * @param bytes bytes buffered for the pending literal run; {@link #advance} closes the run
   *     when this reaches 2078
   * @param bits total bits written so far, including the pending run
   */
  public Node(Operation op, int type, int bytes, int bits) {
    this.op = op;
    this.type = type;
    this.bytes = bytes;
    this.bits = bits;
  }

  public Node advance(int index) {
    Operation op = this.op;
    int type = this.type;
    int bits = this.bits;

    // Modes 2 and 4 switch back to mode 0 before bytes are buffered
    if (type == 4 || type == 2) {
      // The descriptor is packed: the bit length is in the high 16 bits and the code is in the low
      // 16 bits.
      int desc = ModeTables.SWITCH_CODES[type][0];
      int length = desc >> 16;
      op = new FixedBits(op, desc & 0xffff, length);
      bits += length;
      type = 0;
    }

    int bytes = this.bytes;
    // Costs mirror the LiteralRun headers. The first byte and byte 31 cost 18 (8 plus a 10-bit
    // header). Byte 62 costs 9, because two 10-bit headers become one 21-bit header. Every other
    // byte costs 8.
    int cost = bytes != 0 && bytes != 31 ? bytes == 62 ? 9 : 8 : 18;
    Node next = new Node(op, type, bytes + 1, bits + cost);
    // index is the index of the byte just added, so closeRun(index + 1) starts the run at
    // index + 1 - 2078.
    return next.bytes == 2078 ? next.closeRun(index + 1) : next;
  }

  public Node closeRun(int from) {
    if (this.bytes == 0) {
      return this;
    }
    return new Node(new LiteralRun(this.op, from - this.bytes, this.bytes), this.type, 0, this.bits);
  }

  /**
   * Adds the cost of switching to that node's mode and the gap between pending-run header costs,
   * and counts ties as cheaper. Example: bits 100, switch cost 5, bytes 0 against 40 gives 125, so
   * this node wins only if that.bits is at least 125.
   */
  public boolean isCheaperThan(Node that) {
    int cost = ModeTables.SWITCH_CODES[this.type][that.type] >> 16;
    int delta = this.bits + cost;
    if (this.bytes < that.bytes) {
      delta += (that.bytes > 62 ? 21 : that.bytes > 31 ? 20 : that.bytes > 0 ? 10 : 0)
          - (this.bytes > 62 ? 21 : this.bytes > 31 ? 20 : this.bytes > 0 ? 10 : 0);
    } else if (this.bytes > that.bytes && that.bytes > 0) {
      delta += 10;
    }
    return delta <= that.bits;
  }

  public Node addFixedBits(int nextType, int value) {
    Operation op = this.op;
    int bits = this.bits;
    if (nextType != this.type) {
      int desc = ModeTables.SWITCH_CODES[this.type][nextType];
      int length = desc >> 16;
      op = new FixedBits(op, desc & 0xffff, length);
      bits += length;
    }
    int width = nextType == 2 ? 4 : 5;
    // bytes is reset to 0 without a LiteralRun, so closeRun must come first or the buffered bytes
    // are dropped.
    return new Node(new FixedBits(op, value, width), nextType, 0, bits + width);
  }

  public Node addLengthCode(int type, int code) {
    int width = this.type == 2 ? 4 : 5;
    int lengthBits = ModeTables.SHIFT_CODES[this.type][type];
    Operation op = new FixedBits(this.op, lengthBits, width);
    op = new FixedBits(op, code, 5);
    // The mode stays unchanged here, unlike in addFixedBits.
    return new Node(op, this.type, 0, this.bits + width + 5);
  }

  public String toString() {
    return String.format("%s bits=%d bytes=%d", ModeTables.MODE_NAMES[this.type], this.bits, this.bytes);
  }
}
