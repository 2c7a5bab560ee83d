/*
 * Wraps a given Cipher in a BiometricPrompt.CryptoObject, which a biometric prompt can use to tie
 * authentication to that cipher.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;

import javax.crypto.Cipher;

public final class CryptoObjectFactory {
    public static BiometricPrompt.CryptoObject createCryptoObject(Cipher cipher) {
        return new BiometricPrompt.CryptoObject(cipher);
    }
}
