/*
 * Encrypts and decrypts strings with a Tink AEAD primitive and carries the ciphertext as Base64
 * text. One shared instance is built on the first getInstance call. Building it registers Tink's
 * AEAD types and ensures the keystore key through KeystoreKeys. It then loads or creates an
 * AES256-GCM keyset kept in shared preferences named after the package and protected by that
 * keystore key. Decryption succeeds only with the same associated data used to encrypt.
 */
package security.crypto;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;
import com.google.crypto.tink.subtle.Base64;

import codec.StringDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

/**
 * Holds an AEAD primitive used to encrypt and decrypt string values.
 */
@RequiresApi(Build.VERSION_CODES.M)
public class StringCrypter {

  private static StringCrypter instance;

  private static final String PREF_FILE = StringDecoder.decode(new byte[]{}, "");
  private static final String KEYSET_PREFIX = StringDecoder.decode(new byte[]{}, "");


    /**
     * Returns a singleton of StringCrypter.
     */
    public static synchronized StringCrypter getInstance(Context context)
            throws GeneralSecurityException, IOException {
        // Only the first caller's context is used; contexts passed on later calls are ignored.
        if (instance == null) {
            instance = new StringCrypter(context);
        }
        return instance;
    }

    private final Aead aead;
    private final String packageName;

    private StringCrypter(Context context) throws GeneralSecurityException, IOException {
        // Registration must come before the keyset manager is built and the Aead primitive is
        // obtained.
        AeadConfig.register();

        packageName = context.getPackageName();
        // ensure the presence of a SecretKey in the Android Keystore
        String mainKeyAlias = KeystoreKeys.ensureKey(KeystoreKeys.KEY_SPEC);
        SecurePrefs.KeyEncryptionScheme keyScheme = SecurePrefs.KeyEncryptionScheme.AES256_SIV;

        // Build the AEAD primitive from the keyset protected by the master key.
        aead = new AndroidKeysetManager.Builder()
                .withKeyTemplate(SecurePrefs.ValueEncryptionScheme.AES256_GCM.getKeyTemplate())
                .withSharedPref(context, StringDecoder.decode(new byte[]{}, "") + context.getPackageName(), StringDecoder.decode(new byte[]{}, "") + context.getPackageName())
                .withMasterKeyUri(StringDecoder.decode(new byte[]{}, "") + mainKeyAlias)
                .build()
                .getKeysetHandle().getPrimitive(Aead.class);
    }

    /**
     * Encrypt a string.
     */
    public String encrypt(final String str, final String aad) throws GeneralSecurityException {
        byte[] plaintext = str.getBytes(StandardCharsets.UTF_8);
        // Both null and empty aad become no associated data, so they are interchangeable between
        // encrypt and decrypt.
        byte[] aadbytes = TextUtils.isEmpty(aad) ? null : aad.getBytes(StandardCharsets.UTF_8);
        byte[] ciphertext = aead.encrypt(plaintext, aadbytes);
        return Base64.encode(ciphertext);
    }

    /**
     * Decrypt a string.
     */
    public String decrypt(final String str, final String aad) throws GeneralSecurityException {
        // A wrong aad or altered ciphertext makes aead.decrypt throw GeneralSecurityException
        // instead of returning text.
        byte[] ciphertext = Base64.decode(str, Base64.DEFAULT);
        byte[] aadbytes = TextUtils.isEmpty(aad) ? null : aad.getBytes(StandardCharsets.UTF_8);
        byte[] plaintext = aead.decrypt(ciphertext, aadbytes);
        ByteBuffer buffer = ByteBuffer.wrap(plaintext);
        // The plaintext bytes are decoded as UTF-8, matching how encrypt turned the string into
        // bytes.
        return StandardCharsets.UTF_8.decode(buffer).toString();
    }
}
