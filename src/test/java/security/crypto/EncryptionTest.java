/*
 * Checks the string encryption calls of the bridge where the keystore provider named by
 * KeystoreKeys.PROVIDER cannot be found. Encrypting and decrypting each return an empty string and
 * add one error report naming the key, and the reports are read back from the GameHost event log.
 * An empty ciphertext returns empty before any keystore work, so it adds no report.
 */
package security.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renreria.merge.twenty48an.GameHost;
import com.renreria.merge.twenty48an.protocol.CocosNativeCallAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class EncryptionTest {

    @Test
    public void hiddenKeystoreProviderStopsBothWaysWithAnErrorReport() throws Exception {
        GameHost.launch();
        // Both directions fail in this environment and answer an empty string rather than
        // throwing.
        assertEquals("", CocosNativeCallAndroid.encryptedString_twenty48an("score", "42", "salt"));
        assertEquals("", CocosNativeCallAndroid.decryptedString_twenty48an("best", "AAAA", "salt"));

        // PROVIDER is private and static, so it is read through reflection with a null target to
        // build the expected message.
        Field provider = KeystoreKeys.class.getDeclaredField("PROVIDER");
        provider.setAccessible(true);
        List<String> reports = errorReports();
        // One report per failed call, in call order: first the encrypt key, then the decrypt key.
        assertEquals(2, reports.size());
        assertTrue(reports.get(0).contains("score"));
        assertTrue(reports.get(1).contains("best"));
        for (String report : reports) {
            // Each report ends with the KeyStoreException text naming the missing provider.
            assertTrue(report.endsWith("java.security.KeyStoreException: " + provider.get(null) + " not found"));
        }
    }

    @Test
    public void emptyCipherTextAnswersEmptyAtOnce() {
        GameHost.launch();
        // The empty input returns at once, so no keystore lookup happens and no error is reported.
        assertEquals("", CocosNativeCallAndroid.decryptedString_twenty48an("best", "", "salt"));
        assertTrue(errorReports().isEmpty());
    }

    private static List<String> errorReports() {
        // Keeps only the recorded analytics events that start with "reportError", in the order
        // they were logged.
        return GameHost.events().stream().filter(e -> e.startsWith("reportError")).collect(Collectors.toList());
    }
}
