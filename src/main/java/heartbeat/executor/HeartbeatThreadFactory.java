package heartbeat.executor;

import java.util.concurrent.ThreadFactory;

/** Thread factory for Heartbeat workers. */
public final class HeartbeatThreadFactory implements ThreadFactory {

  public static final HeartbeatThreadFactory INSTANCE = new HeartbeatThreadFactory();

  @Override
  public final Thread newThread(Runnable job) {
    // Reading the field makes sure HeartbeatExecutor is initialized.
    int state = HeartbeatExecutor.INITIAL_STATE;
    return new Thread(job, "heartbeat-information-executor");
  }
}
