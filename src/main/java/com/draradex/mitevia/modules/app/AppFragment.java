/*
 * Drives a twelve-cell app page navigated by focus: each cell has a frame layout, an image and an
 * overlay image, kept at the same index in three parallel arrays, and the last cell opens
 * AppManageActivity. onCreateView inflates the layout once, and initViews then allocates the
 * arrays, looks up the views and registers this fragment as click and focus listener, in that
 * order. When a cell gains focus it scales up, and the host activity's focus frame is shown and
 * moved over it. For the first six cells, gaining focus also pauses a single-thread scheduler that
 * otherwise runs rotateTask every ten seconds between onStart and onStop. When a cell loses focus
 * it scales back, and the scheduler may be restarted.
 */
package com.draradex.mitevia.modules.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.f0208.mitevia.base.BaseFragment;
import com.mitevia.R;
import com.mitevia.domain.RecAppInfo;
import com.f0208.mitevia.util.AnimationHelper;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AppFragment extends BaseFragment implements View.OnClickListener,View.OnFocusChangeListener{

	/**
	 * The three arrays are indexed 0–11 in the order findViews fills them, and index 11 is the add
	 * cell. onFocusChange and moveFocusFrame use the same numbering.
	 */
	public  ImageView[] imageViews;
	ImageView[] overlayViews;
	private FrameLayout[] frameLayouts;
	ImageSwitcher imageSwitcher;
	private List<RecAppInfo> recApps;
	AnimationHelper animHelper;
	private View rootView;
	private ViewSwitcher.ViewFactory viewFactory = new ImageViewFactory(this);
	/**
	 * Only its emptiness is read here: while it is empty, clicks on every cell except the add cell
	 * are ignored.
	 */
	private Map<Integer,RecAppInfo> recAppMap = new HashMap<>();
	/**
	 * startRotation replaces it with a new executor each time. A shut-down executor cannot be
	 * reused, so resumeRotation checks isShutdown before starting another.
	 */
	private ScheduledExecutorService scheduler;
	private Runnable rotateTask = new RotateRunnable(this);
	private final int refreshMessage = 1001;
	private int pageIndex = 0;
	private int visibleCount = 6;
	/**
	 * Holds the last focused of the first six cells, 0–5; focusing cells 6–11 leaves it unchanged.
	 */
	private int selectedIndex = 0;
	private String[] titles = new String[6];
	
	/**
	 * Takes the cell's measured size and on-screen position, then replaces the position with a
	 * fixed per-cell point and grows the size by a fixed margin before passing all four values to
	 * the host activity. For example, index 3 on a large screen gives size+15 in each direction at
	 * (635, 786); on a smaller screen it gives size+10 at (402, 502).
	 */
	private void moveFocusFrame(int index) {
		int[] pList= new int[2];
		imageViews[index].getLocationOnScreen(pList);
		int bWidth = 0;
		int bHeight = 0;
		int fX = 0;
		int fY = 0;
		bWidth = imageViews[index].getWidth();
		bHeight = imageViews[index].getHeight();
		fX = pList[0];
		fY = pList[1];
		// On screens wider and taller than 1000, bottom-row cells 0–5 share y 786 and step about
		// 140 in x, and cells 6–11 form two columns of three at x 1133 and about 1432. The default
		// branch keeps the measured position.
		if(screenWidth>1000&&screenHeight>1000)
		{
			switch (index) {
			case 0:
				bWidth += 15;
				bHeight += 15;
				fY = 786;
				fX = 217;
				break;
			case 1:
				bWidth += 15;
				bHeight += 15;
				fY = 786;
				fX = 356;
				break;
			case 2:
				bWidth += 15;
				bHeight += 15;
				fY = 786;
				fX = 496;
				break;
			case 3:
				bWidth += 15;
				bHeight += 15;
				fY = 786;
				fX = 635;
				break;
			case 4:
				bWidth += 15;
				bHeight += 15;
				fY = 786;
				fX = 775;
				break;
			case 5:
				bWidth += 15;
				bHeight += 15;
				fY = 786;
				fX = 914;
				break;
			case 6:
				bWidth += 32;
				bHeight += 24;
				fY = 300;
				fX = 1133;
				break;
			case 7:
				bWidth += 32;
				bHeight += 24;
				fY = 524;
				fX = 1133;
				break;
			case 8:
				bWidth += 32;
				bHeight += 24;
				fY = 747;
				fX = 1133;
				break;
			case 9:
				bWidth += 32;
				bHeight += 24;
				fY = 300;
				fX = 1432;
				break;
			case 10:
				bWidth += 32;
				bHeight += 24;
				fY = 524;
				fX = 1432;
				break;
			case 11:
				bWidth += 26;
				bHeight += 16;
				fY = 746;
				fX = 1433;
				break;
			default:
				break;
			}
		}
		else
		{
			// Same layout with smaller values: cells 0–5 step 93 in x at y 502, and cells 6–11 sit
			// in columns at x 734 and about 933.
			switch (index) {
			case 0:
				bWidth += 10;
				bHeight += 10;
				fY = 502;
				fX = 123;
				break;
			case 1:
				bWidth += 10;
				bHeight += 10;
				fY = 502;
				fX = 216;
				break;
			case 2:
				bWidth += 10;
				bHeight += 10;
				fY = 502;
				fX = 309;
				break;
			case 3:
				bWidth += 10;
				bHeight += 10;
				fY = 502;
				fX = 402;
				break;
			case 4:
				bWidth += 10;
				bHeight += 10;
				fY = 502;
				fX = 495;
				break;
			case 5:
				bWidth += 10;
				bHeight += 10;
				fY = 502;
				fX = 588;
				break;
			case 6:
				bWidth += 21;
				bHeight += 16;
				fY = 177;
				fX = 734;
				break;
			case 7:
				bWidth += 21;
				bHeight += 16;
				fY = 327;
				fX = 734;
				break;
			case 8:
				bWidth += 21;
				bHeight += 16;
				fY = 476;
				fX = 734;
				break;
			case 9:
				bWidth += 21;
				bHeight += 16;
				fY = 177;
				fX = 933;
				break;
			case 10:
				bWidth += 21;
				bHeight += 16;
				fY = 327;
				fX = 933;
				break;
			case 11:
				bWidth += 14;
				bHeight += 11;
				fY = 476;
				fX = 935;
				break;
			default:
				break;
			}
		}
		hostActivity.moveFocusFrame(bWidth,bHeight,fX,fY);
	}
	/***
	 * 鼠标离开还原缩小
	 * @param position
	 */
	private void restoreItemScale(int position){
		// Reverses enlargeItem's 1.1 scale back to 1 with the same duration argument, and hides
		// the cell's overlay before the animation starts.
		animHelper.scale(1.1f, 1f, 1.1f, 1f, 200);
		Animation anim = animHelper.getAnimation();
		overlayViews[position].setVisibility(android.view.View.GONE);
		imageViews[position].startAnimation(anim);
	}
	/**
	 * * 鼠标获取焦点放大item
	 * @param position
	 */
	private void enlargeItem(int position){
		// The cell is brought to the front first so that, once scaled up, it draws over its
		// neighbours; the listener receives the position of the cell being enlarged.
		frameLayouts[position].bringToFront();
		animHelper.scale(1, 1.1f, 1, 1.1f,200);
		Animation anim = animHelper.getAnimation();
		anim.setAnimationListener(new FocusAnimationListener(this,position));
		imageViews[position].startAnimation(anim);
	}
	
	/**
	 * Order matters: initArrays allocates the arrays, findViews fills them and setupSwitcher
	 * iterates them, so any other order fails with a NullPointerException.
	 */
	private void initViews(){
		initArrays();
		findViews();
		setupSwitcher();
	}
	
	private void loadRecApps(){
		
	}
	
	@Override
	public void onClick(View v) {
		// When recAppMap is empty, only the add cell responds. When it is not, clicks on cells
		// 0–10 pass through, but only the add cell starts an activity; every click that passes
		// still applies the fade transition.
		if(recAppMap.size()==0&&v.getId()!=R.id.iv_add) return;
		if(v.getId()==R.id.iv_add){
			Intent intent = new Intent(context,AppManageActivity.class);
			startActivity(intent);
		}
		hostActivity.overridePendingTransition( 
				android.R.anim.fade_in,android.R.anim.fade_out); 
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A null container means there is no parent to attach to, so no view is created.
		if(container==null) 
			return null;
		// The inflated view is kept across view recreation, so initViews and listener registration
		// run once per fragment instance and the same view is returned each time.
		if(rootView==null){
			rootView = inflater.inflate(R.layout.fragment_app_manage, container,false);
			initViews();
		}
		if(recApps==null)
			loadRecApps();
		return rootView;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onDetach() {
		super.onDetach();
		// Clears the support Fragment's private mChildFragmentManager by reflection after
		// detaching. If that field is absent or inaccessible in the library in use, detach fails
		// with a RuntimeException.
		try {
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		int index = 0;
		
		// Maps the focused view's id to the cell index used by the arrays and by moveFocusFrame;
		// an id not listed here leaves index at 0.
		switch (v.getId()) {
		case R.id.iv_1:
			index = 0;
			// For the first six cells, gaining focus runs rotateTask once on a new thread, then
			// shuts the scheduler down so no timed run follows while the cell stays focused.
			// Losing focus leaves any restart to resumeRotation.
			if (hasFocus) {
				selectedIndex = 0;
				Thread thread = new Thread(rotateTask);
				thread.start(); 
				stopRotation();
			} else {
				resumeRotation();
			}
			break;
		case R.id.iv_2:
			index = 1;
			if (hasFocus) {
				selectedIndex = 1;
				Thread thread = new Thread(rotateTask);
				thread.start(); 
				stopRotation();
			} else {
				resumeRotation();
			}
			break;
		case R.id.iv_3:
			index = 2;
			if (hasFocus) {
				selectedIndex = 2;
				Thread thread = new Thread(rotateTask);
				thread.start(); 
				stopRotation();
			} else {
				resumeRotation();
			}
			break;
		case R.id.iv_4:
			index =3;
			if (hasFocus) {
				selectedIndex = 3;
				Thread thread = new Thread(rotateTask);
				thread.start(); 
				stopRotation();
			} else {
				resumeRotation();
			}
			break;
		case R.id.iv_5:
			index = 4;
			if (hasFocus) {
				selectedIndex = 4;
				Thread thread = new Thread(rotateTask);
				thread.start(); 
				stopRotation();
			} else {
				resumeRotation();
			}
			break;
		case R.id.iv_6:
			index = 5;
			if (hasFocus) {
				selectedIndex = 5;
				Thread thread = new Thread(rotateTask);
				thread.start(); 
				stopRotation();
			} else {
				resumeRotation();
			}
			break;
		// Cells 6–11 only scale and move the focus frame; they do not affect rotation or
		// selectedIndex.
		case R.id.iv_7:
			index = 6;
			break;
		case R.id.iv_8:
			index = 7;
			break;
		case R.id.iv_9:
			index = 8;
			break;
		case R.id.iv_10:
			index = 9;
			break;
		case R.id.iv_11:
			index = 10;
			break;
		case R.id.iv_add:
			index = 11;
			break;
		}
		// The frame is made visible before it is moved, and only when the host activity has one;
		// moveFocusFrame is called either way.
		if (hasFocus) {
			enlargeItem(index);
			if(hostActivity.focusFrame!=null)
			hostActivity.focusFrame.setVisibility(android.view.View.VISIBLE);
			moveFocusFrame(index);
		} else {
			restoreItemScale(index);
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		// Umeng page tracking: onResume starts and onPause ends a page named AppFragment, so the
		// two names must stay equal.
		MobclickAgent.onPageEnd("AppFragment");
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AppFragment");
	}
	@Override
	public void onStart() {
		// Rotation runs only between onStart and onStop, and each start creates a new scheduler.
		startRotation();
		super.onStart();
	}
	@Override
	public void onStop() {
		stopRotation();
		super.onStop();
	}
	/**
	 * Each id must exist in fragment_app_manage, or that slot stays null and later index access
	 * fails.
	 */
	protected void findViews(){
		frameLayouts[0] = (FrameLayout) rootView.findViewById(R.id.layout_app_cell_1);
		frameLayouts[1] = (FrameLayout) rootView.findViewById(R.id.layout_app_cell_2);
		frameLayouts[2] = (FrameLayout) rootView.findViewById(R.id.layout_app_cell_3);
		frameLayouts[3] = (FrameLayout) rootView.findViewById(R.id.layout_app_cell_4);
		frameLayouts[4] = (FrameLayout) rootView.findViewById(R.id.layout_app_cell_5);
		frameLayouts[5] = (FrameLayout) rootView.findViewById(R.id.layout_app_cell_6);
		frameLayouts[6] = (FrameLayout) rootView.findViewById(R.id.layout_app_cell_7);
		frameLayouts[7] = (FrameLayout) rootView.findViewById(R.id.layout_app_cell_8);
		frameLayouts[8] = (FrameLayout) rootView.findViewById(R.id.layout_app_cell_9);
		frameLayouts[9] = (FrameLayout) rootView.findViewById(R.id.layout_app_cell_10);
		frameLayouts[10] = (FrameLayout) rootView.findViewById(R.id.layout_app_cell_11);
		frameLayouts[11] = (FrameLayout) rootView.findViewById(R.id.layout_app_cell_add);
		
		imageSwitcher = (ImageSwitcher) rootView.findViewById(R.id.sw_app);
		
		imageViews[0] = (ImageView) rootView.findViewById(R.id.iv_1);
		imageViews[1] = (ImageView) rootView.findViewById(R.id.iv_2);
		imageViews[2] = (ImageView) rootView.findViewById(R.id.iv_3);
		imageViews[3] = (ImageView) rootView.findViewById(R.id.iv_4);
		imageViews[4] = (ImageView) rootView.findViewById(R.id.iv_5);
		imageViews[5] = (ImageView) rootView.findViewById(R.id.iv_6);
		imageViews[6] = (ImageView) rootView.findViewById(R.id.iv_7);
		imageViews[7] = (ImageView) rootView.findViewById(R.id.iv_8);
		imageViews[8] = (ImageView) rootView.findViewById(R.id.iv_9);
		imageViews[9] = (ImageView) rootView.findViewById(R.id.iv_10);
		imageViews[10] = (ImageView) rootView.findViewById(R.id.iv_11);
		imageViews[11] = (ImageView) rootView.findViewById(R.id.iv_add);
		
		overlayViews[0] = (ImageView) rootView.findViewById(R.id.iv_o_1);
		overlayViews[1] = (ImageView) rootView.findViewById(R.id.iv_o_2);
		overlayViews[2] = (ImageView) rootView.findViewById(R.id.iv_o_3);
		overlayViews[3] = (ImageView) rootView.findViewById(R.id.iv_o_4);
		overlayViews[4] = (ImageView) rootView.findViewById(R.id.iv_o_5);
		overlayViews[5] = (ImageView) rootView.findViewById(R.id.iv_o_6);
		overlayViews[6] = (ImageView) rootView.findViewById(R.id.iv_o_7);
		overlayViews[7] = (ImageView) rootView.findViewById(R.id.iv_o_8);
		overlayViews[8] = (ImageView) rootView.findViewById(R.id.iv_o_9);
		overlayViews[9] = (ImageView) rootView.findViewById(R.id.iv_o_10);
		overlayViews[10] = (ImageView) rootView.findViewById(R.id.iv_o_11);
		overlayViews[11] = (ImageView) rootView.findViewById(R.id.iv_o_add);
	}
	protected void initArrays(){
		frameLayouts = new FrameLayout[12];
		imageViews = new ImageView[12];
		overlayViews = new ImageView[12];
		
		animHelper = new AnimationHelper();
	}
	protected void setupSwitcher(){
		// The factory must be set before the ImageSwitcher can create the views it switches
		// between; the fade animations apply to every switch.
		imageSwitcher.setFactory(viewFactory);
		imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(),android.R.anim.fade_in));
		imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(),android.R.anim.fade_out));
		
		// Overlays start hidden, and every cell, including the add cell, reports clicks and focus
		// changes to this fragment.
		for(int i=0;i<imageViews.length;i++){
			overlayViews[i].setVisibility(android.view.View.GONE);
			imageViews[i].setOnClickListener(this);
			imageViews[i].setOnFocusChangeListener(this);
		}
	}
	/**
	 * Restarts only if stopped, so moving focus between cells never leaves two schedulers running,
	 * and only while the page is resumed: focus lost as a stopped page's views go starts nothing.
	 */
	private void resumeRotation() {
		if (scheduler.isShutdown() && isResumed()) {
			startRotation();
		}
	}
	/**
	 * The scheduler must already exist, as set by startRotation. Under Java's default policy,
	 * shutdown also cancels pending periodic runs of rotateTask while a run in progress finishes.
	 */
	private void stopRotation() {
		if (!scheduler.isShutdown()) {
			scheduler.shutdown();
		}
	}
	private void startRotation() {
		scheduler = Executors.newSingleThreadScheduledExecutor();
		
		// With no initial delay, rotateTask runs at once and then every 10 seconds on the
		// scheduler's single thread; a fixed-rate run never overlaps the previous one.
		scheduler.scheduleAtFixedRate(rotateTask, 0, 10, TimeUnit.SECONDS);
	}
	
}
