/*
 * Emits one literal run as a header followed by each byte in 8 bits, using the same header sizes
 * that Node.advance charges for.
 */
package app.bitstream;

import app.bits.BitWriter;

/**
 * Writes {@code length} raw bytes of the input buffer starting at {@code start}, together with
 * the run length headers. Runs are closed at 2078 bytes by {@link Node#advance}.
 */
public final class LiteralRun extends Operation {
  public final short start;
  public final short length;

  public LiteralRun(Operation next, int start, int length) {
    super(next);
    this.start = (short) start;
    this.length = (short) length;
  }

  @Override
  public void write(BitWriter writer, byte[] buffer) {
    for (int i = 0; i < length; i++) {
      // Up to 31 bytes, the header is 31 then the length, each in 5 bits. For 32 to 62 bytes, a
      // second 31 and length minus 31 come before byte 31. Above 62 bytes, one 21-bit header holds
      // length minus 31 in 16 bits. For example, length 40 writes 31, 31, bytes 0 to 30, then 31,
      // 9, then bytes 31 to 39.
      if (i == 0 || i == 31 && length <= 62) {
        writer.writeBits(31, 5);
        if (length > 62) {
          writer.writeBits(length - 31, 16);
        } else if (i == 0) {
          writer.writeBits(Math.min(length, 31), 5);
        } else {
          writer.writeBits(length - 31, 5);
        }
      }
      writer.writeBits(buffer[start + i], 8);
    }
  }

  @Override
  public String toString() {
    return "<" + (int) start + "::" + (start + length - 1) + ">";
  }
}
