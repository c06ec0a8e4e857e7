/*
 * Turns pointer and key input into timed HID press and release reports, and holds the HID keyboard
 * usage codes. Each public send method checks the static gate bIsReleasedKeySendOK. If the gate is
 * open, the method closes it, sends a report through hid_structure with a new index from Index(),
 * and posts delayed messages to sendCommandTimerHandler. Those messages later send the matching
 * release and reopen the gate, so calls made while the gate is closed are dropped, not queued. All
 * of this state is static and shared; the Activity part only shows the common layout.
 */
package chois.xpointer.remote.etc;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import chois.xpointer.remote.R;
import chois.xpointer.remote.bluetooth.hid_structure;

public class Common extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common);
    }
    protected void init() {
    }
    private static int indexValue = 0;
    /**
     * Counts 1 to 255, then wraps to 0, so no two reports in a row share an index. As a byte, any
     * count above 127 comes out negative.
     */
    private static byte Index() {
        // For example, at 254 the next call returns 255, which is byte -1, and the call after that
        // returns 0.
        if (indexValue >= 255)
            indexValue = 0;
        else
            indexValue++;
        return (byte) indexValue;
    }
    ///////////////////
    // HID keyboard usage codes
    public static byte key_1      = (byte) 0x1E ;
    public static byte key_2      = (byte) 0x1F ;
    public static byte key_3      = (byte) 0x20 ;
    public static byte key_4      = (byte) 0x21 ;
    public static byte key_5      = (byte) 0x22 ;
    public static byte key_6      = (byte) 0x23 ;
    public static byte key_7      = (byte) 0x24 ;
    public static byte key_8      = (byte) 0x25 ;
    public static byte key_9      = (byte) 0x26 ;
    public static byte key_0      = (byte) 0x27 ;
    public static byte key_A      = (byte) 0x4 ;
    public static byte key_B      = (byte) 0x5 ;
    public static byte key_C      = (byte) 0x6 ;
    public static byte key_D      = (byte) 0x7 ;
    public static byte key_E      = (byte) 0x8 ;
    public static byte key_F      = (byte) 0x9 ;
    public static byte key_G      = (byte) 0xA ;
    public static byte key_H      = (byte) 0xB ;
    public static byte key_I      = (byte) 0xC ;
    public static byte key_J      = (byte) 0xD ;
    public static byte key_K      = (byte) 0xE ;
    public static byte key_L      = (byte) 0xF ;
    public static byte key_M      = (byte) 0x10 ;
    public static byte key_N      = (byte) 0x11 ;
    public static byte key_O      = (byte) 0x12 ;
    public static byte key_P      = (byte) 0x13 ;
    public static byte key_Q      = (byte) 0x14 ;
    public static byte key_R      = (byte) 0x15 ;
    public static byte key_S      = (byte) 0x16 ;
    public static byte key_T      = (byte) 0x17 ;
    public static byte key_U      = (byte) 0x18 ;
    public static byte key_V      = (byte) 0x19 ;
    public static byte key_W      = (byte) 0x1A ;
    public static byte key_X      = (byte) 0x1B ;
    public static byte key_Y      = (byte) 0x1C ;
    public static byte key_Z      = (byte) 0x1D ;
    /**
     * key_Sync has the same value, 0x40, as key_F7, so the two cannot be told apart in a report.
     */
    public static byte key_Sync  = (byte) 0x40 ;
    public static byte key_Space = (byte) 0x2C ;
    public static byte key_Enter = (byte) 0x28 ;
    public static byte key_Delete= (byte) 0x2A ;
    // modifier
    public static byte key_Ctrl  = (byte) 0x01 ;
    public static byte key_Shift = (byte) 0x02 ;
    public static byte key_Alt   = (byte) 0x04;
    public static byte key_GUI   = (byte) 0x08;

    public static byte key_Tab   = (byte) 0x2B;
    public static byte key_ESC   = (byte) 0x29;

    public static byte key_F1    = (byte) 0x3A;
    public static byte key_F2    = (byte) 0x3B;
    public static byte key_F3    = (byte) 0x3C;
    public static byte key_F4    = (byte) 0x3D;
    public static byte key_F5    = (byte) 0x3E;
    public static byte key_F6    = (byte) 0x3F;
    public static byte key_F7    = (byte) 0x40;
    public static byte key_F8    = (byte) 0x41;
    public static byte key_F9    = (byte) 0x42;
    public static byte key_F10   = (byte) 0x43;
    public static byte key_F11   = (byte) 0x44;
    public static byte key_F12   = (byte) 0x45;
    public static byte key_UP    = (byte) 0x52;
    public static byte key_DOWN  = (byte) 0x51;
    public static byte key_LEFT  = (byte) 0x50;
    /**
     * hid_structure compares the first key code with key_RIGHT and key_LEFT, so changing these
     * values also changes that check.
     */
    public static byte key_RIGHT = (byte) 0x4F;


    /**
     * This is the gate shared by all four send methods: it starts open, each accepted send closes
     * it, and only message 2 opens it again.
     */
    static boolean bIsReleasedKeySendOK = true;
    // 0: release mouse, 1: release key, 2: allow the next send
    static Handler sendCommandTimerHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case 0:
                    // Each release takes its own new index from Index().
                    hid_structure.hid_mouse_realese_send_byte(Index());
                    break;
                case 1:
                    hid_structure.hid_key_release(Index());
                    break;
                case 2:
                    bIsReleasedKeySendOK = true;
                    break;
            }
        }
    };

    /**
     * Release goes out at 20 ms and the gate reopens at 40 ms.
     */
    public static void mouseSendDrag(int oneByte, int twoByte, int threeByte)
    {
        // The first int becomes mouse payload byte one and the other two become bytes four and
        // five, with bytes two and three zero. The casts keep only the low eight bits, so 300 is
        // sent as 44.
        if(bIsReleasedKeySendOK == true) {
            bIsReleasedKeySendOK = false;
            hid_structure.hid_mouse_send_byte(Index(), (byte) oneByte, (byte) 0, (byte) 0, (byte) twoByte, (byte) threeByte);
            sendCommandTimerHandler.sendEmptyMessageDelayed(0, 20);
            sendCommandTimerHandler.sendEmptyMessageDelayed(2, 40);
        }
    }
    /**
     * Unlike the other senders, this posts no release, only the gate reopening at 30 ms; the three
     * ints fill payload bytes one to three.
     */
    public static void mouseSendMove(int oneByte, int twoByte, int threeByte)
    {
        if(bIsReleasedKeySendOK == true) {
            bIsReleasedKeySendOK = false;
            hid_structure.hid_mouse_send_byte(Index(), (byte) oneByte, (byte) twoByte, (byte) threeByte, (byte) 0, (byte) 0);
            sendCommandTimerHandler.sendEmptyMessageDelayed(2, 30);
        }
    }
    /**
     * This uses the same byte layout as mouseSendDrag with slower timing: the release goes out at
     * 50 ms and the gate reopens at 100 ms, so any send in that window is dropped.
     */
    public static void mouseSend(int oneByte, int twoByte, int threeByte)
    {
        if(bIsReleasedKeySendOK == true) {
            bIsReleasedKeySendOK = false;
            hid_structure.hid_mouse_send_byte(Index(), (byte) oneByte, (byte) 0, (byte) 0, (byte) twoByte, (byte) threeByte);
            sendCommandTimerHandler.sendEmptyMessageDelayed(0, 50);
            sendCommandTimerHandler.sendEmptyMessageDelayed(2, 100);
        }
    }

    /**
     * oneByte is the modifier mask and twoByte the single key code, with the other five key slots
     * zero. For example, KeySend(key_Shift, key_A) sends modifier 0x02 with code 0x04, then the
     * key release at 50 ms and the gate reopening at 100 ms.
     */
    public static void KeySend(int oneByte, int twoByte)
    {
        if(bIsReleasedKeySendOK == true) {
            bIsReleasedKeySendOK = false;
            hid_structure.hid_key_press(Index(), (byte) oneByte, (byte) twoByte, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
            sendCommandTimerHandler.sendEmptyMessageDelayed(1, 50);
            sendCommandTimerHandler.sendEmptyMessageDelayed(2, 100);
        }
    }

}
