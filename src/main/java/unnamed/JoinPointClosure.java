package unnamed;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The closure of a woven around advice: holds the state of the advised call (its last element is
 * the join point) and runs the advised body when the advice proceeds. Subclasses implement
 * {@link #invoke}. Closures of nested advice on the same join point stack up: linking pushes this
 * closure on the join point, {@link #unlink()} (from aspectjrt's {@link AroundClosure}) pops it.
 */
public abstract class JoinPointClosure extends AroundClosure {

    public JoinPointClosure(Object[] state) {
        super(state);
    }

    /** The state this closure was made with. */
    public Object[] getArgs() {
        return state;
    }

    /**
     * Pushes this closure on its join point's closure stack, so the join point's proceed() runs
     * this closure until {@link #unlink()} pops it.
     */
    @Override
    public ProceedingJoinPoint linkClosureAndJoinPoint(int flags) {
        return linkStackClosureAndJoinPoint(flags);
    }

    /** Runs the advised body with the given state. */
    public abstract Object invoke(Object[] args);

    @Override
    public Object run(Object[] args) {
        return invoke(args);
    }
}
