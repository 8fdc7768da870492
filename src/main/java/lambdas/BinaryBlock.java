/*
 * CoroutineStarter calls invoke with a receiver and the completion to resume.
 */
package lambdas;

import coroutine.Resumable;

/** A two-argument suspend block; invoke gives its result. */
public interface BinaryBlock {
    Object invoke(Object receiver, Resumable completion);
}
