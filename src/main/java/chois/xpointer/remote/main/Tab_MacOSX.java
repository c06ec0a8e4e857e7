/*
 * Content of the Mac OS X tab: a ViewPager with a single page of app buttons. On start it stores
 * "Tab_mac" as PageCheck and sets the host's dots to one selected dot, hiding the second. Each
 * button gives click feedback through Setting.actSoundAndVib, writes its mode into the shared
 * "introPass" preferences, then opens the remote screen for that mode.
 */
package chois.xpointer.remote.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import chois.xpointer.remote.R;
import chois.xpointer.remote.setting.Setting;

public class Tab_MacOSX extends Activity {

	private ViewPager mPager;
	SharedPreferences pref;
	SharedPreferences.Editor edit;



	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_mac);
		// The same preference file Remote_main uses, so the mode keys written here go into the
		// file it also reads.
		pref = getSharedPreferences("introPass", Activity.MODE_PRIVATE);
		edit = pref.edit();

		init();

	}

	private void init() {
		mPager = (ViewPager) findViewById(R.id.mac_pager);

		mPager.setAdapter(new PagerAdapterClass(getApplicationContext()));
		edit.putString("PageCheck", "Tab_mac");
		edit.commit();

		// These dot views are static fields of the host screen, set in its Init before this tab is
		// created; only one dot shows since this pager has a single page.
		Remote_main.img_dot_1.setVisibility(View.VISIBLE);
		Remote_main.img_dot_1.setBackgroundResource(R.drawable.dot_select);
		Remote_main.img_dot_2.setVisibility(View.GONE);

	}

	/**
	 * Uses the View-based PagerAdapter methods, with the pager passed as a View and cast to
	 * ViewPager.
	 */
	private class PagerAdapterClass extends PagerAdapter {

		private LayoutInflater mInflater;

		public PagerAdapterClass(Context c) {
			super();
			mInflater = LayoutInflater.from(c);
		}

		@Override
		public int getCount() {
			// One page, so instantiateItem is only asked for position 0.
			return 1;
		}

		@Override
		public Object instantiateItem(View pager, int position) {

			View v = null;

			switch (position) {

			case 0:
				v = mInflater.inflate(R.layout.tab_mac1, null); // mac1 layout
				v.findViewById(R.id.btn_quicktime).setOnClickListener(mPagerListener);
				v.findViewById(R.id.btn_safari).setOnClickListener(mPagerListener);
				v.findViewById(R.id.btn_xbmc).setOnClickListener(mPagerListener);
				v.findViewById(R.id.btn_keynote).setOnClickListener(mPagerListener);
				v.findViewById(R.id.btn_youtube).setOnClickListener(mPagerListener);

				break;

			}

			((ViewPager) pager).addView(v, 0);

			return v;
		}

		@Override
		public void destroyItem(View pager, int position, Object view) {
			((ViewPager) pager).removeView((View) view);
		}

		@Override
		public boolean isViewFromObject(View pager, Object obj) {
			// instantiateItem returns the page view itself, so identity comparison finds the page.
			return pager == obj;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		/**
		 * Nothing is saved, so the single page is built anew each time.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {

		}
	}

	private View.OnClickListener mPagerListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Feedback comes first, for every button, before the mode is stored.
			Setting.actSoundAndVib();

			switch (v.getId()) {
			case R.id.btn_quicktime: {
				// commit writes synchronously, so the mode is stored before the player screen
				// starts.
				edit.putString("mode_player", "QuickTime");
				edit.commit();

				Intent intent_QuickTime = new Intent(Tab_MacOSX.this, Remote_Player.class);
				startActivity(intent_QuickTime);
				break;
			}
			case R.id.btn_youtube: {
				edit.putString("mode_player", "Youtube_MAC");
				edit.commit();

				Intent intent_Youtube = new Intent(Tab_MacOSX.this, Remote_Player.class);
				startActivity(intent_Youtube);
				break;
			}
			case R.id.btn_keynote: {
				edit.putString("mode_player", "KEYNOTE");
				edit.commit();

				Intent intent_Keynote = new Intent(Tab_MacOSX.this, Remote_Presentation.class);
				startActivity(intent_Keynote);
				break;
			}

			case R.id.btn_xbmc: {
				edit.putString("mode_player", "Mac_XBMC");
				edit.commit();

				Intent intent_XBMC = new Intent(Tab_MacOSX.this, Remote_XBMC.class);
				startActivity(intent_XBMC);
				break;
			}

			// Safari is stored under "mode_web", not "mode_player", and opens the web remote.
			case R.id.btn_safari: {
				edit.putString("mode_web", "Safari");
				edit.commit();

				Intent intent_safari = new Intent(Tab_MacOSX.this, Remote_WEB.class);
				startActivity(intent_safari);
				break;
			}
			}
		}
	};

}
