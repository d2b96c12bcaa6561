// Stand-in for zxing's BitArray under the name the Aztec encoder leftovers (app.bitstream) use: hands on to com.google.zxing.common.BitArray.
package app.bits;

import com.google.zxing.common.BitArray;

public final class BitWriter {
  public final BitArray bits = new BitArray();

  /** Appends the low {@code count} bits of {@code value}, most significant first. */
  public void writeBits(int value, int count) {
    bits.appendBits(value, count);
  }
}
