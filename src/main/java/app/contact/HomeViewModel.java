package app.contact;

/**
 * Values of the home tab.
 */
public final class HomeViewModel {
    /** Delay in ms before the banner carousel moves to the next slide. */
    public static final long NUMB_SLIDE = 5000L;

    private HomeViewModel() {
    }
}
