/*
 * Runs under Robolectric, which supplies android.util.Base64 on a plain JVM. Packaged shaders sit
 * in shaderSources, keyed by the hash of their name, as encrypted Base64 text. The encrypt helper
 * uses the loader's own algorithm, key and IV, so loading decrypts back to the original text,
 * split on newlines. With the debug flag on, a non-empty file of the same name in the debug
 * directory replaces the packaged text. An empty or missing file falls back to the packaged text.
 */
package shader;

import android.util.Base64;

import com.banuba.utils.FileUtilsNN;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class ShaderLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        // Both the flag and the source map are static and outlive each test, so they are reset to
        // keep later tests independent.
        FileUtilsNN.isDebug = false;
        ShaderLoader.shaderSources.clear();
    }

    private static String encrypt(String text) throws Exception {
        String algorithm = ShaderLoader.cipher.getAlgorithm();
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(ShaderLoader.keyBytes, algorithm), ShaderLoader.ivSpec);
        return Base64.encodeToString(cipher.doFinal(text.getBytes()), Base64.NO_WRAP);
    }

    @Test
    public void packagedShaderKeepsEveryLine() throws Exception {
        ShaderLoader.shaderSources.put("blur".hashCode(), encrypt("void main() {\n}"));
        assertEquals(Arrays.asList("void main() {", "}"), ShaderLoader.loadShaderLines("blur"));
        assertEquals("Unknown shader",
                assertThrows(RuntimeException.class, () -> ShaderLoader.loadShaderLines("x")).getMessage());
    }

    @Test
    public void debugFileWinsAndEmptyOrMissingFileFallsBack() throws Exception {
        ShaderLoader.shaderSources.put("blur".hashCode(), encrypt("packaged"));
        ShaderLoader.shaderSources.put("empty".hashCode(), encrypt("packaged"));
        Files.write(folder.newFile("blur").toPath(), "debug\n".getBytes());
        folder.newFile("empty");
        FileUtilsNN.debugDir = folder.getRoot();
        FileUtilsNN.isDebug = true;

        assertEquals(Arrays.asList("debug"), ShaderLoader.loadShaderLines("blur"));
        assertEquals(Arrays.asList("packaged"), ShaderLoader.loadShaderLines("empty"));
        // The flag stays on, but the file is now missing, so loading falls back to the packaged
        // text.
        FileUtilsNN.debugDir = new File(folder.getRoot(), "absent");
        assertEquals(Arrays.asList("packaged"), ShaderLoader.loadShaderLines("blur"));
    }

    @Test
    public void decryptGivesTextBackAndRefusesBadBase64() throws Exception {
        assertEquals("a\nb", ShaderLoader.decryptShader(encrypt("a\nb")));
        // "@@@" is not valid Base64, and decryptShader reports the failure with this message.
        assertEquals("Shader get Error",
                assertThrows(RuntimeException.class, () -> ShaderLoader.decryptShader("@@@")).getMessage());
    }
}
