/*
 * Callback that CoroutineStarter and Dispatching resume with a value or a TrackerCore.Failure.
 */
package coroutine;

/** Something resumed with a result (a value or a TrackerCore.Failure). */
public interface Resumable {
    void resumeWith(Object result);
}
