/*
 * Derives a key of a requested length PBKDF2-style. generate turns the password into bytes that
 * key a MacWrapper, then deriveBlocks computes as many MAC-sized blocks as needed and trims the
 * excess. The engine is created on first use and re-keyed on every generate call, so one instance
 * reuses its Mac across calls.
 */
package crypto.hmac;

import codec.CharEncoding;

import java.util.Objects;

public class Pbkdf2Generator {
   protected KeyDerivationParams params;
   protected MacEngine engine;

   public Pbkdf2Generator(KeyDerivationParams parameters) {
      params = parameters;
      engine = null;
   }

   // Writes the value as four big-endian bytes.
   protected void writeInt(byte[] buffer, int offset, int value) {
      // Dividing and then casting to byte keeps the low eight bits of each quotient; for block
      // index 1 this writes 0, 0, 0, 1.
      buffer[offset + 0] = (byte) (value / 0x1000000);
      buffer[offset + 1] = (byte) (value / 0x10000);
      buffer[offset + 2] = (byte) (value / 0x100);
      buffer[offset + 3] = (byte) value;
   }

   protected byte[] deriveBlocks(MacEngine engine, byte[] salt, int iterations, int length) {
      byte[] input = (salt == null) ? new byte[0] : salt;
      int h_len = engine.getMacLength();
      int num_blocks = blockCount(length, h_len);
      // Example: length 40 with a 32-byte MAC gives 2 blocks and last_len 8, so 64 bytes are
      // computed and the first 40 are returned. Length 64 gives last_len 32 and no copy.
      int last_len = length - (num_blocks - 1) * h_len;
      byte[] output = new byte[num_blocks * h_len];

      int offset = 0;
      for (int i = 1; i <= num_blocks; i++) {
         computeBlock(output, offset, engine, input, iterations, i);
         offset += h_len;
      }

      if (last_len < h_len) {
         byte[] truncated = new byte[length];
         System.arraycopy(output, 0, truncated, 0, length);
         return truncated;
      }

      return output;
   }

   // Computes one output block: the XOR of all chained MAC results over salt || block index.
   protected void computeBlock(byte[] output, int offset,
                               MacEngine engine, byte[] salt,
                               int iterations, int block_index) {
      int h_len = engine.getMacLength();
      byte[] block = new byte[h_len];

      int seed_size = salt.length + 4;
      byte[] seed = new byte[seed_size];
      System.arraycopy(salt, 0, seed, 0, salt.length);
      writeInt(seed, salt.length, block_index);

      // The first pass MACs salt plus block index; each later pass MACs the previous result, and
      // every result is XORed into the block.
      for (int j = 0; j < iterations; j++) {
         seed = engine.computeMac(seed);
         xorInto(block, seed);
      }

      System.arraycopy(block, 0, output, offset, h_len);
   }

   protected void xorInto(byte[] dest, byte[] src) {
      for (int i = 0; i < dest.length; ++i) {
         dest[i] ^= src[i];
      }
   }

   protected void initEngine(byte[] key) {
      if (engine == null) {
         engine = new MacWrapper(params.getAlgorithm());
      }
      engine.init(key);
   }

   protected int blockCount(int length, int h_len) {
      int more_blocks = length % h_len > 0 ? 1 : 0;
      return length / h_len + more_blocks;
   }

   public byte[] generate(char[] password, int keyLength) {
      Objects.requireNonNull(password);
      byte[] key = CharEncoding.toBytes(password);

      initEngine(key);

      // A keyLength of 0 means one MAC length, for example 32 bytes when the algorithm is
      // HmacSHA256.
      int len = (keyLength == 0) ? engine.getMacLength() : keyLength;

      return deriveBlocks(engine, params.getSalt(), params.getIterations(), len);
   }
}
