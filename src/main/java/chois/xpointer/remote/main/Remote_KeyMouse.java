/*
 * Turns touches on an on-screen keyboard and on two touch areas into keyboard and mouse reports,
 * sent through Common and hid_structure and gated on the Bluetooth connection state. In onTouch, a
 * character key sends a modifier and a key code through Common.KeySend as soon as it is pressed,
 * then echoes its label into two sentence views and floats a copy over the button. mOnClick
 * handles click-style controls: delete, space, enter, shift and language switching, settings, and
 * leaving the screen. The touch areas feed a GestureDetector whose callbacks turn movement into
 * relative pointer reports, taps into clicks and long presses into drag; in scroll mode a swipe
 * becomes arrow keys or wheel steps instead. Two Handlers on the main thread pace the traffic: one
 * reopens the send gate after a delay that depends on the phone model and sends delayed drag
 * presses and releases, and the other releases clicks and clears the echoed sentence after three
 * quiet seconds.
 */
package chois.xpointer.remote.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chois.xpointer.remote.R;
import chois.xpointer.remote.bluetooth.BleSingleton;
import chois.xpointer.remote.bluetooth.BleSingletonGoogleApi;
import chois.xpointer.remote.bluetooth.DongleListActivity;
import chois.xpointer.remote.bluetooth.hid_structure;
import chois.xpointer.remote.etc.Common;
import chois.xpointer.remote.etc.CustomView;
import chois.xpointer.remote.setting.Setting;

/**
 * The activity is the touch listener for every key button and for the six mouse-control buttons,
 * so the single onTouch below dispatches on the view id. The two touch areas get their own
 * anonymous listeners in buttonListener instead.
 */
public class Remote_KeyMouse extends Activity implements View.OnTouchListener {

    private String TAG = "Remote_KeyMouse";

   /* 008 LAYOUT */
    RelativeLayout Layout_Touch;
    /**
     * The two pointer surfaces. buttonListener gives both the same listener body and they feed the
     * same detector, so either one drives the same pointer and drag state.
     */
    RelativeLayout Layout_Touch2;
    /**
     * Opened on the "introPass" file in onCreate. init writes the current page names through edit
     * and reads the phone model, display side and gain from pref, so both must be set before init
     * runs.
     */
    SharedPreferences pref;
    SharedPreferences.Editor edit;

    /**
     * The four letter layouts plus two special-key rows. isKEY names the letter layout that the
     * shift and language keys treat as current. The lower-case layouts pair with layout_special
     * and the upper-case ones with layout_special_2.
     */
    LinearLayout layout_upperE, layout_lowerE, layout_upperK, layout_lowerK,
            layout_special, layout_special_2;
    /**
     * Static fields, so they belong to the class rather than to one screen instance. init and
     * onResume make exactly one of them visible, according to the "display" preference, and set
     * check_right to match.
     */
    static LinearLayout layout_mousecontrol, layout_mousecontrol_left;

    /**
     * Read from the "BuildModel" preference in check_Use_Phone. With a missing entry the read
     * gives null and the equals call there cannot complete, so that entry must be stored before
     * this screen opens.
     */
    private String Model_SMARTPHONE;

    // Where to display check point
    boolean check_right;

/* BUTTON START*/

    /*
     * 008 KEY SENTENCE
     */
    TextView Key_Text, Key_Text_left;
    /**
     * Pointer start coordinates in pixels, chosen by screen height in init. check_Use_Phone copies
     * them into pointx and pointy before any G2 override.
     */
    int img_point_x = 0, img_point_y = 0;


    /*
     * 008KEY
     */
     // SHIFT KEY SELECTOR
    String isKEY;

    // 3 TAB KEY
    Button key_n1, key_n2, key_n3, key_n4, key_n5, key_n6, key_n7, key_n8, key_n9, key_n10,
            key_n11, key_n12, key_n13, key_n14, key_n15, key_n16, key_n17, key_n18, key_n19, key_n20;
    // 2 TAB KEY
    Button key_s1, key_s2, key_s3, key_s4, key_s5, key_s6, key_s7, key_s8, key_s9, key_s10,
            key_s11, key_s12, key_s13, key_s14, key_s15, key_s16, key_s17, key_s18, key_s19, key_s20;
    // FIRST TAB KEY
    Button key_a, key_b, key_c, key_d, key_e, key_f, key_g, key_h, key_i, key_j, key_k,
            key_l, key_m, key_n, key_o, key_p, key_q, key_r, key_s, key_t, key_u, key_v, key_w, key_x, key_y, key_z;
    // SHIFT TAB KEY
    Button Key_A, Key_B, Key_C, Key_D, Key_E, Key_F, Key_G, Key_H, Key_I, Key_J, Key_K,
            Key_L, Key_M, Key_N, Key_O, Key_P, Key_Q, Key_R, Key_S, Key_T, Key_U, Key_V, Key_W, Key_X, Key_Y, Key_Z;

    // Korean Key
    Button Key_k1, Key_k2, Key_k3, Key_k4, Key_k5, Key_k6, Key_k7, Key_k8, Key_k9, Key_k10, Key_k11,
            Key_k12, Key_k13, Key_k14, Key_k15, Key_k16, Key_k17, Key_k18, Key_k19;
    /**
     * Only nine of these are bound in xml_key. For bk2 to bk14, onTouch matches the pressed Key_bk
     * id but takes the label text and position from the Key_k button with the same number.
     */
    Button Key_bk1, Key_bk2, Key_bk3, Key_bk4, Key_bk5, Key_bk6, Key_bk7, Key_bk8, Key_bk9, Key_bk10, Key_bk11, Key_bk12, Key_bk13, Key_bk14;
    // Shift key F tab Korean
    Button Key_mk1, Key_mk2, Key_mk3, Key_mk4, Key_mk5, Key_mk6, Key_mk7, Key_mk8, Key_mk9, Key_mk10, Key_mk11, Key_mk12, Key_mk13;
    // Korean second Key
    Button Key_bmk1, Key_bmk2, Key_bmk3, Key_bmk4, Key_bmk5, Key_bmk6, Key_bmk7, Key_bmk8, Key_bmk9, Key_mk99, Key_bmk99;
    /**
     * xml_key binds the R.id.Key_bmk12 and Key_bmk13 views to Key_mk12 and Key_mk13, and onTouch
     * reads those two fields to place the label for these ids.
     */
    Button Key_bmk12, Key_bmk13;

    /*
     * 008MOUSE
     */
    boolean State_Scroll = false, State_drag = false, State_click = false, bIsReleasedKeySendOK = false, bIsCHECKKeySendOK = false;
    int point_x_offset, point_y_offset;
    int start = 1;

    /**
     * Copy of the echoed sentence, taken on the press that precedes the lift which arms the
     * three-second clear. Message 1 of sendCommandTimerHandler empties the views only if the text
     * still equals this copy, meaning no key was echoed in between.
     */
    String nowText;
    /**
     * Horizontal pixel offsets added to a key's getX so the floating label lands over it. onTouch
     * uses layout_x2_dip only for the a to l row and layout_x_dip for every other row. init
     * replaces both for each screen size.
     */
    int layout_x_dip = 10, layout_x2_dip = 60;

    /**
     * The btn_* views sit in the right-hand control strip and the btn_*2 views in the left one.
     * Each pair shares State_drag, State_Scroll and LONG_CLICK_DRAG, so a toggle on one side
     * changes the behaviour of both.
     */
    ImageView btn_right, btn_right2, btn_drag, btn_drag2, btn_scroll, btn_scroll2;

    /**
     * Finger position at the last report actually sent. onDown sets it, and onScroll moves it only
     * when a report goes out, so motion that the throttle skips still counts toward the next
     * report.
     */
    protected float prev_x;
    protected float prev_y;
    /**
     * Set by onScroll once the pointer moves, and cleared on each finger down and lift.
     * onSingleTapUp and onDoubleTap send a click only while it is false, so the end of a drag does
     * not also click.
     */
    protected boolean isMove = false;
    /**
     * Pointer gain in tenths. init and onResume replace it with the stored "mouse_volume".
     */
    int mouse_volume = 4;

    String Mode;

    /*
     * LOCATION OF KEY
     */
    String Click_key, checkText, oncheck, Phone_check;
    /**
     * Where the floating Key_touchkey label goes for the current press. Each character case in
     * onTouch computes it from the button's getX and getY plus the row offsets.
     */
    float Click_key_location_X, Click_key_location_Y;
    /**
     * Vertical pixel offsets for each row, as onTouch uses them: y1 for the key_s row, y2 for the
     * key_n row, y3 for q to p, y4 for a to l and y5 for z to m. init overwrites these starting
     * values with one of two screen sets and, on a G2, with a third set.
     */
    int layout_y1_dip = 820, layout_y2_dip = 970, layout_y3_dip = 1110, layout_y4_dip = 1240, layout_y5_dip = 1380;
    /**
     * The floating label shown over a pressed key. onTouch places and fills it on press and hides
     * it on every lift, and mOnClick hides it for any click that echoes nothing.
     */
    TextView Key_touchkey;
    /**
     * Shows the connected or disconnected icon that checkBluetoothStatus chooses. Clicking it goes
     * through mOnClick, which disconnects and returns to the dongle list.
     */
    ImageView img_btcheck;

    /**
     * Holds mouseCanvasView as its first child. The pointer bitmap is drawn inside this container
     * while the finger moves on either touch area.
     */
    RelativeLayout layout_touchline;


/* KEY CODE START*/

    /*
     * 008SHIFT KEY
     */
    byte key_1 = (byte) 0x1E; // 1
    /**
     * Digit codes run upward from key_1, so key_0 = 0x1E + 9 = 0x27 comes after 9, following the
     * USB HID keyboard usage order. The number row sends these codes plain, and its second half
     * sends them with key_Shift.
     */
    byte key_2 = (byte) (0x1E + 1);// 2
    byte key_3 = (byte) (0x1E + 2);// 3
    byte key_4 = (byte) (0x1E + 3);// 4
    byte key_5 = (byte) (0x1E + 4);// 5
    byte key_6 = (byte) (0x1E + 5);// 6
    byte key_7 = (byte) (0x1E + 6);// 7
    byte key_8 = (byte) (0x1E + 7);// 8
    byte key_9 = (byte) (0x1E + 8);// 9
    byte key_0 = (byte) (0x1E + 9);// 0

    /*
     * 008KEY
     */
    byte key_A = (byte) 0x04;
    /**
     * Letter codes are consecutive from key_A = 0x04 to key_Z = 0x04 + 25 = 0x1D. Lower-case and
     * upper-case buttons for a letter send the same code and differ only in the modifier argument,
     * 0 or key_Shift.
     */
    byte key_B = (byte) (0x04 + 1);
    byte key_C = (byte) (0x04 + 2);
    byte key_D = (byte) (0x04 + 3);
    byte key_E = (byte) (0x04 + 4);
    byte key_F = (byte) (0x04 + 5);
    byte key_G = (byte) (0x04 + 6);
    byte key_H = (byte) (0x04 + 7);
    byte key_I = (byte) (0x04 + 8);
    byte key_J = (byte) (0x04 + 9);
    byte key_K = (byte) (0x04 + 10);
    byte key_L = (byte) (0x04 + 11);
    byte key_M = (byte) (0x04 + 12);
    byte key_N = (byte) (0x04 + 13);
    byte key_O = (byte) (0x04 + 14);
    byte key_P = (byte) (0x04 + 15);
    byte key_Q = (byte) (0x04 + 16);
    byte key_R = (byte) (0x04 + 17);
    byte key_S = (byte) (0x04 + 18);
    byte key_T = (byte) (0x04 + 19);
    byte key_U = (byte) (0x04 + 20);
    byte key_V = (byte) (0x04 + 21);
    byte key_W = (byte) (0x04 + 22);
    byte key_X = (byte) (0x04 + 23);
    byte key_Y = (byte) (0x04 + 24);
    byte key_Z = (byte) (0x04 + 25);

    // KEY Category
    byte key_Sync = (byte) 0x40;
    /**
     * Space, Enter and Delete are sent by mOnClick with modifier 0. key_Sync goes as the first
     * argument with code 0, both for the sync key and for language switching in IE mode.
     */
    byte key_Space = (byte) 0x2C;
    byte key_Enter = (byte) 0x28;
    byte key_Delete = (byte) 0x2A;
    /**
     * Single-bit values. key_Shift is the one passed in this file, as the first (modifier)
     * argument of Common.KeySend, never as a key code.
     */
    byte key_Ctrl = (byte) 0x01;
    byte key_Shift = (byte) 0x02;
    byte key_Alt = (byte) 0x04;
    byte key_GUI = (byte) 0x08;// ex) WINDOWKEY
    byte key_F1 = (byte) (0x3A);
    /**
     * The cast applies only to 0x3A and the + 1 is int arithmetic. The sum is a constant within
     * byte range, so it still fits the byte field; the set runs from F1 = 0x3A to F12 = 0x3A + 11
     * = 0x45.
     */
    byte key_F2 = (byte) (0x3A) + 1;
    byte key_F3 = (byte) (0x3A) + 2;
    byte key_F4 = (byte) (0x3A) + 3;
    byte key_F5 = (byte) (0x3A) + 4;
    byte key_F6 = (byte) (0x3A) + 5;
    byte key_F7 = (byte) (0x3A) + 6;
    byte key_F8 = (byte) (0x3A) + 7;
    byte key_F9 = (byte) (0x3A) + 8;
    byte key_F10 = (byte) (0x3A) + 9;
    byte key_F11 = (byte) (0x3A) + 10;
    byte key_F12 = (byte) (0x3A) + 11;
    /* KEY CODE END */

    private int indexValue = 0;


    /*
     * MOUSE
     */
    boolean LONG_CLICK_DRAG = false;
    // 기기마다 데이터 전송 간격을 다르게 둔다
    int MOUSEDelay = 20;
    /**
     * Starting values only; check_Use_Phone overwrites them during init. MOUSEDelay spaces pointer
     * reports, ScrollDelay spaces wheel steps, and ScrollDelay + 100 spaces arrow keys in scroll
     * mode.
     */
    int ScrollDelay = 30;
    int leftswipe = 100;
    int rightswipe = 1720;
    int twopointde = 2;

    /**
     * Built in init around mGestureListener, with mDoubleTapListener attached. Both touch areas
     * pass every event to it and return its result.
     */
    private GestureDetector mDetector;

    /**
     * checknow starts at 1. mOnClick raises it to 2 the first time it arms the clear timer, and
     * nothing sets it back, so that path arms the timer only once per screen instance.
     */
    int checkpre = 0;
    int checknow = 1;

    /*
     * IMG VIEW
     */
    CustomView mouseCanvasView;
    /**
     * Copied from img_point_x and img_point_y in check_Use_Phone, then set to 220 and 320 on a G2.
     */
    float pointx;
    float pointy;

    /**
     * Send gate for pointer, arrow and wheel reports. It is cleared after each report and set
     * again by message 0 of sendCommandMoveTimerHandler once the model's delay has passed; each
     * new finger down also sets it at once.
     */
    protected boolean bIsMouseMoveDataSend_OK;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The preferences are opened before init because init both writes page names through edit
        // and reads every setting from pref.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_key_mouse);

        pref = getSharedPreferences("introPass", Activity.MODE_PRIVATE);
        edit = pref.edit();

        init();
    }

    /**
     * Runs once from onCreate. It records the current page, builds the detector, reads the
     * settings, picks pixel offsets by screen height, binds views, shows the starting layout,
     * applies the display side, attaches listeners, then sets the per-model delays and the
     * connection icon. Views must be found before buttonListener and xml_key attach listeners to
     * them.
     */
    protected void init() {

        // These three entries name the page now showing for the other screens that read
        // "introPass". commit writes them synchronously before any view is set up.
        edit.putString("page", "Remote");
        edit.putString("SettingPage", "KeyMouse");
        edit.putString("PageCheck", "KeyMouse");
        edit.commit();

        mDetector = new GestureDetector(this, mGestureListener);
        mDetector.setOnDoubleTapListener(mDoubleTapListener);

        // Only the browser tabs store "mode_web"; until one is chosen, the language keys switch the
        // on-screen layout and send nothing.
        Mode = pref.getString("mode_web", "");

        // Example with the default of 20, a gain of 2.0: a 30-pixel finger move becomes a 60-count
        // report in onScroll.
        mouse_volume = pref.getInt("mouse_volume", 20);

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // Only an exact height of 1280 or 1184 selects the compact offsets. Any other height,
        // including nearby values, gets the large set.
        int height = metrics.heightPixels;

        Log.d(TAG, "DisplayMetrics ::::::" + height);

/* 008 Custom View MOUSE check point */
        if ((height == 1280) || (height == 1184)) {
            // Example on a 1184-pixel screen: key_a at getX 100 puts its label at x = 100 + 20 =
            // 120 and at y = getY + 846.
            img_point_x = 120;
            img_point_y = 125;
            layout_x_dip = 6;
            layout_x2_dip = 20;

            layout_y1_dip = 566;
            layout_y2_dip = 666;
            layout_y3_dip = 760;
            layout_y4_dip = 846;
            layout_y5_dip = 940;
        } else {
            // Example on any other height, such as 1920: the same key_a at getX 100 gets x = 100 +
            // 60 = 160 and y = getY + 1239.
            img_point_x = 220;
            img_point_y = 225;

            layout_x_dip = 9;
            layout_x2_dip = 60;

            layout_y1_dip = 819;
            layout_y2_dip = 969;
            layout_y3_dip = 1110;
            layout_y4_dip = 1239;
            layout_y5_dip = 1380;
        }

        /*
         * LAYOUT
		 */
        layout_upperE = (LinearLayout) findViewById(R.id.layout_key_BEng);
        layout_lowerE = (LinearLayout) findViewById(R.id.layout_key_sEng);
        layout_upperK = (LinearLayout) findViewById(R.id.layout_key_BKor);
        layout_lowerK = (LinearLayout) findViewById(R.id.layout_key_sKor);

        layout_special = (LinearLayout) findViewById(R.id.Layout_special);
        layout_special_2 = (LinearLayout) findViewById(R.id.Layout_special_2);

        // Two copies of the typed sentence, one for each control side. onTouch and mOnClick append
        // to both, the 15-character rule empties each one separately, and message 1 and onResume
        // clear both together.
        Key_Text = (TextView) findViewById(R.id.txt_keysentence);
        Key_Text_left = (TextView) findViewById(R.id.txt_keysentence2);
        Key_touchkey = (TextView) findViewById(R.id.txt_touchkey);
        Key_Text.setText("");
        Key_Text_left.setText("");
        // A selected TextView is what runs a marquee when its ellipsize mode is marquee. onTouch
        // selects both views again after each append.
        Key_Text.setSelected(true);

       /*
        * MOUSE LIST VIEW
		*/
        layout_mousecontrol = (LinearLayout) findViewById(R.id.layout_mousecontrol);
        layout_mousecontrol_left = (LinearLayout) findViewById(R.id.layout_mousecontrol_left);

        btn_right = (ImageView) findViewById(R.id.btn_right);
        btn_drag = (ImageView) findViewById(R.id.btn_drag);
        btn_scroll = (ImageView) findViewById(R.id.btn_scroll);

        btn_right2 = (ImageView) findViewById(R.id.btn_right2);
        btn_drag2 = (ImageView) findViewById(R.id.btn_drag2);
        btn_scroll2 = (ImageView) findViewById(R.id.btn_scroll2);

        //Layout touch
        Layout_Touch = (RelativeLayout) findViewById(R.id.Layout_Touch);
        Layout_Touch2 = (RelativeLayout) findViewById(R.id.Layout_Touch2);

        img_btcheck = (ImageView) findViewById(R.id.img_btcheck);

        // These six buttons share onTouch. There, ACTION_DOWN swaps images and toggles drag or
        // scroll, and ACTION_UP restores images and sends the right-button report.
        btn_right.setOnTouchListener(this);
        btn_drag.setOnTouchListener(this);
        btn_scroll.setOnTouchListener(this);
        btn_right2.setOnTouchListener(this);
        btn_drag2.setOnTouchListener(this);
        btn_scroll2.setOnTouchListener(this);

        // CUSTOM VIEW for the mouse pointer bitmap
        mouseCanvasView = new CustomView(this);
        // Adding the pointer view at index 0 makes it the first child, which RelativeLayout draws
        // first and therefore beneath its other children. onScroll moves its bitmap; a finger
        // lift, onResume and onDestroy remove it.
        layout_touchline = (RelativeLayout) findViewById(R.id.layout_touchline);
        layout_touchline.addView(mouseCanvasView, 0);

		/*
		 * Setting Base Key Board
		 */
        isKEY = "lowerE";
        // The screen starts in lower-case English with layout_special. The shift and language keys
        // in mOnClick move between the four letter layouts from this state.
        layout_upperE.setVisibility(View.GONE);
        layout_lowerE.setVisibility(View.VISIBLE);
        layout_upperK.setVisibility(View.GONE);
        layout_lowerK.setVisibility(View.GONE);
        layout_special.setVisibility(View.VISIBLE);
        layout_special_2.setVisibility(View.GONE);

        // Arms the three-second clear, so the first key lift in onTouch starts the timer.
        bIsCHECKKeySendOK = true;

        // G2에서는 키보드의 위치값이 다르므로 다른 값으로 세팅
        if (pref.getString("PhoneModel", null).equals("G2")) {
            // Reads the "PhoneModel" entry, which must be stored because the default is null. It
            // runs after the height branch, so a G2 always gets these offsets whatever its screen
            // height.
            layout_x_dip = 10;
            layout_x2_dip = 60;

            layout_y1_dip = 810;
            layout_y2_dip = 950;
            layout_y3_dip = 1100;
            layout_y4_dip = 1230;
            layout_y5_dip = 1370;
        }

        // 포인터의 시작 위치 지정
        point_x_offset = img_point_x;
        point_y_offset = img_point_x;

        // Same side choice as in onResume. With true, which is also the default, the right-hand
        // control strip shows and the pointer bitmap is offset to the right.
        Boolean display_where = pref.getBoolean("display", true);

        if (display_where == true) {
            layout_mousecontrol.setVisibility(View.VISIBLE);
            layout_mousecontrol_left.setVisibility(View.GONE);
            check_right = true;
        } else {
            layout_mousecontrol.setVisibility(View.GONE);
            layout_mousecontrol_left.setVisibility(View.VISIBLE);
            check_right = false;
        }

        // Listeners are attached only after every view above is bound. check_Use_Phone then
        // overwrites pointx, pointy and the delays, and checkBluetoothStatus needs img_btcheck,
        // which is already bound.
        buttonListener();
        xml_key();
        check_Use_Phone();
        checkBluetoothStatus();
    }

    /**
     * Sets send pacing by exact model match, and a G2 phone-model entry then overrides the
     * build-model result. Example: on an S3 build, pointer reports are spaced at least about 35 ms
     * apart and scroll-mode arrows about 75 + 100 = 175 ms apart. The "PhoneModel" and
     * "BuildModel" entries must both be present, since each is read with a null default and then
     * compared.
     */
    public void check_Use_Phone() {
        oncheck = pref.getString("selectedItemAddress", null);
        Phone_check = pref.getString("PhoneModel", null);
        Model_SMARTPHONE = pref.getString("BuildModel", null);
        pointx = img_point_x;
        pointy = img_point_y;
        // "BuildModel" is stored by the dongle list at the app's start.
        if (Model_SMARTPHONE.equals("S3")) {
            //S3의 경우
            MOUSEDelay = 35;
            ScrollDelay = 75;
            leftswipe = 100;
            rightswipe = 1080;
            twopointde = 10;
            Log.d(TAG, "Check Device Model" + Model_SMARTPHONE);
        } else if (Model_SMARTPHONE.equals("Other")) {
            //그외의 폰
            MOUSEDelay = 40;
            ScrollDelay = 70;
            leftswipe = 100;
            rightswipe = 1080;
            twopointde = 0;
            Log.d(TAG, "Check Device Model" + Model_SMARTPHONE);
        } else {
            // Any build model other than "S3" or "Other" gets the fastest pacing, 10 ms between
            // pointer reports.
            MOUSEDelay = 10;
            ScrollDelay = 40;
            leftswipe = 100;
            rightswipe = 1720;
            twopointde = 0;
            Log.d(TAG, "Check Device Model" + Model_SMARTPHONE);
        }
        // Checked after the build-model branch, so a G2 always ends with these values. It also
        // moves the pointer start point to 220, 320.
        if (Phone_check.equals("G2")) {
            MOUSEDelay = 10;
            ScrollDelay = 40;
            leftswipe = 100;
            rightswipe = 1620;
            twopointde = 0;
            pointx = 220;
            pointy = 320;
        }
    }

    public void checkBluetoothStatus() {
        // Shows the connect or disconnect icon once at setup. It is not refreshed elsewhere.
        if (isBluetoothConnected()) {
            img_btcheck.setImageResource(R.drawable.device_connect);
        } else {
            img_btcheck.setImageResource(R.drawable.device_disconnect);
        }
    }

    private boolean isBluetoothConnected() {
        // The ternary binds looser than ||, so this reads (a || b) ? google : legacy. The
        // DongleListActivity check is true from SDK 18 up, so there BleSingletonGoogleApi is
        // queried, and below that BleSingleton is.
        return DongleListActivity.checkDeviceApi18() || checkDeviceApi18() ? BleSingletonGoogleApi.getInstance().isConnected() : BleSingleton.getInstance().isConnected();
    }

    /**
     * True only on SDK 18 or 19. Any other version, higher or lower, gives false.
     */
    public boolean checkDeviceApi18() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2 || Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT;
    }


    // LAYOUT TOUCH AND START
    private void buttonListener() {

        // Both touch areas run the same body. A finger down reopens the send gate and clears
        // isMove, a lift erases the pointer bitmap, and every event goes to mDetector. Because
        // onDown returns true, the detector reports ACTION_DOWN as handled, so the area keeps
        // receiving the rest of the gesture.
        Layout_Touch.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    // Reopening the gate here lets the first move of a new gesture send at once,
                    // even while a delayed reopen from the previous gesture is still queued.
                    bIsMouseMoveDataSend_OK = true;
                    isMove = false;

                } // end of action == MotionEvent.ACTION_DOWN.

                if (action == MotionEvent.ACTION_UP) {
                    mouseCanvasView.remove();
                    isMove = false;

                }

                return mDetector.onTouchEvent(event);

            }

        });

        // Same body as the Layout_Touch listener, so a change to one should be made to both.
        Layout_Touch2.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    bIsMouseMoveDataSend_OK = true;
                    isMove = false;

                } // end of action == MotionEvent.ACTION_DOWN.

                if (action == MotionEvent.ACTION_UP) {
                    mouseCanvasView.remove();
                    isMove = false;

                }

                return mDetector.onTouchEvent(event);
            }
        });

    }


    // KEY, MOUSE , ONTOUCH: rolling packet index for HID reports
    private byte Index() {
        // Pre-increments, so the first report gets 1. After 255 it returns 0, giving the sequence
        // 1 to 255, then 0, 1 and so on. The byte cast keeps the low eight bits, so 200 goes out
        // as byte -56.
        if (indexValue >= 255) {

            indexValue = 0;
        } else {
            indexValue++;

        }

        return (byte) indexValue;
    }
	
	/*
	 * 008KEY.KEYSEND
	 */

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // On ACTION_DOWN a character key is sent at once and its label echoed; on ACTION_UP only
        // the mouse buttons send anything, and the sentence clear may be armed. Returning true for
        // every action consumes the event, so the view's own onTouchEvent, and with it any click
        // handling, does not run for these buttons.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Sound and vibration feedback runs on every press, mouse buttons included, before the
            // id switch.
            Setting.actSoundAndVib();

            // Every character case follows one pattern: send a modifier and a code, read the label
            // text from string resources, then place the floating label at the button's getX and
            // getY plus that row's offsets. A button's getX is relative to its row, which is why a
            // fixed offset for each row is added.
            switch (v.getId()) {

                // Upper-case letters send the same code as the lower-case key, with key_Shift as
                // the modifier. The label is placed from the lower-case button of the same letter
                // (key_q here), so both English layouts share one set of positions.
                case R.id.Key_Q:
                    Common.KeySend(key_Shift, key_Q);
                    Click_key = getResources().getString(R.string.Key_Q);

                    Click_key_location_X = key_q.getX() + layout_x_dip;
                    Click_key_location_Y = key_q.getY() + layout_y3_dip;
                    break;

                case R.id.Key_W:
                    Common.KeySend(key_Shift, key_W);
                    Click_key = getResources().getString(R.string.Key_W);

                    Click_key_location_X = key_w.getX() + layout_x_dip;
                    Click_key_location_Y = key_w.getY() + layout_y3_dip;
                    break;

                case R.id.Key_E:
                    Common.KeySend(key_Shift, key_E);
                    Click_key = getResources().getString(R.string.Key_E);

                    Click_key_location_X = key_e.getX() + layout_x_dip;
                    Click_key_location_Y = key_e.getY() + layout_y3_dip;
                    break;

                case R.id.Key_R:
                    Common.KeySend(key_Shift, key_R);
                    Click_key = getResources().getString(R.string.Key_R);

                    Click_key_location_X = key_r.getX() + layout_x_dip;
                    Click_key_location_Y = key_r.getY() + layout_y3_dip;
                    break;

                case R.id.Key_T:
                    Common.KeySend(key_Shift, key_T);
                    Click_key = getResources().getString(R.string.Key_T);

                    Click_key_location_X = key_t.getX() + layout_x_dip;
                    Click_key_location_Y = key_t.getY() + layout_y3_dip;
                    break;

                case R.id.Key_Y:
                    Common.KeySend(key_Shift, key_Y);
                    Click_key = getResources().getString(R.string.Key_Y);

                    Click_key_location_X = key_y.getX() + layout_x_dip;
                    Click_key_location_Y = key_y.getY() + layout_y3_dip;
                    break;

                case R.id.Key_U:
                    Common.KeySend(key_Shift, key_U);
                    Click_key = getResources().getString(R.string.Key_U);

                    Click_key_location_X = key_u.getX() + layout_x_dip;
                    Click_key_location_Y = key_u.getY() + layout_y3_dip;
                    break;

                case R.id.Key_I:
                    Common.KeySend(key_Shift, key_I);
                    Click_key = getResources().getString(R.string.Key_I);

                    Click_key_location_X = key_i.getX() + layout_x_dip;
                    Click_key_location_Y = key_i.getY() + layout_y3_dip;
                    break;

                case R.id.Key_O:
                    Common.KeySend(key_Shift, key_O);
                    Click_key = getResources().getString(R.string.Key_O);

                    Click_key_location_X = key_o.getX() + layout_x_dip;
                    Click_key_location_Y = key_o.getY() + layout_y3_dip;
                    break;

                case R.id.Key_P:
                    Common.KeySend(key_Shift, key_P);
                    Click_key = getResources().getString(R.string.Key_P);

                    Click_key_location_X = key_p.getX() + layout_x_dip;
                    Click_key_location_Y = key_p.getY() + layout_y3_dip;
                    break;

                case R.id.Key_A:
                    Common.KeySend(key_Shift, key_A);
                    Click_key = getResources().getString(R.string.Key_A);

                    // The a to l row uses layout_x2_dip with layout_y4_dip. Example with the
                    // large-screen offsets: key_s at getX 150 puts the label at x = 150 + 60 = 210
                    // and y = getY + 1239.
                    Click_key_location_X = key_a.getX() + layout_x2_dip;
                    Click_key_location_Y = key_a.getY() + layout_y4_dip;
                    break;

                case R.id.Key_S:
                    Common.KeySend(key_Shift, key_S);
                    Click_key = getResources().getString(R.string.Key_S);

                    Click_key_location_X = key_s.getX() + layout_x2_dip;
                    Click_key_location_Y = key_s.getY() + layout_y4_dip;
                    break;

                case R.id.Key_D:
                    Common.KeySend(key_Shift, key_D);
                    Click_key = getResources().getString(R.string.Key_D);

                    Click_key_location_X = key_d.getX() + layout_x2_dip;
                    Click_key_location_Y = key_d.getY() + layout_y4_dip;
                    break;

                case R.id.Key_F:
                    Common.KeySend(key_Shift, key_F);
                    Click_key = getResources().getString(R.string.Key_F);

                    Click_key_location_X = key_f.getX() + layout_x2_dip;
                    Click_key_location_Y = key_f.getY() + layout_y4_dip;
                    break;

                case R.id.Key_G:
                    Common.KeySend(key_Shift, key_G);
                    Click_key = getResources().getString(R.string.Key_G);

                    Click_key_location_X = key_g.getX() + layout_x2_dip;
                    Click_key_location_Y = key_g.getY() + layout_y4_dip;
                    break;

                case R.id.Key_H:
                    Common.KeySend(key_Shift, key_H);
                    Click_key = getResources().getString(R.string.Key_H);

                    Click_key_location_X = key_h.getX() + layout_x2_dip;
                    Click_key_location_Y = key_h.getY() + layout_y4_dip;
                    break;

                case R.id.Key_J:
                    Common.KeySend(key_Shift, key_J);
                    Click_key = getResources().getString(R.string.Key_J);

                    Click_key_location_X = key_j.getX() + layout_x2_dip;
                    Click_key_location_Y = key_j.getY() + layout_y4_dip;
                    break;

                case R.id.Key_K:
                    Common.KeySend(key_Shift, key_K);
                    Click_key = getResources().getString(R.string.Key_K);

                    Click_key_location_X = key_k.getX() + layout_x2_dip;
                    Click_key_location_Y = key_k.getY() + layout_y4_dip;
                    break;

                case R.id.Key_L:
                    Common.KeySend(key_Shift, key_L);
                    Click_key = getResources().getString(R.string.Key_L);

                    Click_key_location_X = key_l.getX() + layout_x2_dip;
                    Click_key_location_Y = key_l.getY() + layout_y4_dip;
                    break;

                case R.id.Key_Z:
                    Common.KeySend(key_Shift, key_Z);
                    Click_key = getResources().getString(R.string.Key_Z);

                    // The z to m row goes back to layout_x_dip and uses layout_y5_dip, the largest
                    // vertical offset.
                    Click_key_location_X = key_z.getX() + layout_x_dip;
                    Click_key_location_Y = key_z.getY() + layout_y5_dip;
                    break;
                case R.id.Key_X:
                    Common.KeySend(key_Shift, key_X);
                    Click_key = getResources().getString(R.string.Key_X);

                    Click_key_location_X = key_x.getX() + layout_x_dip;
                    Click_key_location_Y = key_x.getY() + layout_y5_dip;
                    break;

                case R.id.Key_C:
                    Common.KeySend(key_Shift, key_C);
                    Click_key = getResources().getString(R.string.Key_C);

                    Click_key_location_X = key_c.getX() + layout_x_dip;
                    Click_key_location_Y = key_c.getY() + layout_y5_dip;
                    break;

                case R.id.Key_V:
                    Common.KeySend(key_Shift, key_V);
                    Click_key = getResources().getString(R.string.Key_V);
                    Click_key_location_X = key_v.getX() + layout_x_dip;
                    Click_key_location_Y = key_v.getY() + layout_y5_dip;
                    break;

                case R.id.Key_B:
                    Common.KeySend(key_Shift, key_B);
                    Click_key = getResources().getString(R.string.Key_B);

                    Click_key_location_X = key_b.getX() + layout_x_dip;
                    Click_key_location_Y = key_b.getY() + layout_y5_dip;
                    break;

                case R.id.Key_N:
                    Common.KeySend(key_Shift, key_N);
                    Click_key = getResources().getString(R.string.Key_N);

                    Click_key_location_X = key_n.getX() + layout_x_dip;
                    Click_key_location_Y = key_n.getY() + layout_y5_dip;
                    break;

                case R.id.Key_M:
                    Common.KeySend(key_Shift, key_M);
                    Click_key = getResources().getString(R.string.Key_M);

                    Click_key_location_X = key_m.getX() + layout_x_dip;
                    Click_key_location_Y = key_m.getY() + layout_y5_dip;
                    break;

                // These Korean cases reuse the Latin letter codes; this one sends Q with
                // key_Shift. The label comes from Key_k17, which xml_key binds to this same
                // R.id.Key_bk17 view, and the next four cases work the same way.
                case R.id.Key_bk17:
                    Common.KeySend(key_Shift, key_Q);
                    Click_key = getResources().getString(R.string.Key_k17);

                    Click_key_location_X = Key_k17.getX() + layout_x_dip;
                    Click_key_location_Y = Key_k17.getY() + layout_y3_dip;
                    break;

                case R.id.Key_bk19:
                    Common.KeySend(key_Shift, key_W);
                    Click_key = getResources().getString(R.string.Key_k19);

                    Click_key_location_X = Key_k19.getX() + layout_x_dip;
                    Click_key_location_Y = Key_k19.getY() + layout_y3_dip;
                    break;

                case R.id.Key_bk16:
                    Common.KeySend(key_Shift, key_E);
                    Click_key = getResources().getString(R.string.Key_k16);

                    Click_key_location_X = Key_k16.getX() + layout_x_dip;
                    Click_key_location_Y = Key_k16.getY() + layout_y3_dip;
                    break;

                case R.id.Key_bk15:
                    Common.KeySend(key_Shift, key_R);
                    Click_key = getResources().getString(R.string.Key_k15);

                    Click_key_location_X = Key_k15.getX() + layout_x_dip;
                    Click_key_location_Y = Key_k15.getY() + layout_y3_dip;
                    break;

                case R.id.Key_bk18:
                    Common.KeySend(key_Shift, key_T);
                    Click_key = getResources().getString(R.string.Key_k18);

                    Click_key_location_X = Key_k18.getX() + layout_x_dip;
                    Click_key_location_Y = Key_k18.getY() + layout_y3_dip;
                    break;

                // The bmk cases send their letter with no modifier. They take the label text and
                // position from the Key_mk button with the same number, so Key_bmk6 and Key_mk6
                // send the same code and echo the same text.
                case R.id.Key_bmk6:
                    Common.KeySend(0, key_Y);
                    Click_key = getResources().getString(R.string.Key_mk6);

                    Click_key_location_X = Key_mk6.getX() + layout_x_dip;
                    Click_key_location_Y = Key_mk6.getY() + layout_y3_dip;
                    break;

                case R.id.Key_bmk4:
                    Common.KeySend(0, key_U);
                    Click_key = getResources().getString(R.string.Key_mk4);

                    Click_key_location_X = Key_mk4.getX() + layout_x_dip;
                    Click_key_location_Y = Key_mk4.getY() + layout_y3_dip;
                    break;

                case R.id.Key_bmk2:
                    Common.KeySend(0, key_I);
                    Click_key = getResources().getString(R.string.Key_mk2);

                    Click_key_location_X = Key_mk2.getX() + layout_x_dip;
                    Click_key_location_Y = Key_mk2.getY() + layout_y3_dip;
                    break;

                // bmk12 and bmk13 add key_Shift, and their Key_mk fields are bound to these very
                // views.
                case R.id.Key_bmk12:
                    Common.KeySend(key_Shift, key_O);
                    Click_key = getResources().getString(R.string.Key_mk12);

                    Click_key_location_X = Key_mk12.getX() + layout_x_dip;
                    Click_key_location_Y = Key_mk12.getY() + layout_y3_dip;
                    break;

                case R.id.Key_bmk13:
                    Common.KeySend(key_Shift, key_P);
                    Click_key = getResources().getString(R.string.Key_mk13);

                    Click_key_location_X = Key_mk13.getX() + layout_x_dip;
                    Click_key_location_Y = Key_mk13.getY() + layout_y3_dip;
                    break;

                case R.id.Key_bk5:
                    Common.KeySend(0, key_A);
                    Click_key = getResources().getString(R.string.Key_k5);

                    Click_key_location_X = Key_k5.getX() + layout_x2_dip;
                    Click_key_location_Y = Key_k5.getY() + layout_y4_dip;
                    break;

                case R.id.Key_bk2:
                    Common.KeySend(0, key_S);
                    Click_key = getResources().getString(R.string.Key_k2);

                    Click_key_location_X = Key_k2.getX() + layout_x2_dip;
                    Click_key_location_Y = Key_k2.getY() + layout_y4_dip;
                    break;

                case R.id.Key_bk8:
                    Common.KeySend(0, key_D);
                    Click_key = getResources().getString(R.string.Key_k8);

                    Click_key_location_X = Key_k8.getX() + layout_x2_dip;
                    Click_key_location_Y = Key_k8.getY() + layout_y4_dip;
                    break;

                case R.id.Key_bk4:
                    Common.KeySend(0, key_F);
                    Click_key = getResources().getString(R.string.Key_k4);

                    Click_key_location_X = Key_k4.getX() + layout_x2_dip;
                    Click_key_location_Y = Key_k4.getY() + layout_y4_dip;
                    break;

                case R.id.Key_bk14:
                    Common.KeySend(0, key_G);
                    Click_key = getResources().getString(R.string.Key_k14);

                    Click_key_location_X = Key_k14.getX() + layout_x2_dip;
                    Click_key_location_Y = Key_k14.getY() + layout_y4_dip;
                    break;

                case R.id.Key_bmk5:
                    Common.KeySend(0, key_H);
                    Click_key = getResources().getString(R.string.Key_mk5);

                    Click_key_location_X = Key_mk5.getX() + layout_x2_dip;
                    Click_key_location_Y = Key_mk5.getY() + layout_y4_dip;
                    break;

                case R.id.Key_bmk3:
                    Common.KeySend(0, key_J);
                    Click_key = getResources().getString(R.string.Key_mk3);

                    Click_key_location_X = Key_mk3.getX() + layout_x2_dip;
                    Click_key_location_Y = Key_mk3.getY() + layout_y4_dip;
                    break;

                case R.id.Key_bmk1:
                    Common.KeySend(0, key_K);
                    Click_key = getResources().getString(R.string.Key_mk1);

                    Click_key_location_X = Key_mk1.getX() + layout_x2_dip;
                    Click_key_location_Y = Key_mk1.getY() + layout_y4_dip;
                    break;

                case R.id.Key_bmk99:
                    Common.KeySend(0, key_L);
                    Click_key = getResources().getString(R.string.Key_mk99);

                    Click_key_location_X = Key_mk99.getX() + layout_x2_dip;
                    Click_key_location_Y = Key_mk99.getY() + layout_y4_dip;
                    break;

                case R.id.Key_bk11:
                    Common.KeySend(0, key_Z);
                    Click_key = getResources().getString(R.string.Key_k11);

                    Click_key_location_X = Key_k11.getX() + layout_x_dip;
                    Click_key_location_Y = Key_k11.getY() + layout_y5_dip;
                    break;

                case R.id.Key_bk12:
                    Common.KeySend(0, key_X);
                    Click_key = getResources().getString(R.string.Key_k12);

                    Click_key_location_X = Key_k12.getX() + layout_x_dip;
                    Click_key_location_Y = Key_k12.getY() + layout_y5_dip;
                    break;

                case R.id.Key_bk10:
                    Common.KeySend(0, key_C);
                    Click_key = getResources().getString(R.string.Key_k10);

                    Click_key_location_X = Key_k10.getX() + layout_x_dip;
                    Click_key_location_Y = Key_k10.getY() + layout_y5_dip;
                    break;

                case R.id.Key_bk13:
                    Common.KeySend(0, key_V);
                    Click_key = getResources().getString(R.string.Key_k13);

                    Click_key_location_X = Key_k13.getX() + layout_x_dip;
                    Click_key_location_Y = Key_k13.getY() + layout_y5_dip;
                    break;

                case R.id.Key_bmk8:
                    Common.KeySend(0, key_B);
                    Click_key = getResources().getString(R.string.Key_mk8);

                    Click_key_location_X = Key_mk8.getX() + layout_x_dip;
                    Click_key_location_Y = Key_mk8.getY() + layout_y5_dip;
                    break;

                case R.id.Key_bmk7:
                    Common.KeySend(0, key_N);
                    Click_key = getResources().getString(R.string.Key_mk7);

                    Click_key_location_X = Key_mk7.getX() + layout_x_dip;
                    Click_key_location_Y = Key_mk7.getY() + layout_y5_dip;
                    break;

                case R.id.Key_bmk9:
                    Common.KeySend(0, key_M);
                    Click_key = getResources().getString(R.string.Key_mk9);

                    Click_key_location_X = Key_mk9.getX() + layout_x_dip;
                    Click_key_location_Y = Key_mk9.getY() + layout_y5_dip;
                    break;

                // Lower-case English sends the plain letter code with modifier 0, and its position
                // is read from the pressed button itself.
                case R.id.key_q:
                    Common.KeySend(0, key_Q);
                    Click_key = getResources().getString(R.string.Key_q);

                    Click_key_location_X = key_q.getX() + layout_x_dip;
                    Click_key_location_Y = key_q.getY() + layout_y3_dip;
                    break;

                case R.id.key_w:
                    Common.KeySend(0, key_W);
                    Click_key = getResources().getString(R.string.Key_w);

                    Click_key_location_X = key_w.getX() + layout_x_dip;
                    Click_key_location_Y = key_w.getY() + layout_y3_dip;
                    break;

                case R.id.key_e:
                    Common.KeySend(0, key_E);
                    Click_key = getResources().getString(R.string.Key_e);

                    Click_key_location_X = key_e.getX() + layout_x_dip;
                    Click_key_location_Y = key_e.getY() + layout_y3_dip;
                    break;

                case R.id.key_r:
                    Common.KeySend(0, key_R);
                    Click_key = getResources().getString(R.string.Key_r);

                    Click_key_location_X = key_r.getX() + layout_x_dip;
                    Click_key_location_Y = key_r.getY() + layout_y3_dip;
                    break;

                case R.id.key_t:
                    Common.KeySend(0, key_T);
                    Click_key = getResources().getString(R.string.Key_t);

                    Click_key_location_X = key_t.getX() + layout_x_dip;
                    Click_key_location_Y = key_t.getY() + layout_y3_dip;
                    break;

                case R.id.key_y:
                    Common.KeySend(0, key_Y);
                    Click_key = getResources().getString(R.string.Key_y);

                    Click_key_location_X = key_y.getX() + layout_x_dip;
                    Click_key_location_Y = key_y.getY() + layout_y3_dip;
                    break;

                case R.id.key_u:
                    Common.KeySend(0, key_U);
                    Click_key = getResources().getString(R.string.Key_u);

                    Click_key_location_X = key_u.getX() + layout_x_dip;
                    Click_key_location_Y = key_u.getY() + layout_y3_dip;
                    break;

                case R.id.key_i:
                    Common.KeySend(0, key_I);
                    Click_key = getResources().getString(R.string.Key_i);

                    Click_key_location_X = key_i.getX() + layout_x_dip;
                    Click_key_location_Y = key_i.getY() + layout_y3_dip;
                    break;

                case R.id.key_o:
                    Common.KeySend(0, key_O);
                    Click_key = getResources().getString(R.string.Key_o);

                    Click_key_location_X = key_o.getX() + layout_x_dip;
                    Click_key_location_Y = key_o.getY() + layout_y3_dip;
                    break;

                case R.id.key_p:
                    Common.KeySend(0, key_P);
                    Click_key = getResources().getString(R.string.Key_p);

                    Click_key_location_X = key_p.getX() + layout_x_dip;
                    Click_key_location_Y = key_p.getY() + layout_y3_dip;
                    break;

                case R.id.key_a:
                    Common.KeySend(0, key_A);
                    Click_key = getResources().getString(R.string.Key_a);

                    Click_key_location_X = key_a.getX() + layout_x2_dip;
                    Click_key_location_Y = key_a.getY() + layout_y4_dip;
                    break;

                case R.id.key_s:
                    Common.KeySend(0, key_S);
                    Click_key = getResources().getString(R.string.Key_s);

                    Click_key_location_X = key_s.getX() + layout_x2_dip;
                    Click_key_location_Y = key_s.getY() + layout_y4_dip;
                    break;

                case R.id.key_d:
                    Common.KeySend(0, key_D);
                    Click_key = getResources().getString(R.string.Key_d);

                    Click_key_location_X = key_d.getX() + layout_x2_dip;
                    Click_key_location_Y = key_d.getY() + layout_y4_dip;
                    break;

                case R.id.key_f:
                    Common.KeySend(0, key_F);
                    Click_key = getResources().getString(R.string.Key_f);

                    Click_key_location_X = key_f.getX() + layout_x2_dip;
                    Click_key_location_Y = key_f.getY() + layout_y4_dip;
                    break;

                case R.id.key_g:
                    Common.KeySend(0, key_G);
                    Click_key = getResources().getString(R.string.Key_g);

                    Click_key_location_X = key_g.getX() + layout_x2_dip;
                    Click_key_location_Y = key_g.getY() + layout_y4_dip;
                    break;

                case R.id.key_h:
                    Common.KeySend(0, key_H);
                    Click_key = getResources().getString(R.string.Key_h);

                    Click_key_location_X = key_h.getX() + layout_x2_dip;
                    Click_key_location_Y = key_h.getY() + layout_y4_dip;
                    break;

                case R.id.key_j:
                    Common.KeySend(0, key_J);
                    Click_key = getResources().getString(R.string.Key_j);

                    Click_key_location_X = key_j.getX() + layout_x2_dip;
                    Click_key_location_Y = key_j.getY() + layout_y4_dip;
                    break;

                case R.id.key_k:
                    Common.KeySend(0, key_K);
                    Click_key = getResources().getString(R.string.Key_k);

                    Click_key_location_X = key_k.getX() + layout_x2_dip;
                    Click_key_location_Y = key_k.getY() + layout_y4_dip;
                    break;

                case R.id.key_l:
                    Common.KeySend(0, key_L);
                    Click_key = getResources().getString(R.string.Key_l);

                    Click_key_location_X = key_l.getX() + layout_x2_dip;
                    Click_key_location_Y = key_l.getY() + layout_y4_dip;
                    break;

                case R.id.key_z:
                    Common.KeySend(0, key_Z);
                    Click_key = getResources().getString(R.string.Key_z);

                    Click_key_location_X = key_z.getX() + layout_x_dip;
                    Click_key_location_Y = key_z.getY() + layout_y5_dip;
                    break;

                case R.id.key_x:
                    Common.KeySend(0, key_X);
                    Click_key = getResources().getString(R.string.Key_x);

                    Click_key_location_X = key_x.getX() + layout_x_dip;
                    Click_key_location_Y = key_x.getY() + layout_y5_dip;
                    break;

                case R.id.key_c:
                    Common.KeySend(0, key_C);
                    Click_key = getResources().getString(R.string.Key_c);

                    Click_key_location_X = key_c.getX() + layout_x_dip;
                    Click_key_location_Y = key_c.getY() + layout_y5_dip;
                    break;

                case R.id.key_v:
                    Common.KeySend(0, key_V);
                    Click_key = getResources().getString(R.string.Key_v);

                    Click_key_location_X = key_v.getX() + layout_x_dip;
                    Click_key_location_Y = key_v.getY() + layout_y5_dip;
                    break;

                case R.id.key_b:
                    Common.KeySend(0, key_B);
                    Click_key = getResources().getString(R.string.Key_b);

                    Click_key_location_X = key_b.getX() + layout_x_dip;
                    Click_key_location_Y = key_b.getY() + layout_y5_dip;
                    break;

                case R.id.key_n:
                    Common.KeySend(0, key_N);
                    Click_key = getResources().getString(R.string.Key_n);

                    Click_key_location_X = key_n.getX() + layout_x_dip;
                    Click_key_location_Y = key_n.getY() + layout_y5_dip;
                    break;

                case R.id.key_m:
                    Common.KeySend(0, key_M);
                    Click_key = getResources().getString(R.string.Key_m);

                    Click_key_location_X = key_m.getX() + layout_x_dip;
                    Click_key_location_Y = key_m.getY() + layout_y5_dip;
                    break;

                // Korean layout keys send plain letter codes with modifier 0. For example, Key_k6
                // sends key_Q, the same code as key_q, and the label is placed from the pressed
                // button.
                case R.id.Key_k6:
                    Common.KeySend(0, key_Q);
                    Click_key = getResources().getString(R.string.Key_k6);

                    Click_key_location_X = Key_k6.getX() + layout_x_dip;
                    Click_key_location_Y = Key_k6.getY() + layout_y3_dip;
                    break;
                case R.id.Key_k9:
                    Common.KeySend(0, key_W);
                    Click_key = getResources().getString(R.string.Key_k9);

                    Click_key_location_X = Key_k9.getX() + layout_x_dip;
                    Click_key_location_Y = Key_k9.getY() + layout_y3_dip;
                    break;
                case R.id.Key_k3:
                    Common.KeySend(0, key_E);
                    Click_key = getResources().getString(R.string.Key_k3);

                    Click_key_location_X = Key_k3.getX() + layout_x_dip;
                    Click_key_location_Y = Key_k3.getY() + layout_y3_dip;
                    break;
                case R.id.Key_k1:
                    Common.KeySend(0, key_R);
                    Click_key = getResources().getString(R.string.Key_k1);

                    Click_key_location_X = Key_k1.getX() + layout_x_dip;
                    Click_key_location_Y = Key_k1.getY() + layout_y3_dip;
                    break;

                case R.id.Key_k7:
                    Common.KeySend(0, key_T);
                    Click_key = getResources().getString(R.string.Key_k7);

                    Click_key_location_X = Key_k7.getX() + layout_x_dip;
                    Click_key_location_Y = Key_k7.getY() + layout_y3_dip;
                    break;

                // The Key_mk cases send the same codes as the matching bmk cases above, so a given
                // character is sent the same way from either Korean layout.
                case R.id.Key_mk6:
                    Common.KeySend(0, key_Y);
                    Click_key = getResources().getString(R.string.Key_mk6);

                    Click_key_location_X = Key_mk6.getX() + layout_x_dip;
                    Click_key_location_Y = Key_mk6.getY() + layout_y3_dip;
                    break;

                case R.id.Key_mk4:
                    Common.KeySend(0, key_U);
                    Click_key = getResources().getString(R.string.Key_mk4);

                    Click_key_location_X = Key_mk4.getX() + layout_x_dip;
                    Click_key_location_Y = Key_mk4.getY() + layout_y3_dip;
                    break;

                case R.id.Key_mk2:
                    Common.KeySend(0, key_I);
                    Click_key = getResources().getString(R.string.Key_mk2);

                    Click_key_location_X = Key_mk2.getX() + layout_x_dip;
                    Click_key_location_Y = Key_mk2.getY() + layout_y3_dip;
                    break;

                case R.id.Key_mk10:
                    Common.KeySend(0, key_O);
                    Click_key = getResources().getString(R.string.Key_mk10);

                    Click_key_location_X = Key_mk10.getX() + layout_x_dip;
                    Click_key_location_Y = Key_mk10.getY() + layout_y3_dip;
                    break;

                case R.id.Key_mk11:
                    Common.KeySend(0, key_P);
                    Click_key = getResources().getString(R.string.Key_mk11);

                    Click_key_location_X = Key_mk11.getX() + layout_x_dip;
                    Click_key_location_Y = Key_mk11.getY() + layout_y3_dip;
                    break;

                case R.id.Key_k5:
                    Common.KeySend(0, key_A);
                    Click_key = getResources().getString(R.string.Key_k5);

                    Click_key_location_X = Key_k5.getX() + layout_x2_dip;
                    Click_key_location_Y = Key_k5.getY() + layout_y4_dip;
                    break;
                case R.id.Key_k2:
                    Common.KeySend(0, key_S);
                    Click_key = getResources().getString(R.string.Key_k2);

                    Click_key_location_X = Key_k2.getX() + layout_x2_dip;
                    Click_key_location_Y = Key_k2.getY() + layout_y4_dip;
                    break;
                case R.id.Key_k8:
                    Common.KeySend(0, key_D);
                    Click_key = getResources().getString(R.string.Key_k8);

                    Click_key_location_X = Key_k8.getX() + layout_x2_dip;
                    Click_key_location_Y = Key_k8.getY() + layout_y4_dip;
                    break;

                case R.id.Key_k4:
                    Common.KeySend(0, key_F);
                    Click_key = getResources().getString(R.string.Key_k4);

                    Click_key_location_X = Key_k4.getX() + layout_x2_dip;
                    Click_key_location_Y = Key_k4.getY() + layout_y4_dip;
                    break;

                // Same result as the other cases; only the order of the statements differs.
                case R.id.Key_k14:
                    Common.KeySend(0, key_G);

                    Click_key_location_X = Key_k14.getX() + layout_x2_dip;
                    Click_key_location_Y = Key_k14.getY() + layout_y4_dip;
                    Click_key = getResources().getString(R.string.Key_k14);
                    break;
                case R.id.Key_mk5:
                    Common.KeySend(0, key_H);
                    Click_key = getResources().getString(R.string.Key_mk5);

                    Click_key_location_X = Key_mk5.getX() + layout_x2_dip;
                    Click_key_location_Y = Key_mk5.getY() + layout_y4_dip;
                    break;

                case R.id.Key_mk3:
                    Common.KeySend(0, key_J);
                    Click_key = getResources().getString(R.string.Key_mk3);

                    Click_key_location_X = Key_mk3.getX() + layout_x2_dip;
                    Click_key_location_Y = Key_mk3.getY() + layout_y4_dip;
                    break;

                case R.id.Key_mk1:
                    Common.KeySend(0, key_K);
                    Click_key = getResources().getString(R.string.Key_mk1);

                    Click_key_location_X = Key_mk1.getX() + layout_x2_dip;
                    Click_key_location_Y = Key_mk1.getY() + layout_y4_dip;
                    break;

                case R.id.Key_mk99:
                    Common.KeySend(0, key_L);
                    Click_key = getResources().getString(R.string.Key_mk99);

                    Click_key_location_X = Key_mk99.getX() + layout_x2_dip;
                    Click_key_location_Y = Key_mk99.getY() + layout_y4_dip;
                    break;

                case R.id.Key_k11:
                    Common.KeySend(0, key_Z);
                    Click_key = getResources().getString(R.string.Key_k11);

                    Click_key_location_X = Key_k11.getX() + layout_x_dip;
                    Click_key_location_Y = Key_k11.getY() + layout_y5_dip;
                    break;
                case R.id.Key_k12:
                    Common.KeySend(0, key_X);
                    Click_key = getResources().getString(R.string.Key_k12);

                    Click_key_location_X = Key_k12.getX() + layout_x_dip;
                    Click_key_location_Y = Key_k12.getY() + layout_y5_dip;
                    break;

                case R.id.Key_k10:
                    Common.KeySend(0, key_C);
                    Click_key = getResources().getString(R.string.Key_k10);

                    Click_key_location_X = Key_k10.getX() + layout_x_dip;
                    Click_key_location_Y = Key_k10.getY() + layout_y5_dip;
                    break;

                case R.id.Key_k13:
                    Common.KeySend(0, key_V);
                    Click_key = getResources().getString(R.string.Key_k13);

                    Click_key_location_X = Key_k13.getX() + layout_x_dip;
                    Click_key_location_Y = Key_k13.getY() + layout_y5_dip;
                    break;

                case R.id.Key_mk8:
                    Common.KeySend(0, key_B);
                    Click_key = getResources().getString(R.string.Key_mk8);

                    Click_key_location_X = Key_mk8.getX() + layout_x_dip;
                    Click_key_location_Y = Key_mk8.getY() + layout_y5_dip;
                    break;

                case R.id.Key_mk7:
                    Common.KeySend(0, key_N);
                    Click_key = getResources().getString(R.string.Key_mk7);

                    Click_key_location_X = Key_mk7.getX() + layout_x_dip;
                    Click_key_location_Y = Key_mk7.getY() + layout_y5_dip;
                    break;

                case R.id.Key_mk9:
                    Common.KeySend(0, key_M);
                    Click_key = getResources().getString(R.string.Key_mk9);

                    Click_key_location_X = Key_mk9.getX() + layout_x_dip;
                    Click_key_location_Y = Key_mk9.getY() + layout_y5_dip;
                    break;

                // The key_s row sends the literal codes 45 to 56 with no modifier, skipping 50 and
                // 53. key_s11 to key_s20 further down send the same list, in the same order, with
                // key_Shift.
                case R.id.key_s1:
                    Common.KeySend(0, 45);
                    Click_key = getResources().getString(R.string.Key_s1);

                    Click_key_location_X = key_s1.getX() + layout_x_dip;
                    Click_key_location_Y = key_s1.getY() + layout_y1_dip;
                    break;

                case R.id.key_s2:
                    Common.KeySend(0, 46);
                    Click_key = getResources().getString(R.string.Key_s2);

                    Click_key_location_X = key_s2.getX() + layout_x_dip;
                    Click_key_location_Y = key_s2.getY() + layout_y1_dip;
                    break;

                case R.id.key_s3:
                    Common.KeySend(0, 47);
                    Click_key = getResources().getString(R.string.Key_s3);

                    Click_key_location_X = key_s3.getX() + layout_x_dip;
                    Click_key_location_Y = key_s3.getY() + layout_y1_dip;
                    break;

                case R.id.key_s4:
                    Common.KeySend(0, 48);
                    Click_key = getResources().getString(R.string.Key_s4);

                    Click_key_location_X = key_s4.getX() + layout_x_dip;
                    Click_key_location_Y = key_s4.getY() + layout_y1_dip;
                    break;

                case R.id.key_s5:
                    Common.KeySend(0, 49);
                    Click_key = getResources().getString(R.string.Key_s5);

                    Click_key_location_X = key_s5.getX() + layout_x_dip;
                    Click_key_location_Y = key_s5.getY() + layout_y1_dip;
                    break;

                case R.id.key_s6:
                    Common.KeySend(0, 51);
                    Click_key = getResources().getString(R.string.Key_s6);

                    Click_key_location_X = key_s6.getX() + layout_x_dip;
                    Click_key_location_Y = key_s6.getY() + layout_y1_dip;
                    break;

                case R.id.key_s7:
                    Common.KeySend(0, 52);
                    Click_key = getResources().getString(R.string.Key_s7);

                    Click_key_location_X = key_s7.getX() + layout_x_dip;
                    Click_key_location_Y = key_s7.getY() + layout_y1_dip;
                    break;

                case R.id.key_s8:
                    Common.KeySend(0, 54);
                    Click_key = getResources().getString(R.string.Key_s8);

                    Click_key_location_X = key_s8.getX() + layout_x_dip;
                    Click_key_location_Y = key_s8.getY() + layout_y1_dip;
                    break;

                case R.id.key_s9:
                    Common.KeySend(0, 55);
                    Click_key = getResources().getString(R.string.Key_s9);

                    Click_key_location_X = key_s9.getX() + layout_x_dip;
                    Click_key_location_Y = key_s9.getY() + layout_y1_dip;
                    break;

                case R.id.key_s10:
                    Common.KeySend(0, 56);
                    Click_key = getResources().getString(R.string.Key_s10);

                    Click_key_location_X = key_s10.getX() + layout_x_dip;
                    Click_key_location_Y = key_s10.getY() + layout_y1_dip;
                    break;

                // key_n1 to key_n10 send key_1 to key_0 plainly. key_n11 to key_n20 further down
                // send the same codes with key_Shift.
                case R.id.key_n1:
                    Common.KeySend(0, key_1);
                    Click_key = getResources().getString(R.string.Key_n1);

                    Click_key_location_X = key_n1.getX() + layout_x_dip;
                    Click_key_location_Y = key_n1.getY() + layout_y2_dip;
                    break;

                case R.id.key_n2:
                    Common.KeySend(0, key_2);
                    Click_key = getResources().getString(R.string.Key_n2);

                    Click_key_location_X = key_n2.getX() + layout_x_dip;
                    Click_key_location_Y = key_n2.getY() + layout_y2_dip;
                    break;

                case R.id.key_n3:
                    Common.KeySend(0, key_3);
                    Click_key = getResources().getString(R.string.Key_n3);

                    Click_key_location_X = key_n3.getX() + layout_x_dip;
                    Click_key_location_Y = key_n3.getY() + layout_y2_dip;
                    break;

                case R.id.key_n4:
                    Common.KeySend(0, key_4);
                    Click_key = getResources().getString(R.string.Key_n4);

                    Click_key_location_X = key_n4.getX() + layout_x_dip;
                    Click_key_location_Y = key_n4.getY() + layout_y2_dip;
                    break;

                case R.id.key_n5:
                    Common.KeySend(0, key_5);
                    Click_key = getResources().getString(R.string.Key_n5);

                    Click_key_location_X = key_n5.getX() + layout_x_dip;
                    Click_key_location_Y = key_n5.getY() + layout_y2_dip;
                    break;

                case R.id.key_n6:
                    Common.KeySend(0, key_6);
                    Click_key = getResources().getString(R.string.Key_n6);

                    Click_key_location_X = key_n6.getX() + layout_x_dip;
                    Click_key_location_Y = key_n6.getY() + layout_y2_dip;
                    break;

                case R.id.key_n7:
                    Common.KeySend(0, key_7);
                    Click_key = getResources().getString(R.string.Key_n7);

                    Click_key_location_X = key_n7.getX() + layout_x_dip;
                    Click_key_location_Y = key_n7.getY() + layout_y2_dip;
                    break;

                case R.id.key_n8:
                    Common.KeySend(0, key_8);
                    Click_key = getResources().getString(R.string.Key_n8);

                    Click_key_location_X = key_n8.getX() + layout_x_dip;
                    Click_key_location_Y = key_n8.getY() + layout_y2_dip;
                    break;

                case R.id.key_n9:
                    Common.KeySend(0, key_9);
                    Click_key = getResources().getString(R.string.Key_n9);

                    Click_key_location_X = key_n9.getX() + layout_x_dip;
                    Click_key_location_Y = key_n9.getY() + layout_y2_dip;
                    break;

                case R.id.key_n10:
                    Common.KeySend(0, key_0);
                    Click_key = getResources().getString(R.string.Key_n10);

                    Click_key_location_X = key_n10.getX() + layout_x_dip;
                    Click_key_location_Y = key_n10.getY() + layout_y2_dip;
                    break;


                // Shifted counterparts of key_s1 to key_s10. They use the same codes and the same
                // layout_y1_dip row offset.
                case R.id.key_s11:
                    Common.KeySend(key_Shift, 45);
                    Click_key = getResources().getString(R.string.Key_s11);

                    Click_key_location_X = key_s11.getX() + layout_x_dip;
                    Click_key_location_Y = key_s11.getY() + layout_y1_dip;
                    break;

                case R.id.key_s12:
                    Common.KeySend(key_Shift, 46);
                    Click_key = getResources().getString(R.string.Key_s12);

                    Click_key_location_X = key_s12.getX() + layout_x_dip;
                    Click_key_location_Y = key_s12.getY() + layout_y1_dip;
                    break;

                case R.id.key_s13:
                    Common.KeySend(key_Shift, 47);
                    Click_key = getResources().getString(R.string.Key_s13);

                    Click_key_location_X = key_s13.getX() + layout_x_dip;
                    Click_key_location_Y = key_s13.getY() + layout_y1_dip;
                    break;

                case R.id.key_s14:
                    Common.KeySend(key_Shift, 48);
                    Click_key = getResources().getString(R.string.Key_s14);

                    Click_key_location_X = key_s14.getX() + layout_x_dip;
                    Click_key_location_Y = key_s14.getY() + layout_y1_dip;
                    break;

                case R.id.key_s15:
                    Common.KeySend(key_Shift, 49);
                    Click_key = getResources().getString(R.string.Key_s15);

                    Click_key_location_X = key_s15.getX() + layout_x_dip;
                    Click_key_location_Y = key_s15.getY() + layout_y1_dip;
                    break;

                case R.id.key_s16:
                    Common.KeySend(key_Shift, 51);
                    Click_key = getResources().getString(R.string.Key_s16);

                    Click_key_location_X = key_s16.getX() + layout_x_dip;
                    Click_key_location_Y = key_s16.getY() + layout_y1_dip;
                    break;

                case R.id.key_s17:
                    Common.KeySend(key_Shift, 52);
                    Click_key = getResources().getString(R.string.Key_s17);

                    Click_key_location_X = key_s17.getX() + layout_x_dip;
                    Click_key_location_Y = key_s17.getY() + layout_y1_dip;
                    break;

                case R.id.key_s18:
                    Common.KeySend(key_Shift, 54);
                    Click_key = getResources().getString(R.string.Key_s18);

                    Click_key_location_X = key_s18.getX() + layout_x_dip;
                    Click_key_location_Y = key_s18.getY() + layout_y1_dip;
                    break;

                case R.id.key_s19:
                    Common.KeySend(key_Shift, 55);
                    Click_key = getResources().getString(R.string.Key_s19);

                    Click_key_location_X = key_s19.getX() + layout_x_dip;
                    Click_key_location_Y = key_s19.getY() + layout_y1_dip;
                    break;

                case R.id.key_s20:
                    Common.KeySend(key_Shift, 56);
                    Click_key = getResources().getString(R.string.Key_s20);

                    Click_key_location_X = key_s20.getX() + layout_x_dip;
                    Click_key_location_Y = key_s20.getY() + layout_y1_dip;
                    break;


                // Shifted counterparts of key_n1 to key_n10, on the layout_y2_dip row.
                case R.id.key_n11:
                    Common.KeySend(key_Shift, key_1);
                    Click_key = getResources().getString(R.string.Key_n11);

                    Click_key_location_X = key_n11.getX() + layout_x_dip;
                    Click_key_location_Y = key_n11.getY() + layout_y2_dip;
                    break;

                case R.id.key_n12:
                    Common.KeySend(key_Shift, key_2);
                    Click_key = getResources().getString(R.string.Key_n12);

                    Click_key_location_X = key_n12.getX() + layout_x_dip;
                    Click_key_location_Y = key_n12.getY() + layout_y2_dip;
                    break;

                case R.id.key_n13:
                    Common.KeySend(key_Shift, key_3);
                    Click_key = getResources().getString(R.string.Key_n13);

                    Click_key_location_X = key_n13.getX() + layout_x_dip;
                    Click_key_location_Y = key_n13.getY() + layout_y2_dip;
                    break;

                case R.id.key_n14:
                    Common.KeySend(key_Shift, key_4);
                    Click_key = getResources().getString(R.string.Key_n14);

                    Click_key_location_X = key_n14.getX() + layout_x_dip;
                    Click_key_location_Y = key_n14.getY() + layout_y2_dip;
                    break;

                case R.id.key_n15:
                    Common.KeySend(key_Shift, key_5);
                    Click_key = getResources().getString(R.string.Key_n15);

                    Click_key_location_X = key_n15.getX() + layout_x_dip;
                    Click_key_location_Y = key_n15.getY() + layout_y2_dip;
                    break;

                case R.id.key_n16:
                    Common.KeySend(key_Shift, key_6);
                    Click_key = getResources().getString(R.string.Key_n16);

                    Click_key_location_X = key_n16.getX() + layout_x_dip;
                    Click_key_location_Y = key_n16.getY() + layout_y2_dip;
                    break;

                case R.id.key_n17:
                    Common.KeySend(key_Shift, key_7);
                    Click_key = getResources().getString(R.string.Key_n17);

                    Click_key_location_X = key_n17.getX() + layout_x_dip;
                    Click_key_location_Y = key_n17.getY() + layout_y2_dip;
                    break;

                case R.id.key_n18:
                    Common.KeySend(key_Shift, key_8);
                    Click_key = getResources().getString(R.string.Key_n18);

                    Click_key_location_X = key_n18.getX() + layout_x_dip;
                    Click_key_location_Y = key_n18.getY() + layout_y2_dip;
                    break;

                case R.id.key_n19:
                    Common.KeySend(key_Shift, key_9);
                    Click_key = getResources().getString(R.string.Key_n19);

                    Click_key_location_X = key_n19.getX() + layout_x_dip;
                    Click_key_location_Y = key_n19.getY() + layout_y2_dip;
                    break;

                case R.id.key_n20:
                    Common.KeySend(key_Shift, key_0);
                    Click_key = getResources().getString(R.string.Key_n20);

                    Click_key_location_X = key_n20.getX() + layout_x_dip;
                    Click_key_location_Y = key_n20.getY() + layout_y2_dip;
                    break;

                // Mouse buttons set Click_key to an empty string, so nothing is echoed and the
                // floating label is hidden. The right click is sent on lift, not here.
                case R.id.btn_right:
                    Click_key = "";
                    btn_right.setImageResource(R.drawable.btn_right_2);// down
                    break;

                // Drag toggles on press. Turning it off queues a release report 10 ms later;
                // turning it on queues a press of button 0x01 50 ms later. While LONG_CLICK_DRAG
                // is true, onScroll sends every move with button bit 0x01, so the pointer moves
                // with that button held.
                case R.id.btn_drag:
                    Click_key = "";
                    if (State_drag == true) {
                        State_drag = false;
                        LONG_CLICK_DRAG = false;
                        btn_drag.setImageResource(R.drawable.btn_web_drag_2);
                        // 드래그 해제 전송
                        sendCommandMoveTimerHandler.sendEmptyMessageDelayed(2, 10);
                    } else {
                        State_drag = true;
                        LONG_CLICK_DRAG = true;
                        btn_drag.setImageResource(R.drawable.btn_drop_2);
                        // 드래그 시작 전송
                        sendCommandMoveTimerHandler.sendEmptyMessageDelayed(1, 50);
                    }
                    break;

                // Only the flag and the image change here, and nothing is sent. onScroll reads
                // State_Scroll on each move to choose arrows and wheel steps over pointer motion.
                case R.id.btn_scroll:
                    Click_key = "";
                    if (State_Scroll == true) {
                        State_Scroll = false;
                        btn_scroll.setImageResource(R.drawable.btn_web_scroll_2);
                    } else {
                        State_Scroll = true;
                        btn_scroll.setImageResource(R.drawable.btn_scroll_2);
                    }
                    break;
                case R.id.btn_right2:
                    Click_key = "";
                    btn_right2.setImageResource(R.drawable.btn_right_2);// down
                    break;

                // Left-side twin of btn_drag, with the same shared flags and the same 10 ms and 50
                // ms delays.
                case R.id.btn_drag2:
                    Click_key = "";
                    if (State_drag == true) {
                        State_drag = false;
                        LONG_CLICK_DRAG = false;
                        btn_drag2.setImageResource(R.drawable.btn_web_drag_2);
                        sendCommandMoveTimerHandler.sendEmptyMessageDelayed(2, 10);
                    } else {
                        State_drag = true;
                        LONG_CLICK_DRAG = true;
                        btn_drag2.setImageResource(R.drawable.btn_drop_2);
                        sendCommandMoveTimerHandler.sendEmptyMessageDelayed(1, 50);
                    }
                    break;

                case R.id.btn_scroll2:
                    Click_key = "";
                    if (State_Scroll == true) {
                        State_Scroll = false;
                        btn_scroll2.setImageResource(R.drawable.btn_web_scroll_2);
                    } else {
                        State_Scroll = true;
                        btn_scroll2.setImageResource(R.drawable.btn_scroll_2);
                    }
                    break;
            }
            // Echoing runs only for character keys. A sentence view exactly 15 characters long is
            // emptied first, so with single-character labels the 16th key starts a new line:
            // "abcdefghijklmno" followed by "p" shows just "p".
            if (!Click_key.equals("")) {
                // KEY_DATA: show the typed text and the pressed key

                if (Key_Text.length() == 15) {
                    Key_Text.setText("");
                }
                if (Key_Text_left.length() == 15) {
                    Key_Text_left.setText("");
                }
                Key_Text.append(Click_key);
                Key_Text_left.append(Click_key);

                Key_Text.setSelected(true);
                Key_Text_left.setSelected(true);
                // The floating label uses the coordinates from the matching case, and the next
                // ACTION_UP hides it again.
                Key_touchkey.setVisibility(View.VISIBLE);
                Key_touchkey.setX(Click_key_location_X);
                Key_touchkey.setY(Click_key_location_Y);
                Key_touchkey.setText(Click_key);
            } else {
                Key_touchkey.setVisibility(View.GONE);
            }

            State_click = true;

            // Snapshot for the 3-second clear in sendCommandTimerHandler message 1, taken only at
            // the key whose lift starts that timer. Since Key_Text_left is read last, nowText ends
            // up holding its text.
            if (bIsCHECKKeySendOK && !Key_Text.equals("")) {
                nowText = Key_Text.getText().toString();
            }
            if (bIsCHECKKeySendOK && !Key_Text_left.equals("")) {
                nowText = Key_Text_left.getText().toString();
            }

        } else if (action == MotionEvent.ACTION_UP) {

            // On lift only the mouse buttons act. Character keys were already sent on press, and
            // no release report for them is sent in this method.
            switch (v.getId()) {
                case R.id.btn_right:
                    // 버튼 작동시 클릭 발생
                    btn_right.setImageResource(R.drawable.btn_web_right_2);
                    // 전송하는 부분
                    hid_structure.hid_mouse_send_byte(Index(), (byte) 0x02, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00);
                    // Button byte 0x02 is pressed here on the lift, and message 4 sends the
                    // release 150 ms later. Taps and drag use 0x01 instead.
                    sendCommandTimerHandler.sendEmptyMessageDelayed(4, 150);
                    break;

                // A lift only redraws the image to show the state chosen on press.
                case R.id.btn_drag:
                    if (State_drag == true) {
                        btn_drag.setImageResource(R.drawable.btn_drop_2);
                    } else {
                        btn_drag.setImageResource(R.drawable.btn_web_drag_2);
                    }
                    break;

                case R.id.btn_scroll:
                    if (State_Scroll == true) {
                        btn_scroll.setImageResource(R.drawable.btn_scroll_2);
                    } else {
                        btn_scroll.setImageResource(R.drawable.btn_web_scroll_2);
                    }
                    break;
                case R.id.btn_right2:
                    // MOUSE UP
                    btn_right2.setImageResource(R.drawable.btn_web_right_2);
                    hid_structure.hid_mouse_send_byte(Index(), (byte) 0x02, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00);
                    sendCommandTimerHandler.sendEmptyMessageDelayed(4, 150);
                    break;

                case R.id.btn_drag2:
                    if (State_drag == true) {
                        btn_drag2.setImageResource(R.drawable.btn_drop_2);
                    } else {
                        btn_drag2.setImageResource(R.drawable.btn_web_drag_2);
                    }
                    break;

                case R.id.btn_scroll2:
                    if (State_Scroll == true) {
                        btn_scroll2.setImageResource(R.drawable.btn_scroll_2);
                    } else {
                        btn_scroll2.setImageResource(R.drawable.btn_web_scroll_2);
                    }
                    break;
            }
            // The floating label disappears on every lift, whatever was pressed.
            Key_touchkey.setVisibility(View.GONE);
            Key_touchkey.setText("");

            // 3초간 입력이 없으면 표시된 문장을 지운다
            if (bIsCHECKKeySendOK == true) {
                // Clearing the flag first keeps only one clear timer pending, and message 1 sets
                // the flag again. Example: lifting "a" starts the timer with nowText "a"; pressing
                // "b" within three seconds makes the text "ab", so nothing is cleared when the
                // timer fires, and the next lift starts a fresh timer.
                bIsCHECKKeySendOK = false;
                sendCommandTimerHandler.sendEmptyMessageDelayed(1, 3000);
            }
        }

        return true;
    }

    /**
     * 002 KEY.KEYSEND END
     */

    /**
     * 008 ON CLICK
     */
    public void mOnClick(View v) {
        // Handles click-style controls by view id: connection, finishing, settings and page
        // changes, shift and language switching, space, enter, delete and the sync key. Each of
        // these cases sets Click_key to an empty string, so the echo block at the end hides the
        // floating label instead of appending.
        Setting.actSoundAndVib();

        switch (v.getId()) {
            // Disconnects through whichever client matches DongleListActivity's SDK check, and
            // reopens the dongle list with CLEAR_TOP. After that it calls the Google API client's
            // disconnectIfAny as well, whatever the SDK check returned.
            case R.id.img_btcheck:
                Click_key = "";

                if (DongleListActivity.checkDeviceApi18()) {
                    BleSingletonGoogleApi.getInstance().disconnectIfAny();
                } else {
                    BleSingleton.getInstance().disconnectIfAny();
                }

                Intent intentBT = new Intent(this, DongleListActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing
                // DongleListActivity in the task instead of stacking another copy on top.
                intentBT.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentBT);
                BleSingletonGoogleApi.getInstance().disconnectIfAny();

                break;

            case R.id.txt_done:
                Click_key = "";
                finish();
                break;

            case R.id.img_setting:
                Click_key = "";
                //Setting Page GO!
                Intent intent_setting = new Intent(this, Setting.class);
                startActivity(intent_setting);

                break;
            case R.id.txt_gokey:
                Click_key = "";
                // Starts a new instance of this same screen on top of the current one.
                Intent intent_Keyboard = new Intent(this, Remote_KeyMouse.class);
                startActivity(intent_Keyboard);
                break;
            case R.id.key_shift:
                Click_key = "";

                // Shift flips case within the current language only, and swaps the special row
                // with it: lower-case layouts show layout_special, upper-case layouts show
                // layout_special_2.
                if (isKEY.equals("upperE")) {
                    isKEY = "lowerE";
                    layout_upperE.setVisibility(View.GONE);
                    layout_lowerE.setVisibility(View.VISIBLE);
                    layout_special.setVisibility(View.VISIBLE);
                    layout_special_2.setVisibility(View.GONE);
                } else if (isKEY.equals("lowerE")) {
                    isKEY = "upperE";
                    layout_upperE.setVisibility(View.VISIBLE);
                    layout_lowerE.setVisibility(View.GONE);
                    layout_special.setVisibility(View.GONE);
                    layout_special_2.setVisibility(View.VISIBLE);
                } else if (isKEY.equals("upperK")) {
                    isKEY = "lowerK";
                    layout_upperK.setVisibility(View.GONE);
                    layout_lowerK.setVisibility(View.VISIBLE);
                    layout_special.setVisibility(View.VISIBLE);
                    layout_special_2.setVisibility(View.GONE);

                } else if (isKEY.equals("lowerK")) {
                    isKEY = "upperK";
                    layout_upperK.setVisibility(View.VISIBLE);
                    layout_lowerK.setVisibility(View.GONE);
                    layout_special.setVisibility(View.GONE);
                    layout_special_2.setVisibility(View.VISIBLE);
                }
                Click_key = "";
                break;

            case R.id.key_Del:
                // Delete is sent when the click fires, not on touch down as character keys are,
                // and it is not echoed.
                Common.KeySend(0, key_Delete);
                Click_key = "";
                break;
            case R.id.key_sync:
                // key_Sync goes as the first argument with code 0. This is the same call that IE
                // mode makes when the language changes.
                Common.KeySend(key_Sync, 0);
                Click_key = "";
                break;
            // Alongside the layout change, IE mode sends the key_Sync call and Safari mode sends
            // GUI plus Space. With Mode empty or any other value, only the on-screen layout
            // changes.
            case R.id.key_language_back:
                Click_key = "";
                if (isKEY.equals("upperE") || isKEY.equals("lowerE")) {
                    // 영어영역
                    layout_upperE.setVisibility(View.GONE);
                    layout_lowerE.setVisibility(View.GONE);
                    layout_upperK.setVisibility(View.GONE);
                    layout_lowerK.setVisibility(View.VISIBLE);
                    layout_special.setVisibility(View.VISIBLE);
                    layout_special_2.setVisibility(View.GONE);

                    if (Mode.equals("IE")) {
                        Common.KeySend(key_Sync, 0x00);
                    } else if (Mode.equals("Safari")) {
                        Common.KeySend(Common.key_GUI, Common.key_Space);
                    }

                } else if (isKEY.equals("upperK") || isKEY.equals("lowerK")) {
                    // korean
                    isKEY = "lowerE";
                    layout_upperE.setVisibility(View.GONE);
                    layout_lowerE.setVisibility(View.VISIBLE);
                    layout_upperK.setVisibility(View.GONE);
                    layout_lowerK.setVisibility(View.GONE);
                    layout_special.setVisibility(View.VISIBLE);
                    layout_special_2.setVisibility(View.GONE);

                    if (Mode.equals("IE")) {
                        Common.KeySend(key_Sync, 0x00);
                    } else if (Mode.equals("Safari")) {
                        Common.KeySend(Common.key_GUI, Common.key_Space);
                    }

                }

                Click_key = "";
                break;

            // Toggles between English and Korean and always lands on the lower-case layout with
            // layout_special. The mode-specific key (key_Sync for IE, GUI plus Space for Safari)
            // goes out on each switch in either direction.
            case R.id.key_language:
                Click_key = "";
                if (isKEY.equals("upperE") || isKEY.equals("lowerE")) {
                    // 한글영역
                    isKEY = "lowerK";
                    layout_upperE.setVisibility(View.GONE);
                    layout_lowerE.setVisibility(View.GONE);
                    layout_upperK.setVisibility(View.GONE);
                    layout_lowerK.setVisibility(View.VISIBLE);
                    layout_special.setVisibility(View.VISIBLE);
                    layout_special_2.setVisibility(View.GONE);

                    if (Mode.equals("IE")) {
                        Common.KeySend(key_Sync, 0x00);
                    } else if (Mode.equals("Safari")) {
                        Common.KeySend(Common.key_GUI, Common.key_Space);

                    }
                } else if (isKEY.equals("upperK") || isKEY.equals("lowerK")) {
                    // korean
                    isKEY = "lowerE";
                    layout_upperE.setVisibility(View.GONE);
                    layout_lowerE.setVisibility(View.VISIBLE);
                    layout_upperK.setVisibility(View.GONE);
                    layout_lowerK.setVisibility(View.GONE);
                    layout_special.setVisibility(View.VISIBLE);
                    layout_special_2.setVisibility(View.GONE);

                    if (Mode.equals("IE")) {
                        Common.KeySend(key_Sync, 0x00);
                    } else if (Mode.equals("Safari")) {
                        Common.KeySend(Common.key_GUI, Common.key_Space);
                    }
                }

                Click_key = "";
                break;

            case R.id.key_space:
                // Space and Enter are sent on click, with modifier 0, and are not echoed into the
                // sentence views.
                Common.KeySend(0, key_Space);
                Click_key = "";
                break;

            case R.id.key_enter:
                Common.KeySend(0, key_Enter);
                Click_key = "";
                break;

            case R.id.btn_hide:
                Click_key = "";
                finish();
                break;
            case R.id.btn_drag:
                if (LONG_CLICK_DRAG) {
                    LONG_CLICK_DRAG = false;
                } else {
                    LONG_CLICK_DRAG = true;
                }
                break;

            case R.id.btn_scroll:
                if (State_Scroll) {
                    State_Scroll = false;
                } else {
                    State_Scroll = true;
                }
                break;

            case R.id.btn_drag2:
                if (LONG_CLICK_DRAG) {
                    LONG_CLICK_DRAG = false;
                } else {
                    LONG_CLICK_DRAG = true;
                }
                break;

            case R.id.btn_scroll2:
                if (State_Scroll) {
                    State_Scroll = false;
                } else {
                    State_Scroll = true;
                }
                break;

            case R.id.txt_go_pad:
                Click_key = "";
                // Touchpad Page GO!
                Intent intent_Pad = new Intent(this, Touchpad.class);
                startActivity(intent_Pad);

                break;
        }
        /*
         * 008IME that is showing start
		 */
        if (!Click_key.equals("")) {
            // Only a case that left Click_key non-empty reaches this echo. Unlike onTouch, this
            // block does not apply the 15-character reset before appending.
            Key_Text.append(Click_key);
            Key_Text_left.append(Click_key);

            Key_Text.setSelected(true);
            Key_Text_left.setSelected(true);

            Key_touchkey.setVisibility(View.VISIBLE);
            Key_touchkey.setX(Click_key_location_X);
            Key_touchkey.setY(Click_key_location_Y);
            Key_touchkey.setText(Click_key);
            if (checknow == 1) {
                // 3초 후 변화가 없으면 표시된 문장을 지운다
                sendCommandTimerHandler.sendEmptyMessageDelayed(1, 3000);
                checknow++;
            }
        } else {
            Key_touchkey.setVisibility(View.GONE);
        }
        /*
         * End
		 */
    }

    /**
     * ADD KEY CHECK
     */

    private void xml_key() {
        // special key
        key_s1 = (Button) findViewById(R.id.key_s1);
        // Binds every character key to its field and to this activity's onTouch. Each id must
        // exist in remote_key_mouse, because a view that is not found gives null and the
        // setOnTouchListener call on it cannot complete.
        key_s2 = (Button) findViewById(R.id.key_s2);
        key_s3 = (Button) findViewById(R.id.key_s3);
        key_s4 = (Button) findViewById(R.id.key_s4);
        key_s5 = (Button) findViewById(R.id.key_s5);
        key_s6 = (Button) findViewById(R.id.key_s6);
        key_s7 = (Button) findViewById(R.id.key_s7);
        key_s8 = (Button) findViewById(R.id.key_s8);
        key_s9 = (Button) findViewById(R.id.key_s9);
        key_s10 = (Button) findViewById(R.id.key_s10);
        key_s11 = (Button) findViewById(R.id.key_s11);
        key_s12 = (Button) findViewById(R.id.key_s12);
        key_s13 = (Button) findViewById(R.id.key_s13);
        key_s14 = (Button) findViewById(R.id.key_s14);
        key_s15 = (Button) findViewById(R.id.key_s15);
        key_s16 = (Button) findViewById(R.id.key_s16);
        key_s17 = (Button) findViewById(R.id.key_s17);
        key_s18 = (Button) findViewById(R.id.key_s18);
        key_s19 = (Button) findViewById(R.id.key_s19);
        key_s20 = (Button) findViewById(R.id.key_s20);

        // Registering a touch listener, rather than a click binding, is what routes these keys
        // through onTouch, which sends on press.
        key_s1.setOnTouchListener(this);
        key_s2.setOnTouchListener(this);
        key_s3.setOnTouchListener(this);
        key_s4.setOnTouchListener(this);
        key_s5.setOnTouchListener(this);
        key_s6.setOnTouchListener(this);
        key_s7.setOnTouchListener(this);
        key_s8.setOnTouchListener(this);
        key_s9.setOnTouchListener(this);
        key_s10.setOnTouchListener(this);
        key_s11.setOnTouchListener(this);
        key_s12.setOnTouchListener(this);
        key_s13.setOnTouchListener(this);
        key_s14.setOnTouchListener(this);
        key_s15.setOnTouchListener(this);
        key_s16.setOnTouchListener(this);
        key_s17.setOnTouchListener(this);
        key_s18.setOnTouchListener(this);
        key_s19.setOnTouchListener(this);
        key_s20.setOnTouchListener(this);

		/* KEY END */
        // Number Key1 Start
        key_n1 = (Button) findViewById(R.id.key_n1);
        key_n2 = (Button) findViewById(R.id.key_n2);
        key_n3 = (Button) findViewById(R.id.key_n3);
        key_n4 = (Button) findViewById(R.id.key_n4);
        key_n5 = (Button) findViewById(R.id.key_n5);
        key_n6 = (Button) findViewById(R.id.key_n6);
        key_n7 = (Button) findViewById(R.id.key_n7);
        key_n8 = (Button) findViewById(R.id.key_n8);
        key_n9 = (Button) findViewById(R.id.key_n9);
        key_n10 = (Button) findViewById(R.id.key_n10);
        key_n11 = (Button) findViewById(R.id.key_n11);
        key_n12 = (Button) findViewById(R.id.key_n12);
        key_n13 = (Button) findViewById(R.id.key_n13);
        key_n14 = (Button) findViewById(R.id.key_n14);
        key_n15 = (Button) findViewById(R.id.key_n15);
        key_n16 = (Button) findViewById(R.id.key_n16);
        key_n17 = (Button) findViewById(R.id.key_n17);
        key_n18 = (Button) findViewById(R.id.key_n18);
        key_n19 = (Button) findViewById(R.id.key_n19);
        key_n20 = (Button) findViewById(R.id.key_n20);

        key_n1.setOnTouchListener(this);
        key_n2.setOnTouchListener(this);
        key_n3.setOnTouchListener(this);
        key_n4.setOnTouchListener(this);
        key_n5.setOnTouchListener(this);
        key_n6.setOnTouchListener(this);
        key_n7.setOnTouchListener(this);
        key_n8.setOnTouchListener(this);
        key_n9.setOnTouchListener(this);
        key_n10.setOnTouchListener(this);
        key_n11.setOnTouchListener(this);
        key_n12.setOnTouchListener(this);
        key_n13.setOnTouchListener(this);
        key_n14.setOnTouchListener(this);
        key_n15.setOnTouchListener(this);
        key_n16.setOnTouchListener(this);
        key_n17.setOnTouchListener(this);
        key_n18.setOnTouchListener(this);
        key_n19.setOnTouchListener(this);
        key_n20.setOnTouchListener(this);
		/* KEY END */
        // lowercase Key Setting
        key_a = (Button) findViewById(R.id.key_a);
        key_b = (Button) findViewById(R.id.key_b);
        key_c = (Button) findViewById(R.id.key_c);
        key_d = (Button) findViewById(R.id.key_d);
        key_e = (Button) findViewById(R.id.key_e);
        key_f = (Button) findViewById(R.id.key_f);
        key_g = (Button) findViewById(R.id.key_g);
        key_h = (Button) findViewById(R.id.key_h);
        key_i = (Button) findViewById(R.id.key_i);
        key_j = (Button) findViewById(R.id.key_j);
        key_k = (Button) findViewById(R.id.key_k);
        key_l = (Button) findViewById(R.id.key_l);
        key_m = (Button) findViewById(R.id.key_m);
        key_n = (Button) findViewById(R.id.key_n);
        key_o = (Button) findViewById(R.id.key_o);
        key_p = (Button) findViewById(R.id.key_p);
        key_q = (Button) findViewById(R.id.key_q);
        key_r = (Button) findViewById(R.id.key_r);
        key_s = (Button) findViewById(R.id.key_s);
        key_t = (Button) findViewById(R.id.key_t);
        key_u = (Button) findViewById(R.id.key_u);
        key_v = (Button) findViewById(R.id.key_v);
        key_w = (Button) findViewById(R.id.key_w);
        key_x = (Button) findViewById(R.id.key_x);
        key_y = (Button) findViewById(R.id.key_y);
        key_z = (Button) findViewById(R.id.key_z);

        key_a.setOnTouchListener(this);
        key_b.setOnTouchListener(this);
        key_c.setOnTouchListener(this);
        key_d.setOnTouchListener(this);
        key_e.setOnTouchListener(this);
        key_f.setOnTouchListener(this);
        key_g.setOnTouchListener(this);
        key_h.setOnTouchListener(this);
        key_i.setOnTouchListener(this);
        key_j.setOnTouchListener(this);
        key_k.setOnTouchListener(this);
        key_l.setOnTouchListener(this);
        key_m.setOnTouchListener(this);
        key_n.setOnTouchListener(this);
        key_o.setOnTouchListener(this);
        key_p.setOnTouchListener(this);
        key_q.setOnTouchListener(this);
        key_r.setOnTouchListener(this);
        key_s.setOnTouchListener(this);
        key_t.setOnTouchListener(this);
        key_u.setOnTouchListener(this);
        key_v.setOnTouchListener(this);
        key_w.setOnTouchListener(this);
        key_x.setOnTouchListener(this);
        key_y.setOnTouchListener(this);
        key_z.setOnTouchListener(this);
		/* KEY END */

        // CapitalKey Bundle Setting
        Key_A = (Button) findViewById(R.id.Key_A);
        Key_B = (Button) findViewById(R.id.Key_B);
        Key_C = (Button) findViewById(R.id.Key_C);
        Key_D = (Button) findViewById(R.id.Key_D);
        Key_E = (Button) findViewById(R.id.Key_E);
        Key_F = (Button) findViewById(R.id.Key_F);
        Key_G = (Button) findViewById(R.id.Key_G);
        Key_H = (Button) findViewById(R.id.Key_H);
        Key_I = (Button) findViewById(R.id.Key_I);
        Key_J = (Button) findViewById(R.id.Key_J);
        Key_K = (Button) findViewById(R.id.Key_K);
        Key_L = (Button) findViewById(R.id.Key_L);
        Key_M = (Button) findViewById(R.id.Key_M);
        Key_N = (Button) findViewById(R.id.Key_N);
        Key_O = (Button) findViewById(R.id.Key_O);
        Key_P = (Button) findViewById(R.id.Key_P);
        Key_Q = (Button) findViewById(R.id.Key_Q);
        Key_R = (Button) findViewById(R.id.Key_R);
        Key_S = (Button) findViewById(R.id.Key_S);
        Key_T = (Button) findViewById(R.id.Key_T);
        Key_U = (Button) findViewById(R.id.Key_U);
        Key_V = (Button) findViewById(R.id.Key_V);
        Key_W = (Button) findViewById(R.id.Key_W);
        Key_X = (Button) findViewById(R.id.Key_X);
        Key_Y = (Button) findViewById(R.id.Key_Y);
        Key_Z = (Button) findViewById(R.id.Key_Z);

        Key_A.setOnTouchListener(this);
        Key_B.setOnTouchListener(this);
        Key_C.setOnTouchListener(this);
        Key_D.setOnTouchListener(this);
        Key_E.setOnTouchListener(this);
        Key_F.setOnTouchListener(this);
        Key_G.setOnTouchListener(this);
        Key_H.setOnTouchListener(this);
        Key_I.setOnTouchListener(this);
        Key_J.setOnTouchListener(this);
        Key_K.setOnTouchListener(this);
        Key_L.setOnTouchListener(this);
        Key_M.setOnTouchListener(this);
        Key_N.setOnTouchListener(this);
        Key_O.setOnTouchListener(this);
        Key_P.setOnTouchListener(this);
        Key_Q.setOnTouchListener(this);
        Key_R.setOnTouchListener(this);
        Key_S.setOnTouchListener(this);
        Key_T.setOnTouchListener(this);
        Key_U.setOnTouchListener(this);
        Key_V.setOnTouchListener(this);
        Key_W.setOnTouchListener(this);
        Key_X.setOnTouchListener(this);
        Key_Y.setOnTouchListener(this);
        Key_Z.setOnTouchListener(this);
		/* KEY END */

		/* KOREAN START */
        Key_k1 = (Button) findViewById(R.id.Key_k1);
        Key_k2 = (Button) findViewById(R.id.Key_k2);
        Key_k3 = (Button) findViewById(R.id.Key_k3);
        Key_k4 = (Button) findViewById(R.id.Key_k4);
        Key_k5 = (Button) findViewById(R.id.Key_k5);
        Key_k6 = (Button) findViewById(R.id.Key_k6);
        Key_k7 = (Button) findViewById(R.id.Key_k7);
        Key_k8 = (Button) findViewById(R.id.Key_k8);
        Key_k9 = (Button) findViewById(R.id.Key_k9);
        Key_k10 = (Button) findViewById(R.id.Key_k10);
        Key_k11 = (Button) findViewById(R.id.Key_k11);
        Key_k12 = (Button) findViewById(R.id.Key_k12);
        Key_k13 = (Button) findViewById(R.id.Key_k13);
        Key_k14 = (Button) findViewById(R.id.Key_k14);
        // Key_k15 to Key_k19 are bound to the Key_bk15 to bk19 views. That is why onTouch's
        // Key_bk15 to bk19 cases read these fields for the label position.
        Key_k15 = (Button) findViewById(R.id.Key_bk15);
        Key_k16 = (Button) findViewById(R.id.Key_bk16);
        Key_k17 = (Button) findViewById(R.id.Key_bk17);
        Key_k18 = (Button) findViewById(R.id.Key_bk18);
        Key_k19 = (Button) findViewById(R.id.Key_bk19);

        // Nine Key_bk views are bound and registered here, and each has its own case in onTouch.
        Key_bk2 = (Button) findViewById(R.id.Key_bk2);
        Key_bk4 = (Button) findViewById(R.id.Key_bk4);
        Key_bk5 = (Button) findViewById(R.id.Key_bk5);
        Key_bk8 = (Button) findViewById(R.id.Key_bk8);
        Key_bk10 = (Button) findViewById(R.id.Key_bk10);
        Key_bk11 = (Button) findViewById(R.id.Key_bk11);
        Key_bk12 = (Button) findViewById(R.id.Key_bk12);
        Key_bk13 = (Button) findViewById(R.id.Key_bk13);
        Key_bk14 = (Button) findViewById(R.id.Key_bk14);

        Key_k1.setOnTouchListener(this);
        Key_k2.setOnTouchListener(this);
        Key_k3.setOnTouchListener(this);
        Key_k4.setOnTouchListener(this);
        Key_k5.setOnTouchListener(this);
        Key_k6.setOnTouchListener(this);
        Key_k7.setOnTouchListener(this);
        Key_k8.setOnTouchListener(this);
        Key_k9.setOnTouchListener(this);
        Key_k10.setOnTouchListener(this);
        Key_k11.setOnTouchListener(this);
        Key_k12.setOnTouchListener(this);
        Key_k13.setOnTouchListener(this);
        Key_k14.setOnTouchListener(this);
        Key_k15.setOnTouchListener(this);
        Key_k16.setOnTouchListener(this);
        Key_k17.setOnTouchListener(this);
        Key_k18.setOnTouchListener(this);
        Key_k19.setOnTouchListener(this);

        Key_bk2.setOnTouchListener(this);
        Key_bk4.setOnTouchListener(this);
        Key_bk5.setOnTouchListener(this);
        Key_bk8.setOnTouchListener(this);
        Key_bk10.setOnTouchListener(this);
        Key_bk11.setOnTouchListener(this);
        Key_bk12.setOnTouchListener(this);
        Key_bk13.setOnTouchListener(this);
        Key_bk14.setOnTouchListener(this);

		/* KEY END */

        // Korean shift key Setting
        Key_mk1 = (Button) findViewById(R.id.Key_mk1);
        Key_mk2 = (Button) findViewById(R.id.Key_mk2);
        Key_mk3 = (Button) findViewById(R.id.Key_mk3);
        Key_mk4 = (Button) findViewById(R.id.Key_mk4);
        Key_mk5 = (Button) findViewById(R.id.Key_mk5);
        Key_mk6 = (Button) findViewById(R.id.Key_mk6);
        Key_mk7 = (Button) findViewById(R.id.Key_mk7);
        Key_mk8 = (Button) findViewById(R.id.Key_mk8);
        Key_mk9 = (Button) findViewById(R.id.Key_mk9);
        Key_mk99 = (Button) findViewById(R.id.Key_mk99);
        Key_mk10 = (Button) findViewById(R.id.Key_mk10);
        Key_mk11 = (Button) findViewById(R.id.Key_mk11);
        // Key_mk12 and Key_mk13 take the Key_bmk12 and Key_bmk13 views, matching the onTouch cases
        // that read these fields.
        Key_mk12 = (Button) findViewById(R.id.Key_bmk12);
        Key_mk13 = (Button) findViewById(R.id.Key_bmk13);

        Key_bmk1 = (Button) findViewById(R.id.Key_bmk1);
        Key_bmk2 = (Button) findViewById(R.id.Key_bmk2);
        Key_bmk3 = (Button) findViewById(R.id.Key_bmk3);
        Key_bmk4 = (Button) findViewById(R.id.Key_bmk4);
        Key_bmk5 = (Button) findViewById(R.id.Key_bmk5);
        Key_bmk6 = (Button) findViewById(R.id.Key_bmk6);
        Key_bmk7 = (Button) findViewById(R.id.Key_bmk7);
        Key_bmk8 = (Button) findViewById(R.id.Key_bmk8);
        Key_bmk9 = (Button) findViewById(R.id.Key_bmk9);
        Key_bmk99 = (Button) findViewById(R.id.Key_bmk99);

        Key_mk1.setOnTouchListener(this);
        Key_mk2.setOnTouchListener(this);
        Key_mk3.setOnTouchListener(this);
        Key_mk4.setOnTouchListener(this);
        Key_mk5.setOnTouchListener(this);
        Key_mk6.setOnTouchListener(this);
        Key_mk7.setOnTouchListener(this);
        Key_mk8.setOnTouchListener(this);
        Key_mk9.setOnTouchListener(this);
        Key_mk99.setOnTouchListener(this);
        Key_mk10.setOnTouchListener(this);
        Key_mk11.setOnTouchListener(this);
        Key_mk12.setOnTouchListener(this);
        Key_mk13.setOnTouchListener(this);

        Key_bmk1.setOnTouchListener(this);
        Key_bmk2.setOnTouchListener(this);
        Key_bmk3.setOnTouchListener(this);
        Key_bmk4.setOnTouchListener(this);
        Key_bmk5.setOnTouchListener(this);
        Key_bmk6.setOnTouchListener(this);
        Key_bmk7.setOnTouchListener(this);
        Key_bmk8.setOnTouchListener(this);
        Key_bmk9.setOnTouchListener(this);
        Key_bmk99.setOnTouchListener(this);

		/*KOREN KEY END*/

    }

    /**
     * 002KEY.MOUSE
     */
    /*
     * 마우스 조작 위치
     */

    GestureDetector.OnGestureListener mGestureListener = new GestureDetector.OnGestureListener() {

        /**
         * 길게 눌러서 드래그 드롭을 시키는 부분
         */
        private Handler dragHandler = new Handler() {

            // This handler is created while the activity object is built, so it runs on the main
            // thread with the rest of the touch state. Message 0 comes from onLongPress: it turns
            // drag on, shows the drop image on both sides and has sendCommandMoveTimerHandler
            // press button 0x01 10 ms later, so later moves carry the held button.
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case 0:
                        Setting.actSoundAndVib();

                        LONG_CLICK_DRAG = true;

                        // 드래그 설정
                        btn_drag.setImageResource(R.drawable.btn_drop_2);
                        btn_drag2.setImageResource(R.drawable.btn_drop_2);

                        sendCommandMoveTimerHandler.sendEmptyMessageDelayed(1, 10);
                        break;

                }
            }
        };

        /**
         * 터치 시작 위치를 기억한다.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            // Each gesture's reference point starts at the down position. onScroll measures
            // pointer deltas and horizontal scroll steps from here until a report is sent.
            prev_x = e.getX();
            prev_y = e.getY();
            return true;
        }

        /**
         * 원터치 일 때 업 이벤트를 감지해 누르거나 드래그 상태를 완료한다.
         * @param // e
         * @return boolean
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            // A tap without movement, while connected, clears any drag state and its images, sends
            // button 0x01, and has message 4 release it 80 ms later, so one tap gives one press
            // and one release.
            if (isBluetoothConnected() && isMove == false) {
                State_drag = false;
                LONG_CLICK_DRAG = false;
                btn_drag.setImageResource(R.drawable.btn_web_drag_2);
                btn_drag2.setImageResource(R.drawable.btn_web_drag_2);
                hid_structure.hid_mouse_send_byte(Index(), (byte) 0x01, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00);
                sendCommandTimerHandler.sendEmptyMessageDelayed(4, 80);
            }

            return true;
        }

        @Override
        public void onShowPress(MotionEvent ev) {
        }

        public boolean onSingleTapConfirmed(MotionEvent e) {
            return false;
        }

        // Flings send nothing; only the onScroll calls before the fling moved the pointer.
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        /**
         * Moves the pointer, or scrolls when scroll mode is on.
         * @param // e1
         * @param //  e2
         * @param //  distanceX
         * @param //  distanceY
         * @return boolean
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {

            // While disconnected, nothing is drawn or sent and isMove stays as it was.
            if (isBluetoothConnected()) {

                float current_x = e2.getX();
                float current_y = e2.getY();

                // The bitmap is drawn offset from the finger: by +50, -100 pixels with the
                // right-hand controls and by -100, -200 otherwise.
                if (check_right) {
                    mouseCanvasView.moveBitmap(e2.getX() + 50, e2.getY() - 100);

                } else {
                    mouseCanvasView.moveBitmap(e2.getX() - 100, e2.getY() - 200);
                }
                isMove = true;

                // In scroll mode, the main axis of the whole gesture so far (e2 against e1)
                // chooses between arrow keys and wheel steps. When both axes have moved the same
                // distance, nothing is sent.
                if (State_Scroll == true) {
                    // 좌우 이동은 방향키, 상하 이동은 휠 값으로 보낸다
                    if (Math.abs(e2.getY() - e1.getY()) < Math.abs(e2
                            .getX() - e1.getX())) {

                        // Horizontal steps are measured from prev_x, the point of the last send,
                        // and need more than 20 pixels. So roughly one arrow goes out for each
                        // 20-plus pixels of swipe, provided the gate has reopened in between.
                        if (e2.getX() - prev_x < -20) {
                            // 왼쪽 방향키
                            if (bIsMouseMoveDataSend_OK) {
                                Common.KeySend(0, Common.key_LEFT);

                                bIsMouseMoveDataSend_OK = false;
                                // With the default 40 ms pacing, an arrow can repeat at most about
                                // every 140 ms, more slowly than wheel steps.
                                sendCommandMoveTimerHandler.sendEmptyMessageDelayed(0, ScrollDelay + 100);

                                prev_x = current_x;
                                prev_y = current_y;
                            }
                        } else if (e2.getX() - prev_x > 20 && bIsMouseMoveDataSend_OK) {
                            // 오른쪽 방향키
                            Common.KeySend(0, Common.key_RIGHT);

                            bIsMouseMoveDataSend_OK = false;
                            sendCommandMoveTimerHandler.sendEmptyMessageDelayed(0, ScrollDelay + 100);

                            prev_x = current_x;
                            prev_y = current_y;
                        }
                    } else if (Math.abs(e2.getY() - e1.getY()) > Math.abs(e2
                            .getX() - e1.getX())) {

                        // Vertical steps compare against e1, the gesture start, not prev_y. Once
                        // the finger is more than 2 pixels above or below the start, each onScroll
                        // call after the gate reopens sends another wheel step of +1 or -1.
                        if (e2.getY() - e1.getY() < -2) {
                            // 위스크롤
                            if (bIsMouseMoveDataSend_OK) {
                                Common.mouseSend(0, 1, 0);

                                bIsMouseMoveDataSend_OK = false;
                                sendCommandMoveTimerHandler.sendEmptyMessageDelayed(0, ScrollDelay);

                                prev_x = current_x;
                                prev_y = current_y;

                            }

                        } else if (e2.getY() - e1.getY() > 2 && bIsMouseMoveDataSend_OK) {
                            // 아래 스크롤
                            Common.mouseSend(0, -1, 0);

                            bIsMouseMoveDataSend_OK = false;
                            sendCommandMoveTimerHandler.sendEmptyMessageDelayed(0, ScrollDelay);

                            prev_x = current_x;
                            prev_y = current_y;
                        }
                    }

                } else {

                    // In pointer mode, the delta is measured from the last sent report, not from
                    // the previous callback.
                    float dist_x = current_x - prev_x;
                    float dist_y = current_y - prev_y;

                    byte button_value = 0;
                    // The button bit rides on every move while drag is on, whether it was started
                    // by the drag button or by a long press.
                    if (LONG_CLICK_DRAG) {
                        button_value = 0x01;
                    }
                    // Each delta is scaled by mouse_volume / 10 and truncated toward zero. With a
                    // gain of 20, a move of (40, -10) pixels gives (80, -20), and 3.7 pixels gives
                    // 7.4, sent as 7.
                    int x = (int) (dist_x * mouse_volume / 10);
                    int y = (int) (dist_y * mouse_volume / 10);

                    // Clamping to ±125 keeps the value inside a signed byte before the cast. For
                    // example, a 100-pixel move at gain 20 gives 200, which is sent as 125.
                    if (x > 125) {
                        x = 125;
                    } else if (x < -125) {
                        x = -125;
                    }

                    if (y > 125) {
                        y = 125;
                    } else if (y < -125) {
                        y = -125;
                    }


                    // Moves that arrive while the gate is closed are not lost. prev_x and prev_y
                    // stay where they are, so the next report carries the full distance since the
                    // last one.
                    if (bIsMouseMoveDataSend_OK) {
                        hid_structure.hid_mouse_send_byte(Index(), button_value, (byte) x,
                                (byte) y, (byte) 0x00, (byte) 0x00);

                        bIsMouseMoveDataSend_OK = false;
                        sendCommandMoveTimerHandler.sendEmptyMessageDelayed(0, MOUSEDelay);

                        prev_x = current_x;
                        prev_y = current_y;
                    }
                }
            }
            return true;
        }

        /**
         * 장시간 누를 때 드래그로 전환한다.
         * @param // e
         * @return void
         */
        @Override
        public void onLongPress(MotionEvent e) {
            // A long press with one finger schedules drag one second after the original down time.
            // getDownTime and sendEmptyMessageAtTime use the same uptime clock, so if this
            // callback arrives later than that, the message runs at once.
            if (isBluetoothConnected() && e.getPointerCount() == 1) {
                System.out.println("on:onLongPress");
                dragHandler.sendEmptyMessageAtTime(0, e.getDownTime() + 1000);
            }
        }
    };



    /**
     * 더블 탭을 감지해 더블 클릭을 보낸다.
     */
    GestureDetector.OnDoubleTapListener mDoubleTapListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Requires a live connection and no movement. It clears LONG_CLICK_DRAG, so later
            // moves go out without the button bit.
            if (isBluetoothConnected() && isMove == false) {
                LONG_CLICK_DRAG = false;
                // The first tap already clicked in onSingleTapUp, so this press at 0 and release at
                // 80 ms make the second click of the double click.
                hid_structure.hid_mouse_send_byte(Index(), (byte) 0x01, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00);
                sendCommandTimerHandler.sendEmptyMessageDelayed(4, 80);
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return false;
        }
    };

    /**
     * Runs on the main thread like the touch callbacks, so the flags it sets need no locking.
     * Message 0 reopens the send gate, 1 presses button 0x01 for drag, 2 sends the mouse release
     * report, and 3 sends a key release. Each report takes the next Index value.
     */
    Handler sendCommandMoveTimerHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    bIsMouseMoveDataSend_OK = true;
                    break;
                case 1:
                    // 드래그 시작 버튼
                    hid_structure.hid_mouse_send_byte(Index(), (byte) 0x01, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00);
                    break;
                case 2:
                    // 드래그 중지 버튼
                    hid_structure.hid_mouse_realese_send_byte(Index());
                    break;
                case 3:
                    // Sends the key release report with the next index.
                    hid_structure.hid_key_release(Index());
                    break;
            }
        }
    };

    /**
     * Runs on the main thread like the touch code. Message 1 is the three-second sentence clear, 3
     * hides the floating label, and 4 and 5 release and press the mouse button. Message 0 sets
     * bIsReleasedKeySendOK and queues message 2 one second later, which sets bIsCHECKKeySendOK.
     */
    Handler sendCommandTimerHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 0:
                    bIsReleasedKeySendOK = true;
                    sendCommandTimerHandler.sendEmptyMessageDelayed(2, 1000);
                    break;

                case 1:
                    // 입력이 없었으면 표시된 문장을 지운다
                    checkText = Key_Text_left.getText().toString();
                    // Only the left view is compared with nowText. Both views receive the same
                    // appends and clears, so they hold the same text.
                    if (checkText.equals(nowText)) {
                        Key_Text.setText("");
                        Key_Text_left.setText("");
                    }

                    // Set again even when nothing was cleared, so the next key lift can arm a
                    // fresh timer.
                    bIsCHECKKeySendOK = true;
                    break;

                case 2:
                    bIsCHECKKeySendOK = true;
                    break;

                case 3:
                    Key_touchkey.setVisibility(View.GONE);
                    break;

                case 4:
                    // Message 4 releases the mouse button and message 5 presses 0x01.
                    // onSingleTapUp, onDoubleTap and the right-button lift queue message 4.
                    hid_structure.hid_mouse_realese_send_byte(Index());
                    break;
                case 5:
                    hid_structure.hid_mouse_send_byte(Index(), (byte) 0x01, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00);
                    break;

            }
        }
    };

    /*
     * To check the resume
     */
    @Override
    public void onResume() {
        // Also runs on first show, right after onCreate. Besides re-reading the side and the gain,
        // it erases any leftover pointer bitmap and empties both sentence views, so coming back
        // always starts with an empty line.
        super.onResume();
        //마우스 위치 디스플레이 변경 처리구문

        Boolean display_where = pref.getBoolean("display", true);
        // Same default of 20 as in init, a gain of 2.0.
        mouse_volume = pref.getInt("mouse_volume", 20);

        // Reread on every resume, because the settings can change while this activity is in the
        // background.
        if (display_where == true) {
            layout_mousecontrol.setVisibility(View.VISIBLE);
            layout_mousecontrol_left.setVisibility(View.GONE);
            check_right = true;
        } else {
            layout_mousecontrol.setVisibility(View.GONE);
            layout_mousecontrol_left.setVisibility(View.VISIBLE);
            check_right = false;
        }
        mouseCanvasView.remove();
        Key_Text.setText("");
        Key_Text_left.setText("");
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        // Removes the pointer bitmap from its view when the activity is destroyed.
        mouseCanvasView.remove();

    }
}
