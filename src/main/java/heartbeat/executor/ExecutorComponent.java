package heartbeat.executor;

/** The type the heartbeat executor is registered under. */
public interface ExecutorComponent {
}
