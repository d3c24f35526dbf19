/*
 * Simple holder for one mutable text value.
 */
package notification;

public final class NotifyText {
    public String text;

    public NotifyText(String text) {
        this.text = text;
    }
}
