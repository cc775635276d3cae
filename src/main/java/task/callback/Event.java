package task.callback;

/** An event of type T, delivered to a {@link Publisher.Subscriber}. */
public class Event<T> {
}
