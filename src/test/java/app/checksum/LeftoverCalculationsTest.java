package app.checksum;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import org.junit.Test;

/** The SDK leftovers that compute something without a host (job J19). */
public class LeftoverCalculationsTest {

    @Test
    public void crcWordFollowsTheStandardCrc32() {
        byte[] data = "zip crypto keys".getBytes(StandardCharsets.US_ASCII);
        Crc32Generator generator = new Crc32Generator();
        generator.state[0] = 0xFFFFFFFF;
        for (byte b : data) {
            generator.update(b);
        }
        CRC32 crc = new CRC32();
        crc.update(data);
        assertEquals(crc.getValue(), ~generator.state[0] & 0xFFFFFFFFL);
    }
}
