package unnamed;

import android.os.SystemClock;
import android.util.Log;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Around advice for activity onCreate: proceeds with the call and logs how long it took.
 */
public class MonitorAspect {

    private static final String TAG = "MonitorAspect";
    private static final MonitorAspect INSTANCE = new MonitorAspect();

    public static MonitorAspect aspectOf() {
        return INSTANCE;
    }

    /** Proceeds with the advised call; checked throwables are rethrown wrapped. */
    public Object aroundOnCreate(ProceedingJoinPoint joinPoint) {
        long start = SystemClock.elapsedRealtime();
        try {
            return joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        } finally {
            Log.d(TAG, joinPoint.getSignature().toShortString() + " took "
                    + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
