package network;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the native neural-network engine: it keeps what it is handed and computes nothing.
public class NativeNetwork {
    public interface Test {
        void run(int index);
    }

    public final List<Test> tests = new ArrayList<Test>();
    public String modelPath;
    public float[] imageData;
    public int[] size;
    public int[] angles;
    public boolean released;

    public void setModelPath(String modelPath) {
        this.modelPath = modelPath;
    }

    public void compute(float[] imageData, int[] size, int[] angles) {
        this.imageData = imageData;
        this.size = size;
        this.angles = angles;
    }

    public void release() {
        released = true;
    }
}
