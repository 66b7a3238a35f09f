/*
 * Adapts a javax.crypto Mac, chosen by algorithm name at construction, to the MacEngine interface.
 * init must run with a key before computeMac, finalizeMac or updateMac, and checked exceptions are
 * rethrown wrapped in RuntimeException.
 */
package crypto.hmac;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class MacWrapper implements MacEngine {
   protected Mac mac;
   protected int macLength;
   protected String algorithm;

   public MacWrapper(String algorithm) {
      this.algorithm = algorithm;

      try {
         mac = Mac.getInstance(algorithm);
         macLength = mac.getMacLength();
      } catch (NoSuchAlgorithmException e) {
         throw new RuntimeException(e);
      }
   }

   @Override
   public byte[] computeMac(byte[] message) {
      // doFinal resets the Mac to its just-initialized state with the same key, so each repeated
      // call computes an independent MAC; the iteration loop in Pbkdf2Generator relies on this.
      return mac.doFinal(message);
   }

   @Override
   public int getMacLength() {
      return this.macLength;
   }

   @Override
   public void init(byte[] key) {
      try {
         this.mac.init(new SecretKeySpec(key, algorithm));
      } catch (InvalidKeyException invalidKeyException) {
         throw new RuntimeException(invalidKeyException);
      }
   }

   public byte[] finalizeMac() {
      return mac.doFinal();
   }

   public void updateMac(byte[] input, int offset, int length) {
      try {
         mac.update(input, offset, length);
      } catch (IllegalStateException e) {
         throw new RuntimeException(e);
      }
   }
}
