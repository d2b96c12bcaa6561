/*
 * A single operation that writes a preset value with a preset bit width.
 */
package app.bitstream;

import app.bits.BitWriter;

/** Emits the low {@code bitCount} bits of {@code value}. */
public final class FixedBits extends Operation {
  public final short value;
  public final short bitCount;

  public FixedBits(Operation next, int value, int bitCount) {
    super(next);
    this.value = (short) value;
    this.bitCount = (short) bitCount;
  }

  @Override
  public void write(BitWriter writer, byte[] buffer) {
    writer.writeBits(value, bitCount);
  }

  @Override
  public String toString() {
    // A leading 1 bit forces zero padding, and substring(1) drops it: value 5 with bitCount 5
    // gives 100101, shown as <00101>.
    final int i = 1 << bitCount | (1 << bitCount) - 1 & value | (1 << bitCount);
    return "<" + Integer.toBinaryString(i).substring(1) + ">";
  }
}
