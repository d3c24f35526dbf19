/*
 * An event with no fields; posting it is the whole signal.
 */
package app.events;

public final class MessageEvent {
}
