/*
 * Names four Bluetooth LE status values as a fixed set of constants.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.ble;

public enum BLEStatusEnum {
    BLE_ERR,
    BLE_IS_OFF,
    BLE_NOT_AVAILABLE,
    BLE_TRY_RUN_TEST
}
