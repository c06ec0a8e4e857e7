/*
 * Shows a two-page swipeable screen of buttons with a row of dots that marks the current page. On
 * creation it records "Tab_win" under "PageCheck" in the "introPass" preferences. Each button
 * click stores a mode string in the same preferences and then starts the activity for that mode.
 * The preferences and their single editor are opened in onCreate before init runs, and init and
 * every click handler depend on them.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import chois.xpointer.remote.R;
import chois.xpointer.remote.setting.Setting;

public class Tab_Windows extends Activity
{

	/**
	 * Opened in onCreate as private "introPass" preferences; the one editor below is reused for
	 * every write in this class, so nothing may use it before onCreate.
	 */
	SharedPreferences pref;
	SharedPreferences.Editor edit;

	private ViewPager mPager;
	LinearLayout mPageMark;
	/**
	 * Page count used by getCount and initPageMark; onPageSelected and instantiateItem only tell
	 * positions 0 and 1 apart, so raising it needs matching changes there.
	 */
	private final int COUNT = 2;
	protected int mPrevPosition;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_windows);

		pref = getSharedPreferences("introPass", Activity.MODE_PRIVATE);
		edit = pref.edit();

		init();
	}

	private void init()
	{
		mPageMark = (LinearLayout) findViewById(R.id.page_mark);
		mPager = (ViewPager) findViewById(R.id.windows_pager);
		mPager.setAdapter(new PagerAdapterClass(getApplicationContext()));
		// Written on every creation of this screen; commit writes synchronously before the pager
		// is wired further.
		edit.putString("PageCheck", "Tab_win");
		edit.commit();
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{

			@Override
			public void onPageScrolled(int position, float positionOffest, int positionOffsetPixels)
			{
			}

			@Override
			public void onPageSelected(int position)
			{
				// Moves the selected drawable to the dot at the new position; relies on
				// initPageMark having added both dots to mPageMark, since getChildAt returns null
				// for a missing child.
				if (position == 0)
				{
					mPageMark.getChildAt(0).setBackgroundResource(R.drawable.dot_select);
					mPageMark.getChildAt(1).setBackgroundResource(R.drawable.dot_no_select);
				}
				else if (position == 1)
				{
					mPageMark.getChildAt(0).setBackgroundResource(R.drawable.dot_no_select);
					mPageMark.getChildAt(1).setBackgroundResource(R.drawable.dot_select);
				}
				mPrevPosition = position;
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{
			}

		});

		initPageMark();
	}

	/**
	 * Adds COUNT dots with the first one selected, matching the pager's start at page 0; a second
	 * call would append another set of dots.
	 */
	private void initPageMark()
	{
		for (int i = 0; i < COUNT; i++)
		{
			ImageView iv = new ImageView(getApplicationContext());
			iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			if (i == 0)
			{
				iv.setBackgroundResource(R.drawable.dot_select);
			}
			else
			{
				iv.setBackgroundResource(R.drawable.dot_no_select);
			}
			mPageMark.addView(iv);
		}
		mPrevPosition = 0;
	}

	/**
	 * Builds each page on demand from its layout and wires its buttons to the shared
	 * mPagerListener.
	 */
	private class PagerAdapterClass extends PagerAdapter
	{
		private LayoutInflater mInflater;

		public PagerAdapterClass(Context c)
		{
			super();
			mInflater = LayoutInflater.from(c);
		}

		@Override
		public int getCount()
		{
			return COUNT;
		}

		@Override
		public Object instantiateItem(View pager, int position)
		{
			View v = null;
			// Position 0 gets the first layout with six buttons; any other position gets the
			// second layout with one button.
			if (position == 0)
			{
				v = mInflater.inflate(R.layout.tab_windows1, null);
				v.findViewById(R.id.btn_gomp).setOnClickListener(mPagerListener);
				v.findViewById(R.id.btn_daumpot).setOnClickListener(mPagerListener);
				v.findViewById(R.id.btn_wmp).setOnClickListener(mPagerListener);
				v.findViewById(R.id.btn_youtube).setOnClickListener(mPagerListener);
				v.findViewById(R.id.btn_IE).setOnClickListener(mPagerListener);
				v.findViewById(R.id.btn_powerpoint).setOnClickListener(mPagerListener);
			}
			else
			{
				v = mInflater.inflate(R.layout.tab_windows2, null);
				v.findViewById(R.id.btn_xbmc).setOnClickListener(mPagerListener);
			}

			((ViewPager) pager).addView(v, 0);

			// The returned view is the object the pager later hands back to destroyItem for
			// removal.
			return v;
		}

		@Override
		public void destroyItem(View pager, int position, Object view)
		{
			((ViewPager) pager).removeView((View) view);
		}

		@Override
		public boolean isViewFromObject(View pager, Object obj)
		{
			return pager == obj;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1)
		{
		}

		@Override
		public Parcelable saveState()
		{
			// Returning null saves no adapter state, so restoreState has nothing to restore.
			return null;
		}

		@Override
		public void startUpdate(View arg0)
		{
		}

		@Override
		public void finishUpdate(View arg0)
		{
		}
	}

	/**
	 * Set as a field initialiser when the activity object is built, before onCreate, so it is not
	 * null when the adapter wires the buttons.
	 */
	View.OnClickListener mPagerListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			// Runs for every click, before the id is checked.
			Setting.actSoundAndVib();

			// Each case commits its mode string before starting the activity, so the value is
			// already stored when that activity starts; e.g. btn_gomp stores "GOM" and opens
			// Remote_Player, and the Daumpot, WMP and Youtube buttons open the same activity,
			// differing only in the stored string.
			switch (v.getId())
			{
				case R.id.btn_xbmc:
					edit.putString("mode_player", "Win_XBMC");
					edit.commit();
					Intent intent_XBMC = new Intent(Tab_Windows.this, Remote_XBMC.class);
					startActivity(intent_XBMC);
					break;

				case R.id.btn_daumpot:
					edit.putString("mode_player", "Daumpot");
					edit.commit();
					Intent intent_DaumP = new Intent(Tab_Windows.this, Remote_Player.class);
					startActivity(intent_DaumP);

					break;
				case R.id.btn_gomp:
					edit.putString("mode_player", "GOM");
					edit.commit();
					Intent intent_GomP = new Intent(Tab_Windows.this, Remote_Player.class);
					startActivity(intent_GomP);

					break;
				case R.id.btn_wmp:
					edit.putString("mode_player", "WMP");
					edit.commit();
					Intent intent_Wmp = new Intent(Tab_Windows.this, Remote_Player.class);
					startActivity(intent_Wmp);

					break;
				case R.id.btn_powerpoint:
					edit.putString("mode_player", "PPT");
					edit.commit();
					Intent intent_PPT = new Intent(Tab_Windows.this, Remote_Presentation.class);
					startActivity(intent_PPT);

					break;

				case R.id.btn_IE:
					// The only case that writes "mode_web" instead of "mode_player", so the last
					// stored player mode is left as it was.
					edit.putString("mode_web", "IE");
					edit.commit();
					Intent intent_IE = new Intent(Tab_Windows.this, Remote_WEB.class);
					startActivity(intent_IE);

					break;
				case R.id.btn_youtube:
					edit.putString("mode_player", "Youtube_WIN");
					edit.commit();
					Intent intent_Youtube = new Intent(Tab_Windows.this, Remote_Player.class);
					startActivity(intent_Youtube);

					break;

			}
		}

	};

}
