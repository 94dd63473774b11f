package com.telmero.afinoslib.socket.object;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 터치로 끌어서 옮길 수 있는 Frame Layout.<br>
 * 손을 떼었을 때 화면 밖으로 나가 있으면 화면 안쪽으로 되돌아온다.
 *
 */
public class MultiTouchLayout extends FrameLayout {
	private Display	display;
	private Point	size			= new Point();
	private Context	mContext;

	private float	lastX;
	private float	lastY;

	private boolean	isCanMoveX		= true;
	private boolean	isCanMoveY		= true;
	private float	moveSize		= 50.0f;
	private long	time			= 0;
	private int		sideDivisor		= 2;

	/**
	 * 좌우로 빠져나간 레이아웃을 moveSize씩 화면 안쪽으로 들여보낸다.<br>
	 * sideDivisor 값으로 화면 밖에 걸쳐도 되는 정도를 조절할 수 있다.
	 */
	@SuppressLint("NewApi")
	private Runnable	MoveXinSide		= new Runnable() {
											@Override
											public void run(){
												display.getSize(size);

												// The layout counts as outside only when more than
												// 1/sideDivisor of its width is off screen. With a
												// width of 200 and a divisor of 2, an x below -100
												// moves it 50 pixels right per step.
												if(getX() + getWidth() / sideDivisor < 0){
													setX(getX() + moveSize);
													// Reposts itself after time (0) until the condition
													// no longer holds, so the return plays as repeated
													// small steps rather than one jump.
													postDelayed(MoveXinSide, time);
												}else if(getX() + getWidth() / sideDivisor > size.x){
													setX(getX() - moveSize);
													postDelayed(MoveXinSide, time);
												}
											}
										};

	/**
	 * 상하로 빠져나간 레이아웃을 moveSize씩 화면 안쪽으로 들여보낸다.<br>
	 * sideDivisor 값으로 화면 밖에 걸쳐도 되는 정도를 조절할 수 있다.
	 */
	@SuppressLint("NewApi")
	private Runnable	MoveYinSide		= new Runnable() {
											@Override
											public void run(){
												display.getSize(size);

												if(getY() + getHeight() / sideDivisor < 0){
													setY(getY() + moveSize);
													postDelayed(MoveYinSide, time);
												}else if(getY() + getHeight() / sideDivisor > size.y){
													setY(getY() - moveSize);
													postDelayed(MoveYinSide, time);
												}
											}
										};

	public interface OnMultiTouchListener {
		/**
		 * 터치 발생 시 호출되는 function.<br>
		 *
		 * @param currentLayout
		 * @param x
		 * @param y
		 * @param event 모션 이벤트의 source
		 */
		public void OnTouch(View currentLayout, float x, float y, MotionEvent event);
	}

	public MultiTouchLayout(Context context){
		super(context);
		mContext = context;
		initalize();
	}

	public MultiTouchLayout(Context context, AttributeSet attrs){
		super(context, attrs);
		mContext = context;
		initalize();
	}

	public MultiTouchLayout(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		mContext = context;
		initalize();
	}

	private void initalize(){
		try{
			// The display comes from the window service of the given context, so any context works.
			display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

			setCanMoveXY(true, true);
		}catch(Exception e){}
	}

	/**
	 * 드래그한 만큼 레이아웃을 옮기고, 손을 떼면 화면 안쪽으로 되돌린다.<p>
	 *
	 * @return 항상 true
	 */
	@Override
	@SuppressLint("NewApi")
	public boolean onTouchEvent(MotionEvent event){
		try{
			/* MotionEvent.getPointerCount()를 리플렉션으로 호출 */
			MotionEvent.class.getMethod("getPointerCount").invoke(event);
			int iAction = event.getAction();

			switch(iAction){
				case MotionEvent.ACTION_DOWN:{
					lastX = event.getX();
					lastY = event.getY();

					break;
				}
				case MotionEvent.ACTION_MOVE:{
					if (isCanMoveX) {
						// Event coordinates are relative to this view, so lastX stays the point
						// that was grabbed while the view moves under the finger.
						setX(getX() + event.getX() - lastX);
					}
					if (isCanMoveY) {
						setY(getY() + event.getY() - lastY);
					}
					break;
				}
				case MotionEvent.ACTION_UP:{
					moveIn();

					break;
				}
				default:{
					break;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		// Returning true consumes every event, so MOVE and UP keep arriving after DOWN.
		return true;
	}

	/**
	 * 터치로 이동 가능한 XY축 설정하는 함수
	 *
	 */
	@SuppressLint("NewApi")
	public void setCanMoveXY(boolean _isCanMoveX, boolean _isCanMoveY){
		this.isCanMoveX = _isCanMoveX;
		this.isCanMoveY = _isCanMoveY;
	}

	/**
	 * 화면 밖으로 나간 축이 있으면 안쪽으로 되돌리기 시작하는 함수
	 *
	 */
	@SuppressLint("NewApi")
	private void moveIn(){
		display.getSize(size);

		int width = size.x;
		int height = size.y;

		// The return starts on any edge overshoot, but the runnables only move the layout while
		// the looser sideDivisor limit is exceeded.
		if(getX() < 0 || getX() + getWidth() > width){
			postDelayed(MoveXinSide, time);
		}

		if(getY() < 0 || getY() + getHeight() > height){
			postDelayed(MoveYinSide, time);
		}
	}

}
