package security.crypto;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.aead.AesGcmKeyManager;

/**
 * The encryption schemes StringCrypter names: AES256_SIV for keys, AES256_GCM for values.
 */
public final class SecurePrefs {

    public enum KeyEncryptionScheme {
        AES256_SIV
    }

    public enum ValueEncryptionScheme {
        AES256_GCM;

        public KeyTemplate getKeyTemplate() {
            return AesGcmKeyManager.aes256GcmTemplate();
        }
    }
}
