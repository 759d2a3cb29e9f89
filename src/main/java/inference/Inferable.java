/*
 * Contract for a model that computes on image data and reports uncertainty.
 */
package inference;

public interface Inferable {
    void compute(float[] imageData, int[] size, int[] angles);

    float getUncertainty();
}
