/*
 * Supplies shader source as a list of lines. In debug mode it first reads a plain file of that
 * name from the debug directory. If that gives no lines, it looks up the Base64-encoded encrypted
 * source in shaderSources by the name's hash code, decrypts it with the shared cipher and splits
 * it on newlines. shaderSources must be filled before loadShaderLines is called.
 */
package shader;

import android.util.Base64;

import com.banuba.utils.FileUtilsNN;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ShaderLoader {
    // Encrypted shader sources, keyed by the hash code of the shader name.
    public static Map<Integer, String> shaderSources = new HashMap<Integer, String>();

    // placeholder key
    public static final byte[] keyBytes = new byte[] {0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0};

    public static final byte[] ivBytes = new byte[] {0x9, 0xA, 0xB, 0xC, 0xD, 0xE, 0xF, 0x10};
    public static final IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
    /**
     * Set once in the static block and reused by every decryption; it stays null if setup failed,
     * and decryptShader then throws.
     */
    public static Cipher cipher;

    static {
        // The same string is used as both the key's algorithm name and the cipher transformation.
        String transformation = new String(new char[]{
            'B', 'L', 'O', 'W', 'F', 'I', 'S', 'H', '/', 'C', 'B', 'C', '/',
            'I', 'S', 'O', '1', '0', '1', '2', '6', 'P', 'a', 'd', 'd', 'i', 'n', 'g'
        });

        try {
            SecretKeySpec skeyspec = new SecretKeySpec(keyBytes, transformation);
            cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, skeyspec, ivSpec);
        } catch (Exception e) {
            e.printStackTrace();
            cipher = null;
        }

        try {
            Class.forName("b.a");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<String> loadShaderLines(String name) {
        if (FileUtilsNN.isDebug) {
            List<String> strings = new LinkedList<String>();

            BufferedReader reader;
            String line;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(new File(FileUtilsNN.debugDir, name))));
                while ((line = reader.readLine()) != null) {
                    strings.add(line);
                }
                reader.close();
            } catch (Exception e) {
            }

            // A missing, unreadable or empty debug file gives no lines, so the encrypted source is
            // used instead.
            if (strings.size() > 0) {
                return strings;
            }
        }

        // The lookup uses only the hash code, so two names with equal hash codes share one entry.
        String encryptedSource = shaderSources.get(name.hashCode());

        if (null == encryptedSource)
            throw new RuntimeException("Unknown shader");

        String shaderSource = decryptShader(encryptedSource);

        StringBuilder buffer = new StringBuilder();
        List<String> list = new LinkedList<String>();
        // Empty lines between consecutive newlines are kept: "a\n\nb" gives "a", "", "b". A
        // trailing newline adds no empty last line.
        for (int i = 0, n = shaderSource.length(); i < n; ++i){
            char ch = shaderSource.charAt(i);
            if(ch == '\n'){
                list.add(buffer.toString());
                buffer.setLength(0);
            }
            else{
                buffer.append(ch);
            }
        }
        if (buffer.length() > 0)
            list.add(buffer.toString());
        return list;
    }

    public static String decryptShader(String encryptedSource) {

        String decrypted = null;
        try {
            byte[] encrypted = Base64.decode(encryptedSource, Base64.NO_WRAP);
            // The bytes become a string in the platform default charset; any failure, a null
            // cipher included, is rethrown as a RuntimeException.
            decrypted = new String(cipher.doFinal(encrypted));
        } catch (Exception e) {
            throw new RuntimeException("Shader get Error");
        }

        return decrypted;
    }
}
