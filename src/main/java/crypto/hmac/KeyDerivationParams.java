/*
 * Holds the settings Pbkdf2Generator reads through its getters: the MAC algorithm name, the salt
 * and the iteration count. The password and key fields are stored, but no getter returns them.
 */
package crypto.hmac;

public class KeyDerivationParams {
   protected String algorithm;
   protected byte[] salt;
   protected int iterations;
   protected String password;
   protected byte[] key;

   public KeyDerivationParams(String algorithm, String password, byte[] salt, int iterations) {
      this.algorithm = algorithm;
      this.password = password;
      this.salt = salt;
      this.iterations = iterations;
      key = null;
   }

   public String getAlgorithm() {
      return algorithm;
   }

   public int getIterations() {
      return iterations;
   }

   public byte[] getSalt() {
      return salt;
   }
}
