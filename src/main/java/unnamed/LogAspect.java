package unnamed;

import android.util.Log;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Around advice for activity onCreate: logs the call's start and end and proceeds with it.
 */
public class LogAspect {

    private static final String TAG = "LogAspect";
    private static final LogAspect INSTANCE = new LogAspect();

    public static LogAspect aspectOf() {
        return INSTANCE;
    }

    /** Proceeds with the advised call; checked throwables are rethrown wrapped. */
    public Object aroundOnCreate(ProceedingJoinPoint joinPoint) {
        String name = joinPoint.getSignature().toShortString();
        Log.d(TAG, "enter " + name);
        try {
            return joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        } finally {
            Log.d(TAG, "exit " + name);
        }
    }
}
