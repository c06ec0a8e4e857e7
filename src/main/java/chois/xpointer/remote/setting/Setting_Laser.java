/*
 * Lets the user pick a device model and a country and stores both in the "introPass" preferences.
 * The screen switches between a main panel, a model panel (a ViewFlipper paged by fling gestures)
 * and a country panel (a WheelView), only by toggling view visibility. The flipper page is
 * mirrored into the "modulecheck" preference by helpHandler, and the country choice is kept in
 * selectingname, selectcountrynum and checkcountry. The final OK button turns "modulecheck" into a
 * model name and saves the country only if one was chosen; the cancel buttons discard changes by
 * restarting this activity.
 */
package chois.xpointer.remote.setting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import chois.xpointer.remote.R;

import java.util.Calendar;
import java.util.Locale;

import kankan.wheel.widget.ArrayWheelAdapter;
import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

/**
 * Implements OnGestureListener so that the GestureDetector built in onCreate reports flings to
 * onFling; the other callbacks do nothing.
 */
public class Setting_Laser extends Activity implements GestureDetector.OnGestureListener {
	
	/**
	 * Set in onCreate from the "countrykey" preference, or empty if that key is absent.
	 */
	public static String countrycode;
	private static final String TAG = null;
	
	ViewFlipper flipper ;
	private GestureDetector mDetector;
	Animation slideInRight, slideInLeft, slideOutRight, slideOutLeft ;
	ImageView img_back;
	ImageView img_bi;
	RelativeLayout hey;
	LinearLayout lay_dot,lay_wheel;
	ImageView img_dot_01,img_dot_02,img_dot_03,img_dot_04,img_dot_05;
	Button img_ok;
	
	ImageView btn_model;
	ImageView btn_country;
	ImageView btn_cancel;
	ImageView btn;
	ImageView txt_ok;
	ImageView txt_cancel;
	ImageView txt_notice;
	ImageView txt_setup;
	
	int SelectNUMcheck;
	/**
	 * Reset to false each time helpHandler handles message 0.
	 */
	boolean isMove = false;
	
	TextView txt_model;
	TextView txt_country;
	
	private ProgressDialog loagindDialog;
	
	private SharedPreferences pref;
	SharedPreferences.Editor edit;
	
	/**
	 * Flipper page index (0 to 2) last written by helpHandler to "modulecheck".
	 */
	int checkmodel= 0;
	/**
	 * 1 once a country has been picked in this session, so the final OK saves it; the cancel
	 * button and the final OK reset it to 0.
	 */
	int checkcountry =0;
	
	String[] countries;
	
	private String[] countryCodeArray = { "de", "fr", "lb", "nl", "belgium", "swiss", "pt", "en", "ko" };

	/**
	 * True while the wheel is being dragged; the wheel's change listener records a selection only
	 * while this is false.
	 */
	private boolean timeScrolled = false;
	private boolean timeChanged = false;

	int mintime;
	int hourtime;

	private Locale systemLocale;
	String country = "";
	
	private SoundPool soundpool;
	private int soundresource;
	private boolean isSound, isVibration;
	private Vibrator mVib;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_layout);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setWindowAnimations(0);
		
		// All settings go through this preference file and the single editor held in edit; each
		// write is followed by commit().
		pref = getSharedPreferences("introPass",MODE_PRIVATE);
		edit = pref.edit();
		slideInLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left) ;
        slideInRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right) ;
        slideOutLeft = AnimationUtils.loadAnimation(this, R.anim.slide_out_left) ;
        slideOutRight = AnimationUtils.loadAnimation(this, R.anim.slide_out_right) ;
        
        mDetector = new GestureDetector(this);
        
        lay_dot = (LinearLayout) findViewById(R.id.lay_dot);
        lay_wheel = (LinearLayout) findViewById(R.id.lay_wheel);
        
        img_dot_01 = (ImageView) findViewById(R.id.help_dot1);
        img_dot_02 = (ImageView) findViewById(R.id.help_dot2);
        img_dot_03 = (ImageView) findViewById(R.id.help_dot3);
        img_dot_04 = (ImageView) findViewById(R.id.help_dot4);
        img_dot_05 = (ImageView) findViewById(R.id.help_dot5);
        
        modeltrue = false;
        btn = (ImageView) findViewById(R.id.img_country_ok);
        btn_cancel = (ImageView) findViewById(R.id.img_country_cancel);
                
    	txt_model = (TextView) findViewById(R.id.txt_model);
    	txt_country = (TextView) findViewById(R.id.txt_country);
    	
    	btn_model = (ImageView) findViewById(R.id.setting_model);
    	btn_country = (ImageView) findViewById(R.id.setting_country);
    	
    	txt_ok = (ImageView) findViewById(R.id.img_model_ok);
    	txt_cancel =(ImageView) findViewById(R.id.img_model_cancel);
    	
    	img_ok = (Button) findViewById(R.id.connect_help_ok);
    	
    	txt_setup = (ImageView) findViewById(R.id.setting_title2);
    	
    	flipper = (ViewFlipper) findViewById(R.id.connect_Flipper);
    	txt_notice = (ImageView) findViewById(R.id.txt_notice);
    	pref = getSharedPreferences("introPass",MODE_PRIVATE);
    	// Static, so the value stays visible to other classes after the activity is gone.
    	countrycode = pref.getString("countrykey", "");
		
    	systemLocale = getResources().getConfiguration().locale;
		// The device language code; inside onCreate this field is hidden by the local WheelView of
		// the same name declared below.
		country = systemLocale.getLanguage();
		Log.w("country", "" + systemLocale.getLanguage());
    	
		String titles[] = getResources().getStringArray(R.array.country_list);
		// The listeners below capture this final local, not the String field of the same name.
		final WheelView country = (WheelView) findViewById(R.id.hour);
		countries = titles;
		country.setVisibleItems(5);
		country.setAdapter(new ArrayWheelAdapter<String>(countries));
		// Falls back to position 4 when no country position has been saved yet.
		country.setCurrentItem(pref.getInt("countryPosition", 4));

		// set current time
		Calendar c = Calendar.getInstance();
		int curHours = c.get(Calendar.HOUR_OF_DAY);
		int curMinutes = c.get(Calendar.MINUTE);
		// Current hour and minute are kept in fields when the screen is created.
		hourtime = curHours;
		mintime = curMinutes;
		// Adds a listener whose onChanged is empty.
		addChangingListener(country, "min");

		// set country wheel change listener
		final OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Changes that arrive during a drag are skipped; the OK button reads the wheel's
				// current item directly, so a dragged choice is still saved.
				if (!timeScrolled) {
					timeChanged = true;
					checkcountry=1;
					// The final OK saves the country the wheel now shows.
					selectingname = countries[newValue];
					selectcountrynum = newValue;

					timeChanged = false;
				}
			}
		};
		country.addChangingListener(wheelListener);

		// set country wheel scrolling listener
		final OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
				timeScrolled = true;
			}

			public void onScrollingFinished(WheelView wheel) {
				timeScrolled = false;
				timeChanged = true;
				timeChanged = false;
			}
		};
		country.addScrollingListener(scrollListener);

		// 確認ボタンクリック条件
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Saves the wheel's item at once under "nationname"/"nationnum", keeps it in
				// selectingname/selectcountrynum for the final OK, and returns to the main panel.
				checkcountry=1;
				selectingname = countries[country.getCurrentItem()];				
				selectcountrynum = country.getCurrentItem();
				edit.putString("nationname", selectingname);
				edit.putInt("nationnum", selectcountrynum);
				edit.commit();
				country.setCurrentItem(country.getCurrentItem());			
				txt_country.setText(countries[country.getCurrentItem()]);				
				lay_wheel.setVisibility(View.GONE);
				flipper.setVisibility(View.GONE);
				lay_dot.setVisibility(View.INVISIBLE);
				txt_cancel.setVisibility(View.INVISIBLE);
				btn.setVisibility(View.INVISIBLE);
				btn_cancel.setVisibility(View.INVISIBLE);
				txt_ok.setVisibility(View.INVISIBLE);
				txt_setup.setVisibility(View.VISIBLE);
				btn_country.setVisibility(View.VISIBLE);
				btn_model.setVisibility(View.VISIBLE);
				txt_notice.setVisibility(View.VISIBLE);
			}
		});

		// 中止ボタンクリック条件
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Puts the wheel back on the saved position before restarting the screen, so
				// nothing chosen on the wheel survives.
				checkcountry=0;
				country.setCurrentItem(pref.getInt("countryPosition", 4));
				lay_wheel.setVisibility(View.GONE);
				flipper.setVisibility(View.GONE);
				lay_dot.setVisibility(View.INVISIBLE);
				txt_ok.setVisibility(View.INVISIBLE);
				txt_cancel.setVisibility(View.INVISIBLE);
				btn.setVisibility(View.INVISIBLE);
				btn_cancel.setVisibility(View.INVISIBLE);
				txt_setup.setVisibility(View.VISIBLE);
				btn_country.setVisibility(View.VISIBLE);
				btn_model.setVisibility(View.VISIBLE);
				txt_notice.setVisibility(View.VISIBLE);
				
				// Cancel replaces this screen with a fresh instance, with no transition animation,
				// so the layout is rebuilt from the saved preferences.
				Intent myIntent = new Intent(getApplicationContext(), Setting_Laser.class);
				startActivity(myIntent);
				finish();
				overridePendingTransition(0,0);             		
			}
		});
		
		// 確認ボタンクリック
		img_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Maps the stored flipper index to a model name: 0, 1 and 2 each give one fixed
				// name, and any other value writes nothing and leaves the previous name.
				int checkresult = pref.getInt("modulecheck", 0);
				if(checkresult == 0){
					
					edit.putString("modelname", "XPS300");
					edit.commit();
					
				}else if(checkresult == 1){
					
					edit.putString("modelname", "XPS200");
					edit.commit();
					
				}else if(checkresult == 2){
					
					edit.putString("modelname", "XPS130");
					edit.commit();
				}
				
				// "countryName", "countryPosition" and "isRegister" are only written when a
				// country was picked; otherwise the stored country is left unchanged.
				if(checkcountry == 1){
					
					edit.putString("countryName", selectingname);
					edit.putInt("countryPosition", selectcountrynum);
					edit.putBoolean("isRegister", true);
					edit.commit();
				}
				checkcountry = 0;
				modeltrue = false;
				finish();				
			}
		});
		
		// Falls back to a string resource when no country name has been stored.
		String selectCountry = pref.getString("countryName", getString(R.string.defaultNation));
		txt_country.setText(selectCountry);
		// Two particular stored names force the wheel to fixed positions 8 and 7, replacing the
		// position restored from "countryPosition".
		if(selectCountry.equals("\ufffd\ufffd\ube33\u8a98\uc1e8\ub385")){
			country.setCurrentItem(8);
		}else if(selectCountry.equals("USA")){
			country.setCurrentItem(7);
		}
		// With no stored model the second name is assumed, which matches flipper page 1.
		String modelN = pref.getString("modelname", "XPS200");
		
		flipper.setDisplayedChild(1);
		// Message 1 highlights the second of the five dots after 20 ms.
		dotHandler.sendEmptyMessageDelayed(1, 20);
		// Opens the flipper on the page of the stored model, then helpHandler writes that page
		// back to "modulecheck". Example: the stored name of page 2 gives child 2, so
		// "modulecheck" becomes 2 and a later OK keeps the same model.
		if(modelN.equals("XPS130")){
			
			flipper.setDisplayedChild(2);
			helpHandler.sendEmptyMessageDelayed(0, 20);
		}else if(modelN.equals("XPS200")){
			
			flipper.setDisplayedChild(1);
			helpHandler.sendEmptyMessageDelayed(0, 20);
		}else if(modelN.equals("XPS300")){
			
			flipper.setDisplayedChild(0);
			helpHandler.sendEmptyMessageDelayed(0, 20);
		}
		// Records the model in effect when the screen opened.
		edit.putString("premodelname", modelN);
		edit.commit();
		txt_model.setText(modelN);
		
		InitSound();
	}
	
	String selectingname;
	int selectcountrynum;
	/**
	 * Sound and vibration default to on; the pool plays one stream at a time, and the clip id is
	 * kept in soundresource for actSoundAndVib.
	 */
	private void InitSound() {

		isVibration = pref.getBoolean("vibration", true);
		isSound = pref.getBoolean("sound", true);

		soundpool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		mVib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		soundresource = soundpool.load(this, R.raw.ddok, 1);
	}

	/**
	 * Plays the loaded clip once at full volume and vibrates for 500 ms, each only if enabled;
	 * InitSound must have run first.
	 */
	private void actSoundAndVib() {

		if (isSound) {
			Log.w("sound", "sound");
			soundpool.play(soundresource, 1.0f, 1.0f, 0, 0, 1.0f);
		}

		if (isVibration) {
			mVib.vibrate(500);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mDetector.onTouchEvent(event);
	}

	// Updates the page dots and stores the selected model index
	Handler helpHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				isMove = false;
				// Only pages 0 to 2 change checkmodel; for any other page the previous value is
				// written again.
				switch (flipper.getDisplayedChild()) {
				case 0:
					img_dot_01.setImageResource(R.drawable.dot_select);
					img_dot_02.setImageResource(R.drawable.dot_no_select);
					img_dot_03.setImageResource(R.drawable.dot_no_select);
					checkmodel = 0;	
					break;
				case 1:
					img_dot_01.setImageResource(R.drawable.dot_no_select);
					img_dot_02.setImageResource(R.drawable.dot_select);
					img_dot_03.setImageResource(R.drawable.dot_no_select);
					checkmodel = 1;	
					break;
				case 2:
					img_dot_01.setImageResource(R.drawable.dot_no_select);
					img_dot_02.setImageResource(R.drawable.dot_no_select);
					img_dot_03.setImageResource(R.drawable.dot_select);
					checkmodel = 2;	
					break;
				}
				edit.putInt("modulecheck", checkmodel);
				edit.commit();
				break;
			}
		}
	};
	
	/**
	 * Message 0, 1 or 2 marks the first, second or third of the five dots as current and the rest
	 * as ready; other values change nothing.
	 */
	Handler dotHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				img_dot_01.setImageResource(R.drawable.dot_over);
				img_dot_02.setImageResource(R.drawable.dot_ready);
				img_dot_03.setImageResource(R.drawable.dot_ready);
				img_dot_04.setImageResource(R.drawable.dot_ready);
				img_dot_05.setImageResource(R.drawable.dot_ready);
				break;
			case 1:
				img_dot_01.setImageResource(R.drawable.dot_ready);
				img_dot_02.setImageResource(R.drawable.dot_over);
				img_dot_03.setImageResource(R.drawable.dot_ready);
				img_dot_04.setImageResource(R.drawable.dot_ready);
				img_dot_05.setImageResource(R.drawable.dot_ready);
				break;
			case 2:
				img_dot_01.setImageResource(R.drawable.dot_ready);
				img_dot_02.setImageResource(R.drawable.dot_ready);
				img_dot_03.setImageResource(R.drawable.dot_over);
				img_dot_04.setImageResource(R.drawable.dot_ready);
				img_dot_05.setImageResource(R.drawable.dot_ready);
				break;
			}
		}
	};
	
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

		// Flings do nothing unless the model panel is open.
		if(modeltrue){

			// A positive horizontal distance is a swipe to the right and goes back one page.
			// Example: from page 1 it shows page 0; from page 0 it stays put.
			if (e2.getX() - e1.getX() > 0) { // 우측으로 튕길때

				Log.d(TAG, "" + flipper.getDisplayedChild());
				
				if (flipper.getDisplayedChild() == 0) {

				} else {
					flipper.setInAnimation(slideInRight);
					flipper.setOutAnimation(slideOutRight);
					flipper.showPrevious();
				}

				// Sent even when the page did not move, so the dots and "modulecheck" are
				// rewritten from the page shown after 100 ms.
				helpHandler.sendEmptyMessageDelayed(0, 100);

			} else { // 좌측으로 튕길때
				Log.d(TAG, "" + flipper.getDisplayedChild());
				// Stops at the last child, so a left swipe on the final page only re-syncs the
				// dots.
				if (flipper.getDisplayedChild() >= flipper.getChildCount() - 1) {

				} else {
					flipper.setInAnimation(slideInLeft);
					flipper.setOutAnimation(slideOutLeft);
					flipper.showNext();
				}

				helpHandler.sendEmptyMessageDelayed(0, 100);				
			}
		}
		
		
		// Reports every fling as consumed, whether or not the model panel is open.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	
	
	/**
	 * Dismisses the dialog shown by createThreadAndDialog, which must have set loagindDialog
	 * before any message arrives here.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			loagindDialog.dismiss();
		}
	};

	void createThreadAndDialog() {
				
		// Shown as indeterminate and not cancelable by the user; it stays up until the handler
		// above dismisses it.
		loagindDialog = ProgressDialog.show(this, null, "Loading. Please wait...", true, false);
	}

	
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the sound pool created in InitSound.
		soundpool.release();
	}

	/**
	 * True only while the model panel is open; gates onFling.
	 */
	boolean modeltrue = false;
	/**
	 * Picks the action by comparing the clicked view with the stored view fields.
	 */
	public void mOnClick(View v) {
		
		// Same save logic as the listener set on img_ok in onCreate.
		if (v == img_ok) {
			
			int checkresult = pref.getInt("modulecheck", 0);
			if(checkresult == 0){
				
				edit.putString("modelname", "XPS300");
				edit.commit();
				
			}else if(checkresult == 1){
				
				edit.putString("modelname", "XPS200");
				edit.commit();
				
			}else if(checkresult == 2){
				
				edit.putString("modelname", "XPS130");
				edit.commit();
			}
			
			if(checkcountry == 1){
				
				edit.putString("countryName", selectingname);
				edit.putInt("countryPosition", selectcountrynum);
				edit.putBoolean("isRegister", true);
				edit.commit();
			}
			checkcountry = 0;
			modeltrue = false;
			finish();
			
		} else if (v == btn_model) {
			txt_setup.setVisibility(View.INVISIBLE);
			btn_country.setVisibility(View.INVISIBLE);
			btn_cancel.setVisibility(View.INVISIBLE);
			btn_model.setVisibility(View.INVISIBLE);
			txt_ok.setVisibility(View.VISIBLE);
			txt_cancel.setVisibility(View.VISIBLE);
			flipper.setVisibility(View.VISIBLE);
			lay_dot.setVisibility(View.VISIBLE);

			btn.setVisibility(View.GONE);
			txt_notice.setVisibility(View.GONE);
			lay_wheel.setVisibility(View.GONE);
			modeltrue = true;
			
		}else if(v == btn_country){
			txt_setup.setVisibility(View.INVISIBLE);
			btn_country.setVisibility(View.INVISIBLE);
			btn_model.setVisibility(View.INVISIBLE);
			flipper.setVisibility(View.GONE);
			lay_dot.setVisibility(View.INVISIBLE);
			txt_ok.setVisibility(View.GONE);
			txt_cancel.setVisibility(View.GONE);
			btn.setVisibility(View.VISIBLE);
			btn_cancel.setVisibility(View.VISIBLE);
			lay_wheel.setVisibility(View.VISIBLE);
			modeltrue = false;
			txt_notice.setVisibility(View.GONE);
			
		}else if(v == txt_ok){
			txt_setup.setVisibility(View.VISIBLE);
			btn_country.setVisibility(View.VISIBLE);
			btn_model.setVisibility(View.VISIBLE);
			lay_wheel.setVisibility(View.GONE);
			flipper.setVisibility(View.GONE);
			lay_dot.setVisibility(View.INVISIBLE);
			txt_ok.setVisibility(View.INVISIBLE);
			
			btn.setVisibility(View.INVISIBLE);
			
			modeltrue = false;
			txt_notice.setVisibility(View.VISIBLE);
			txt_cancel.setVisibility(View.INVISIBLE);
			btn.setVisibility(View.INVISIBLE);
			btn_cancel.setVisibility(View.INVISIBLE);
			txt_ok.setVisibility(View.INVISIBLE);
			int checkresult = pref.getInt("modulecheck", 0);
			if(checkresult == 0){
				txt_model.setText("XPS300");				
			}else if(checkresult == 1){
				txt_model.setText("XPS200");	
			}else if(checkresult == 2){
				txt_model.setText("XPS130");	
			}
			
			
			
		}else if(v == txt_cancel){
			txt_setup.setVisibility(View.VISIBLE);
			btn_country.setVisibility(View.VISIBLE);
			btn_model.setVisibility(View.VISIBLE);
			lay_wheel.setVisibility(View.GONE);
			flipper.setVisibility(View.GONE);
			lay_dot.setVisibility(View.INVISIBLE);
			txt_cancel.setVisibility(View.INVISIBLE);
			btn.setVisibility(View.INVISIBLE);
			btn_cancel.setVisibility(View.INVISIBLE);
			txt_ok.setVisibility(View.INVISIBLE);
			modeltrue = false;
			
			txt_notice.setVisibility(View.VISIBLE);
			Intent myIntent = new Intent(getApplicationContext(), Setting_Laser.class);
			startActivity(myIntent);
			finish();
			overridePendingTransition(0,0);             		
		}
	}

	
	/**
	 * Adds an empty changing listener to the wheel
	 * 
	 * @param wheel
	 *            the wheel
	 * @param label
	 *            the wheel label (unused)
	 */
	private void addChangingListener(final WheelView wheel, final String label) {
		// The listener is empty, so the label argument has no effect.
		wheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
			}
		});
	}

	public void notUse(View v) {
	}
	
}
