/*
 * Contract for objects that free held resources when release is called.
 */
package lifecycle;

public interface Releasable {
    void release();
}
