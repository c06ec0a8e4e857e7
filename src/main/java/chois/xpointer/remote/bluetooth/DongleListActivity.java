/*
 * Lists nearby BLE devices whose names fit the X-pointer SMART pattern, and lets the user pick,
 * rename, forget or connect one while it reacts to the link's callbacks. Every BLE call goes to
 * one of two singletons, chosen by checkDeviceApi18. This activity registers itself with that
 * singleton as its BluetoothGattCallbackInterface, so scan results reach onScanResultInvoked,
 * which passes matching devices on to checkRegisteredDevice. Four lists share one index: list (the
 * rows myAdapter shows), macList, dongleList and connectCheckList; every addition, removal and
 * clear touches all four before refreshAdapter redraws. The chosen row's name, address and index
 * live in the "introPass" preferences, and a name the user gives a device is stored there with its
 * MAC address as the key.
 */
package chois.xpointer.remote.bluetooth;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import chois.xpointer.remote.R;
import chois.xpointer.remote.main.Remote_main;
import chois.xpointer.remote.setting.MyItem;
import chois.xpointer.remote.setting.MyListAdapter;
import chois.xpointer.remote.setting.devicenameView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class DongleListActivity extends Activity implements
		BluetoothGattCallbackInterface {
	
	boolean isBluetoothConnect;
	/**
	 * True between onStart and onStop; onScanResultInvoked adds devices to the list only while it
	 * is set.
	 */
	boolean isFocusActivity;
	private boolean mBluetoothAdapterEnable = false;
	public static short rssi;	
	public static String address;
	
	public static final String TOAST = "toast";
	public static final String DEVICE_ADRESS = "device_name";
	public static boolean preventListViewError = false;
	
	private ProgressDialog bluetoothSearchDialog = null;
	private AlertDialog bluetoothConnectDialog = null;
	private LinearLayout devicelist_layout;
	
	private ListView devicelist;
	private MyListAdapter myAdapter;
	
	private ArrayList<MyItem> list;
	private MyItem item;
	private ArrayList<BluetoothDevice> dongleList;
	private ArrayList<String> macList;
	/**
	 * Parallel to macList; checkRegisteredDevice and the item click only ever write 1 into it, and
	 * a rescan clears it together with the other lists.
	 */
	private ArrayList<Integer> connectCheckList;
	
	private BluetoothAdapter bluetoothAdapter = null;
	
	private TimerTask searchTimerTask = null;
	private Timer searchTimer = null;
	private TimerTask connectingTimerTask = null;
	private Timer connectingTimer = null;
	private final long SEARCH_DURATION = 10000;
	private final long CONNECT_DURATION = 5000;
	
	static boolean CheckOut = false;
	private static boolean ConnectionFlag = false;
	
	private boolean isReStart=false;
	
	private String TAG = "DongleListActivity";
	
	ImageView img_bt, img_btcheck, connecting, imgMouse, imgPT, imgHelp, img_connectd, img_editcheck;
	
	TextView txt_devicename, name_xpointer;
	SharedPreferences pref;
	SharedPreferences.Editor edit;
	private static SoundPool soundpool = null;
	private static Vibrator mVib;
	
	private static boolean isSound, isVibration;
	private static int soundresource;
	
	/**
	 * Index into the four parallel lists of the row the user tapped last;
	 * onConnectAndFoundCharacteristics gives that row the connected icon.
	 */
	private int selectedItemPos = 0;
	
	private int selectedBtnPos = 0;
	

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate()");
		
		// The screen must stay on while the list is shown and the link is set up.
		setContentView(R.layout.setdevice);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		isReStart=getIntent().getBooleanExtra("isReStart", false);
		
		
		
		//GATTのブルートゥーススコープを接続して活動のインスタンスを渡す会
		if (checkDeviceApi18())
			BleSingletonGoogleApi.getInstance().initBleSingleton(this, this);
		else
			BleSingleton.getInstance().initBleSingleton(this, this);

		// init reads pref, and initSound needs it, so init must run first.
		init();
		
		initSound();
	}
	
	
	/**
	 * Returns whether a BLE device is currently connected.
	 */
	public static boolean isBluetoothConnected(){
		// Uses the same API-level test as every other call here, so it asks the singleton that
		// onCreate initialised.
		if (checkDeviceApi18()) {
			return BleSingletonGoogleApi.getInstance().isConnected();
		}else {
			return BleSingleton.getInstance().isConnected();
		}
	}
	
	/**
	 * 各メンバーの初期化と設定リスト移動ボタン
	 */
	private void init(){
		Log.d(TAG, "init()");
		
		// All keys used on this screen (page, selection, sound and vibration switches, and user
		// names keyed by MAC address) share this one private preferences file.
		pref = getSharedPreferences("introPass", MODE_PRIVATE);
		edit = pref.edit();
		
		//Pageを保存
		edit.putString("page", "DongleList");
		edit.putString("PhoneModel", android.os.Build.MODEL);
		edit.putString("BuildModel", android.os.Build.MODEL);
		edit.commit();
		
		//BLTの状態をコード上に表示アイコン確認
		img_btcheck = (ImageView)this.findViewById(R.id.devicename_state);
		img_editcheck = (ImageView)this.findViewById(R.id.devicename_edit);
		connecting = (ImageView)this.findViewById(R.id.devicename_state);
		txt_devicename = (TextView)this.findViewById(R.id.devicename_text);
		name_xpointer = (TextView)this.findViewById(R.id.name_xpointer);
		
		//List initialize
		initDongleListView();
		
		//블루투스 초기화
		initBleAndScan();
		
		//接続状態のアイコン表示するため一定時間遅延させる処理
		final Handler mHandler = new Handler();
		// The 50 ms delay lets the views finish setting up; refreshconnect then clears the lists,
		// starts a new scan and hides the selected-device name and icons.
		mHandler.postDelayed(new Runnable(){
			@Override
			public void run(){
				//블루투스 연결 상태에따라서 이미지 변경
				refreshconnect();
			}
		}, 50);
	}
	
	private void initSound(){
		isVibration = pref.getBoolean("vibration", true);
		isSound = pref.getBoolean("sound", false);
		
		// The pool holds one stream. The sound id it returns is kept in a static field, which
		// actSoundAndVib plays. The pool of the last call is released first.
		if (soundpool != null) soundpool.release();
		soundpool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		mVib = (Vibrator)this.getSystemService (Context.VIBRATOR_SERVICE);
		soundresource = soundpool.load(this, R.raw.ddok111, 1);
	}
	
	/**
	 * Static so other code can call it without an instance. It relies on initSound having set
	 * soundpool, mVib and the two switches: it plays at full left and right volume with no loop at
	 * normal rate, and vibrates for 500 ms.
	 */
	public static void actSoundAndVib() {
		if(isSound){
			Log.w("sound", "sound");
			soundpool.play(soundresource, 1, 1, 0, 0, 1);
		}
		if(isVibration){
			mVib.vibrate(500);
		}
	}
	
	private void initBleAndScan(){
		// startBle runs on its own thread rather than the UI thread; its results come back later
		// through the callbacks below.
		Thread workerThread = new Thread(new Runnable(){
			public void run(){
				Log.d(TAG, "initBleAndScan is running Thread name : " + Thread.currentThread().getName());
				
				initBleApi18();	
			}
		});

		workerThread.start();
	}
	
	private void initDongleListView(){
		Log.d(TAG, "ChoiceDeviceListView()");
		
		connectCheckList = new ArrayList<Integer>();
		macList = new ArrayList<String>();
		dongleList = new ArrayList<BluetoothDevice>();
		
		list = new ArrayList<MyItem>();
		// The adapter draws straight from list, so any change to list only shows once
		// refreshAdapter has run.
		myAdapter = new MyListAdapter(this, R.layout.my_devicelist, list);	//把握リストで​​アダプタを生成
		
		
		devicelist_layout = (LinearLayout)findViewById(R.id.devicelist_lyaout);
		devicelist = (ListView)findViewById(R.id.list_ip);
		devicelist.setAdapter(myAdapter);
		devicelist.setDivider(new ColorDrawable(Color.TRANSPARENT));		//リストの間を0(透明色)つながって見える線を表示する
		// Each row sits 20 pixels from the next, and the divider is transparent, so only a gap
		// shows.
		devicelist.setDividerHeight(20);
		devicelist.setOnItemClickListener(deviceClickListener);
	}

	//リスト内の各アイテムを掴みとクリック時表示するダイアログ区分設定
	private AdapterView.OnItemClickListener deviceClickListener = new AdapterView.OnItemClickListener () {
		@Override
		public void onItemClick(AdapterView<?> av, View v, int clickedPos, long arg3){
			// Selection is allowed only while nothing is connected. A tap does not connect: it
			// stores the row's name, address and index in preferences and shows the name with the
			// state and edit icons. The connection itself starts later, from the devicename_state
			// button, using the stored address.
			if (!isBluetoothConnected()) {
				selectedItemPos = clickedPos;
				for(int i = 0; i < macList.size(); i++){
					connectCheckList.set(i, 1);	
				}
				
				final String address = macList.get(clickedPos);
				
				if(checkDeviceApi18() == true){
					if(BleSingletonGoogleApi.getInstance().getMacAddressOfConnectedDevice() == null){
						Log.i(TAG, "request connect to " + dongleList.get(clickedPos).getName());
						
						edit.putString("selectedItemName", list.get(selectedItemPos).getName());	//取得した名を設定
						edit.putString("selectedItemAddress", address);
						edit.putInt("selectedItemNum", selectedItemPos);							//取得したインデックス置くセットティング
						
						edit.commit();
						
						txt_devicename.setText(list.get(selectedItemPos).getName());
						txt_devicename.setVisibility(View.VISIBLE);
						img_btcheck.setVisibility(View.VISIBLE);
						img_editcheck.setVisibility(View.VISIBLE);
						istextname();
					}
		        }else{
					if(BleSingleton.getInstance().getMacAddressOfConnectedDevice() == null){
						Log.i(TAG, "request connect to " + dongleList.get(clickedPos).getName());
						edit.putString("selectedItemName", list.get(selectedItemPos).getName());	//取得した名を設定
						edit.putString("selectedItemAddress", address);
						edit.putInt("selectedItemNum", selectedItemPos);							//取得したインデックス置くセットティング
						edit.commit();
						
						txt_devicename.setText(list.get(selectedItemPos).getName());
						txt_devicename.setVisibility(View.VISIBLE);
						img_btcheck.setVisibility(View.VISIBLE);
						img_editcheck.setVisibility(View.VISIBLE);
						istextname();
					}
		        }
			}
		}
	};
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request code 0 is the rename/forget screen opened from the devicename_edit button.
		// RESULT_OK carries the new name; result code 1 means the device is to be forgotten.
		if(requestCode == 0){
			if(resultCode == RESULT_OK){
				//このように変更されたDeviceNameの設定
				final String name = data.getExtras().getString("newDevicename", "X-pointer");
				
				//selectedItemPos置か確認
				int ConnetingDongle;
				ConnetingDongle = pref.getInt("selectedItemNum", 0);	//ユーザが選択した活動置く
				
				// The name is stored with the MAC address as its key, which is the lookup
				// checkRegisteredDevice does when the device shows up again.
				edit.putString(macList.get(ConnetingDongle), name);
				edit.commit();
				
				txt_devicename.setText(name);
				
				runOnUiThread(new Runnable(){
					@Override
					public void run(){
						int ConnetingDongle;
						ConnetingDongle = pref.getInt("selectedItemNum", 0);	//ユーザが選択した活動置く
						list.get(ConnetingDongle).setName(name);
					}
				});
				
				refreshAdapter();	//画面更新
				istextname();
			}else if(resultCode == 1){
				// Forgetting a device: if it is the connected one, the link is dropped first, then
				// its stored name is removed and the same index is taken out of all four lists so
				// they stay aligned.
				int ConnetingDongle = pref.getInt("selectedItemNum", 0);
				
				String macAddr = "";
				
				if (checkDeviceApi18()) {
					macAddr = BleSingletonGoogleApi.getInstance().getMacAddressOfConnectedDevice();
				}else {
					macAddr = BleSingleton.getInstance().getMacAddressOfConnectedDevice();
				}
				
				if ((macAddr != null) && macAddr.equals((macList.get(ConnetingDongle)))) {
					if (checkDeviceApi18()) {
						BleSingletonGoogleApi.getInstance().disconnectIfAny();	//selectedItemPos置くが接続したアドレスのデバイスであれば接続を解除
					}else {
						BleSingleton.getInstance().disconnectIfAny();
					}
				}
				txt_devicename.setVisibility(android.view.View.INVISIBLE);
				txt_devicename.setText("");
				img_btcheck.setVisibility(android.view.View.INVISIBLE);
				img_editcheck.setVisibility(android.view.View.INVISIBLE);
				
				edit.remove(this.macList.get(ConnetingDongle));
				edit.commit();
				removeList(list, ConnetingDongle);
				macList.remove(ConnetingDongle);
				dongleList.remove(ConnetingDongle);
				connectCheckList.remove(ConnetingDongle);
				refreshAdapter();
			}			
		}
	}
	
	/**
	 * Gives the screen Y position of a row so the rename dialog can open beside it. The id of the
	 * first visible child is taken as the list position of the top row, so the difference is a
	 * child index. Example: pos 5 with a top-row id of 3 gives child 2, and the result is the
	 * layout's Y plus that child's Y plus 90.
	 */
	public int getDevicenameViewPos(int pos){
		int touchGetId = (devicelist.getChildAt(0).getId());	//フォーカス置くことを守るるイメージバルの上端に表示単ItemのIDをし取得
		int childPos = pos - touchGetId;	//上端に表示単アイテムを基準に引くとこことくっつい値取得
		Log.w("pos", "childPos : " + childPos + " / getId : " + touchGetId);
		int rY = (int)(devicelist_layout.getY() + devicelist.getChildAt(childPos).getY() + 90);
		
		return rY;
	}
	
	/**
	 * A device seen again does not add a row: its entry in connectCheckList is set to 1 and the
	 * method returns. A new device gets one row in all four lists, labelled with its stored name
	 * if one exists and with its broadcast name otherwise.
	 */
	private void checkRegisteredDevice(BluetoothDevice device) {
		// CHECK IF THE DEVICE PREVIOUSLY REGISTERED
		
		final String macAddr = device.getAddress();	//macString
		//SPicからそのMACデータを持つ環境設定ValueSTRING
		String deviceName = pref.getString(macAddr, null);
		
		if(deviceName != null){	//デバイス名を定義したことがあればSPIに登録された文字列を読み込むとなる
			for(int i = 0; i < macList.size(); i++){
				if(macList.get(i).equals(macAddr)){
					connectCheckList.set(i, 1);
					return;
				}
			}
			item = new MyItem(R.drawable.devicename_setting_ready, deviceName);	//デバイス名を定義した場合
			// The row is added on the UI thread while the other three lists change at once on the
			// calling thread; the refresh posted after it then runs behind that addition.
			addList(list, item);	//リストに字をなぞる
			macList.add(macAddr);
			dongleList.add(device);
			connectCheckList.add(1);
			
			runOnUiThread(new Runnable(){
				@Override
				public void run(){
					Log.d(TAG, "adpater noti 2 Thread thread name : " + Thread.currentThread());
					
					// preventListViewError stays true for 500 ms after each refresh; it is public
					// and static, so other code can read it.
					preventListViewError = true;
					refreshAdapter();	//아답타 갱신
					
					final Handler mHandler = new android.os.Handler();
					mHandler.postDelayed(new Runnable(){
						@Override
						public void run(){
							preventListViewError = false;
						}
					}, 500);
				}
			});
		}else{
			for(int i = 0; i < macList.size(); i++){
				if(macList.get(i).equals(macAddr)){
					connectCheckList.set(i, 1);
					return;
				}
			}
			item = new MyItem(R.drawable.devicename_setting_ready, device.getName());	//デバイスを登録しなかった場合は、デフォルト名称
			addList(list, item);	//リストに字をなぞる
			macList.add(macAddr);
			dongleList.add(device);
			connectCheckList.add(1);
			
			runOnUiThread(new Runnable(){
				@Override
				public void run(){
					Log.d(TAG, "adapter noti 3 Thread thread name : " + Thread.currentThread());
					
					preventListViewError = true;
					refreshAdapter();	//아답타 갱신
					
					final Handler mHandler = new android.os.Handler();
					mHandler.postDelayed(new Runnable(){
						@Override
						public void run(){
							preventListViewError = false;
						}
					}, 500);
				}
			});
		}
	}
	
	/**
	 * Checks if the String name is the name of an X-pointer SMART device.
	 * 
	 * @param name
	 *            the string that will be matched with the device name
	 * @return true if it is the name of the device false if it is not the name
	 *         of the device
	 */
	public boolean isNameXPointer(String name) {
		// Both patterns need at least one character before the word. "X-pointer SMART" matches,
		// since "-" comes before "pointer" and "S" comes before "MART". A name that begins with
		// "pointer" fails. name must not be null; onScanResultInvoked checks for that before
		// calling.
		return (name.matches(".*.pointer.*") && name.matches(".*.MART.*"));
	}
	
	

	/**
	 * Handles clicks by view id: the back pad opens Remote_main with the current link state,
	 * devicename_state toggles the link, setdevice1 rescans, and devicename_edit opens the rename
	 * screen. Each click first plays the feedback sound and vibration.
	 */
	public void mOnClick(View v) {
		actSoundAndVib();
		
		final Context context = this;
		Intent intent;
		Log.w(TAG, "mOnClick " + v.getId());
		
		if (v.getId() == (R.id.btn_backpad)) {
			intent = new Intent(context, Remote_main.class);
			intent.putExtra("connectStatus", isBluetoothConnected());
			startActivity(intent);
		} else if (v.getId() == (R.id.devicename_state)) {
			// When connected, the same button disconnects, rescans and hides the selected name;
			// otherwise it connects to the address the last row tap stored.
			if (isBluetoothConnected()) {
				if (checkDeviceApi18()) {
					BleSingletonGoogleApi.getInstance().disconnectIfAny();
				} else {
					BleSingleton.getInstance().disconnectIfAny();
				}
				refreshconnect();
				txt_devicename.setVisibility(android.view.View.INVISIBLE);
				img_btcheck.setVisibility(android.view.View.INVISIBLE);
				img_editcheck.setVisibility(android.view.View.INVISIBLE);
				txt_devicename.setText("");
				istextname();
				
			} else {
				final String ConnetingDongle = pref.getString("selectedItemAddress", null);
				
				BleSingletonGoogleApi.getInstance().connect(ConnetingDongle);
				
            	istextname();
				
				intent = new Intent(this, Remote_main.class);
				// REORDER_TO_FRONT brings an existing Remote_main in this task to the front, so a
				// second one is not stacked.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
				
				isBluetoothConnected();
				
			}
		} else if (v.getId() == (R.id.setdevice1)){
			if(!isBluetoothConnected()){
				refreshconnect();
				istextname();
			}
		} else if (v.getId() == (R.id.devicename_edit)) {
			if(!isBluetoothConnected()){
				int ConnetingDongle;
				
				// selectedItemPos is the fallback when no index has been stored yet; the index
				// picks both the row's position and its current name for the rename screen.
				ConnetingDongle = this.pref.getInt("selectedItemNum", selectedItemPos);	//ユーザが選択した活動置く
				intent = new Intent(this, devicenameView.class);	//編集画面に进む
				//ダイアログ位置チェンジ（onActivityResultウィップダウン画面）
				intent.putExtra("pos", getDevicenameViewPos(ConnetingDongle));	//チェックおいてホットゾクナム進入する時クリックマーク置くところ
				intent.putExtra("devicename", list.get(ConnetingDongle).getName());	//チェックおいてホットゾクナム進入する時textをファーストフォームに入力
				// Request code 0 sends the result to the rename and forget branches of
				// onActivityResult.
				startActivityForResult(intent, 0);	//デバイスダイアロダイアログ開く
			}
		}
	}
	
	private void istextname(){
			// The name_xpointer label is shown only when the displayed name is exactly "X-pointer
			// SMART"; with an empty or any other name it is hidden.
			if(txt_devicename.getText().equals("X-pointer SMART")!=true ){
				name_xpointer.setVisibility(android.view.View.INVISIBLE);
			}else {
				name_xpointer.setVisibility(android.view.View.VISIBLE);
			}
						
	}
	
	//リストを初期化して再スキャン
	public void refreshconnect() {
		Log.i(TAG, "onRefresh");

		// The row list is cleared on the UI thread, and the three other lists are cleared here, so
		// found devices are added again from empty as the new scan reports them.
		clearList(list);
		connectCheckList.clear();
		macList.clear();
		dongleList.clear();
		refreshAdapter();
		
		if (checkDeviceApi18()) {
			BleSingletonGoogleApi.getInstance().scanAgain(true);
		}else {
			BleSingleton.getInstance().scanAgain(true);
		}
		
		devicelist.postDelayed(new Runnable() {
			@Override
			public void run() {
			}
		}, 2000);
		txt_devicename.setVisibility(android.view.View.INVISIBLE);
		img_btcheck.setVisibility(android.view.View.INVISIBLE);
		img_editcheck.setVisibility(android.view.View.INVISIBLE);
		txt_devicename.setText("");
		istextname();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		isFocusActivity = true;
		// This replaces the SoundPool on every start and rereads the sound and vibration
		// settings, so changes made on other screens take effect.
		initSound();
		
		if (checkDeviceApi18()) {
			BleSingletonGoogleApi.getInstance().scan(true);
		}else {
			BleSingleton.getInstance().scan(true);
		}
		
		CheckOut = false;
		
		Log.d(TAG, "on_Start()");
	}

	@Override
	public void onResume() {
		super.onResume();
		
		Log.d(TAG, "on_Resume().");
		isFocusActivity = true;
		// Back in front, this screen gets the link's reports again.
		if (checkDeviceApi18()) {
			// Pointing the callbacks back at this activity is what lets onStop and onDestroy later
			// see it as the registered listener through isRegistered.
			BleSingletonGoogleApi.getInstance().setBluetoothGattCallbackInterface(this);
			BleSingletonGoogleApi.getInstance().scan(true);
		} else {
			BleSingleton.getInstance().setBluetoothGattCallbackInterface(this);
		}
	}
	
	@Override
	public void onRestart() {
		super.onRestart();
		
		Log.d(TAG, "on_Restart()");
		//再起動時スキャン許可真偽
		if(checkDeviceApi18() == true){
			BleSingletonGoogleApi.getInstance().scan(true);
		}else{
			BleSingleton.getInstance().scan(true);
		}
	}
	
	/**
	 * pauses the activity. remove the connect dialog if visible
	 */
	@Override
	public void onPause() {
		super.onPause();
		
		Log.d(TAG, "on_Pause().");
		if (bluetoothConnectDialog != null) {
			bluetoothConnectDialog.dismiss();
		}
	}

	
	@Override
	public void onStop() {
		super.onStop();
		Log.i(TAG, "on_Stop().");
		isFocusActivity = false;
		//スキャンがOFF, unless the screen now in front has taken the link over
		if(checkDeviceApi18() == true){
			// isRegistered gates the call, so a screen that set itself as the callback in its own
			// onResume keeps its scan when this one stops.
			if (BleSingletonGoogleApi.getInstance().isRegistered(this)) {
				BleSingletonGoogleApi.getInstance().scan(false);
			}
		}else if (BleSingleton.getInstance().isRegistered(this)) {
			BleSingleton.getInstance().scan(false);
		}
	}
	/**
	 * destroying the activity. disconnects and closes the bluetooth profile.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		Log.d(TAG, "on_Destroy()");
		//GoogleAPIかどうかのフラグ値
		if(checkDeviceApi18() == true){
			// The disconnect runs whether or not this activity is still registered; only the close
			// of the profile or GATT depends on that check.
			BleSingletonGoogleApi.getInstance().disconnectIfAny();
			if (BleSingletonGoogleApi.getInstance().isRegistered(this)) {
				BleSingletonGoogleApi.getInstance().close();
			}
		}else{
			BleSingleton.getInstance().disconnectIfAny();
			if (BleSingleton.getInstance().isRegistered(this)) {
				BleSingleton.getInstance().closeProfile();
			}
		}
		
		if ((bluetoothSearchDialog != null) && bluetoothSearchDialog.isShowing()) {
			bluetoothSearchDialog.dismiss();
		}
		// Bluetooth is disconnected (and closed, when no other screen has taken the link over)
		// before the activity goes away.
		finish();
	}

	// この部分はBluetoothGattにコールバック関数
	@Override
	public void onAppRegisteredInvokedWithSuccess() {
		Log.d(TAG, "onAppRegisteredInvokedWithSuccess()");
		// Runs once the app registration with the BLE stack has succeeded; scanning starts only
		// then, and a false return from scan is just logged.
		if(checkDeviceApi18() == true){	//スキャン実行
			if(!BleSingletonGoogleApi.getInstance().scan(true)) {
				Log.e(TAG, "bleSCan failed:: onAppRegisteredInvokedWithSuccess");	
			}
		}else{
			if(!BleSingleton.getInstance().scan(true)) {
				Log.e(TAG, "bleSCan failed:: onAppRegisteredInvokedWithSuccess");
			}
		}
	}

	@Override
	public void onAppRegisteredInvokedWithFailure() {
		Log.d(TAG, "onAppRegisteredInvokedWithFailure");
	}

	@Override
	public void onScanResultInvoked(BluetoothDevice device) {
		Log.d(TAG, "onScanResultInvoked");
		
		// A null device, a device with no name and a device whose name does not match each only
		// redraw the current list; they are never added.
		if(device==null){
			Log.d(TAG, "----> device is null.");
			refreshAdapter();
		}else {
			String deviceName = device.getName();
	    	
			if(deviceName==null){
				Log.d(TAG, "----> device name is null.");
				refreshAdapter();
			}else if(!isNameXPointer(deviceName)){
				Log.i(TAG,"----> found garbage device " + deviceName);
				refreshAdapter();
			} else{
				Log.i(TAG, "----> found X-SMART device setDevice " + deviceName);
				
				// Matching devices found while the screen is stopped are dropped; they are listed
				// again when the next scan reports them after onStart.
				if (isFocusActivity == true) {
					checkRegisteredDevice(device);
				}
			}
		}
	}
	
	@Override
	public void onConnectionStateChangeInvokedBecauseOfDisconnection(BluetoothDevice device) {
		
		String deviceStr = "unKnown";
		if (device != null) {
			deviceStr = device.getName(); 
		}
		Log.d(TAG, "onConnectionStateChangeInvokedBecauseOfDisconnection: disconnected with " + deviceStr);
		// After a link is lost, every list is emptied and a new scan is started, so the rows are
		// built again from fresh results.
		clearList(list);
		connectCheckList.clear();
		macList.clear();
		dongleList.clear();
		refreshAdapter();
		
		if (checkDeviceApi18()) {
			BleSingletonGoogleApi.getInstance().scanAgain(true);
		}else {
			BleSingleton.getInstance().scanAgain(true);
		}
	}	
	// when connection is established
	
	@Override
	public void onConnectAndFoundCharacteristics() {
		Log.d(TAG, "onConnectAndFoundCharacteristics");
		
		runOnUiThread(new Runnable() {
			public void run() {
				
				// The list may have changed since the row was tapped, for example by a clear after
				// a rescan, so a missing index is only logged and the connected toast still shows.
				try{
					//接続完了image update
					list.get(selectedItemPos).setIcon(R.drawable.device_connect);
				}catch(IndexOutOfBoundsException e){
					Log.d(TAG, "indexOutOfBoundsException");
				}
				
					
				refreshAdapter();
				Toast.makeText(DongleListActivity.this, "Connected", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * synchronized makes calls on this instance run one at a time; callers reach it both from the
	 * UI thread and from BLE callbacks.
	 */
	private synchronized void refreshAdapter(){
		myAdapter.notifyDataSetChanged();
	}
	
	public static boolean checkDeviceApi18(){
		// True for API 18 and every level above it: SDK 17 gives false, while SDK 18 and SDK 21
		// give true. It picks BleSingletonGoogleApi over BleSingleton in every branch of this
		// class.
		if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
			return true;
		} else if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
			return true;
		}
		return false;
	}
	
	private void initBleApi18(){	//API18以上の機器でBLEを起動
		// This always starts BLE through BleSingletonGoogleApi, whatever checkDeviceApi18 returns,
		// and only logs a failure; bluetoothAdapter is then read from the same singleton and may
		// be null.
		if (!BleSingletonGoogleApi.getInstance().startBle(this)) {
            Log.e(TAG, "startBle() failed");
	    }
				
		bluetoothAdapter = BleSingletonGoogleApi.getInstance().getBluetoothAdapter();
		
		if(bluetoothAdapter != null){
			if (bluetoothAdapter.isEnabled()) {	//Bluetoothがすでに起動が存在するときステートメントです。
			}
		}
	}
	
	/**
	 * The remove, add and clear helpers change list only on the UI thread, since the ListView
	 * adapter reads it there; each change is posted to run later, not at once.
	 */
	private void clearList(final ArrayList<MyItem> list) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				list.clear();
			}
		});
	}

	private void removeList(final ArrayList<MyItem> list, final int position) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				list.remove(position);
			}
		});
	}

	private void addList(final ArrayList<MyItem> list, final MyItem item) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				list.add(item);
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back and Home close the activity and are reported as handled; other keys, such as the
		// volume keys, get the default handling.
		if (((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME))) {
			Log.i(TAG, "keycode_home is clicked");
			finish();
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
