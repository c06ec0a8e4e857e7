/*
 * Activity for editing a device name. It shows the "devicename" extra from the starting intent in
 * a transparent text field and returns the result to its caller. The OK, cancel and clear buttons
 * end it with different result codes, and only OK returns the edited text.
 */
package chois.xpointer.remote.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import chois.xpointer.remote.R;

public class devicenameView extends Activity {
	private ImageView img_ok;
	private ImageView img_cancel;
	private ImageView img_clear;
	private EditText etx_name;
	private FrameLayout devicename_view;
	private Intent getIntent;
	private Intent putIntent;
	private Bundle extra;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the screen on while this activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        setContentView(R.layout.devicename_view);
        
        getIntent = getIntent();
        // The result bundle and intent are created once per instance and filled only on the OK
        // path.
        extra = new Bundle();
        putIntent = new Intent();
        
        devicename_view = (FrameLayout)findViewById(R.id.devicename_view);
        // Padding values are raw pixels, not density-independent units: 150 on the left and 200 on
        // top.
        devicename_view.setPadding(150, 200, 0, 0);
        devicename_view.setBackgroundColor(Color.TRANSPARENT);
        etx_name = (EditText)findViewById(R.id.devicename_view_name);
        etx_name.setBackgroundColor(Color.TRANSPARENT);
        etx_name.setText(getIntent.getStringExtra("devicename"));
        img_ok = (ImageView)findViewById(R.id.devicename_view_ok);     
        img_cancel = (ImageView)findViewById(R.id.devicename_view_cancel);
        img_clear = (ImageView)findViewById(R.id.devicename_view_clear);    
    }

	@Override
	public void onStart() {
		super.onStart();
	}
	
    @Override
    public void onPause() {
        super.onPause();
    }    

	/**
	 * Result codes: RESULT_OK with "newDevicename" for OK, RESULT_CANCELED for cancel and 1 for clear. Callers
	 * tell the three cases apart by these codes.
	 */
	public void mOnClick(View v) {
		if(v.getId() == R.id.devicename_view_ok){
			devicenameHandler.sendEmptyMessageDelayed(0, 200);
			// Reads the text at tap time; an empty field yields an empty string, not null.
			extra.putString("newDevicename", etx_name.getText().toString());
			putIntent.putExtras(extra);
			setResult(Activity.RESULT_OK, putIntent);
			finish();
		}
		else if(v.getId() == R.id.devicename_view_cancel){
			setResult(Activity.RESULT_CANCELED);
			finish();
		}
		else if(v.getId() == R.id.devicename_view_clear){
			// Code 1 equals Activity.RESULT_FIRST_USER, the first code free for app use, so it
			// cannot be mistaken for OK (-1) or canceled (0).
			setResult(1);
			finish();
		}
	}
	
	Handler devicenameHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			}
		}
	};
}
