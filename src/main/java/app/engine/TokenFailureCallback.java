/*
 * Failure handler that reports the exception to the owner's reporter under the
 * "TrustlessTokenSignal" tag and returns null as the fallback result.
 */
package app.engine;

public final class TokenFailureCallback implements AsyncTransform {

    public final TokenSignalSource owner;

    @Override
    public final Object apply(Object obj) {
        Exception exception = (Exception) obj;
        owner.reporter.reportError(exception, "TrustlessTokenSignal");
        return null;
    }

    public TokenFailureCallback(TokenSignalSource owner) {
        this.owner = owner;
    }
}
