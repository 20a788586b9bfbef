package unnamed;

import android.os.Trace;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Around advice for activity onCreate: proceeds with the call inside a systrace section named
 * after it.
 */
public class TraceAspect {

    private static final TraceAspect INSTANCE = new TraceAspect();

    public static TraceAspect aspectOf() {
        return INSTANCE;
    }

    public static TraceAspect getInstance() {
        return INSTANCE;
    }

    /** Proceeds with the advised call; checked throwables are rethrown wrapped. */
    public Object aroundOnCreate(ProceedingJoinPoint joinPoint) {
        Trace.beginSection(joinPoint.getSignature().toShortString());
        try {
            return joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        } finally {
            Trace.endSection();
        }
    }
}
