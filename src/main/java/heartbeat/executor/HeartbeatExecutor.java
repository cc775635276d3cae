/*
 * Builds a thread pool when constructed. The pool has no core threads, at most one worker that
 * exits after 30 seconds idle, and an unbounded queue, and it takes its threads from
 * HeartbeatThreadFactory.
 */
package heartbeat.executor;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Heartbeat component that sets up a single-thread executor. */
public class HeartbeatExecutor implements ExecutorComponent {

    /**
     * Assigned in a static block, so it is not a compile-time constant, and reading it from
     * another class runs this class's static initialization.
     */
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    public HeartbeatExecutor(Context appContext, Set<HeartbeatInfo> infos) {
        new ThreadPoolExecutor(
                /* corePoolSize= */ INITIAL_STATE,
                /* maxPoolSize= */ 1,
                30,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                HeartbeatThreadFactory.INSTANCE);
    }

}
