package crypto.hmac;

public class KeyDerivationParams {
   protected String algorithm;
   protected byte[] salt;
   protected int iterations;
   protected String password;
   protected byte[] key;

   public KeyDerivationParams(String algorithm1, String password1, byte[] salt1, int iterations1) {
      algorithm = algorithm1;
      password = password1;
      salt = salt1;
      iterations = iterations1;
      key = null;
   }

   public String getAlgorithm() {
      return algorithm;
   }

   public int getIterations() {
      return iterations;
   }

   /**
    * Returns the stored array itself, so changing it alters later derivations that use these
    * parameters.
    */
   public byte[] getSalt() {
      return salt;
   }
}
