/*
 * Declares a nested callback type through which subscribers receive Event values of type T.
 */
package task.callback;

public interface Publisher<T> {

    interface Subscriber<T> {
        void deliver(Event<T> event);
    }
}
