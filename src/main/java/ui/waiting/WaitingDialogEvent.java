package ui.waiting;

/** Asks the visible BaseActivity to show its waiting dialog. */
public final class WaitingDialogEvent {
    public Object payload;
}
