/*
 * The base of singly linked write operations, chained newest first; EMPTY is a zero-width
 * FixedBits with no predecessor and starts the chain in Node.EMPTY.
 */
package app.bitstream;

import app.bits.BitWriter;

/** A link in a chain of bit-writing operations; each one holds the operation before it. */
public abstract class Operation {

  public static final FixedBits EMPTY = new FixedBits(null, 0, 0);

  public final Operation next;

  public Operation(Operation next) {
    this.next = next;
  }

  public abstract void write(BitWriter writer, byte[] buffer);
}
