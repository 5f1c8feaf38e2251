/*
 * Makes sure a 256-bit encrypt/decrypt secret key exists in the keystore under the alias held in
 * KEY_SPEC, then returns that alias. ensureKey checks the spec, asks the keystore whether the
 * alias is present, and generates a key only if it is missing, so repeat calls reuse the stored
 * key. The provider, algorithm, block mode and padding names all come from StringDecoder
 * constants.
 */
package security.crypto;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import codec.StringDecoder;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

@RequiresApi(Build.VERSION_CODES.M)
public final class KeystoreKeys {

    private static String PROVIDER = StringDecoder.decode(new byte[]{}, "");
    static final String KEY_ALIAS_PREFIX = StringDecoder.decode(new byte[]{}, "");
    static final String KEY_ALIAS_SUFFIX = StringDecoder.decode(new byte[]{}, "");

    /**
     * Built once when the class loads. Every caller that uses KEY_SPEC therefore refers to the
     * same alias and the same key.
     */
    @NonNull
    public static final KeyGenParameterSpec KEY_SPEC =
            buildKeySpec(StringDecoder.decode(new byte[]{}, ""));

    @NonNull
    private static KeyGenParameterSpec buildKeySpec(@NonNull String keyAlias) {
        return new KeyGenParameterSpec.Builder(keyAlias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(StringDecoder.decode(new byte[]{}, ""))
                .setEncryptionPaddings(StringDecoder.decode(new byte[]{}, ""))
                .setKeySize(256)
                .build();
    }

    /**
     * Returns the alias rather than the key, since callers refer to the key by alias. An invalid
     * spec throws IllegalArgumentException before the keystore is touched.
     */
    @NonNull
    public static String ensureKey(
            @NonNull KeyGenParameterSpec spec) throws GeneralSecurityException, IOException {
        validateSpec(spec);

        if (!keyExists(spec.getKeystoreAlias())) {
            generateKey(spec);
        }

        return spec.getKeystoreAlias();
    }

    private static void validateSpec(KeyGenParameterSpec spec) {
        // Only exactly 256 bits passes; a 128-bit spec, for example, is rejected here.
        if (spec.getKeySize() != 256) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + spec.getKeySize()
              + StringDecoder.decode(new byte[]{}, ""));
        }
        if (spec.getBlockModes().equals(new String[]{StringDecoder.decode(new byte[]{}, "")})) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + Arrays.toString(spec.getBlockModes()));
        }
        // The purposes must be exactly encrypt plus decrypt. Adding sign, or leaving out decrypt,
        // both fail this check.
        if (spec.getPurposes() != (KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + spec.getPurposes());
        }
        if (spec.getEncryptionPaddings().equals(new String[]{StringDecoder.decode(new byte[]{}, "")})) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + Arrays.toString(spec.getEncryptionPaddings()));
        }
    }

    private static void generateKey(@NonNull KeyGenParameterSpec spec) throws GeneralSecurityException {
        final KeyGenerator keyGenerator = KeyGenerator.getInstance(StringDecoder.decode(new byte[]{}, ""), PROVIDER);

        // The generated key is not held here; it stays in the provider under the spec's alias, and
        // later lookups find it by that alias.
        keyGenerator.init(spec);
        keyGenerator.generateKey();
    }

    private static boolean keyExists(@NonNull String alias) throws GeneralSecurityException, IOException {
        final KeyStore keyStore = KeyStore.getInstance(PROVIDER);
        // A KeyStore must be loaded before containsAlias can be called. This provider is loaded
        // with a null parameter.
        keyStore.load(/* param= */ null);
        return keyStore.containsAlias(alias);
    }
}
