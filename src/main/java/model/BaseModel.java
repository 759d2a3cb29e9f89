/*
 * Wraps a NativeNetwork as an abstract model: the constructor gives it the asset path, compute and
 * release pass straight to it, and runComputeWithTest runs each of its test entries in order.
 */
package model;

import inference.Inferable;

import lifecycle.Releasable;
import network.NativeNetwork;

public abstract class BaseModel implements Releasable, Inferable {
    public boolean mFirstRun = true;
    public final NativeNetwork nn = new NativeNetwork();


    public void runComputeWithTest() {
        int size = nn.tests.size();
        // Each test entry is run with its own index.
        for (int i = 0; i < size; i++) {
            nn.tests.get(i).run(i);
        }
    }

    public BaseModel(String assetPath) {
        nn.setModelPath(assetPath);
    }


    public void compute(float[] imageData, int[] size, int[] angles) {
        nn.compute(imageData, size, angles);
    }

    /**
     * Always reports zero uncertainty unless a subclass overrides it.
     */
    public float getUncertainty() {
        return 0f;
    }

    @Override
    public void release() {
        nn.release();
    }

}
