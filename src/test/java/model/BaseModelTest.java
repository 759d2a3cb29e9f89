/*
 * Checks that BaseModel hands its path and input to its network and reports zero uncertainty. It
 * also checks that registered tests run by index and that release reaches the network.
 */
package model;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class BaseModelTest {
    /**
     * JUnit builds a new test object per method, so each test starts with a fresh model and an
     * empty test list.
     */
    private final BaseModel model = new BaseModel("models/face.bin") {};

    @Test
    public void modelHandsPathAndInputToItsNetwork() {
        float[] imageData = new float[4];
        model.compute(imageData, new int[] {2, 2}, new int[] {0, 0, 0});
        assertEquals("models/face.bin", model.nn.modelPath);
        assertSame(imageData, model.nn.imageData);
        assertEquals(0f, model.getUncertainty(), 0f);
    }

    @Test
    public void runComputeWithTestRunsEachEntryWithItsIndexOnce() {
        List<Integer> ran = new ArrayList<Integer>();
        for (int i = 0; i < 3; i++) {
            model.nn.tests.add(index -> {
                ran.add(index);
                // Entries added during the run must not run: the expected list is 0, 1, 2 with no
                // -1.
                model.nn.tests.add(added -> ran.add(-1));
            });
        }
        model.runComputeWithTest();
        assertEquals(Arrays.asList(0, 1, 2), ran);
    }

    @Test
    public void releaseReleasesTheNetwork() {
        model.release();
        assertTrue(model.nn.released);
    }
}
