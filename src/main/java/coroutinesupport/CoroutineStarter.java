/*
 * Wraps a BinaryBlock in a Resumable that runs the block synchronously on whichever thread resumes
 * it.
 */
package coroutinesupport;

import app.util.TrackerCore;
import coroutine.Resumable;
import lambdas.BinaryBlock;

/** Starts suspend blocks. */
public final class CoroutineStarter {
    /** When resumed, runs the block and resumes completion with its result or its failure. */
    public static Resumable createUnintercepted(BinaryBlock block, Object receiver, Resumable completion) {
        // The resume argument is ignored, and the block gets receiver and completion instead. A
        // block that throws becomes a TrackerCore.Failure, so either way completion is resumed
        // once for each resume.
        return ignored -> {
            Object result;
            try {
                result = block.invoke(receiver, completion);
            } catch (Throwable t) {
                result = TrackerCore.createFailure(t);
            }
            completion.resumeWith(result);
        };
    }

    /** No dispatcher here, so the Resumable itself. */
    public static Resumable intercepted(Resumable r) {
        return r;
    }
}
