/*
 * Builds HID report byte arrays for mouse, keyboard, consumer and user reports and hands each one
 * to a BLE sender singleton. Each builder allocates a fresh array, fills the header, an index
 * where it has one, the report type and the payload, and leaves the remaining bytes zero. It
 * stores the array in the matching static field, then calls SendData.
 */
package chois.xpointer.remote.bluetooth;

import chois.xpointer.remote.etc.Common;

public class hid_structure {
    /**
     * Each builder call replaces its field with a new array, so the field holds the most recent
     * report of that kind; it is null until the first call.
     */
    public static byte[] MouseData = null;
    public static byte[] KeyData = null;
    public static byte[] ConsumerData = null;
    public static byte[] UserData = null;

    // Reports start with the 0xA1 header; mouse and key reports carry a running index and their report type.
    public static void hid_mouse_send_byte(byte index, byte oneByte, byte twoByte, byte threeByte, byte fourByte, byte fiveByte)
    {
        // In the eleven bytes, the five payload bytes fill offsets 3 to 7, and offsets 8 to 10
        // stay zero from allocation.
        MouseData = new byte[11];
        MouseData[0] = (byte) 0xA1;
        MouseData[1] = index;
        MouseData[2] = 0x02;
        MouseData[3] = oneByte;
        MouseData[4] = twoByte;
        MouseData[5] = threeByte;
        MouseData[6] = fourByte;
        MouseData[7] = fiveByte;
        SendData(MouseData);
    }

    public static void hid_mouse_realese_send_byte(byte index)
    {
        // A release is the same mouse report with every payload byte left zero.
        MouseData = new byte[11];
        MouseData[0] = (byte) 0xA1;
        MouseData[1] = index;
        MouseData[2] = 0x02;
        SendData(MouseData);
    }

    public static void hid_consumer_send_byte(byte oneByte, byte twoByte, byte threeByte, byte fourByte)
    {
        // Consumer reports carry no index: 0x08 sits at offset 1 and the payload fills offsets 2
        // to 5.
        ConsumerData = new byte[11];
        ConsumerData[0] = (byte) 0xA1;
        ConsumerData[1] = 0x08;
        ConsumerData[2] = oneByte;
        ConsumerData[3] = twoByte;
        ConsumerData[4] = threeByte;
        ConsumerData[5] = fourByte;
        SendData(ConsumerData);
    }

    // Key report: modifier byte, one unused byte, then up to six key codes.
    public static void hid_key_press(byte index, byte oneByte, byte twoByte, byte threeByte, byte fourByte, byte fiveByte, byte sixByte, byte sevenByte)
    {
        KeyData = new byte[11];
        KeyData[0] = (byte) 0xA1;
        KeyData[1] = index;
        KeyData[2] = 0x01;
        KeyData[3] = oneByte;
        KeyData[4] = 0x00;
        KeyData[5] = twoByte;
        KeyData[6] = threeByte;
        KeyData[7] = fourByte;
        KeyData[8] = fiveByte;
        KeyData[9] = sixByte;
        KeyData[10] = sevenByte;
        SendData(KeyData);
        // After the send, this only prints a line when the first key code equals Common.key_RIGHT
        // or Common.key_LEFT; it does not change the report.
        if(twoByte == Common.key_RIGHT)
        {
            System.out.println("4f맞음:::CHECK");
        }
        else if(twoByte == Common.key_LEFT)
        {
            System.out.println("50맞음:::CHECK");
        }
    }
    public static void hid_key_release(byte index)
    {
        // The caller still supplies a new index for the release, so it differs from the press it
        // follows.
        KeyData = new byte[11];
        KeyData[0] = (byte) 0xA1;
        KeyData[1] = index;
        KeyData[2] = 0x01;
        KeyData[3] = 0x00;
        KeyData[4] = 0x00;
        KeyData[5] = 0x00;
        KeyData[6] = 0x00;
        KeyData[7] = 0x00;
        KeyData[8] = 0x00;
        KeyData[9] = 0x00;
        KeyData[10] = 0x00;
        SendData(KeyData);
    }

    public static void hid_user_send_byte(byte oneByte, byte twoByte, byte threeByte, byte fourByte, byte fiveByte)
    {
        // User reports are seven bytes rather than eleven, with 0x07 at offset 1 and no index.
        UserData = new byte[7];
        UserData[0] = (byte) 0xA1;
        UserData[1] = 0x07;
        UserData[2] = oneByte;
        UserData[3] = twoByte;
        UserData[4] = threeByte;
        UserData[5] = fourByte;
        UserData[6] = fiveByte;
        SendData(UserData);

    }

    private static void SendData(byte[] data) {
        // The boolean from DongleListActivity.checkDeviceApi18 picks the sender; if that
        // getInstance returns null, the report is dropped without notice.
        if(DongleListActivity.checkDeviceApi18()) {
            BleSingletonGoogleApi bst_googleapi = BleSingletonGoogleApi.getInstance();
            if (bst_googleapi != null) bst_googleapi.send(data);
        }
        else {
            BleSingleton bst = BleSingleton.getInstance();
            if(bst != null) bst.send(data);
        }
    }
}
