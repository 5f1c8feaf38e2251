package security.crypto;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import base64.Base64Codec;

import text.StringDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

/**
 * Holds an AEAD primitive used to encrypt and decrypt string values.
 */
@RequiresApi(23)
public class StringCrypter {

  private static StringCrypter instance;

  private static final String PREF_FILE = StringDecoder.decode(new byte[]{}, "");
  private static final String KEYSET_PREFIX = StringDecoder.decode(new byte[]{}, "");


    /**
     * Returns a singleton of StringCrypter.
     */
    public static synchronized StringCrypter getInstance(Context context)
            throws GeneralSecurityException, IOException {
        if (instance == null) {
            instance = new StringCrypter(context);
        }
        return instance;
    }

    private final aead.AeadCipher aead;
    private final String packageName;

    private StringCrypter(Context context) throws GeneralSecurityException, IOException {
        aeadconfig.AeadSetup.register();

        packageName = context.getPackageName();
        // ensure the presence of a SecretKey in the Android Keystore
        String mainKeyAlias = KeystoreKeys.ensureKey(KeystoreKeys.KEY_SPEC);
        SecurePrefs.KeyEncryptionScheme keyScheme = SecurePrefs.KeyEncryptionScheme.AES256_SIV;

        // Build the AEAD primitive from the keyset protected by the master key.
        aead = aeadfactory.AeadCipherFactory.create(new keyset.KeysetStore.Builder()
                .withKeyTemplate(SecurePrefs.ValueEncryptionScheme.AES256_GCM.getKeyTemplate())
                .withSharedPref(context, StringDecoder.decode(new byte[]{}, "") + context.getPackageName(), StringDecoder.decode(new byte[]{}, "") + context.getPackageName())
                .withMasterKeyUri(StringDecoder.decode(new byte[]{}, "") + mainKeyAlias)
                .build()
                .getKeysetHandle());
    }

    /**
     * Encrypt a string.
     */
    public String encrypt(final String str, final String aad) throws GeneralSecurityException {
        byte[] plaintext = str.getBytes(StandardCharsets.UTF_8);
        byte[] aadbytes = TextUtils.isEmpty(aad) ? null : aad.getBytes(StandardCharsets.UTF_8);
        byte[] ciphertext = aead.encrypt(plaintext, aadbytes);
        return Base64Codec.encode(ciphertext);
    }

    /**
     * Decrypt a string.
     */
    public String decrypt(final String str, final String aad) throws GeneralSecurityException {
        byte[] ciphertext = Base64Codec.decode(str, 0);
        byte[] aadbytes = TextUtils.isEmpty(aad) ? null : aad.getBytes(StandardCharsets.UTF_8);
        byte[] plaintext = aead.decrypt(ciphertext, aadbytes);
        ByteBuffer buffer = ByteBuffer.wrap(plaintext);
        return StandardCharsets.UTF_8.decode(buffer).toString();
    }
}
