/*
 * Hosts the two remote tabs (Mac OS X and Windows) and shows them only while a BLE link is up,
 * otherwise a disconnect panel. By SDK level it picks one of two BLE singletons, registers itself
 * as their callback receiver and starts BLE on a background thread. A scan result whose address
 * equals the saved "selectedItemAddress" starts an auto-connect run through the numbered messages
 * of sendCommandTimerHandler, and connectionhelp turned to 1 stops later scans and matches.
 * Lifecycle methods stop scanning while this screen holds the link, and onDestroy disconnects. The
 * static dot views and the static click feedback are used by the tab screens.
 */
package chois.xpointer.remote.main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import chois.xpointer.remote.R;
import chois.xpointer.remote.bluetooth.BleSingleton;
import chois.xpointer.remote.bluetooth.BleSingletonGoogleApi;
import chois.xpointer.remote.bluetooth.BluetoothGattCallbackInterface;
import chois.xpointer.remote.bluetooth.DongleListActivity;
import chois.xpointer.remote.setting.Setting;

public class Remote_main extends TabActivity implements
        TabHost.OnTabChangeListener , BluetoothGattCallbackInterface {

    /**
     * Static so the static actSoundAndVib can play it; replaced by each initSettingsValue call.
     */
    private static SoundPool soundpool;

    private static int soundresource;
    private static boolean isSound;
    private static boolean isVibration;
    private static Vibrator mVib;
    private static boolean isWin7;
    private static boolean isWin8;
    private static boolean isMac;
    TabHost tabHost;
    TabWidget tabsWidget;
    /**
     * Static page dots that the tab screens set; they are found in Init, which onCreate runs
     * before the tabs are added, so they exist when a tab's own init touches them.
     */
    static ImageView img_dot_1, img_dot_2;
    int tabNumber = 0;
    private String TAG;

    ProgressDialog mProgress;
    boolean istruecheck = false;
    SharedPreferences pref;
    SharedPreferences.Editor edit;
    String scandongle,oncheck;

    static Handler sendCommandHandler = null;
    int mouse_volume;

    ImageView img_btcheck,img_oscheck,img_donglecheck;
    FrameLayout tablayout;
    LinearLayout layout_disconnect;

    boolean checkauto=false,check_send_ok,send_ok=false,isBluetoothConnect,isDisconnecting;
    boolean isFocusActivity;
    private boolean mBluetoothAdapterEnable = false;

    private AlertDialog bluetoothConnectDialog = null;
    String OS_Select_OS;

    private BluetoothAdapter bluetoothAdapter = null;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_main);
        // The "introPass" file holds the page flag, the selected dongle address, the names saved
        // under MAC addresses, and the sound and vibration flags read here.
        pref = getSharedPreferences("introPass", MODE_PRIVATE);
        edit = pref.edit();

        // The callback receiver is set before the singleton is initialised, so no report comes in
        // before this screen is ready for it.
        if(checkDeviceApi18()){
            BleSingletonGoogleApi.getInstance().setBluetoothGattCallbackInterface(this);
            BleSingletonGoogleApi.getInstance().initBleSingleton(this,this);
        }else{
            BleSingleton.getInstance().setBluetoothGattCallbackInterface(this);
            BleSingleton.getInstance().initBleSingleton(this,this);
        }

        // Address of the dongle chosen earlier; null when none was ever chosen.
        oncheck = pref.getString("selectedItemAddress",null);

        // Init has to run before CallTapHost, because adding a tab starts its activity, which uses
        // the dot views Init looks up.
        Init();
        CallTapHost();
    }

    private void CallTapHost() {

        tabHost = getTabHost();

        tabHost.setOnTabChangedListener(this);

        // Added first, so the Mac tab has index 0 and is the current tab after setup.
        tabHost.addTab(tabHost.newTabSpec("Tab01").setIndicator("Mac OS X")
    			.setContent(new Intent(this, Tab_MacOSX.class)));

    	tabHost.addTab(tabHost.newTabSpec("Tab02").setIndicator("Windows")
    			.setContent(new Intent(this, Tab_Windows.class)));

        // Each indicator gets a 100-pixel height, grey title text and a light background; the
        // current one is turned blue below.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {

            tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 100;
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);

            tv.setTextColor(Color.parseColor("#858585"));
            tv.setTextSize(15);
            tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#f0f0f0"));

        }

        TextView tv = (TextView) tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).findViewById(android.R.id.title);
        tv.setTextColor(Color.parseColor("#007bff"));
        tv.setTextSize(15);

        tabHost.getTabWidget().setCurrentTab(0);
		tabHost.getTabWidget().getChildAt(0).setBackgroundColor(Color.parseColor("#f0f0f0"));
	}

    /**
     * Ignores tabId and uses getCurrentTab instead: first resets every indicator to grey, then
     * paints the current title blue, so exactly one title is highlighted.
     */
    public void onTabChanged(String tabId) {

        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 100;
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);

            tv.setTextColor(Color.parseColor("#858585"));
            tv.setTextSize(15);
            tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#f0f0f0"));

        }

        tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#f0f0f0"));
        TextView tv = (TextView) tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).findViewById(android.R.id.title);
        tv.setTextColor(Color.parseColor("#007bff"));
        tv.setTextSize(15);

	}

    private void Init() {
        // commit writes synchronously, so the page markers are stored before the tabs read or
        // change the same file.
        edit.putString("PageCheck", "main");
        edit.putString("SettingPage", "Main");
        edit.commit();

        img_btcheck = (ImageView)findViewById(R.id.img_btcheck);
        img_donglecheck = (ImageView)findViewById(R.id.img_connectcheck);
        tablayout = (FrameLayout)findViewById(android.R.id.tabcontent);
        tabsWidget = (TabWidget) findViewById(android.R.id.tabs);
        img_dot_1 = (ImageView) findViewById(R.id.main_dot_1);
    	img_dot_2 = (ImageView) findViewById(R.id.main_dot_2);
        layout_disconnect = (LinearLayout) findViewById(R.id.layout_disconnect);



        // Coming from the intro page, a search dialog is shown, message 11 starts a scan after 500
        // ms and message 10 ends the search after 5 s unless an auto-connect has begun. On any
        // other page connectionhelp is set to 1 at once, so no scan starts, and message 14 stops
        // any scan.
        String page_check_Setting = pref.getString("page",null);
        if(page_check_Setting.equals("Intro"))
        {


            bluetoothSearchDialog = new ProgressDialog(Remote_main.this);
            bluetoothSearchDialog.setMessage("Searching X-pointer SMART...");
            bluetoothSearchDialog.setCanceledOnTouchOutside(false);
            bluetoothSearchDialog.show();

            sendCommandTimerHandler.sendEmptyMessageDelayed(11,500); // disconnect 된 상태 이므로 스캔
            sendCommandTimerHandler.sendEmptyMessageDelayed(10,5000);

        }else
        {
           connectionhelp=1;
            sendCommandTimerHandler.sendEmptyMessageDelayed(14,500);
        }
        // Posted messages run later on the main thread, so BLE start-up on its own thread usually
        // runs before the 500 ms scan message.
        initBleAndScan();

        initSettingsValue();
        // Message 8 refreshes the connected or disconnected view once BLE has had 500 ms to start.
        sendCommandTimerHandler.sendEmptyMessageDelayed(8,500);
    }


    /**
     * startBle runs on a new thread so that starting the adapter does not block the UI thread.
     */
    private void initBleAndScan(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,"initBleAndScan is running Thread name : " + Thread.currentThread().getName());
                if(checkDeviceApi18()){
                    initBleApi18();
                }else{
                    if(!BleSingleton.getInstance().startBle()){
                        Log.e(TAG,"startBle() failed");
                    }
                }
            }
        }).start();
    }

    private void initBleApi18(){
        if(!BleSingletonGoogleApi.getInstance().startBle(this)){
            Log.e(TAG,"startBle() failed");
        }
        // The adapter is stored only on this path; on the older path the field stays null.
        bluetoothAdapter = BleSingletonGoogleApi.getInstance().getBluetoothAdapter();
    }

	/**
	 * Static so the Windows tab can move the highlight to the first dot; needs Init to have set
	 * the views.
	 */
	public static void checkWindowsPage1(){
		img_dot_1.setBackgroundResource(R.drawable.dot_select);
		img_dot_2.setBackgroundResource(R.drawable.dot_no_select);
	}

	public static void checkWindowsPage2(){
		img_dot_1.setBackgroundResource(R.drawable.dot_no_select);
		img_dot_2.setBackgroundResource(R.drawable.dot_select);
	}

    /**
     * Connected shows the tab content and tab bar and hides the disconnect panel; not connected
     * does the reverse and shows the disconnected icon.
     */
    public void checkBluetoothStatus(){

        boolean checkcome= false;
        if(isBluetoothConnected()){
        	img_btcheck.setImageResource(R.drawable.device_connect);
            layout_disconnect.setVisibility(View.GONE);
            tablayout.setVisibility(View.VISIBLE);
            tabsWidget.setVisibility(View.VISIBLE);

        }else{
        	tablayout.setVisibility(View.GONE);
            tabsWidget.setVisibility(View.GONE);
        	img_btcheck.setImageResource(R.drawable.device_disconnect);
            layout_disconnect.setVisibility(View.VISIBLE);

            if(checkcome)
            {
            	runOnUiThread(new Runnable() {

            		@Override
            		public void run() {
            			Toast.makeText(Remote_main.this,"Connection Lost!!", Toast.LENGTH_SHORT).show();
            			checkBluetoothStatus();
            		}
            	});
            }
        }
    }
    /**
     * Uses the Google API singleton when either check reports API 18 or higher, and only otherwise
     * asks BleSingleton.
     */
    private boolean isBluetoothConnected() {
    	boolean isConnect = false;
        if(DongleListActivity.checkDeviceApi18() || checkDeviceApi18()){
            isConnect = BleSingletonGoogleApi.getInstance().isConnected();
        }else{
            isConnect = BleSingleton.getInstance().isConnected();
        }
        return isConnect;
    }

    /**
     * True when SDK_INT is above JELLY_BEAN_MR1 (17): a device on 18 gets true and one on 17 gets
     * false, which picks BleSingleton.
     */
    public boolean checkDeviceApi18() {

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return true;
        } else {
            return false;
        }
    }
    private boolean isChangeFlag = true;
    private ProgressDialog bluetoothSearchDialog = null;

    /**
     * Both branches, with or without a saved name, act the same. If the scanned address is the
     * saved selection and connectionhelp is 0, it is set to 1. On the intro page checkauto turns
     * true, message 14 stops the scan after 500 ms and message 6 follows after 2 s. Message 6
     * posts 7 a second later, so a match at t gives a connect at t+3 s, and message 10 at 5 s does
     * nothing.
     */
    private void checkRegisteredDevice(BluetoothDevice device){
        String macAddr = device.getAddress();
        String deviceName = pref.getString(macAddr,null);

        // Keeps the last scanned address, whether or not it matches.
        scandongle=macAddr;
        String oncheckADD = pref.getString("selectedItemAddress",null);

        if(deviceName != null){

            if(macAddr.equals(oncheckADD)) // 등록된 값이면
            {
                if(connectionhelp==0)
                {
                    connectionhelp=1;
                    String page_check_Setting = pref.getString("page",null);
                    if(page_check_Setting.equals("Intro"))
                    {
                        System.out.println("12345:onchecknum"+oncheckADD);

                        checkauto=true;
                        sendCommandTimerHandler.sendEmptyMessageDelayed(6,2000); // 자동 연결
                        sendCommandTimerHandler.sendEmptyMessageDelayed(14,500);
                    }
                }
            }
        }else {
            if(macAddr.equals(oncheckADD)) // 등록된 값이면
            {
                if(connectionhelp==0) {
                    connectionhelp = 1;
                    String page_check_Setting = pref.getString("page", null);
                    if (page_check_Setting.equals("Intro")) {
                        System.out.println("12345:onchecknum" + oncheckADD);

                        checkauto = true;
                        sendCommandTimerHandler.sendEmptyMessageDelayed(6, 2000); // 자동 연결
                        sendCommandTimerHandler.sendEmptyMessageDelayed(14, 500);
                    }
                }
            }
        }
    }

    /**
     * The connection icon drops any current link both before and after opening the dongle list;
     * FLAG_ACTIVITY_CLEAR_TOP reuses a dongle list already on the back stack instead of stacking a
     * new one.
     */
    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.img_btcheck: {
                if(checkDeviceApi18()){
                    BleSingletonGoogleApi.getInstance().disconnectIfAny();
                }else{
                    BleSingleton.getInstance().disconnectIfAny();
                }

                Intent intentBT = new Intent(this, DongleListActivity.class);
                intentBT.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentBT);

                if(checkDeviceApi18()){
                    BleSingletonGoogleApi.getInstance().disconnectIfAny();
                }else{
                    BleSingleton.getInstance().disconnectIfAny();
                }
                break;
            }
            case R.id.img_setting: {
                Intent intent_setting = new Intent(this, Setting.class);
                startActivity(intent_setting);
                break;
            }
            case R.id.txt_gokey: {
                Intent intent_Keyboard = new Intent(this, Remote_KeyMouse.class);
                startActivity(intent_Keyboard);
                break;
            }
            case R.id.txt_go_pad: {
                Intent intent_Pad = new Intent(this, Touchpad.class);
                startActivity(intent_Pad);
                break;
            }
            case R.id.img_goBt: {
                Intent intent_gogo = new Intent(this, DongleListActivity.class);
                intent_gogo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent_gogo);
                break;
            }
        }
    }

    /**
     * Vibration defaults to on and sound to off. Runs again in every onResume, so changed
     * preferences apply on return; each call releases the last SoundPool, builds a new one and
     * reloads the click sound.
     */
    private void initSettingsValue() {
        isVibration = pref.getBoolean("vibration", true);
        isSound = pref.getBoolean("sound", false);

        if (soundpool != null) soundpool.release();
        soundpool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        mVib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // soundresource is the id that load returns, and actSoundAndVib plays by that id.
        soundresource = soundpool.load(this, R.raw.ddok1, 1);
        // The remote screens give their click feedback through Setting.actSoundAndVib.
        Setting.loadSoundAndVib(this);
    }

    /**
     * Reads only the static flags and objects that initSettingsValue last set; vibration lasts 500
     * ms.
     */
    public static void actSoundAndVib() {
        if (isSound) {
            Log.w("sound", "sound");
            soundpool.play(soundresource, 1, 1, 0, 0, 1);
        }
        if (isVibration) {
            mVib.vibrate(500);
        }
    }
    @Override
    public void onResume() {

        super.onResume();
        Log.i(TAG, "Mouse onResume");

        // Marks this screen again as the settings origin each time it returns to the front.
        edit.putString("SettingPage", "Main");
        edit.commit();

        // Back in front, this screen gets the link's reports again.
        if(checkDeviceApi18()){
            BleSingletonGoogleApi.getInstance().setBluetoothGattCallbackInterface(this);
        }else{
            BleSingleton.getInstance().setBluetoothGattCallbackInterface(this);
        }
        initSettingsValue();
        checkBluetoothStatus();

        // While isFocusActivity is true, scan results are matched against the saved dongle.
        isFocusActivity = true;
        // A status refresh 500 ms after resuming shows the link as it is now.
        sendCommandTimerHandler.sendEmptyMessageDelayed(8,500);
    }

    /**
     * Disconnects and stops the scan twice, once by this class's API check and once by
     * DongleListActivity's, so both singletons are covered if the checks differ; scanning stops
     * only while this screen is registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if(checkDeviceApi18()){
            BleSingletonGoogleApi.getInstance().disconnectIfAny();
        }else{
            BleSingleton.getInstance().disconnectIfAny();
        }

        if(isRegistered()){
            if(checkDeviceApi18()){
                BleSingletonGoogleApi.getInstance().scan(false);
            }else{
                BleSingleton.getInstance().scan(false);
            }
        }
        if(DongleListActivity.checkDeviceApi18()) {
            BleSingletonGoogleApi.getInstance().disconnectIfAny();
        }else{
            BleSingleton.getInstance().disconnectIfAny();
        }
        if(isRegistered()){
            if(DongleListActivity.checkDeviceApi18()) {
                BleSingletonGoogleApi.getInstance().scan(false);
            }else{
                BleSingleton.getInstance().scan(false);
            }
        }
    }

    /**
     * Whether this screen gets the link's reports now. A screen that another one has taken the
     * link over from leaves the scan to that one.
     */
    private boolean isRegistered() {
        return checkDeviceApi18() ? BleSingletonGoogleApi.getInstance().isRegistered(this)
                : BleSingleton.getInstance().isRegistered(this);
    }

    /**
     * When another screen has taken over the link this returns early and leaves its scan running.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(!isRegistered()){
            return;
        }
        if(checkDeviceApi18()){
            BleSingletonGoogleApi.getInstance().scan(false);
        }else{
            BleSingleton.getInstance().scan(false);
        }
        if(DongleListActivity.checkDeviceApi18()) {
            BleSingletonGoogleApi.getInstance().scan(false);
        }else{
            BleSingleton.getInstance().scan(false);
        }
    }

    @Override
    public void onStart(){
        super.onStart();
        isFocusActivity = true;
        Log.d(TAG,"onStart()");
    }

    /**
     * Clearing isFocusActivity makes onScanResultInvoked ignore matches while the screen is
     * hidden.
     */
    @Override
    public void onStop(){
        super.onStop();
        Log.i(TAG,"onStop().");
        isFocusActivity = false;
        if(!isRegistered()){
            return;
        }

        if (checkDeviceApi18()) {
            BleSingletonGoogleApi.getInstance().scan(false);
        } else {
            BleSingleton.getInstance().scan(false);
        }
    }

    /**
     * Created on the main thread, so every message runs there. Codes: 6 refresh then 7, 7 connect
     * and stop the search, 8 refresh, 9 close the dialog and refresh, 10 search timeout, 11 scan
     * start, 12 feedback, 13 clear istruecheck, 14 stop scan for good.
     */
    Handler sendCommandTimerHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 6:
            {
                checkBluetoothStatus();
                sendCommandTimerHandler.sendEmptyMessageDelayed(7, 1000);
               break;
            }
            case 7:{
                Toast.makeText(Remote_main.this,"Connected", 800).show();
                img_btcheck.setImageResource(R.drawable.device_connect);
                layout_disconnect.setVisibility(View.GONE);
                tablayout.setVisibility(View.VISIBLE);
                tabsWidget.setVisibility(View.VISIBLE);

                // The address is read when connecting, so it is the saved selection at that
                // moment.
                String ConnetingDongle = pref.getString("selectedItemAddress",null);
                if(checkDeviceApi18()){
                    BleSingletonGoogleApi.getInstance().connect(ConnetingDongle);
                }else{
                    BleSingleton.getInstance().connect(ConnetingDongle);
                }
                // Message 7 is posted only on the intro path, where Init created the search
                // dialog, so the dialog is not null here.
                bluetoothSearchDialog.cancel();
                if(checkDeviceApi18()){
                    BleSingletonGoogleApi.getInstance().scan(false);
                }else{
                    BleSingleton.getInstance().scan(false);
                }
                break;
            }
            case 8:
                checkBluetoothStatus();

                break;
            case 9:{
                bluetoothSearchDialog.cancel();
                sendCommandTimerHandler.sendEmptyMessageDelayed(8,500);
                break;
            }
            // Timeout of the intro search: when no auto-connect began, it closes the dialog, stops
            // scanning and 100 ms later sets connectionhelp through message 14.
            case 10:{
                if(checkauto==false)
                {
                    bluetoothSearchDialog.cancel();
                    if(checkDeviceApi18()){
                        BleSingletonGoogleApi.getInstance().scan(false);
                    }else{
                        BleSingleton.getInstance().scan(false);
                    }
                    sendCommandTimerHandler.sendEmptyMessageDelayed(14,100);
                }
                break;
            }
            // Scans only while connectionhelp is still 0, so a match, a timeout or a non-intro
            // start all keep it from scanning.
            case 11:{
                 if(connectionhelp==0) // disconnect 된 상태 이므로 스캔
                  {
                        if(checkDeviceApi18()){
                            BleSingletonGoogleApi.getInstance().scan(true);
                        }else{
                            BleSingleton.getInstance().scan(true);
                        }
                    }
                break;
            }
                case 12:{

                    actSoundAndVib();
                    break;
                }
                case 13:{

                    istruecheck=false;
                    break;
                }
                // Turning connectionhelp to 1 blocks message 11 and any further match in
                // checkRegisteredDevice.
                case 14:{
                    connectionhelp=1;
                    if(checkDeviceApi18()){
                        BleSingletonGoogleApi.getInstance().scan(false);
                    }else{
                        BleSingleton.getInstance().scan(false);
                    }
                    break;
                }


            default:
                break;
            }
        }

    };

    @Override
    public void onAppRegisteredInvokedWithSuccess() {

    }

    @Override
    public void onAppRegisteredInvokedWithFailure() {

    }
    /**
     * Starts at 0; every shown assignment sets it to 1, and nothing shown sets it back.
     */
    int connectionhelp=0;
    @Override
    public void onScanResultInvoked(final BluetoothDevice device){

        if (isFocusActivity) {
            checkRegisteredDevice(device);
        }
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.d(TAG, "Dongle_Scan");
            }
        });
    }

    @Override
    public void onConnectionStateChangeInvokedBecauseOfDisconnection(final BluetoothDevice device){
        String deviceName = "unKnown";
        if(device != null){
            deviceName = device.getName();
        }
        Log.d(TAG,"onConnectionStateChangeInvokedBecauseOfDisconnection: disconnected with " + deviceName);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(DongleListActivity.checkDeviceApi18()) {
                    BleSingletonGoogleApi.getInstance().disconnectIfAny();
                }else{
                    BleSingleton.getInstance().disconnectIfAny();
                }
                if(checkDeviceApi18()){
                BleSingletonGoogleApi.getInstance().disconnectIfAny();
            }else{
                BleSingleton.getInstance().disconnectIfAny();
            }

                if(checkDeviceApi18()){
                    BleSingletonGoogleApi.getInstance().scan(false);
                }else{
                    BleSingleton.getInstance().scan(false);
                }

                checkBluetoothStatus();

                Toast.makeText(Remote_main.this,"Connection Lost!!", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void onConnectAndFoundCharacteristics() {
        checkBluetoothStatus();
    }
}
