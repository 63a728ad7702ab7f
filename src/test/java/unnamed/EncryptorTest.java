/*
 * Round-trips a short catalogue-like JSON string through the app's Encryptor instance. The cipher
 * text must not contain the plain word "Harvest", and decrypting it must give back the exact
 * original string.
 */
package unnamed;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class EncryptorTest {
    @Test
    public void theStoredCopyIsNotPlainAndDecryptsToTheOriginal() throws Exception {
        Encryptor encryptor = Encryptor.getInstance(RuntimeEnvironment.getApplication());
        String text = "{\"Audio\":[{\"Title\":\"Harvest\"}]}";
        String cipherText = encryptor.encrypt(text);
        assertFalse(cipherText.contains("Harvest"));
        assertEquals(text, encryptor.decrypt(cipherText));
    }
}
