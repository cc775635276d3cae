package heartbeat.executor;

/** A source of heartbeat information for the executor. */
public interface HeartbeatInfo {
}
