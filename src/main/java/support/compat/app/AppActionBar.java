package support.compat.app;

/** The action bar of a {@link CompatActivity}. */
public abstract class AppActionBar {
}
