/*
 * Async transform that stores its input as the target's value and returns that same target object.
 */
package app.engine;

public final class ResultAssigner implements AsyncTransform {

    public final TokenResult target;

    @Override
    public final Object apply(Object obj) {
        target.value = (ResultValue) obj;
        return target;
    }

    public ResultAssigner(TokenResult target) {
        this.target = target;
    }
}
