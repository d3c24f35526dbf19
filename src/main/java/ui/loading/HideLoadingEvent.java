package ui.loading;

/** Asks the visible BaseActivity to hide its loading dialog. */
public final class HideLoadingEvent {
}
