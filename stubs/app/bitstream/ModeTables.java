// Stand-in for the Aztec high-level encoder's mode tables (ISO/IEC 24778 latch and shift codes) used by app.bitstream.
package app.bitstream;

final class ModeTables {
  // Modes: 0 upper, 1 lower, 2 digit, 3 mixed, 4 punct.
  static final String[] MODE_NAMES = {"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};

  /** Latch from one mode to another: bit length in the high 16 bits, the code in the low 16. */
  static final int[][] SWITCH_CODES = {
    {0, (5 << 16) | 28, (5 << 16) | 30, (5 << 16) | 29, (10 << 16) | (29 << 5) | 30},
    {(9 << 16) | (30 << 4) | 14, 0, (5 << 16) | 30, (5 << 16) | 29, (10 << 16) | (29 << 5) | 30},
    {(4 << 16) | 14, (9 << 16) | (14 << 5) | 28, 0, (9 << 16) | (14 << 5) | 29,
      (14 << 16) | (14 << 10) | (29 << 5) | 30},
    {(5 << 16) | 29, (5 << 16) | 28, (10 << 16) | (29 << 5) | 30, 0, (5 << 16) | 30},
    {(5 << 16) | 31, (10 << 16) | (31 << 5) | 28, (10 << 16) | (31 << 5) | 30, (10 << 16) | (31 << 5) | 29, 0},
  };

  /** Shift code from one mode into another for a single character, -1 where there is none. */
  static final int[][] SHIFT_CODES = {
    {-1, -1, -1, -1, 0},
    {28, -1, -1, -1, 0},
    {15, -1, -1, -1, 0},
    {-1, -1, -1, -1, 0},
    {-1, -1, -1, -1, -1},
  };

  private ModeTables() {}
}
