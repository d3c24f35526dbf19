/*
 * Decodes one raw BLE scan record into typed frame objects. parseFrame finds the frame type from
 * the bytes and turns the record into JSON metadata. It then reads the hex serviceData string at
 * fixed character offsets. iBeacon, UID and URL frames are appended to frames, once each, under a
 * lock on that list. Sensor, TLM and Line frames replace the entry for their type in framesByType.
 * Device-info frames only set txPower. DeviceUpdater sets rssi and lastSeen before each parseFrame
 * call.
 */
package beacon;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import frames.AccSensorFrame;
import frames.BaseFrame;
import frames.ForceSensorFrame;
import frames.HumiditySensorFrame;
import frames.IBeaconFrame;
import frames.LineBeaconFrame;
import frames.PirSensorFrame;
import frames.SensorFrame;
import frames.TempSensorFrame;
import frames.TlmFrame;
import frames.UidFrame;
import frames.UrlFrame;

import types.FrameType;

import parsing.FrameUtils;

import common.CollectionUtils;

public final class BeaconFrame {
  public long lastSeen;		// Time in ms this beacon  was last seen
  public int rssi;			// Signal strength of this beacon

  /**
   * Keyed by FrameType.getValue(), so each type keeps only its most recent frame.
   */
  public HashMap<Integer, BaseFrame> framesByType;
  public ArrayList<BaseFrame> pendingFrames = new ArrayList();
  public ArrayList<BaseFrame> frames = new ArrayList();
  /**
   * Set from the last byte of an iBeacon service data string, or from a device-info frame.
   */
  public int txPower;

  public BeaconFrame() {
    framesByType = new HashMap<Integer, BaseFrame>();
  }

  public void parseFrame(byte[] data) {
    BaseFrame frame = null;
    FrameType frameType = CollectionUtils.detectFrameType(data);
    JSONObject metadata = FrameUtils.parseScanRecord(data);
    String serviceData = null;
    // A record without serviceData leaves it null. Every branch below that reads it checks for
    // null first.
    try {
      serviceData = metadata.getString("serviceData");
    } catch (JSONException exception) {
    }
    try {
      metadata.getString("manufacturerData");
    } catch (JSONException exception) {
    }
    boolean isIbeaconFrameAdv = false;
    try {
      JSONArray serviceUUIDsArray = metadata.getJSONArray("serviceUUIDs");
      for (int i = 0; i < serviceUUIDsArray.length(); i++) {
        // An advertisement counts as iBeacon only when the UUID list holds "F1FF" and serviceData
        // is exactly 44 hex characters (22 bytes). A missing serviceUUIDs array leaves the flag
        // false.
        if ("F1FF".equals(serviceUUIDsArray.getString(i)) && serviceData != null && serviceData.length() == 44) {
          isIbeaconFrameAdv = true;
        }
      }
    } catch (JSONException exception) {
    }
    byte[] bytes;
    String validFlag;
    String battery;
    // Cases that return never reach the framesByType put at the end. Only cases that break store
    // their frame there.
    switch (frameType) {
      case FrameiBeacon: {
        // Locking the list makes the duplicate scan and the add atomic against other code that
        // locks the same list.
        synchronized (frames) {
          IBeaconFrame frame1 = new IBeaconFrame();
          if (!isIbeaconFrameAdv) {
            return;
          } else {
            // The last two hex characters are read as an unsigned byte, so "C5" gives 197, not
            // -59.
            txPower = Integer.parseInt(serviceData.substring(42), 16);
            frame1.parseBeacon(serviceData);
            // If an equal frame is already listed, the method returns and the list is left
            // unchanged.
            for (BaseFrame showedFrame : frames) {
              if (showedFrame.isSameAs(frame1)) {
                return;
              }
            }
            frames.add(frame1);
          }
        }
        return;
      }
      case FrameUID: {
        synchronized (frames) {
          UidFrame frame1 = new UidFrame();
          frame1.frameType = FrameType.FrameUID;
          // UID data needs 40 hex characters. The namespace is characters 8–28 (10 bytes) and the
          // instance is characters 28–40 (6 bytes).
          if (!hasLength(serviceData, 40)) {
            return;
          }
          bytes = FrameUtils.hexToBytes(serviceData);
          if (bytes.length < 4) {
            return;
          }
          byte uidTxPower = bytes[3];
          frame1.namespace = serviceData.substring(8, 28);
          frame1.instance = serviceData.substring(28, 40);
          for (BaseFrame showedFrame : frames) {
            if (showedFrame.isSameAs(frame1)) {
              return;
            }
          }
          frames.add(frame1);
        }
        return;
      }
      case FrameURL: {
        synchronized (frames) {
          UrlFrame frame1 = new UrlFrame();
          if (serviceData == null) {
            return;
          }
          frame1.parseUrl(serviceData);
          for (BaseFrame showedFrame : frames) {
            if (showedFrame.isSameAs(frame1)) {
              return;
            }
          }
          frames.add(frame1);
        }
        return;
      }
      case FrameLineBeacon: {
        frame = new LineBeaconFrame();
        frame.frameType = FrameType.FrameLineBeacon;
        if (serviceData == null) {
          return;
        }
        bytes = FrameUtils.hexToBytes(serviceData);
        String mid = null;
        String didFrame = null;
        int voltage = 0;
        int deciPercentage = 0;
        String rssi0m = null;
        // Each Line field is read only when serviceData is long enough, so short data leaves the
        // defaults. For example, battery "03E8" parses to 1000.
        if (serviceData.length() >= 16) {
          mid = serviceData.substring(6, 16);
        }
        if (bytes.length > 8) {
          // The byte is taken as signed, so 0xF0 gives -16.
          voltage = (int) bytes[8];
        }
        if (serviceData.length() >= 26) {
          didFrame = serviceData.substring(18, 26);
        }
        if (serviceData.length() >= 30) {
          battery = serviceData.substring(26, 30);
          deciPercentage = Integer.valueOf(battery, 16);
        }
        if (serviceData.length() >= 32) {
          rssi0m = serviceData.substring(30, 32);
        }
        break;
      }
      case FrameHTSensor: {
        frame = new HumiditySensorFrame();
        frame.frameType = FrameType.FrameHTSensor;
        if (!hasLength(serviceData, 10)) {
          return;
        }
        bytes = FrameUtils.hexToBytes(serviceData);
        // hasLength(…, 10) only guarantees 5 bytes. Indices 5–8 need at least 9.
        if (bytes.length < 9) {
          return;
        }
        // Each value is 8.8 fixed point: a signed whole byte plus an unsigned fraction byte over
        // 256. 0x19,0x80 gives 25.5, and 0xFF,0x80 gives -1 + 0.5 = -0.5.
        float temp = ((float) bytes[5]) + ((float) (bytes[6] < 0 ? bytes[6] + 256 : bytes[6])) / 256.0f;
        float rh = ((float) bytes[7]) + ((float) (bytes[8] < 0 ? bytes[8] + 256 : bytes[8])) / 256.0f;
        validFlag = serviceData.substring(8, 10);
        int valid_bit = Integer.parseInt(validFlag, 16);
        break;
      }
      case FramePIRSensor: {
        frame = new PirSensorFrame();
        frame.frameType = FrameType.FramePIRSensor;
        if (!hasLength(serviceData, 14)) {
          return;
        }
        validFlag = (serviceData.substring(8, 10));
        // The valid flag must be hex, or NumberFormatException escapes parseFrame.
        Integer.parseInt(validFlag, 16);
        ((PirSensorFrame) frame).value = Integer.parseInt(serviceData.substring(10, 14), 16);
        Log.e("Frame_tag", "value==" + ((PirSensorFrame) frame).value);
        break;
      }
      case FrameAccSensor: {
        frame = new AccSensorFrame();
        frame.frameType = FrameType.FrameAccSensor;
        if (!hasLength(serviceData, 10)) {
          return;
        }
        bytes = FrameUtils.hexToBytes(serviceData);
        // Roll, pitch and yaw use bytes 5–10 as three 8.8 values, so 11 bytes are needed.
        if (bytes.length < 11) {
          return;
        }
        validFlag = serviceData.substring(8, 10);
        int valid_bit = Integer.parseInt(validFlag, 16);
        float roll = ((float) bytes[5]) + ((float) (bytes[6] < 0 ? bytes[6] + 256 : bytes[6])) / 256.0f;
        float pitch = ((float) bytes[7]) + ((float) (bytes[8] < 0 ? bytes[8] + 256 : bytes[8])) / 256.0f;
        float yaw = ((float) bytes[9]) + ((float) (bytes[10] < 0 ? bytes[10] + 256 : bytes[10])) / 256.0f;
        break;
      }
      case FrameLightSensor: {
        if (serviceData == null) {
          return;
        }
        // The light and TVOC cases share SensorFrame and parseSensorData. They differ only in the
        // constructor argument.
        frame = new SensorFrame(0);
        ((SensorFrame) frame).parseSensorData(serviceData);
        break;
      }
      case FrameTempSensor: {
        frame = new TempSensorFrame();
        frame.frameType = FrameType.FrameTempSensor;
        if (!hasLength(serviceData, 10)) {
          return;
        }
        validFlag = (serviceData.substring(8, 10));
        Integer.parseInt(validFlag, 16);
        bytes = FrameUtils.hexToBytes(serviceData);
        if (bytes.length < 7) {
          return;
        }
        ((TempSensorFrame) frame).temperature = ((float) bytes[5]) + ((float) (bytes[6] < 0 ? bytes[6] + 256 : bytes[6])) / 256.0f;
        // The cast truncates toward zero, so only a value of exactly -128.0 (bytes 0x80,0x00)
        // matches. -127.5 casts to -127. Float.MIN_VALUE is the smallest positive float, about
        // 1.4e-45.
        if ((int) ((TempSensorFrame) frame).temperature == -128) {
          ((TempSensorFrame) frame).temperature = Float.MIN_VALUE;
        }
        Log.e("Frame_tag", "value==" + ((TempSensorFrame) frame).temperature);
        break;
      }
      case FrameTVOCSensor: {
        if (serviceData == null) {
          return;
        }
        frame = new SensorFrame(1);
        ((SensorFrame) frame).parseSensorData(serviceData);
        break;
      }
      case FrameForceSensor: {
        frame = new ForceSensorFrame();
        frame.frameType = FrameType.FrameForceSensor;
        if (!hasLength(serviceData, 14)) {
          return;
        }
        validFlag = (serviceData.substring(8, 10));
        Integer.parseInt(validFlag, 16);
        ((ForceSensorFrame) frame).force = Integer.parseInt(serviceData.substring(10, 14), 16);
        Log.e("dev_tag", "force==" + ((ForceSensorFrame) frame).force);
        break;
      }
      case FrameTLM: {
        frame = new TlmFrame();
        frame.frameType = FrameType.FrameTLM;
        if (serviceData == null) {
          return;
        }
        bytes = FrameUtils.hexToBytes(serviceData);
        // The reads go up to bytes[15], so 16 bytes are required.
        if (bytes.length < 16) {
          return;
        }
        // Telemetry values in bytes 4..15 are read but not stored
        int batteryVoltage = ((bytes[4] & 0xFF) << 8) | (bytes[5] & 0xFF);
        float temp = ((float) bytes[6]) + ((float) (bytes[7] & 0xFF)) / 256.0f;
        // Bytes 8–11 and 12–15 are big-endian 32-bit values. A top byte of 0x80 or more makes the
        // int negative.
        int advCount = ((bytes[8] & 0xFF) << 24) | ((bytes[9] & 0xFF) << 16) | ((bytes[10] & 0xFF) << 8) | (bytes[11] & 0xFF);
        int secCount = ((bytes[12] & 0xFF) << 24) | ((bytes[13] & 0xFF) << 16) | ((bytes[14] & 0xFF) << 8) | (bytes[15] & 0xFF);
        break;
      }
      case FrameDeviceInfo: {
        if (!hasLength(serviceData, 22)) {
          return;
        }
        // Characters 8–10 are read as unsigned hex. Returning here leaves framesByType untouched.
        int deviceTxPower = Integer.parseInt(serviceData.substring(8, 10), 16);
        FrameUtils.decodeHexString(serviceData.substring(22));
        txPower = deviceTxPower;
        return;
      }
      default:
        return;
    }
    // Replaces any earlier frame of the same type. This map is not locked the way frames is.
    this.framesByType.put(frameType.getValue(), frame);
  }

  /**
   * Counts hex characters, not bytes, and treats null as too short.
   */
  private static boolean hasLength(String value, int minLength) {
    return value != null && value.length() >= minLength;
  }

}
