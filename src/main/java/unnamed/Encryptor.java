/*
 * Encrypts and decrypts strings with AES, using a key built from the app's own package name and
 * Base64 for the text form. The name is cut or repeated to exactly 16 characters; encrypt and
 * decrypt both use getDecryptionKey, which doubles that to 32 characters, so a value survives a
 * round trip only on an install with the same package name. A single shared instance is kept, and
 * each getInstance call swaps in the given context.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class Encryptor {
    private int maxCacheSize = 5242880;
    static Encryptor instance;
    Context context;

    private Encryptor(Context context) {
        this.context = context;
    }

    /**
     * Later calls update the stored context instead of building a new object.
     */
    public static Encryptor getInstance(Context context) throws NoSuchAlgorithmException {
        if (instance != null) {
            instance.context = context;
        } else {
            instance = new Encryptor(context);
        }

        return instance;
    }

    private byte[] getPaddedPackageBytes() {
        String currentPackageName = context.getApplicationContext().getPackageName();
        // Names longer than 16 characters are cut. Shorter names are doubled until they reach 16
        // and then cut: a 5-character name grows to 10, then 20, then is cut to 16; a 3-character
        // name goes 6, 12, 24, then 16.
        if (currentPackageName.length() > 16) {
            currentPackageName = currentPackageName.substring(0, 16);
        } else if (currentPackageName.length() < 16) {
            int loops = 16 / currentPackageName.length();

            for (int i = 0; i < loops; ++i) {
                if (currentPackageName.length() >= 16) {
                    break;
                }

                currentPackageName = currentPackageName + currentPackageName;
            }

            if (currentPackageName.length() > 16) {
                currentPackageName = currentPackageName.substring(0, 16);
            }
        }

        // Package names are ASCII, so 16 characters give 16 bytes, the size of an AES-128 key.
        return currentPackageName.getBytes();
    }

    public String encrypt(String stringToEncrypt) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        byte[] plainBytes = stringToEncrypt.getBytes();
        // A bare "AES" leaves mode and padding to the provider's default.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, getDecryptionKey());
        // Base64.DEFAULT inserts line breaks into longer output; decode with DEFAULT accepts them.
        return Base64.encodeToString(cipher.doFinal(plainBytes), Base64.DEFAULT);
    }

    /**
     * Builds a 16-byte key from the padded name, whereas encrypt and decrypt here build theirs
     * from getDecryptionKey.
     */
    public Key getEncryptionKey() {
        return new SecretKeySpec(this.getPaddedPackageBytes(), "AES");
    }

    public String decrypt(String stringToDecrypt) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        byte[] encryptedBytes = Base64.decode(stringToDecrypt, Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, getDecryptionKey());
        // Bytes are turned back into text with the platform default charset, the same one encrypt
        // used to encode them.
        return new String(cipher.doFinal(encryptedBytes));
    }

    public Key getDecryptionKey() {
        return new SecretKeySpec(this.getDoubledPackageBytes(), "AES");
    }

    public byte[] getDoubledPackageBytes() {
        String packageBytes = context.getApplicationContext().getPackageName();
        if (packageBytes.length() > 16) {
            packageBytes = packageBytes.substring(0, 16);
        } else if (packageBytes.length() < 16) {
            int loops = 16 / packageBytes.length();

            for (int i = 0; i < loops; ++i) {
                if (packageBytes.length() >= 16) {
                    break;
                }

                packageBytes = packageBytes + packageBytes;
            }

            if (packageBytes.length() > 16) {
                packageBytes = packageBytes.substring(0, 16);
            }
        }

        // Repeating the 16-character name gives 32 ASCII bytes, an AES-256 key.
        String doubledPackageBytes = packageBytes + packageBytes;
        return doubledPackageBytes.getBytes();
    }
}
