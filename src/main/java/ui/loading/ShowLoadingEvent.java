package ui.loading;

/** Asks the visible BaseActivity to show its loading dialog. */
public final class ShowLoadingEvent {
}
