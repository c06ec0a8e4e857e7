/*
 * Turns touchpad gestures into HID mouse and keyboard reports sent over a BLE link. onTouchEvent
 * sorts each touch by finger count. One finger moves the pointer or fires edge-swipe shortcuts,
 * two fingers scroll or zoom, and three or four fingers send key combinations chosen by the isMac,
 * isWin7 and isWin8 preference flags. Unmoved multi-finger taps act at ACTION_UP, and one-finger
 * taps and long presses go to a GestureDetector. Each press is paired with a release or a gate
 * reopening posted with a delay on a Handler, and the gate flags hold back further reports until
 * then. Every report takes the next sequence byte from Index().
 */
package chois.xpointer.remote.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import chois.xpointer.remote.R;
import chois.xpointer.remote.bluetooth.BleSingleton;
import chois.xpointer.remote.bluetooth.BleSingletonGoogleApi;
import chois.xpointer.remote.bluetooth.BluetoothGattCallbackInterface;
import chois.xpointer.remote.bluetooth.DongleListActivity;
import chois.xpointer.remote.bluetooth.hid_structure;
import chois.xpointer.remote.etc.Common;
import chois.xpointer.remote.etc.CustomView;
import chois.xpointer.remote.setting.Guide_device;
import chois.xpointer.remote.setting.Setting_Pad;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity that also serves as the BluetoothGattCallbackInterface of the BLE singleton in use, so
 * scan results and disconnects arrive in the callbacks near the end. Touch handling, Handler
 * messages and view updates all run on the UI thread. Several fields are static, such as the OS
 * and feedback flags, soundpool, indexValue and LONG_CLICK_DRAG. That lets the static
 * actSoundAndVib, Index and SendMessageThread reach them, and it means a second instance would
 * share and overwrite them.
 */
public class Touchpad extends Activity implements BluetoothGattCallbackInterface {
    static Handler sendCommandHandler = null;
    private int pinger2Down;
    public static final int ACTION_POINTER_4_DOWN = 0x00000305;
    public static final int ACTION_POINTER_4_UP = 0x00000306;
    private static final int MINIMUM_VALUE = 10;

    private String TAG;

    /**
     * check_Use_Phone loads these from the "widthPixels" and "heightPixels" preferences, not from
     * the display. A value of 1280 in either one selects the slower timing set there.
     */
    static int widthsize, heightsize;
    SharedPreferences pref;
    SharedPreferences.Editor edit;

    private GestureDetector mDetector;
    private VelocityTracker mVelocityTracker;

    /**
     * The touch_N_scroll and pinch helpers fill these scratch values just before calling mouseSend
     * or KeySend. nNoofTouch_finger is 1 after ACTION_DOWN and rises to 2, 3 or 4 only when
     * ACTION_POINTER_DOWN brings the matching new pointer. ACTION_UP uses it to pick the
     * multi-finger tap action.
     */
    int Button, Distwheel, Distwheel2, Modifier, keyData, nNoofTouch_finger;
    int DIR_Code;

    /**
     * Only initSettingsValue writes these, from the "mac", "win7" and "win8" preferences. More
     * than one can be true at once. Each branch that reads them tests them in its own order, so
     * the shortcut sent depends on that order.
     */
    private static boolean isMac;
    private static boolean isWin7;
    private static boolean isWin8;
    /**
     * The static actSoundAndVib reads these feedback settings and resources. They stay false or
     * null until the first initSettingsValue call.
     */
    private static boolean isVibration;
    private static boolean isSound;
    private static Vibrator mVib;
    private static SoundPool soundpool;
    private static int soundresource;

    String Dis_scroll;
    /**
     * isFocusActivity is true from onStart or onResume until onStop. Scan results are passed to
     * checkRegisteredDevice only while it holds.
     */
    boolean isFocusActivity, isDisconnecting, isBluetoothConnect;

    /**
     * Auto-connect trigger for scan results. It acts only when the scanned address equals the
     * stored "selectedItemAddress", connectionhelp is still 0 and the stored "page" is "Intro". It
     * then sets checkauto and posts message 6. Two seconds later that message refreshes the icons
     * and queues message 7, which connects one second after that. Nothing in this class sets
     * connectionhelp back to 0, so this fires at most once per instance. Both branches of the
     * deviceName test do the same work.
     */
    private void checkRegisteredDevice(BluetoothDevice device) {

        String macAddr = device.getAddress();
        String deviceName = pref.getString(macAddr, null);
        // Each call records the scanned address, whether it matches or not.
        scandongle = macAddr;
        String oncheckADD = pref.getString("selectedItemAddress", null);
        if (deviceName != null) {
            if (macAddr.equals(oncheckADD)) {
                if (connectionhelp == 0) {
                    connectionhelp = 1;
                    if (pref.getString("page", null).equals("Intro")) {
                        System.out.println("12345:onchecknum" + oncheckADD);
                        checkauto = true;
                        sendCommandTimerHandler.sendEmptyMessageDelayed(6, 2000);
                    }
                }
            }
        } else {
            if (macAddr.equals(oncheckADD)) {
                if (connectionhelp == 0) {
                    connectionhelp = 1;
                    if (pref.getString("page", null).equals("Intro")) {
                        System.out.println("12345:onchecknum" + oncheckADD);

                        checkauto = true;
                        sendCommandTimerHandler.sendEmptyMessageDelayed(6, 2000);

                    }
                }
            }
        }
    }

    /**
     * Overlay added as child 0 of the touchpointlayout frame. The touch code passes it finger
     * positions shifted by pointx and pointy so it can draw markers. remove() clears them at
     * ACTION_UP and in onResume.
     */
    CustomView mouseCanvasView;
    LinearLayout mouseframe;
    float min_nX, max_nX, min_nY, max_nY;
    /**
     * Per-finger reference positions. onTouchEvent measures deltas from touch_preN, and most
     * branches move the reference only when a report is sent or a threshold is crossed. Slow
     * motion therefore builds up across events until it counts.
     */
    float touch_1_x, touch_1_y, prev_x, prev_y, touch_dx, touch_dy, touch_first_dx, touch_first_dy, touch_pre1_x, touch_pre1_y, touch_pre2_x, touch_pre2_y;
    float touch_2_x, touch_2_y, touch_pre3_x, touch_pre3_y, touch_3_x, touch_3_y, touch_pre4_x, touch_pre4_y, touch_4_x, touch_4_y, touch_5_x, touch_5_y;
    float velox, veloy, movedata2, movedata3, movedata4, movedatay2, movedatay3, movedatay4;
    private Drawable shape;
    float hap1 = 0, hap = 0, multihap = 0;
    int img_point_x = 0, img_point_y = 0;
    int x_display_offset = 174, y_display_offset = 249;
    SeekBar seek;
    /**
     * Pointer gain, read from "mouse_volume" with a default of 20. The isMac motion branch divides
     * by 10 and the other branch by 14, so 20 means 2 times, or about 1.43 times, the finger
     * distance in pixels.
     */
    int mouse_volume;
    private boolean isChangeFlag = true;
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();


    private boolean check_send_ok;
    /**
     * Address of the stored dongle, read again from "selectedItemAddress" in onCreate and
     * check_Use_Phone.
     */
    String oncheck;
    /**
     * MAC OS
     */
    final int OS_MAC = 0;

    /**
     * WINDOWS7 OS
     */
    final int OS_WIN7 = 1;

    /**
     * WINDOWS8 OS
     */
    final int OS_WIN8 = 2;

    /**
     * status of Mouse Event
     */
    final int DIR_LEFT = 0;
    /**
     * The touch_N_scroll and pinch helpers switch on the DIR_* and ZOOM_* codes. The value 2 is
     * not among them, and any other code sends nothing.
     */
    final int DIR_RIGHT = 1;
    final int DIR_UP = 3;
    final int DIR_DOWN = 4;
    final int ZOOM_OUT = 5;
    final int ZOOM_IN = 6;

    /**
     * scroll velocity
     */
    float velocity_X = 0;
    /**
     * Absolute finger speeds from the VelocityTracker, in pixels per 100 ms. Only the two-finger
     * branch refreshes them, and ACTION_DOWN zeroes velocity_Y.
     */
    float velocity_Y = 0;

    float m_pfScrollPrevData_Y[] = new float[2];
    float m_pfScrollPrevData_X[] = new float[2];
    int m_nY_max_touch_index = 0;
    int m_nY_min_touch_index = 0;

    /**
     * clock variables
     */
    long startTime;
    long endTime;
    boolean istruecheck = false, isTap = false, threepoint = false, onepoint = false, fourpoint = false, isMultitouch = false, isMove = false, check = false;
    /**
     * eventCount and eventnum both hold the pointer count of the latest DOWN, POINTER_DOWN or MOVE
     * event. The gesture callbacks act only when it is 1.
     */
    int eventCount, eventnum, fourcheck;

    /**
     * start is the spacing of the first two fingers when the last zoom step was taken or a finger
     * went down. end is the spacing now. A step fires when they differ by more than 2 px.
     */
    float start, end, pointx, pointy, pre_fDis_curr;
    boolean isScroll = false;
    boolean isShowPress = false;
    boolean isRelease = false;
    boolean scrolling_send_ok = false;
    boolean pinch_send_ok = false;
    /**
     * flingscroll becomes true once an edge swipe has sent its shortcut. For the rest of that
     * touch, MOVE events are ignored and ACTION_UP skips the tap actions, until the next DOWN or
     * POINTER_DOWN clears it. bIsReleasedKeySendOK gates key presses, zoom steps and horizontal
     * scroll steps. ACTION_DOWN and message 3 open it. It closes whenever such a report goes out
     * or message 1 sends a key release.
     */
    boolean flingscroll = false, bIsReleasedKeySendOK = false;
    float multi_x, multi_y, multi_start_x, multi_start_y, multi_distance_x, multi_distance_y;


    /**
     * OS select variables
     */
    int OS_Index;

    /**
     * Gate for pointer motion, two-finger vertical scroll and edge-swipe shortcuts. Sending closes
     * it, and sendCommandMoveTimerHandler message 0 reopens it after MOUSEDelay, ScrollDelay or
     * 100 ms. For example, with MOUSEDelay 10 at most one motion report goes out per 10 ms. Unlike
     * bIsReleasedKeySendOK, ACTION_DOWN does not reset it.
     */
    boolean bIsMouseMoveDataSend_OK = true;
    ProgressDialog mProgress;
    /**
     * 0 until checkRegisteredDevice starts the single auto-connect, then 1.
     */
    int connectionhelp = 0;
    private ProgressDialog bluetoothSearchDialog = null;
    /**
     * Set when auto-connect is triggered. Message 10 cancels the search dialog and stops scanning
     * only while this is still false.
     */
    boolean checkauto = false;
    boolean send_ok = false;
    float m_nMouseWheelMsgSendCount = 0;

    private TimerTask searchTimerTask = null;
    private Timer searchTimer = null;
    private TimerTask connectingTimerTask = null;
    private Timer connectingTimer = null;
    private final long SEARCH_DURATION = 10 * 1000;
    private final long CONNECT_DURATION = 5 * 1000;
    private boolean mBluetoothAdapterEnable = false;
    private boolean isReStart = false;

    private AlertDialog bluetoothConnectDialog = null;
    /**
     * initBleApi18 assigns this on the background thread that initBleAndScan starts, and only on
     * the API 18 path.
     */
    private BluetoothAdapter bluetoothAdapter = null;
    String scandongle;
    int checkconnect = 0;
    ImageView img_btcheck, img_oscheck, img_donglecheck;
    // 단말 이름
    private String Model_SMARTPHONE;

    /**
     * check_Use_Phone overwrites these timing and edge settings during Init. MOUSEDelay is how
     * many milliseconds the motion gate stays closed after a pointer report. ScrollDelay is the
     * same after a two-finger vertical scroll step. MOUSEDelay + 10 is also when the key gate
     * reopens after a horizontal scroll step.
     */
    int MOUSEDelay = 20, ScrollDelay = 30;
    int leftswipe = 100;
    /**
     * A one-finger move to the left at an x greater than this counts as a swipe in from the right
     * edge. For example, x 1750 counts with the default of 1720.
     */
    int rightswipe = 1720;
    /**
     * Per-event x distance that each of two fingers must exceed for a horizontal scroll step.
     * check_Use_Phone sets it to 0 in every branch, so any leftward or rightward motion in the
     * dominant axis counts.
     */
    int twopointde = 2;

    /**
     * Sees single-finger gestures only. onTouchEvent passes events to the detector only while one
     * finger is down, isMove is unset and no multi-finger stage has begun in this touch. Pointer
     * motion itself is sent from onTouchEvent, not from onScroll.
     */
    GestureDetector.OnGestureListener mGestureListener = new GestureDetector.OnGestureListener() {

        // Created during field setup on the UI thread, so its messages run there. Message 0 turns
        // on drag mode. It plays feedback, sets LONG_CLICK_DRAG so later motion reports carry
        // button bit 1, and at once sends a press report with no motion.
        private Handler dragHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {

                    case 0:
                        // long press: start dragging with the left button held
                        actSoundAndVib();
                        LONG_CLICK_DRAG = true;
                        SendMessageThread.mouseSendMove(1, 0, 0, 0, 0);
                        break;


                }


                super.handleMessage(msg);
            }
        };

        // Records the touch-down point as the origin of the first relative motion report. The
        // detector sees ACTION_DOWN only after onTouchEvent's own switch has run.
        public boolean onDown(MotionEvent e) {
            prev_x = e.getX(0);
            prev_y = e.getY(0);
            return true;

        }

        //클릭 이벤트 호출
        public boolean onSingleTapUp(MotionEvent e) {

            // A one-finger tap with isMove unset clicks: button 1 is pressed now, and message 0
            // releases it 50 ms later. The tap also clears drag mode, so a tap after a long-press
            // drag ends the held button.
            if (isBluetoothConnected()) {
                if (!isMove) {

                    // eventCount is the finger count of this touch (set on DOWN, POINTER_DOWN and
                    // MOVE), so only a one-finger tap clicks.
                    if (eventCount == 1) {
                        LONG_CLICK_DRAG = false;

                        hid_structure.hid_mouse_send_byte(Index(), (byte) 1, (byte) 0, (byte) 0, (byte) 0, (byte) 0);

                        sendCommandTimerHandler.sendEmptyMessageDelayed(0, 50);
                    }

                }

            }
            return true;
        }

        //롱 클릭 이벤트 호출
        public void onLongPress(MotionEvent e) {
            // Drag mode starts at touch-down time plus 1000 ms. getDownTime and
            // sendEmptyMessageAtTime both use the uptimeMillis clock, so if the detector reports
            // the long press after that moment, the message runs at once. It starts only with one
            // finger down and no multi-finger stage in this touch.
            if (isBluetoothConnected()) {
                if (!isMultitouch) {
                    if (eventnum == 1) {

                        System.out.println("on:onLongPress");
                        dragHandler.sendEmptyMessageAtTime(0, e.getDownTime() + 1000);
                    }
                }
            }
            System.out.println("on:onLongPress");
        }

        //Scroll 이벤트 호출
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // Returns false whatever happens. One-finger motion is sent from onTouchEvent instead.
            if (flingscroll) {


            }

            return false;
        }

        //Flick 이벤트 호출
        public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
            return false;
        }

        public boolean onSingleTapConfirmed(MotionEvent arg0) {

            return false;
        }

        public void onShowPress(MotionEvent arg0) {
        }
    };

    GestureDetector.OnDoubleTapListener mDoubleTapListener = new GestureDetector.SimpleOnGestureListener() {
        // Uses the same gate as onSingleTapUp. This path also plays feedback and waits 80 ms, not
        // 50, before the release.
        public boolean onDoubleTap(MotionEvent e) {//더블 탭
            if (isBluetoothConnected()) {
                if (!isMove) {

                    if (eventCount == 1) {
                        actSoundAndVib();
                        LONG_CLICK_DRAG = false;

                        hid_structure.hid_mouse_send_byte(Index(), (byte) 1, (byte) 0, (byte) 0, (byte) 0, (byte) 0);

                        // The first tap already clicked in onSingleTapUp, so the second click of
                        // the double click is this one: press at 0, release at 80 ms.
                        sendCommandTimerHandler.sendEmptyMessageDelayed(0, 80);

                    }
                }

            }
            return true;
        }

        public boolean onSingleTapConfirmed(MotionEvent arg0) {

            return false;
        }

    };


    /**
     * Counter behind Index(). It is static, so the activity and SendMessageThread draw from one
     * sequence.
     */
    private static int indexValue = 0;

    /**
     * While true, every pointer motion report carries button bit 0x01, so the host sees a held
     * button. dragHandler message 0 and sendCommandTimerHandler message 12 set it. Only a single
     * or double tap clears it, and lifting the finger leaves it set.
     */
    private static boolean LONG_CLICK_DRAG = false;


    /**
     * Setup order: the window feature is requested before any content is set, and the activity
     * registers itself with the BLE singleton for this API level. Then Init builds the views and
     * starts BLE, settings are loaded, and the 500 ms status loop (message 8) is posted.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.touchpad);

        pref = getSharedPreferences("introPass", MODE_PRIVATE);
        edit = pref.edit();
        if (checkDeviceApi18()) {
            BleSingletonGoogleApi.getInstance().setBluetoothGattCallbackInterface(this);
            BleSingletonGoogleApi.getInstance().initBleSingleton(this, this);
        } else {
            BleSingleton.getInstance().setBluetoothGattCallbackInterface(this);
            BleSingleton.getInstance().initBleSingleton(this, this);
        }
        oncheck = pref.getString("selectedItemAddress", null);
        Init();

        initSettingsValue();
        sendCommandTimerHandler.sendEmptyMessageDelayed(8, 500);

        OS_Select_OS = pref.getString("OS_Select", null);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int heightPixels = metrics.heightPixels;


        Log.d(TAG, "DisplayMetrics ::::::" + heightPixels);

        // A display exactly 720 px tall gets a marker y offset of 200, and any other height gets
        // 500. The x offset is 50 in both cases.
        if (heightPixels == 720) {

            img_point_x = 50;
            img_point_y = 200;
        } else {
            img_point_x = 50;
            img_point_y = 500;
        }

    }

    /**
     * Needs the layout from setContentView, because it looks up views by id. The overlay is
     * inserted at index 0 of touchpointlayout, ahead of the layout's other children. BLE startup
     * is handed to a background thread, so Init returns without waiting for it.
     */
    private void Init() {
        mDetector = new GestureDetector(this, mGestureListener);
        mDetector.setOnDoubleTapListener(mDoubleTapListener);

        img_btcheck = (ImageView)findViewById(R.id.img_pad_btcheck);

        img_oscheck = (ImageView) findViewById(R.id.img_pad_oscheck);

        img_donglecheck = (ImageView)findViewById(R.id.img_connectcheck);

        mouseCanvasView = new CustomView(this);

        mouseframe = (LinearLayout) findViewById(R.id.touchpointlayout);

        mouseframe.addView(mouseCanvasView, 0);

        initBleAndScan();
        initSettingsValue();
        check_Use_Phone();

        sendCommandTimerHandler.sendEmptyMessageDelayed(8, 500);
    }

    // starts BLE on a background thread
    private void initBleAndScan() {


        // On API 18 the worker calls initBleApi18. Otherwise it starts BleSingleton and only logs
        // a false result or prints an exception, so a failed start leaves the screen running with
        // no link.
        new Thread(new Runnable() {
            public void run() {
                Log.d(TAG, "initBleAndScan is running Thread name : " + Thread.currentThread().getName());

                if (checkDeviceApi18()) {
                    initBleApi18();
                } else {
                    try {
                        if (!BleSingleton.getInstance().startBle()) {
                            Log.e(TAG, "startBle() failed");
                            return;
                        }

                    } catch (Exception e) {
                        System.out.println(e);
                    }
                }
            }
        }).start();
    }

    /**
     * Runs on the worker thread. bluetoothAdapter is fetched even when startBle reports failure.
     */
    private void initBleApi18() {

        if (!BleSingletonGoogleApi.getInstance().startBle(this)) {
            Log.e(TAG, "startBle() failed");
        }

        bluetoothAdapter = BleSingletonGoogleApi.getInstance().getBluetoothAdapter();
    }

    /**
     * Refreshes the two status icons from isBluetoothConnected. It changes views, so it must be
     * called on the UI thread. The message 8 loop calls it every 500 ms, and the lifecycle methods
     * call it as well.
     */
    public void checkBluetoothStatus() {
        boolean isConnected = isBluetoothConnected();
        boolean checkcome = false;

        if (isConnected) {
            img_btcheck.setImageResource(R.drawable.device_connect);
            img_donglecheck.setImageResource(R.drawable.bg_bi);
        } else {
            img_btcheck.setImageResource(R.drawable.device_disconnect);
            img_donglecheck.setImageResource(R.drawable.text_main);

            if (checkcome) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(Touchpad.this, "Connection Lost!!", Toast.LENGTH_SHORT).show();
                        checkBluetoothStatus();
                    }
                });
            }
        }


    }

    /**
     * isWin7 takes priority over isWin8, and both over isMac. With no flag set, the icon stays as
     * it was.
     */
    private void checkOSStatus() {
        if (isWin7) {
            img_oscheck.setImageResource(R.drawable.top_win7);
        } else if (isWin8) {
            img_oscheck.setImageResource(R.drawable.top_win8);
        } else if (isMac) {
            img_oscheck.setImageResource(R.drawable.top_mac);
        }
    }




    /**
     * Asks the singleton picked by DongleListActivity.checkDeviceApi18. onTouchEvent and the
     * gesture callbacks send nothing unless this is true. Releases already queued on the Handlers
     * still go out after a disconnect.
     */
    private boolean isBluetoothConnected() {
        return DongleListActivity.checkDeviceApi18() ?
                BleSingletonGoogleApi.getInstance().isConnected() : BleSingleton.getInstance().isConnected();
    }


    // true only on API level 18
    public boolean checkDeviceApi18() {
        // Uses equality, so API levels 19 and above take the BleSingleton path, like levels below
        // 18.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2;

    }

    /*
     * OS select variables
     */
    String OS_Select_OS;

    /**
     * Reloads the OS flags and feedback settings; called from onCreate, Init and each onResume.
     * OS_Index changes only when exactly one OS flag is set, and otherwise keeps its previous
     * value (OS_MAC, 0, on first load). Defaults are Mac on, vibration on, sound off, mouse_volume
     * 20, as on every other screen.
     */
    private void initSettingsValue() {

        mouse_volume = pref.getInt("mouse_volume", 20);
        isMac = pref.getBoolean("mac", true);
        isWin7 = pref.getBoolean("win7", false);
        isWin8 = pref.getBoolean("win8", false);

        if (isMac && !isWin7 && !isWin8) {
            OS_Index = OS_MAC;
        } else if (!isMac && isWin7 && !isWin8) {
            OS_Index = OS_WIN7;
        } else if (!isMac && !isWin7 && isWin8) {
            OS_Index = OS_WIN8;
        }

        isVibration = pref.getBoolean("vibration", true);
        isSound = pref.getBoolean("sound", false);

        // actSoundAndVib reads soundpool and mVib, so this must run before any feedback plays.
        // The SoundPool of the last call is released first.
        if (soundpool != null) soundpool.release();
        // With one stream allowed, a new play while a click is still sounding replaces it.
        soundpool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        mVib = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        // SoundPool.load works asynchronously, so a play that arrives before loading finishes
        // produces no sound.
        soundresource = soundpool.load(this, R.raw.ddok1, 1);

    }


    /**
     * Plays the click once at full left and right volume and normal rate, and vibrates for 500 ms,
     * each only if its setting is on. Most gesture paths call it, sometimes more than once per
     * event. For example, an edge swipe that fires plays it twice.
     */
    public static void actSoundAndVib() {

        if (isSound) {
            Log.w("sound", "sound");
            soundpool.play(soundresource, 1.0f, 1.0f, 0, 0, 1f);
        }

        if (isVibration) {
            mVib.vibrate(500);
        }

    }


    /**
     * Chooses delays, swipe edges and marker offsets from values stored in preferences. A stored
     * height or width of 1280 gives MOUSEDelay 40, ScrollDelay 70 and rightswipe 1080, and keeps
     * pointx and pointy at img_point_x and img_point_y. Any other size gives MOUSEDelay 10,
     * ScrollDelay 40 and marker offsets 220 and 320. rightswipe is then 1620 when "PhoneModel" is
     * "G2" and 1720 otherwise.
     */
    public void check_Use_Phone() {


        oncheck = pref.getString("selectedItemAddress", null);
        String Phone_check = pref.getString("PhoneModel", null);
        // pointx and pointy start from the img_point values. Only the 1280 branch keeps them.
        pointx = img_point_x;
        pointy = img_point_y;
        System.out.println("12345:Size&" + heightsize + ":" + widthsize);
        // Read from preferences, not from the display. Both default to 0, which leads to the
        // non-1280 branch, which reads the "PhoneModel" that the dongle list stores.
        widthsize = pref.getInt("widthPixels", 0);
        heightsize = pref.getInt("heightPixels", 0);
        System.out.println("12345:Size&&" + heightsize + ":" + widthsize);
        if (heightsize == 1280 || widthsize == 1280) {

            MOUSEDelay = 40;
            ScrollDelay = 70;
            leftswipe = 100;
            rightswipe = 1080;
            twopointde = 0;

        } else {

            if (Phone_check.equals("G2")) {
                MOUSEDelay = 10;
                ScrollDelay = 40;
                leftswipe = 100;
                rightswipe = 1620;
                twopointde = 0;

                pointx = 220;
                pointy = 320;

            } else {
                MOUSEDelay = 10;
                ScrollDelay = 40;
                leftswipe = 100;
                rightswipe = 1720;
                twopointde = 0;

                pointx = 220;
                pointy = 320;

            }
        }

    }


    /**
     * Maps slider position to gain with an offset of 10. Position 0 gives 10, and position 10
     * gives the default of 20.
     */
    private void seekBarListener() {

        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mouse_volume = progress + 10;
            }
        });
    }



    /**
     * Dispatches by view id. The bluetooth icon drops any link both before and after starting
     * DongleListActivity with FLAG_ACTIVITY_CLEAR_TOP. startActivity returns before the new screen
     * runs, so both calls happen while this screen is still in front. The OS icon stores "oswhat"
     * from the first set flag, in the order win7, win8, mac, and leaves it unchanged when none is
     * set. It then opens Guide_device.
     */
    public void mOnClick(View v) {


        if (v.getId() == R.id.btn_hide) {
            finish();
        }

        if (v.getId() == R.id.img_pad_setting) {

            actSoundAndVib();
            Intent intentSetting = new Intent(this, Setting_Pad.class);
            // Setting_Pad receives the current link state in the "connectStatus" extra.
            intentSetting.putExtra("connectStatus", isBluetoothConnected());
            startActivity(intentSetting);

        } else if (v.getId() == R.id.img_pad_btcheck) {

            actSoundAndVib();

            if (checkDeviceApi18()) {
                BleSingletonGoogleApi.getInstance().disconnectIfAny();
            } else {
                BleSingleton.getInstance().disconnectIfAny();
            }

            Intent intentBT =  new Intent(this, DongleListActivity.class);
            intentBT.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentBT);
            if (checkDeviceApi18()) {
                BleSingletonGoogleApi.getInstance().disconnectIfAny();
            } else {
                BleSingleton.getInstance().disconnectIfAny();
            }

        } else if (v.getId() == R.id.img_pad_oscheck) {

            actSoundAndVib();

            if (isWin7) {
                edit.putString("oswhat", "win7");
                edit.commit();
            } else if (isWin8) {
                edit.putString("oswhat", "win8");
                edit.commit();
            } else if (isMac) {
                edit.putString("oswhat", "mac");
                edit.commit();
            }
            Intent intent = new Intent(this, Guide_device.class);
            startActivity(intent);
        }
    }

    /**
     * Sends one mouse report with no motion and the given wheel bytes, and closes the key gate;
     * message 3 reopens it 5 ms later. No release is queued, so every caller in this class passes
     * button 0. The byte cast wraps, so -1 goes out as 0xFF.
     */
    public void mouseSend(int button, int distwheel, int distwheel2) {
        bIsReleasedKeySendOK = false;
        hid_structure.hid_mouse_send_byte(Index(), (byte) button, (byte) 0, (byte) 0, (byte) distwheel, (byte) distwheel2);
        sendCommandTimerHandler.sendEmptyMessageDelayed(3, 5);
    }

    /**
     * Works like mouseSend, but also queues a mouse release at 5 ms, then reopens the key gate at
     * 10 ms.
     */
    public void mouseWheelSend(int button, int distwheel, int distwheel2) {
        bIsReleasedKeySendOK = false;
        hid_structure.hid_mouse_send_byte(Index(), (byte) button, (byte) 0, (byte) 0, (byte) distwheel, (byte) distwheel2);
        sendCommandTimerHandler.sendEmptyMessageDelayed(0, 5);
        sendCommandTimerHandler.sendEmptyMessageDelayed(3, 10);
    }

    /**
     * Presses one key with a modifier, queues the key release at 30 ms and reopens the key gate at
     * 50 ms. The order matters: message 1 closes the gate again as it releases, so message 3 has
     * to come later or the gate would stay shut.
     */
    public void KeySend(int modifier, int keyvalue) {
        System.out.println("touch_2_scroll : keyvalue ");
        bIsReleasedKeySendOK = false;
        hid_structure.hid_key_press(Index(), (byte) modifier, (byte) keyvalue, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
        sendCommandTimerHandler.sendEmptyMessageDelayed(1, 30);
        sendCommandTimerHandler.sendEmptyMessageDelayed(3, 50);
    }

    /**
     * Two-finger scroll mapping by OS_Index. For OS_MAC and OS_WIN7, left and right send arrow
     * keys; for OS_WIN8 they send a fifth-field value of -1 or +1. Up and down send a wheel value
     * of +3 or -3 for OS_MAC and +1 or -1 otherwise, positive for DIR_UP. An OS_Index outside the
     * three constants sends nothing.
     */
    public void touch_2_scroll(int DIR_Code) {

        switch (DIR_Code) {
            case DIR_LEFT:
                switch (OS_Index) {
                    case OS_MAC:
                        Modifier = 0x00;
                        keyData = Common.key_LEFT;
                        KeySend(Modifier, keyData);
                        break;
                    case OS_WIN7:
                        Modifier = 0x00;
                        keyData = Common.key_LEFT;
                        KeySend(Modifier, keyData);
                        break;
                    case OS_WIN8:
                        Button = 0x00;
                        Distwheel = 0x00;
                        Distwheel2 = -1;
                        mouseSend(Button, Distwheel, Distwheel2);
                        break;
                }
                break;
            case DIR_RIGHT:
                switch (OS_Index) {
                    case OS_MAC:
                        Modifier = 0x00;
                        keyData = Common.key_RIGHT;
                        KeySend(Modifier, keyData);
                        break;

                    case OS_WIN7:
                        Modifier = 0x00;
                        keyData = Common.key_RIGHT;
                        KeySend(Modifier, keyData);
                        break;
                    case OS_WIN8:
                        Button = 0x00;
                        Distwheel = 0x00;
                        Distwheel2 = 0x01;
                        mouseSend(Button, Distwheel, Distwheel2);
                        break;
                }
                break;
            case DIR_UP:
                switch (OS_Index) {
                    case OS_MAC:
                        Button = 0x00;
                        Distwheel = 0x03;
                        Distwheel2 = 0x00;
                        mouseSend(Button, Distwheel, Distwheel2);
                        break;
                    case OS_WIN7:
                        Button = 0x00;
                        Distwheel = 0x01;
                        Distwheel2 = 0x00;
                        mouseSend(Button, Distwheel, Distwheel2);
                        break;
                    case OS_WIN8:
                        Button = 0x00;
                        Distwheel = 0x01;
                        Distwheel2 = 0x00;
                        mouseSend(Button, Distwheel, Distwheel2);
                        break;
                }
                break;
            case DIR_DOWN:

                switch (OS_Index) {
                    case OS_MAC:
                        Button = 0x00;
                        Distwheel = -3;
                        Distwheel2 = 0x00;
                        mouseSend(Button, Distwheel, Distwheel2);
                        break;
                    case OS_WIN7:
                        Button = 0x00;
                        Distwheel = -1;
                        Distwheel2 = 0x00;
                        mouseSend(Button, Distwheel, Distwheel2);
                        break;
                    case OS_WIN8:
                        Button = 0x00;
                        Distwheel = -1;
                        Distwheel2 = 0x00;
                        mouseSend(Button, Distwheel, Distwheel2);
                        break;
                }
                break;

        }

    }

    /**
     * Zoom is sent as a modifier plus a key: key_GUI for OS_MAC and key_Ctrl for the other two,
     * with 0x2d for ZOOM_OUT and 0x2e for ZOOM_IN. Each KeySend call closes the key gate for 50
     * ms.
     */
    public void touch_2_pinch(int DIR_Code) {

        switch (DIR_Code) {

            case ZOOM_OUT:
                switch (OS_Index) {
                    case OS_MAC:
                        Modifier = Common.key_GUI;
                        keyData = 0x2d;
                        KeySend(Modifier, keyData);

                        break;
                    case OS_WIN7:
                        Modifier = Common.key_Ctrl;
                        keyData = 0x2d;
                        KeySend(Modifier, keyData);
                        break;
                    case OS_WIN8:
                        Modifier = Common.key_Ctrl;
                        keyData = 0x2d;
                        KeySend(Modifier, keyData);
                        break;
                }
                break;

            case ZOOM_IN:
                switch (OS_Index) {
                    case OS_MAC:
                        Modifier = Common.key_GUI;
                        keyData = 0x2e;
                        KeySend(Modifier, keyData);
                        break;
                    case OS_WIN7:
                        Modifier = Common.key_Ctrl;
                        keyData = 0x2e;
                        KeySend(Modifier, keyData);
                        break;
                    case OS_WIN8:
                        Modifier = Common.key_Ctrl;
                        keyData = 0x2e;
                        KeySend(Modifier, keyData);
                        break;
                }
                KeySend(Modifier, keyData);
                break;
        }

    }

    /**
     * Three-finger mapping. OS_MAC uses key_GUI with 0x2F or 0x30 for left and right, and key_Ctrl
     * with the up or down arrow for vertical moves. OS_WIN7 and OS_WIN8 use key_Alt with an arrow
     * for left and right, key_GUI alone for up, and key_GUI with key_D for down. These are the
     * same shortcuts the three-finger branch of onTouchEvent sends directly.
     */
    public void touch_3_scroll(int DIR_Code) {

        switch (DIR_Code) {

            case DIR_LEFT:
                switch (OS_Index) {
                    case OS_MAC:
                        Modifier = Common.key_GUI;
                        keyData = 0x2F;
                        KeySend(Modifier, keyData);

                        break;
                    case OS_WIN7:
                        Modifier = Common.key_Alt;
                        keyData = Common.key_LEFT;
                        KeySend(Modifier, keyData);
                        System.out.println("touch_2_scroll : Modifier ");

                        break;
                    case OS_WIN8:
                        Modifier = Common.key_Alt;
                        keyData = Common.key_LEFT;
                        KeySend(Modifier, keyData);

                        break;
                }

                break;

            case DIR_RIGHT:
                switch (OS_Index) {
                    case OS_MAC:
                        Modifier = Common.key_GUI;
                        keyData = 0x30;
                        KeySend(Modifier, keyData);

                        break;
                    case OS_WIN7:
                        Modifier = Common.key_Alt;
                        keyData = Common.key_RIGHT;
                        KeySend(Modifier, keyData);

                        break;
                    case OS_WIN8:
                        Modifier = Common.key_Alt;
                        keyData = Common.key_RIGHT;
                        KeySend(Modifier, keyData);

                        break;
                }

                KeySend(Modifier, keyData);
                break;

            case DIR_UP:
                switch (OS_Index) {
                    case OS_MAC:
                        Modifier = Common.key_Ctrl;
                        keyData = Common.key_UP;
                        KeySend(Modifier, keyData);

                        break;
                    case OS_WIN7:
                        // A keyData of 0 puts no key in the report, so only the modifier is
                        // pressed and then released.
                        Modifier = Common.key_GUI;
                        keyData = 0x00;
                        KeySend(Modifier, keyData);

                        break;
                    case OS_WIN8:
                        Modifier = Common.key_GUI;
                        keyData = 0x00;
                        KeySend(Modifier, keyData);

                        break;
                }
                break;

            case DIR_DOWN:
                switch (OS_Index) {
                    case OS_MAC:
                        Modifier = Common.key_Ctrl;
                        keyData = Common.key_DOWN;
                        KeySend(Modifier, keyData);

                        break;
                    case OS_WIN7:
                        Modifier = Common.key_GUI;
                        keyData = Common.key_D;
                        KeySend(Modifier, keyData);

                        break;
                    case OS_WIN8:
                        Modifier = Common.key_GUI;
                        keyData = Common.key_D;
                        KeySend(Modifier, keyData);

                        break;
                }

                break;

        }

    }

    /**
     * Four-finger mapping. For OS_MAC, left and right send key_Ctrl with the opposite arrow, so
     * DIR_LEFT sends key_RIGHT. Up sends key_F11 alone, and down sends key_Ctrl with key_L. The
     * other two send key_GUI with the arrow that matches the direction. These match the
     * four-finger branch of onTouchEvent.
     */
    public void touch_4_scroll(int DIR_Code) {

        switch (DIR_Code) {

            case DIR_LEFT:
                switch (OS_Index) {
                    case OS_MAC:
                        Modifier = Common.key_Ctrl;
                        keyData = Common.key_RIGHT;
                        KeySend(Modifier, keyData);

                        break;
                    case OS_WIN7:
                        Modifier = Common.key_GUI;
                        keyData = Common.key_LEFT;
                        KeySend(Modifier, keyData);
                        break;
                    case OS_WIN8:
                        Modifier = Common.key_GUI;
                        keyData = Common.key_LEFT;
                        KeySend(Modifier, keyData);

                        break;
                }

                break;

            case DIR_RIGHT:
                switch (OS_Index) {
                    case OS_MAC:
                        Modifier = Common.key_Ctrl;
                        keyData = Common.key_LEFT;
                        KeySend(Modifier, keyData);

                        break;
                    case OS_WIN7:
                        Modifier = Common.key_GUI;
                        keyData = Common.key_RIGHT;
                        KeySend(Modifier, keyData);

                        break;
                    case OS_WIN8:
                        Modifier = Common.key_GUI;
                        keyData = Common.key_RIGHT;
                        KeySend(Modifier, keyData);
                        break;
                }
                KeySend(Modifier, keyData);
                break;

            case DIR_UP:
                switch (OS_Index) {

                    case OS_MAC:
                        Modifier = 0x00;
                        keyData = Common.key_F11;
                        KeySend(Modifier, keyData);

                        break;
                    case OS_WIN7:
                        Modifier = Common.key_GUI;
                        keyData = Common.key_UP;
                        KeySend(Modifier, keyData);

                        break;
                    case OS_WIN8:
                        Modifier = Common.key_GUI;
                        keyData = Common.key_UP;
                        KeySend(Modifier, keyData);

                        break;
                }
                break;

            case DIR_DOWN:
                switch (OS_Index) {
                    case OS_MAC:
                        Modifier = Common.key_Ctrl;
                        keyData = Common.key_L;
                        KeySend(Modifier, keyData);

                        break;
                    case OS_WIN7:
                        Modifier = Common.key_GUI;
                        keyData = Common.key_DOWN;
                        KeySend(Modifier, keyData);

                        break;
                    case OS_WIN8:
                        Modifier = Common.key_GUI;
                        keyData = Common.key_DOWN;
                        KeySend(Modifier, keyData);
                        break;
                }
                break;
        }

    }

    /**
     * Four-finger pinch reuses the three-finger horizontal shortcuts. ZOOM_OUT sends what
     * touch_3_scroll sends for DIR_LEFT, and ZOOM_IN what it sends for DIR_RIGHT.
     */
    public void touch_4_pinch(int DIR_Code) {

        switch (DIR_Code) {
            case ZOOM_OUT:
                switch (OS_Index) {
                    case OS_MAC:
                        Modifier = Common.key_GUI;
                        keyData = 0x2F;
                        KeySend(Modifier, keyData);

                        break;
                    case OS_WIN7:
                        Modifier = Common.key_Alt;
                        keyData = Common.key_LEFT;
                        KeySend(Modifier, keyData);
                        break;
                    case OS_WIN8:
                        Modifier = Common.key_Alt;
                        keyData = Common.key_LEFT;
                        KeySend(Modifier, keyData);
                        break;
                }

                break;

            case ZOOM_IN:
                switch (OS_Index) {
                    case OS_MAC:
                        Modifier = Common.key_GUI;
                        keyData = 0x30;
                        KeySend(Modifier, keyData);

                        break;
                    case OS_WIN7:
                        Modifier = Common.key_Alt;
                        keyData = Common.key_RIGHT;
                        KeySend(Modifier, keyData);

                        break;
                    case OS_WIN8:
                        Modifier = Common.key_Alt;
                        keyData = Common.key_RIGHT;
                        KeySend(Modifier, keyData);
                        break;
                }
                KeySend(Modifier, keyData);

                break;
        }

    }

    /**
     * Derives a step from a velocity by integer division of its absolute value by 11, with a floor
     * of 5. Examples: -88 gives 8, 30 gives 2 raised to 5, and 550 gives 50.
     */
    private int compute_scroll_step_value(int fVelocity) {
        int nData;

        nData = Math.abs(fVelocity) / 11;
        if (nData < 5) nData = 5;

        return Math.abs(nData);

    }


    /**
     * Distance between pointers 0 and 1. The event must carry at least two pointers. The callers
     * use it at POINTER_DOWN and in the two- and four-finger MOVE branches, where that holds.
     */
    private float spacing(MotionEvent event) {

        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Reads pointer indices 0 to 3, so the event must carry at least four pointers. The chosen
     * indices stay in m_nY_max_touch_index and m_nY_min_touch_index after the call.
     */
    private float pointspacing(MotionEvent event) {

        if (event.getY(0) < event.getY(1)) {
            m_nY_max_touch_index = 0;
        } else if (event.getY(1) < event.getY(2)) {
            m_nY_max_touch_index = 1;
        } else if (event.getY(2) < event.getY(3)) {
            m_nY_max_touch_index = 2;
        } else if (event.getY(3) < event.getY(0)) {
            m_nY_max_touch_index = 3;
        }

        if (event.getY(0) > event.getY(1)) {
            m_nY_min_touch_index = 0;
        } else if (event.getY(1) > event.getY(2)) {
            m_nY_min_touch_index = 1;
        } else if (event.getY(2) > event.getY(3)) {
            m_nY_min_touch_index = 2;
        } else if (event.getY(3) > event.getY(0)) {
            m_nY_min_touch_index = 3;
        }

        float touch_min_y = event.getY(m_nY_min_touch_index);

        float touch_max_y = event.getY(m_nY_max_touch_index);

        return (float) Math.sqrt((touch_min_y - touch_max_y) * (touch_min_y - touch_max_y) + (touch_min_y - touch_max_y) * (touch_min_y - touch_max_y));

    }

    float touch_min_x, touch_max_x, touch_min_y, touch_max_y;


    /**
     * Entry point for every pad touch. While the link is down, the event is consumed and nothing
     * changes, the detector included. While connected, the switch updates per-touch state and
     * sends reports, and the test at the end decides whether the GestureDetector also sees the
     * event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (isBluetoothConnected()) {

        // pointer_id belongs to the finger that changed. Each POINTER_DOWN stage compares it with
        // the pointer count minus one, so a stage starts only when the new finger gets the next id
        // in order. If ids come back out of order, that stage's reference point is not recorded.
        int index = event.getActionIndex();
        int pointer_id = event.getPointerId(index);
        int action = event.getActionMasked();

        if (mVelocityTracker == null)
            mVelocityTracker = VelocityTracker.obtain();
        // The tracker is created when first needed and fed every event. It is released only in the
        // tap path of ACTION_UP.
        mVelocityTracker.addMovement(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN://터치가 되었을때

                // A new touch starts. Finger 0 becomes the reference, every gesture flag is
                // cleared and the key gate opens. threepoint and fourpoint are armed, so one
                // three- or four-finger shortcut can fire in this touch.
                touch_pre1_x = event.getX(0);
                touch_pre1_y = event.getY(0);
                eventCount = event.getPointerCount();
                eventnum = event.getPointerCount();
                nNoofTouch_finger = 1;
                onepoint = false;
                threepoint = true;
                fourpoint = true;
                bIsReleasedKeySendOK = true;
                isMultitouch = false;
                isScroll = false;
                isShowPress = false;
                pinch_send_ok = false;
                scrolling_send_ok = false;
                flingscroll = false;
                isMove = false;
                isTap = false;
                send_ok = true;
                istruecheck = false;
                fourcheck = 0;
                velocity_Y = 0;

                break;

            case MotionEvent.ACTION_POINTER_DOWN://멀티터치가 되었을때

                // Each extra finger restarts measurement. The zoom baseline becomes the current
                // spacing and finger 0 becomes the reference again. The pinch, scroll, edge-swipe
                // and moved flags are cleared, so a gesture begun with fewer fingers does not
                // carry over.
                start = spacing(event);
                eventCount = event.getPointerCount();
                eventnum = event.getPointerCount();
                isMove = false;
                threepoint = true;
                fourpoint = true;
                pinch_send_ok = false;
                scrolling_send_ok = false;
                flingscroll = false;
                touch_pre1_x = event.getX(0);
                touch_pre1_y = event.getY(0);

                //two finger touch
                if (event.getPointerCount() == 2 && pointer_id == 1) {
                    // Second finger down with id 1: its position becomes touch_pre2, and markers
                    // are drawn for both fingers.
                    nNoofTouch_finger = 2;

                    touch_pre2_x = event.getX(1);
                    touch_pre2_y = event.getY(1);

                    start = spacing(event);
                    touch_first_dx = touch_pre2_x - touch_pre1_x;
                    touch_first_dy = touch_pre2_y - touch_pre1_y;
                    mouseCanvasView.moveBitmap(touch_pre1_x - pointx, touch_pre1_y - pointy, touch_pre2_x - pointx, touch_pre2_y - pointy);

                    break;
                }

                //three finger touch
                if (event.getPointerCount() == 3 && pointer_id == 2) {
                    // touch_pre2 is not refreshed here. Three-finger deltas for finger 1 are
                    // therefore measured from where it went down or from the last two-finger step.
                    nNoofTouch_finger = 3;
                    threepoint = true;

                    touch_pre3_x = event.getX(2);
                    touch_pre3_y = event.getY(2);

                    touch_first_dx = touch_pre2_x - touch_pre1_x;
                    touch_first_dy = touch_pre2_y - touch_pre1_y;

                    mouseCanvasView.moveBitmap(touch_pre1_x - pointx, touch_pre1_y - pointy, touch_pre2_x - pointx, touch_pre2_y - pointy, touch_pre3_x - pointx, touch_pre3_y - pointy);

                    break;
                }

                // Four finger touch
                if (event.getPointerCount() == 4 && pointer_id == 3) {
                    // The same rule applies to the fourth finger. touch_pre3 and touch_pre4 feed
                    // only the markers, since the four-finger tests read fingers 0 and 1.
                    nNoofTouch_finger = 4;

                    touch_pre4_x = event.getX(3);
                    touch_pre4_y = event.getY(3);

                    touch_first_dx = touch_pre2_x - touch_pre1_x;
                    touch_first_dy = touch_pre2_y - touch_pre1_y;

                    mouseCanvasView.moveBitmap(touch_pre1_x - pointx, touch_pre1_y - pointy,
                            touch_pre2_x - pointx, touch_pre2_y - pointy, touch_pre3_x - pointx, touch_pre3_y - pointy,
                            touch_pre4_x - pointx, touch_pre4_y - pointy);
                }

                break;

            // Once an edge swipe has fired in this touch, moves are ignored. Otherwise the counts
            // and finger 0's position are refreshed. The multi-finger branches run only after
            // finger 0 has moved more than 3 px on either axis from its reference, or once isMove
            // is already set. Single-finger moves always proceed.
            case MotionEvent.ACTION_MOVE:

                if (!flingscroll) {
                    eventCount = event.getPointerCount();
                    eventnum = event.getPointerCount();
                    touch_1_x = event.getX(0);
                    touch_1_y = event.getY(0);

                    float movedata = Math.abs(touch_pre1_x - touch_1_x);
                    float movedatay = Math.abs(touch_pre1_y - touch_1_y);

                    // Only multi-finger moves set isMove. A one-finger drag therefore still
                    // reaches the GestureDetector, which keeps long press and tap detection
                    // working for one finger.
                    if (movedata > 3 || movedatay > 3 || isMove == true || event.getPointerCount() == 1) {
                        if (event.getPointerCount() > 1) {
                            isMove = true;
                        }

                        if (event.getPointerCount() == 1) {

                            if (isBluetoothConnected() && !flingscroll) {

                                touch_1_x = event.getX(0);
                                touch_1_y = event.getY(0);

                                // Edge swipes are checked only while pointcheck is "point", before
                                // a multi-finger branch has claimed this touch. At the right edge,
                                // a leftward move past rightswipe sends key_Ctrl with key_N on
                                // isMac, or key_GUI with key_C on isWin8. The key release follows
                                // at 50 ms and the motion gate reopens at 100 ms. flingscroll then
                                // ends motion handling for the rest of the touch.
                                if (pref.getString("pointcheck", "point").equals("point")) {
                                    // swipe in from the right edge
                                    if (touch_1_x - touch_pre1_x < 0 && touch_1_x > rightswipe) {
                                        actSoundAndVib();

                                        if (isMac && bIsMouseMoveDataSend_OK == true) {
                                            System.out.println("블링");
                                            actSoundAndVib();
                                            flingscroll = true;

                                            hid_structure.hid_key_press(Index(), Common.key_Ctrl, Common.key_N, (byte) 0, (byte) 0, (byte) 0,
                                                    (byte) 0, (byte) 0);
                                            sendCommandMoveTimerHandler.sendEmptyMessageDelayed(2, 50);
                                            bIsMouseMoveDataSend_OK = false;
                                            sendCommandMoveTimerHandler.sendEmptyMessageDelayed(0, 100);

                                            touch_pre1_x = touch_1_x;
                                            touch_pre1_y = touch_1_y;
                                        }

                                        // If both flags were set, the isMac block closes the
                                        // motion gate first, so this block is skipped and only one
                                        // shortcut goes out.
                                        if (isWin8 && bIsMouseMoveDataSend_OK == true) {
                                            System.out.println("블링");
                                            actSoundAndVib();
                                            flingscroll = true;

                                            hid_structure.hid_key_press(Index(), Common.key_GUI, Common.key_C, (byte) 0, (byte) 0, (byte) 0,
                                                    (byte) 0, (byte) 0);
                                            sendCommandMoveTimerHandler.sendEmptyMessageDelayed(2, 50);
                                            bIsMouseMoveDataSend_OK = false;
                                            sendCommandMoveTimerHandler.sendEmptyMessageDelayed(0, 100);

                                            touch_pre1_x = touch_1_x;
                                            touch_pre1_y = touch_1_y;
                                        }

                                    } else if (touch_1_x - touch_pre1_x > 0 && touch_1_x < 200) {// swipe in from the left edge


                                        // At the left edge, a rightward move with x below 200
                                        // counts. isWin7 and isWin8 send the same modifier byte
                                        // with key_Tab. Only one fires per event, because the
                                        // first block to run closes the motion gate.
                                        if (isWin7 && bIsMouseMoveDataSend_OK == true) {

                                            System.out.println("블링");
                                            actSoundAndVib();
                                            flingscroll = true;

                                            hid_structure.hid_key_press(Index(), (byte) 0x05, Common.key_Tab, (byte) 0, (byte) 0,
                                                    (byte) 0, (byte) 0, (byte) 0);
                                            sendCommandMoveTimerHandler.sendEmptyMessageDelayed(2, 50);
                                            bIsMouseMoveDataSend_OK = false;
                                            sendCommandMoveTimerHandler.sendEmptyMessageDelayed(0, 100);

                                            touch_pre1_x = touch_1_x;
                                            touch_pre1_y = touch_1_y;

                                        }

                                        if (isWin8 && bIsMouseMoveDataSend_OK == true) {
                                            System.out.println("블링");
                                            actSoundAndVib();
                                            flingscroll = true;


                                            hid_structure.hid_key_press(Index(), (byte) 0x05, Common.key_Tab, (byte) 0, (byte) 0,
                                                    (byte) 0, (byte) 0, (byte) 0);
                                            sendCommandMoveTimerHandler.sendEmptyMessageDelayed(2, 50);
                                            bIsMouseMoveDataSend_OK = false;
                                            sendCommandMoveTimerHandler.sendEmptyMessageDelayed(0, 100);

                                            touch_pre1_x = touch_1_x;
                                            touch_pre1_y = touch_1_y;

                                        }

                                    }

                                    // The reference follows finger 0 on every single-finger move.
                                    // Both edge tests therefore compare with the previous event,
                                    // not with the touch-down point.
                                    touch_pre1_x = touch_1_x;
                                    touch_pre1_y = touch_1_y;


                                }

                            }

                            // 포인터 이동 검출
                            if (isBluetoothConnected() && (event.getX(0) > 200 || event.getX(0) < rightswipe)) {

                                // The x test just before this holds for every x while rightswipe
                                // is above 200, so pointer motion is sent across the whole pad.
                                // The marker here uses the fixed offsets 50 and 200, not pointx
                                // and pointy.
                                if (pref.getString("pointcheck", "point").equals("point")) {

                                    // 포인터 이동
                                    mouseCanvasView.moveBitmap(event.getX(0) - 50, event.getY(0) - 200);

                                    if (isMac) {

                                        if (flingscroll) {
                                            // An edge swipe fired earlier in this same event. No
                                            // motion report follows it, and the event does not
                                            // reach the detector.
                                            return false;

                                        }

                                        // getX() without an index reads pointer 0, the same finger
                                        // that prev_x tracks.
                                        float current_x = event.getX();
                                        float current_y = event.getY();

                                        // Relative motion since the last report that was sent,
                                        // scaled by mouse_volume. Example: a 30 px move with
                                        // mouse_volume 20 gives 30*20/10 = 60 counts here, and
                                        // 30*20/14 = 42 in the non-Mac branch. prev_x/prev_y only
                                        // advance when a report goes out, so motion that arrives
                                        // while the gate is closed is added to the next report.
                                        int distx = (int) ((current_x - prev_x) * mouse_volume / 10.0);
                                        int disty = (int) ((current_y - prev_y) * mouse_volume / 10.0);

                                        byte bDrag = 0x00;

                                        if (LONG_CLICK_DRAG) bDrag = 0x01;

                                        // Clamped to ±125 before the byte cast, so a fast flick
                                        // cannot wrap around. 300 becomes 125, where a bare cast
                                        // of 300 would give 44.
                                        if (distx > 125) {
                                            distx = 125;
                                        } else if (distx < -125) {
                                            distx = -125;

                                        }
                                        if (disty > 125) {
                                            disty = 125;
                                        } else if (disty < -125) {

                                            disty = -125;
                                        }
                                        // After a report, the gate stays closed for MOUSEDelay ms.
                                        // bDrag puts button bit 1 into the report while drag mode
                                        // is on.
                                        if (bIsMouseMoveDataSend_OK == true) {

                                            System.out.println(distx + " :-: " + disty);

                                            hid_structure.hid_mouse_send_byte(Index(), bDrag, (byte) (distx), (byte) (disty), (byte) 0, (byte) 0);
                                            bIsMouseMoveDataSend_OK = false;
                                            sendCommandMoveTimerHandler.sendEmptyMessageDelayed(0, MOUSEDelay);

                                            prev_x = current_x;
                                            prev_y = current_y;
                                        }

                                    } else {//그외 윈도우 8도 해당

                                        float current_x = event.getX();
                                        float current_y = event.getY();

                                        // The gate, clamp and drag bit work as in the isMac
                                        // branch. Only the gain divisor differs.
                                        int distx = (int) ((current_x - prev_x) * mouse_volume / 14.0);
                                        int disty = (int) ((current_y - prev_y) * mouse_volume / 14.0);

                                        byte bDrag = 0x00;

                                        if (LONG_CLICK_DRAG) bDrag = 0x01;

                                        if (distx > 125) {
                                            distx = 125;
                                        } else if (distx < -125) {
                                            distx = -125;

                                        }
                                        if (disty > 125) {
                                            disty = 125;
                                        } else if (disty < -125) {

                                            disty = -125;
                                        }
                                        if (bIsMouseMoveDataSend_OK == true) {

                                            System.out.println(distx + " :-: " + disty);

                                            hid_structure.hid_mouse_send_byte(Index(), bDrag, (byte) (distx), (byte) (disty), (byte) 0, (byte) 0);
                                            bIsMouseMoveDataSend_OK = false;
                                            sendCommandMoveTimerHandler.sendEmptyMessageDelayed(0, MOUSEDelay);

                                            prev_x = current_x;
                                            prev_y = current_y;
                                        }

                                    }
                                }
                            }

                        }

                        if (event.getPointerCount() == 2) {

                            if (flingscroll) {
                                return false;

                            }

                            // pointcheck ties a touch to the finger count that moved first.
                            // "point" is the idle state. The first two-, three- or four-finger
                            // move claims "2point", "3point" or "4point", and other counts are
                            // ignored until ACTION_UP writes "point" back. Before any ACTION_UP
                            // has stored it, the reads take the idle "point".
                            String checkPointNum = pref.getString("pointcheck", "point");

                            // The first two-finger move claims the touch. commit writes the
                            // preference before it returns, and this runs on every two-finger
                            // move.
                            if (checkPointNum.equals("point") || checkPointNum.equals("2point")) {

                                edit.putString("pointcheck", "2point");
                                edit.commit();

                                isMove = true;
                                end = spacing(event);
                                isMultitouch = true;

                                touch_1_x = event.getX(0);
                                touch_1_y = event.getY(0);
                                touch_2_x = event.getX(1);
                                touch_2_y = event.getY(1);
                                touch_dx = touch_2_x - touch_1_x;
                                touch_dy = touch_2_y - touch_1_y;
                                // Each product is negative when the two fingers moved in opposite
                                // directions on that axis and positive when they moved the same
                                // way. Example: finger 0 moves x by -5 and finger 1 by +4, so fX
                                // is -20. With no y motion, fY is 0 and the move counts as a
                                // pinch.
                                float fX = (touch_1_x - touch_pre1_x) * (touch_2_x - touch_pre2_x);
                                float fY = (touch_1_y - touch_pre1_y) * (touch_2_y - touch_pre2_y);


                                mVelocityTracker.addMovement(event);
                                // A unit of 100 gives pixels per 100 ms, so a finger moving 500 px
                                // per second reads 50. Taking absolute values drops the direction.
                                // The code below only checks whether they are zero or below 1.
                                mVelocityTracker.computeCurrentVelocity(100);


                                velocity_X = Math.abs(mVelocityTracker.getXVelocity());
                                velocity_Y = Math.abs(mVelocityTracker.getYVelocity());

                                mouseCanvasView.moveBitmap(event.getX(0) - pointx, event.getY(0) - pointy, event.getX(1) - pointx, event.getY(1) - pointy);

                                // fingers moving in opposite directions: pinch
                                if ((fY <= 0 && fX < 0)) {


                                    // Pinch and scroll lock each other out for the rest of the
                                    // stage. Entering this branch sets pinch_send_ok even if no
                                    // step fires, and the scroll branch requires it to be false.
                                    // Both flags are cleared at DOWN, POINTER_DOWN and UP.
                                    if (!scrolling_send_ok) {

                                        pinch_send_ok = true;

                                        // The baseline has a 2 px dead band. Example: start 300
                                        // and end 296 is a zoom-out step, while end 301 does
                                        // nothing.
                                        if (end < start - 2) {

                                            if (bIsReleasedKeySendOK) {
                                                bIsReleasedKeySendOK = false;

                                                if (isMac) {
                                                    hid_structure.hid_key_press(Index(), Common.key_GUI, (byte) 0x2D, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);

                                                } else {
                                                    hid_structure.hid_key_press(Index(), Common.key_Ctrl, (byte) 0x2D, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);

                                                }
                                                // The key release comes at 30 ms. The gate reopens
                                                // at 50 ms on isWin8 and at 100 ms otherwise, which
                                                // limits zoom to one step per 50 or 100 ms.
                                                sendCommandTimerHandler.sendEmptyMessageDelayed(1, 30);

                                                if (isWin8) {


                                                    sendCommandTimerHandler.sendEmptyMessageDelayed(3, 50);

                                                } else {
                                                    sendCommandTimerHandler.sendEmptyMessageDelayed(3, 100);
                                                }


                                            }


                                            // The baseline and references move whenever the 2 px
                                            // band is crossed, even if the gate was closed and no
                                            // key went out. A spacing change made while the gate
                                            // is closed is dropped, not saved for the next step.
                                            start = end;
                                            touch_pre1_x = touch_1_x;
                                            touch_pre1_y = touch_1_y;
                                            touch_pre2_x = touch_2_x;
                                            touch_pre2_y = touch_2_y;
                                            touch_first_dx = touch_dx;
                                            touch_first_dy = touch_dy;

                                        } else if (end > start + 2) {
                                            // Zoom-in mirrors the zoom-out case, with 0x2e in
                                            // place of 0x2D.
                                            if (bIsReleasedKeySendOK) {
                                                bIsReleasedKeySendOK = false;

                                                if (isMac) {
                                                    hid_structure.hid_key_press(Index(), Common.key_GUI, (byte) 0x2e, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);

                                                } else {
                                                    hid_structure.hid_key_press(Index(), Common.key_Ctrl, (byte) 0x2e, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);

                                                }
                                                sendCommandTimerHandler.sendEmptyMessageDelayed(1, 30);

                                                if (isWin8) {


                                                    sendCommandTimerHandler.sendEmptyMessageDelayed(3, 50);
                                                } else {
                                                    sendCommandTimerHandler.sendEmptyMessageDelayed(3, 100);
                                                }
                                            }


                                            start = end;
                                            touch_pre1_x = touch_1_x;
                                            touch_pre1_y = touch_1_y;
                                            touch_pre2_x = touch_2_x;
                                            touch_pre2_y = touch_2_y;
                                            touch_first_dx = touch_dx;
                                            touch_first_dy = touch_dy;

                                        }

                                    }

                                } else {

                                    // both fingers moving the same way: scrolling
                                    if (((touch_1_x - touch_pre1_x < 0 && touch_2_x - touch_pre2_x < 0) ||(touch_1_x - touch_pre1_x > 0 && touch_2_x - touch_pre2_x > 0) ||(touch_1_y - touch_pre1_y < 0 && touch_2_y - touch_pre2_y < 0) ||(touch_1_y - touch_pre1_y > 0 && touch_2_y - touch_pre2_y > 0)) && !pinch_send_ok) {

                                        // Same-sign motion of both fingers on either axis starts a
                                        // scroll and locks out pinch for this stage.
                                        scrolling_send_ok = true;

                                        //Scrolling Left - Right
                                        if (Math.abs(touch_1_y - touch_pre1_y) < Math.abs(touch_1_x - touch_pre1_x)) {
                                            // Horizontal wins when finger 0 moved more in x than
                                            // in y. With twopointde at 0, both fingers only need
                                            // to move left at all.
                                            if (touch_1_x - touch_pre1_x < twopointde && touch_2_x - touch_pre2_x < twopointde) {
                                                //scrolling Left == DIR_LEFT

                                                if ((velocity_X != 0) && (!(velocity_X < 1) || !isWin8)) {
                                                    // Net effect of these two tests: with velocity_X 0,
                                                    // or below 1 on isWin8, an empty mouse report goes
                                                    // out. With velocity_X between 0 and 1 on the other
                                                    // settings, an empty key report goes out. At 1 or
                                                    // more, nothing is sent. Either send closes the key
                                                    // gate, so the arrow step below waits for a later
                                                    // event.
                                                    if (velocity_X == 0 || (velocity_X < 1 && !isWin8)) {
                                                        KeySend(0, 0);
                                                    }
                                                } else {
                                                    mouseSend(0, 0, 0);
                                                }
                                                if (bIsReleasedKeySendOK) {
                                                    bIsReleasedKeySendOK = false;

                                                    if (!isWin8) {
                                                        // Without isWin8 the step is an arrow key. With
                                                        // isWin8 it is a fifth-field value of 0xFF, which is
                                                        // -1 as a signed byte. In both cases message 1 sends
                                                        // a key release at 20 ms. The gate reopens at
                                                        // MOUSEDelay + 10 ms, which is 20 ms with MOUSEDelay
                                                        // 10.
                                                        hid_structure.hid_key_press(Index(), (byte) 0x00, Common.key_LEFT, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
                                                    } else if(isWin8){
                                                        hid_structure.hid_mouse_send_byte(Index(), (byte) 0, (byte) 0, (byte) 0, (byte) 0x00,(byte) 0xFF);

                                                    }
                                                    sendCommandTimerHandler.sendEmptyMessageDelayed(1, 20);
                                                    sendCommandTimerHandler.sendEmptyMessageDelayed(3, MOUSEDelay + 10);
                                                    // References move only when a step is sent, so
                                                    // motion from a blocked step carries over to the
                                                    // next event.
                                                    touch_pre1_x = touch_1_x;
                                                    touch_pre1_y = touch_1_y;
                                                    touch_pre2_x = touch_2_x;
                                                    touch_pre2_y = touch_2_y;
                                                    touch_first_dx = touch_dx;
                                                    touch_first_dy = touch_dy;

                                                }

                                            } else if (touch_1_x - touch_pre1_x > twopointde && touch_2_x - touch_pre2_x > twopointde) {
                                                //scrolling right == DIR_RIGHT

                                                if ((velocity_X != 0) && (!(velocity_X < 1) || !isWin8)) {
                                                    // Uses the same velocity pre-step as the leftward
                                                    // case. The step itself is key_RIGHT, or a
                                                    // fifth-field value of +1 on isWin8.
                                                    if (velocity_X == 0 || (velocity_X < 1 && !isWin8)) {
                                                        KeySend(0, 0);
                                                    }
                                                } else {
                                                    mouseSend(0, 0, 0);
                                                }
                                                if (bIsReleasedKeySendOK) {
                                                    bIsReleasedKeySendOK = false;

                                                    if (!isWin8) {
                                                        hid_structure.hid_key_press(Index(), (byte) 0x00, Common.key_RIGHT, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
                                                    } else if(isWin8){
                                                        hid_structure.hid_mouse_send_byte(Index(), (byte) 0, (byte) 0, (byte) 0, (byte) 0x00,(byte) 0x01);
                                                    }
                                                    sendCommandTimerHandler.sendEmptyMessageDelayed(1, 20);
                                                    sendCommandTimerHandler.sendEmptyMessageDelayed(3, MOUSEDelay + 10);
                                                    touch_pre1_x = touch_1_x;
                                                    touch_pre1_y = touch_1_y;
                                                    touch_pre2_x = touch_2_x;
                                                    touch_pre2_y = touch_2_y;
                                                    touch_first_dx = touch_dx;
                                                    touch_first_dy = touch_dy;
                                                }
                                            }
                                        }

                                        // Scrolling Up - Down
                                        else if (Math.abs(touch_1_y - touch_pre1_y) > Math.abs(touch_1_x - touch_pre1_x)) {
                                            System.out.println("touch_2 : velocity_Y : " + velocity_Y);


                                            // Vertical steps use the motion gate and ScrollDelay,
                                            // not the key gate. Finger 0 moving up more than 2 px
                                            // sends a wheel value of +1, and moving down sends -1
                                            // in the branch below.
                                            if (touch_1_y - touch_pre1_y < -2) {

                                                if (bIsMouseMoveDataSend_OK == true) {
                                                    // A speed under 1 px per 100 ms, zero included,
                                                    // first sends an empty mouse report, which also
                                                    // closes the key gate for 5 ms.
                                                    if ((velocity_Y == 0) || (velocity_Y < 1)) {
                                                        mouseSend(0, 0, 0);
                                                    }
                                                    hid_structure.hid_mouse_send_byte(Index(), (byte) 0, (byte) 0, (byte) 0, (byte) 1, (byte) 0);
                                                    bIsMouseMoveDataSend_OK = false;
                                                    sendCommandMoveTimerHandler.sendEmptyMessageDelayed(0, ScrollDelay);
                                                    touch_pre1_x = touch_1_x;
                                                    touch_pre1_y = touch_1_y;
                                                    touch_pre2_x = touch_2_x;
                                                    touch_pre2_y = touch_2_y;
                                                    touch_first_dx = touch_dx;
                                                    touch_first_dy = touch_dy;
                                                }

                                            } else if (touch_1_y - touch_pre1_y > 2) {
                                                if (bIsMouseMoveDataSend_OK == true) {
                                                    if ((velocity_Y == 0) || (velocity_Y < 1)) {
                                                        mouseSend(0, 0, 0);
                                                    }

                                                    hid_structure.hid_mouse_send_byte(Index(), (byte) 0, (byte) 0, (byte) 0, (byte) -1, (byte) 0);
                                                    bIsMouseMoveDataSend_OK = false;
                                                    sendCommandMoveTimerHandler.sendEmptyMessageDelayed(0, ScrollDelay);
                                                    touch_pre1_x = touch_1_x;
                                                    touch_pre1_y = touch_1_y;
                                                    touch_pre2_x = touch_2_x;
                                                    touch_pre2_y = touch_2_y;
                                                    touch_first_dx = touch_dx;
                                                    touch_first_dy = touch_dy;
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        } else if (event.getPointerCount() == 3) {

                            if (flingscroll) {
                                return false;

                            }



                            String checkPointNum = pref.getString("pointcheck", "point");
                            mouseCanvasView.moveBitmap(event.getX(0) - pointx, event.getY(0) - pointy, event.getX(1) - pointx, event.getY(1) - pointy
                                    , event.getX(2) - pointx, event.getY(2) - pointy);


                            // The three-finger stage claims pointcheck "3point". Markers are drawn
                            // for three fingers before this claim check as well.
                            if (checkPointNum.equals("point") || checkPointNum.equals("3point")) {

                                edit.putString("pointcheck", "3point");
                                edit.commit();
                                isMove = true;
                                isMultitouch = true;

                                touch_1_x = event.getX(0);
                                touch_1_y = event.getY(0);

                                touch_2_x = event.getX(1);
                                touch_2_y = event.getY(1);

                                touch_dx = touch_2_x - touch_1_x;
                                touch_dy = touch_2_y - touch_1_y;

                                mouseCanvasView.moveBitmap(event.getX(0) - pointx, event.getY(0) - pointy, event.getX(1) - pointx, event.getY(1) - pointy
                                        , event.getX(2) - pointx, event.getY(2) - pointy);


                                // threepoint allows one shortcut per stage. Sending a shortcut
                                // clears it, and DOWN and POINTER_DOWN arm it again. The
                                // horizontal test compares finger 0's axes but takes the direction
                                // from finger 1, while the vertical test uses finger 1 alone, with
                                // a 3 px threshold. The release comes at 50 ms and the gate
                                // reopens at 100 ms.
                                if (Math.abs(touch_1_y - touch_pre1_y) < Math.abs(touch_1_x - touch_pre1_x) && threepoint) {
                                    if (touch_2_x - touch_pre2_x < -3) {
                                        if (bIsReleasedKeySendOK) {
                                            actSoundAndVib();
                                            threepoint = false;
                                            bIsReleasedKeySendOK = false;
                                            if (isMac) {
                                                hid_structure.hid_key_press(Index(), Common.key_GUI, (byte) 0x2F, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);

                                            } else {
                                                hid_structure.hid_key_press(Index(), Common.key_Alt, Common.key_LEFT, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);

                                            }
                                            sendCommandTimerHandler.sendEmptyMessageDelayed(1, 50);
                                            sendCommandTimerHandler.sendEmptyMessageDelayed(3, 100);
                                        }

                                    } else if (touch_2_x - touch_pre2_x > 3) {
                                        actSoundAndVib();
                                        if (bIsReleasedKeySendOK) {
                                            threepoint = false;
                                            bIsReleasedKeySendOK = false;
                                            if (isMac) {
                                                hid_structure.hid_key_press(Index(), Common.key_GUI, (byte) 0x30, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);

                                            } else {
                                                hid_structure.hid_key_press(Index(), Common.key_Alt, Common.key_RIGHT, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);

                                            }
                                            sendCommandTimerHandler.sendEmptyMessageDelayed(1, 50);
                                            sendCommandTimerHandler.sendEmptyMessageDelayed(3, 100);
                                        }

                                    }
                                } else if (Math.abs(touch_2_y - touch_pre2_y) > Math.abs(touch_2_x - touch_pre2_x) && threepoint) {

                                    if (touch_2_y - touch_pre2_y < -3) {
                                        if (bIsReleasedKeySendOK) {
                                            actSoundAndVib();
                                            threepoint = false;
                                            bIsReleasedKeySendOK = false;
                                            if (isMac) {
                                                hid_structure.hid_key_press(Index(), Common.key_Ctrl, Common.key_UP, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
                                            } else {
                                                // key_GUI with no key: the report carries the
                                                // modifier alone.
                                                hid_structure.hid_key_press(Index(), Common.key_GUI, (byte) 0x00, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);

                                            }
                                            sendCommandTimerHandler.sendEmptyMessageDelayed(1, 50);
                                            sendCommandTimerHandler.sendEmptyMessageDelayed(3, 100);
                                        }
                                    } else if (touch_2_y - touch_pre2_y > 3) {
                                        if (bIsReleasedKeySendOK) {
                                            actSoundAndVib();

                                            threepoint = false;
                                            bIsReleasedKeySendOK = false;
                                            if (isMac) {
                                                hid_structure.hid_key_press(Index(), Common.key_Ctrl, Common.key_DOWN, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);

                                            } else {

                                                hid_structure.hid_key_press(Index(), Common.key_GUI, Common.key_D, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);

                                            }
                                            sendCommandTimerHandler.sendEmptyMessageDelayed(1, 50);
                                            sendCommandTimerHandler.sendEmptyMessageDelayed(3, 100);

                                        }
                                    }

                                }
                            }

                        }

                        // A touch that reached the four-finger stage stays multitouch even after a
                        // finger lifts, so the detector stays out of it.
                        if (nNoofTouch_finger == 4) {//four finger touch

                            isMultitouch = true;
                        }

                        if (event.getPointerCount() == 4) {

                            if (flingscroll) {
                                return false;

                            }

                            String checkPointNum = pref.getString("pointcheck", "point");

                            // The four-finger stage claims "4point". fourpoint allows one shortcut
                            // per stage, with the same reset rules as threepoint.
                            if (checkPointNum.equals("point") || checkPointNum.equals("4point")) {

                                edit.putString("pointcheck", "4point");
                                edit.commit();
                                isMove = true;
                                isMultitouch = true;
                                end = spacing(event);
                                touch_1_x = event.getX(0);
                                touch_1_y = event.getY(0);

                                touch_2_x = event.getX(1);
                                touch_2_y = event.getY(1);

                                touch_3_x = event.getX(2);
                                touch_3_y = event.getY(2);

                                touch_4_x = event.getX(3);
                                touch_4_y = event.getY(3);

                                touch_dx = touch_2_x - touch_1_x;
                                touch_dy = touch_2_y - touch_1_y;


                                System.out.println("velocity_X : " + velocity_X);
                                System.out.println("velocity_Y : " + velocity_Y);

                                mouseCanvasView.moveBitmap(event.getX(0) - pointx, event.getY(0) - pointy, event.getX(1) - pointx, event.getY(1) - pointy
                                        , event.getX(2) - pointx, event.getY(2) - pointy, event.getX(3) - pointx, event.getY(3) - pointy);


                                // Horizontal needs fingers 0 and 1 both past 3 px in the same
                                // direction. isMac sends key_Ctrl with the opposite arrow, and the
                                // others send key_GUI with the matching arrow.
                                if (Math.abs(touch_1_y - touch_pre1_y) < Math.abs(touch_1_x - touch_pre1_x) && fourpoint) {

                                    if (touch_1_x - touch_pre1_x < -3 && touch_2_x - touch_pre2_x < -3) {

                                        if (bIsReleasedKeySendOK) {
                                            actSoundAndVib();
                                            fourpoint = false;
                                            bIsReleasedKeySendOK = false;
                                            if (isMac) {
                                                hid_structure.hid_key_press(Index(), Common.key_Ctrl, Common.key_RIGHT, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);

                                            } else {
                                                hid_structure.hid_key_press(Index(), Common.key_GUI, Common.key_LEFT, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);


                                            }
                                            sendCommandTimerHandler.sendEmptyMessageDelayed(1, 50);
                                            sendCommandTimerHandler.sendEmptyMessageDelayed(3, 100);
                                        }

                                    }

                                    if (touch_1_x - touch_pre1_x > 3 && touch_2_x - touch_pre2_x > 3) {

                                        if (bIsReleasedKeySendOK) {
                                            actSoundAndVib();
                                            fourpoint = false;
                                            bIsReleasedKeySendOK = false;
                                            if (isMac) {
                                                hid_structure.hid_key_press(Index(), Common.key_Ctrl, Common.key_LEFT, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);

                                            } else {
                                                hid_structure.hid_key_press(Index(), Common.key_GUI, Common.key_RIGHT, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);


                                            }
                                            sendCommandTimerHandler.sendEmptyMessageDelayed(1, 50);
                                            sendCommandTimerHandler.sendEmptyMessageDelayed(3, 100);
                                        }

                                    }

                                } else if (Math.abs(touch_1_y - touch_pre1_y) > Math.abs(touch_1_x - touch_pre1_x) && fourpoint) {

                                    // The vertical test uses finger 0 alone, with a 3 px
                                    // threshold.
                                    if (touch_1_y - touch_pre1_y < -3) {

                                        if (bIsReleasedKeySendOK) {
                                            actSoundAndVib();
                                            fourpoint = false;
                                            bIsReleasedKeySendOK = false;
                                            if (isMac) {
                                                hid_structure.hid_key_press(Index(), (byte) 0x00, Common.key_F11, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);

                                            } else {
                                                hid_structure.hid_key_press(Index(), Common.key_GUI, Common.key_UP, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);

                                            }
                                            sendCommandTimerHandler.sendEmptyMessageDelayed(1, 50);
                                            sendCommandTimerHandler.sendEmptyMessageDelayed(3, 100);

                                        }

                                    } else if (touch_1_y - touch_pre1_y > 3) {

                                        if (bIsReleasedKeySendOK) {
                                            actSoundAndVib();
                                            fourpoint = false;
                                            bIsReleasedKeySendOK = false;

                                            if (isMac) {

                                                hid_structure.hid_key_press(Index(), Common.key_Ctrl, Common.key_L, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);

                                            } else {
                                                hid_structure.hid_key_press(Index(), Common.key_GUI, Common.key_DOWN, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);

                                            }
                                            sendCommandTimerHandler.sendEmptyMessageDelayed(1, 50);
                                            sendCommandTimerHandler.sendEmptyMessageDelayed(3, 100);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // small multi-finger jitter: just move the reference point
                        touch_pre1_x = touch_1_x;
                        touch_pre1_y = touch_1_y;
                        // Keeping isMove false lets ACTION_UP still treat the touch as a
                        // multi-finger tap when the fingers only trembled.
                        isMove = false;
                    }
                }

                break;

            // Every lift returns pointcheck to "point", so the next touch can be claimed again.
            // Tap actions run only when no edge swipe fired and no multi-finger movement was seen.
            case MotionEvent.ACTION_UP:
                mouseCanvasView.remove();

                pinch_send_ok = false;
                scrolling_send_ok = false;

                edit.putString("pointcheck", "point");
                edit.commit();
                if (!flingscroll) {

                    if (!isMove) {
                        // tap with several fingers
                        switch (nNoofTouch_finger) {
                            // Single-finger taps are left to the GestureDetector, which receives
                            // this event through the test at the end.
                            case 1:

                                break;
                            case 2:

                                // Two-finger tap: button byte 2 is pressed, and message 0 releases
                                // it at 50 ms.
                                hid_structure.hid_mouse_send_byte(Index(), (byte) 2, (byte) 0, (byte) 0, (byte) 0, (byte) 0);

                                sendCommandTimerHandler.sendEmptyMessageDelayed(0, 50);

                                System.out.println("CHECK:::: 2\u5a9b\uc496\uc282");

                                break;

                            case 3:


                                actSoundAndVib();
                                // Three-finger tap: key_R goes out with key_Ctrl when isMac is
                                // false and with key_GUI when it is true. KeySend already queues a
                                // key release at 30 ms, and this adds a second one at 50 ms.
                                if (isMac == false) {
                                    System.out.println("CHECK:::: 3\u5a9b\uc496\uc282");

                                    KeySend(Common.key_Ctrl, Common.key_R);
                                    sendCommandTimerHandler.sendEmptyMessageDelayed(1, 50);

                                } else if (isMac == true) {

                                    KeySend(Common.key_GUI, Common.key_R);
                                    sendCommandTimerHandler.sendEmptyMessageDelayed(1, 50);

                                }

                                break;

                            case 4:

                                actSoundAndVib();
                                // Four-finger tap checks the flags in the order isWin7, isWin8,
                                // isMac. With none set, nothing is sent.
                                if (isWin7) {

                                    KeySend(Common.key_Ctrl, Common.key_F);
                                    sendCommandTimerHandler.sendEmptyMessageDelayed(1, 50);

                                } else if (isWin8) {

                                    // The isWin8 path presses the keys directly, without touching
                                    // the key gate, and releases them at 50 ms.
                                    hid_structure.hid_key_press(Index(), Common.key_GUI, Common.key_Z, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);

                                    sendCommandTimerHandler.sendEmptyMessageDelayed(1, 50);

                                } else if (isMac) {

                                    hid_structure.hid_key_press(Index(), (byte) 0x09, Common.key_D, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
                                    sendCommandTimerHandler.sendEmptyMessageDelayed(1, 50);

                                }

                                break;

                            default:
                                break;

                        }

                        // Only the tap path releases the tracker here. The next touch obtains a
                        // new one when the field is null.
                        if (mVelocityTracker != null) {
                            mVelocityTracker.recycle();
                            mVelocityTracker = null;
                        }

                    }
                }

                break;

        }

        // Once isMultitouch or isMove is set, the detector stops receiving this touch's events,
        // ACTION_UP included, so a multi-finger touch never also produces a one-finger tap.
        // isMultitouch stays set until the next ACTION_DOWN.
        if (!(isMultitouch) && event.getPointerCount() == 1 && !isMove) {
            return mDetector.onTouchEvent(event);
        } else {
            return true;
        }



    }
    // While disconnected, the event is consumed and ignored.
    return true;
    }


    // rolling packet index sent with every HID report
    private static byte Index() {

        // Rolling sequence number stamped into every HID report, and each call uses up one value.
        // Counting runs 1, 2, ..., 255, then 0, and then starts again at 1. Values from 128 up go
        // out as negative Java bytes with the same bit pattern.
        if (indexValue >= 255) {
            indexValue = 0;

        } else {
            indexValue++;
        }

        return (byte) indexValue;

    }

    @Override
    public void onResume() {

        super.onResume();
        Log.i(TAG, "Mouse onResume");

        // Back in front, this screen gets the link's reports again.
        if (checkDeviceApi18()) {
            BleSingletonGoogleApi.getInstance().setBluetoothGattCallbackInterface(this);
        } else {
            BleSingleton.getInstance().setBluetoothGattCallbackInterface(this);
        }
        // Reloading picks up settings changed on Setting_Pad while this screen was stopped, and it
        // rebuilds the SoundPool.
        initSettingsValue();
        checkOSStatus();
        checkBluetoothStatus();

        isFocusActivity = true;
        // isFocusActivity turns auto-connect from scan results back on. Message 8 restarts the
        // status loop, and duplicate posts collapse into one chain.
        sendCommandTimerHandler.sendEmptyMessageDelayed(8, 500);
        // 18 일 시에만 주기적 스캔을 실시한다.
        if (checkDeviceApi18()) {
            // Message 11 starts a scan once and does not repost itself. Each resume therefore
            // starts one scan, and onStop stops it.
            sendCommandTimerHandler.sendEmptyMessageDelayed(11, 500);
        }

        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(1000);
                    isChangeFlag = true;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        checkBluetoothStatus();
        sendCommandTimerHandler.sendEmptyMessageDelayed(8, 500);
        // Clears any finger markers left from before the pause.
        mouseCanvasView.remove();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the status loop. Scanning is stopped only while this activity still holds the
        // callback registration.
        sendCommandTimerHandler.removeMessages(8);

        if (isRegistered()) {
            if (checkDeviceApi18()) {
                BleSingletonGoogleApi.getInstance().scan(false);
            } else {
                BleSingleton.getInstance().scan(false);
            }
        }

        checkBluetoothStatus();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // isFocusActivity is set here as well as in onResume, so scan results count from the
        // moment the screen becomes visible.
        isFocusActivity = true;

        checkBluetoothStatus();

        Log.d(TAG, "onStart()");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop().");
        isFocusActivity = false;

        // Scanning stops whenever the activity is not visible, unless the screen now in front has
        // taken the link over, and isFocusActivity false keeps scan results from starting
        // auto-connect.
        if (!isRegistered()) {
            return;
        }
        if (checkDeviceApi18()) {
            BleSingletonGoogleApi.getInstance().scan(false);
        } else {
            BleSingleton.getInstance().scan(false);
        }
    }

    /**
     * Whether this screen gets the link's reports now.
     */
    private boolean isRegistered() {
        return checkDeviceApi18() ? BleSingletonGoogleApi.getInstance().isRegistered(this)
                : BleSingleton.getInstance().isRegistered(this);
    }

    @Override
    public void onAppRegisteredInvokedWithSuccess() {

    }

    @Override
    public void onAppRegisteredInvokedWithFailure() {

    }

    @Override
    public void onScanResultInvoked(final BluetoothDevice device) {

        // Scan results count toward auto-connect only while this screen is visible.
        if (isFocusActivity) {
            checkRegisteredDevice(device);
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                System.out.println("Wkwmdsk");
            }
        });

        if (bluetoothSearchDialog != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    @Override
    public void onConnectionStateChangeInvokedBecauseOfDisconnection(final BluetoothDevice device) {
        if (device != null)
            device.getName();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread: it drops the link state in the singleton and shows a
                // toast. The icons change on the next message 8 tick, within 500 ms.
                if (checkDeviceApi18()) {
                    BleSingletonGoogleApi.getInstance().disconnectIfAny();
                } else {
                    BleSingleton.getInstance().disconnectIfAny();
                }

                Toast.makeText(Touchpad.this, "Connection Lost!!", Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Override
    public void onConnectAndFoundCharacteristics() {

    }


    public void notUse(View v) {

    }


    /**
     * Sends wheel reports by message code, cases 0 to 11. When isMac is false, codes 0 to 5 send
     * +1 to +6, and 6 to 11 send values from 0xFF downward. When isMac is true, each magnitude is
     * one larger: +2 to +7, and from 0xFE downward. Codes above 11 send nothing.
     */
    Handler sendWheelTimerHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (!isMac) {

                switch (msg.what) {

                    case 0:
                        hid_structure.hid_mouse_send_byte(Index(), (byte) 0x00,
                                (byte) 0x00, (byte) 0x00, (byte) 0x01, (byte) 0x00);
                        break;

                    case 1:
                        hid_structure.hid_mouse_send_byte(Index(), (byte) 0x00,
                                (byte) 0x00, (byte) 0x00, (byte) 0x02, (byte) 0x00);
                        break;

                    case 2:
                        hid_structure.hid_mouse_send_byte(Index(), (byte) 0x00,
                                (byte) 0x00, (byte) 0x00, (byte) 0x03, (byte) 0x00);
                        break;

                    case 3:
                        hid_structure.hid_mouse_send_byte(Index(), (byte) 0x00,
                                (byte) 0x00, (byte) 0x00, (byte) 0x04, (byte) 0x00);
                        break;

                    case 4:
                        hid_structure.hid_mouse_send_byte(Index(), (byte) 0x00,
                                (byte) 0x00, (byte) 0x00, (byte) 0x05, (byte) 0x00);
                        break;

                    case 5:
                        hid_structure.hid_mouse_send_byte(Index(), (byte) 0x00,
                                (byte) 0x00, (byte) 0x00, (byte) 0x06, (byte) 0x00);
                        break;

                    case 6:
                        hid_structure.hid_mouse_send_byte(Index(), (byte) 0x00,
                                (byte) 0x00, (byte) 0x00, (byte) 0xFF, (byte) 0x00);
                        break;

                    case 7:
                        hid_structure.hid_mouse_send_byte(Index(), (byte) 0x00,
                                (byte) 0x00, (byte) 0x00, (byte) 0xFE, (byte) 0x00);
                        break;

                    case 8:
                        hid_structure.hid_mouse_send_byte(Index(), (byte) 0x00,
                                (byte) 0x00, (byte) 0x00, (byte) 0xFD, (byte) 0x00);
                        break;

                    case 9:
                        hid_structure.hid_mouse_send_byte(Index(), (byte) 0x00,
                                (byte) 0x00, (byte) 0x00, (byte) 0xFC, (byte) 0x00);
                        break;

                    case 10:
                        hid_structure.hid_mouse_send_byte(Index(), (byte) 0x00,
                                (byte) 0x00, (byte) 0x00, (byte) 0xFB, (byte) 0x00);
                        break;

                    case 11:
                        hid_structure.hid_mouse_send_byte(Index(), (byte) 0x00,
                                (byte) 0x00, (byte) 0x00, (byte) 0xFA, (byte) 0x00);
                        break;

                    default:
                        break;

                }
            } else { // 맥의 경우
                switch (msg.what) {

                    case 0:
                        hid_structure.hid_mouse_send_byte(Index(), (byte) 0x00,
                                (byte) 0x00, (byte) 0x00, (byte) 0x02, (byte) 0x00);
                        break;

                    case 1:
                        hid_structure.hid_mouse_send_byte(Index(), (byte) 0x00,
                                (byte) 0x00, (byte) 0x00, (byte) 0x03, (byte) 0x00);
                        break;

                    case 2:
                        hid_structure.hid_mouse_send_byte(Index(), (byte) 0x00,
                                (byte) 0x00, (byte) 0x00, (byte) 0x04, (byte) 0x00);
                        break;

                    case 3:
                        hid_structure.hid_mouse_send_byte(Index(), (byte) 0x00,
                                (byte) 0x00, (byte) 0x00, (byte) 0x05, (byte) 0x00);
                        break;

                    case 4:
                        hid_structure.hid_mouse_send_byte(Index(), (byte) 0x00,
                                (byte) 0x00, (byte) 0x00, (byte) 0x06, (byte) 0x00);
                        break;

                    case 5:
                        hid_structure.hid_mouse_send_byte(Index(), (byte) 0x00,
                                (byte) 0x00, (byte) 0x00, (byte) 0x07, (byte) 0x00);

                        break;

                    case 6:
                        hid_structure.hid_mouse_send_byte(Index(), (byte) 0x00,
                                (byte) 0x00, (byte) 0x00, (byte) 0xFE, (byte) 0x00);
                        break;

                    case 7:
                        hid_structure.hid_mouse_send_byte(Index(), (byte) 0x00,
                                (byte) 0x00, (byte) 0x00, (byte) 0xFD, (byte) 0x00);
                        break;

                    case 8:
                        hid_structure.hid_mouse_send_byte(Index(), (byte) 0x00,
                                (byte) 0x00, (byte) 0x00, (byte) 0xFC, (byte) 0x00);
                        break;

                    case 9:
                        hid_structure.hid_mouse_send_byte(Index(), (byte) 0x00,
                                (byte) 0x00, (byte) 0x00, (byte) 0xFB, (byte) 0x00);
                        break;

                    case 10:
                        hid_structure.hid_mouse_send_byte(Index(), (byte) 0x00,
                                (byte) 0x00, (byte) 0x00, (byte) 0xFA, (byte) 0x00);
                        break;

                    case 11:
                        hid_structure.hid_mouse_send_byte(Index(), (byte) 0x00,
                                (byte) 0x00, (byte) 0x00, (byte) 0xF9, (byte) 0x00);
                        break;
                }


            }
        }
    };


    /**
     * Timer for the motion path. Message 0 reopens the motion gate, 1 sends a mouse release and 2
     * a key release. Neither release touches a gate.
     */
    Handler sendCommandMoveTimerHandler = new Handler() {


        public void handleMessage(Message msg) {
            switch (msg.what) {

                /**
                 * 마우스 이동 pakect 전송 Ok
                 */
                case 0:

                    bIsMouseMoveDataSend_OK = true;
                    break;
                //Realese
                case 1:
                    hid_structure.hid_mouse_realese_send_byte(Index());
                    break;
                case 2:

                    hid_structure.hid_key_release(Index());
                    break;
                default:
                    break;
            }

        }


    };


    /**
     * Central timer for releases, gates, auto-connect and the status loop. Message 0 sends a mouse
     * release. Message 1 sends a key release and closes the key gate, so any message 1 must be
     * followed by a later 3. Messages 4 and 5 re-arm the shortcut flags, 6 to 10 drive
     * auto-connect and the status loop, and 11 starts a scan.
     */
    Handler sendCommandTimerHandler = new Handler() {

        public void handleMessage(Message msg) {

            switch (msg.what) {


                //realese
                case 0:
                    hid_structure.hid_mouse_realese_send_byte(Index());
                    break;

                case 1:

                    hid_structure.hid_key_release(Index());
                    bIsReleasedKeySendOK = false;
                    break;

                case 3:
                    bIsReleasedKeySendOK = true;

                    break;

                case 4:
                    threepoint = true;

                    break;

                case 5:

                    fourpoint = true;
                    break;

                case 6:


                    // Second step of auto-connect, two seconds after the matching scan result.
                    checkBluetoothStatus();
                    sendCommandTimerHandler.sendEmptyMessageDelayed(7, 1000);
                    break;

                case 7:

                    // The toast appears before connect is called, whatever the outcome. The
                    // address is read again from "selectedItemAddress". Then any search dialog is
                    // cancelled, scanning stops and the status loop restarts.
                    Toast.makeText(Touchpad.this, "Connected", Toast.LENGTH_LONG).show();
                    String ConnetingDongle = pref.getString("selectedItemAddress", null);
                    if (checkDeviceApi18()) {
                        BleSingletonGoogleApi.getInstance().connect(ConnetingDongle);
                    } else {
                        BleSingleton.getInstance().connect(ConnetingDongle);
                    }
                    if (bluetoothSearchDialog != null) {
                        bluetoothSearchDialog.cancel();
                    }

                    if (checkDeviceApi18()) {
                        BleSingletonGoogleApi.getInstance().scan(false);
                    } else {
                        BleSingleton.getInstance().scan(false);
                    }
                    sendCommandTimerHandler.sendEmptyMessageDelayed(8, 500);

                    break;

                // periodic status refresh
                case 8:

                    // Reposts itself every 500 ms until onDestroy removes it. The other posts of
                    // message 8 still waiting are dropped, so one chain runs.
                    checkOSStatus();
                    checkBluetoothStatus();

                    sendCommandTimerHandler.removeMessages(8);
                    sendCommandTimerHandler.sendEmptyMessageDelayed(8, 500);

                    break;

                case 9:

                    bluetoothSearchDialog.cancel();
                    sendCommandTimerHandler.sendEmptyMessageDelayed(8, 500);


                    break;

                case 10:

                    if (!checkauto) {
                        bluetoothSearchDialog.cancel();
                        if (checkDeviceApi18()) {
                            BleSingletonGoogleApi.getInstance().scan(false);
                        } else {
                            BleSingleton.getInstance().scan(false);
                        }

                    }


                    break;

                case 11:



                    // Calls BleSingletonGoogleApi directly, and onResume posts it only on the API
                    // 18 path.
                    BleSingletonGoogleApi.getInstance().scan(true);

                    break;
                case 12:

                    actSoundAndVib();

                    // Unlike dragHandler message 0, this sends no press report. Only later motion
                    // reports carry the button bit.
                    LONG_CLICK_DRAG = true;


                    break;

                case 13:

                    istruecheck = false;
                    break;

                case 15:
                    // Sends a press only; no release is queued with it.
                    hid_structure.hid_mouse_send_byte(Index(), (byte) 1, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
                    break;

                default:
                    break;
            }
        }


    };

    /**
     * Static helpers that each build one mouse report and send it at once on the calling thread;
     * no thread is created. dragHandler uses mouseSendMove to press the button when drag mode
     * starts.
     */
    private static class SendMessageThread {

        /**
         * Each int is cast to byte, which wraps outside -128 to 127, so 200 becomes -56.
         */
        public static void mouseSendMove(int button, int distx, int disty, int distwheel, int distwheel2) {

            hid_structure.hid_mouse_send_byte(Index(), (byte) button, (byte) distx, (byte) disty, (byte) distwheel, (byte) distwheel2);
        }

        /**
         * The wheel arguments are ignored, and both wheel fields go out as 0. The log shows
         * indexValue after the call, which is the index just used.
         */
        public static void mouseClickSendMove(int button, int distx, int disty, int distwheel, int distwheel2) {

            hid_structure.hid_mouse_send_byte(Index(), (byte) button, (byte) distx, (byte) disty, (byte) 0, (byte) 0);

            Log.d("ee", String.valueOf(indexValue));

        }

        /**
         * Only button is used; the motion and wheel arguments are ignored.
         */
        public static void mouseClick(int button, int distx, int disty, int distwheel, int distwheel2) {


            hid_structure.hid_mouse_send_byte(Index(), (byte) button, (byte) 0, (byte) 0, (byte) 0, (byte) 0);


        }

        /**
         * Sends a mouse release with the next index and logs that index.
         */
        public static void mouseClickSendRealese() {

            hid_structure.hid_mouse_realese_send_byte(Index());

            Log.d("dd", String.valueOf(indexValue));

        }


    }


}
