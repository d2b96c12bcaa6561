/*
 * Keeps three rolling state words: update folds each byte in through a CRC table and a linear
 * congruential step, and nextByte derives one output byte from the third word.
 */
package app.checksum;

public final class Crc32Generator {

    public static final int[] CRC_TABLE = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int crc = i;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 1) == 1 ? (crc >>> 1 ^ 0xEDB88320) : (crc >>> 1);
            }
            CRC_TABLE[i] = crc;
        }
    }

    public final int[] state = new int[3];

    // Next keystream byte, derived from the third state word.
    public final byte nextByte() {
        // Setting bit 1 keeps i nonzero; e.g. state[2]=0x100 gives i=0x102, product
        // 0x102*0x103=0x10506, shifted right to 0x105, and the byte cast keeps 0x05.
        int i = state[2] | 2;
        return (byte) ((i * (i ^ 1)) >>> 8);
    }

    // Folds one byte into the three state words.
    public final void update(byte b) {
        // Order matters: state[1] adds the new low byte of state[0], and state[2] uses the new top
        // byte of state[1].
        state[0] = (state[0] >>> 8) ^ CRC_TABLE[(b ^ state[0]) & 0xFF];
        state[1] += state[0] & 0xFF;
        state[1] = (134775813 * state[1]) + 1;
        state[2] = (state[2] >>> 8) ^ CRC_TABLE[(state[2] ^ (state[1] >> 24)) & 0xFF];
    }

}
