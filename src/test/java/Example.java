/*
 * Command-line demo with three arguments: args[0] is the debug directory, args[1] names a shader
 * whose lines are printed, and args[2] is a model path. It registers a test that prints its index,
 * computes once, runs the registered tests and releases the model.
 */
import com.banuba.utils.FileUtilsNN;

import java.io.File;
import java.security.Security;

import model.BaseModel;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import shader.ShaderLoader;

public class Example {
    public static void main(String[] args) {
        // Android registers BouncyCastle, which ShaderLoader's cipher needs; a plain JVM does not.
        Security.insertProviderAt(new BouncyCastleProvider(), 1);

        FileUtilsNN.debugDir = new File(args[0]);
        FileUtilsNN.isDebug = true;
        for (String line : ShaderLoader.loadShaderLines(args[1])) {
            System.out.println(line);
        }

        BaseModel model = new BaseModel(args[2]) {};
        model.nn.tests.add(index -> System.out.println("test " + index));
        // Four floats match the 2 by 2 size, and angles hold three values.
        model.compute(new float[4], new int[] {2, 2}, new int[] {0, 0, 0});
        model.runComputeWithTest();
        model.release();
    }
}
