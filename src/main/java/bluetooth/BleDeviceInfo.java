/*
 * Plain mutable holder of one byte type and three ints.
 */
package bluetooth;

public final class BleDeviceInfo {
    public byte type;
    public int first;
    public int second;
    public int third;
}
