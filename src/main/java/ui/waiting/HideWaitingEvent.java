package ui.waiting;

/** Asks the visible BaseActivity to hide its waiting dialog. */
public final class HideWaitingEvent {
}
