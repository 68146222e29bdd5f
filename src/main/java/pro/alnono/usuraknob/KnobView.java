package pro.alnono.usuraknob;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bravevel.eqchart.R;

import pro.alnono.usuraknob.animation.Animator;
import pro.alnono.usuraknob.animation.RotorAnimator;
import pro.alnono.usuraknob.bitmap.BitmapSource;
import pro.alnono.usuraknob.bitmap.DrawableBitmapSource;

/**
 * A knob turned by dragging around its centre, between getMinAngle() and getMaxAngle() degrees;
 * the middle of the range points up.
 */
public class KnobView extends View
{
	public Animator animator = new RotorAnimator();
	
	/**
	 * While false, touches are ignored and the rotor is drawn in its disabled colour.
	 */
	public boolean knobEnabled = true;
	
	private float minAngle = 0;
	/**
	 * A 300° sweep; its middle, 150, points straight up.
	 */
	private float maxAngle = 300;
	
	/**
	 * Angle the rotor is drawn at.
	 */
	private float currentAngle;
	
	/**
	 * Angle last set or turned to, which StartListener animates back to.
	 */
	private float startingAngle;
	
	/**
	 * Direction of the last touch seen from the centre, in degrees clockwise from up.
	 */
	private float touchAngle;
	
	private KnobAngleListener listener;
	
	private BitmapSource base, rotor, rotorDisabled;
	
	public KnobView( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		this.base = new DrawableBitmapSource( context.getDrawable( R.drawable.knob_base ) );
		this.rotor = new DrawableBitmapSource( context.getDrawable( R.drawable.knob_rotor ) );
		this.rotorDisabled = new DrawableBitmapSource( context.getDrawable( R.drawable.knob_rotor_disabled ) );
	}
	
	public void setListener( KnobAngleListener listener )
	{
		this.listener = listener;
	}
	
	public float getMinAngle()
	{
		return this.minAngle;
	}
	
	public float getMaxAngle()
	{
		return this.maxAngle;
	}
	
	public float getCurrentAngle()
	{
		return this.currentAngle;
	}
	
	public float getStartingAngle()
	{
		return this.startingAngle;
	}
	
	/**
	 * Sets the angle without telling the listener.
	 */
	public void setCurrentAngle( float angle )
	{
		// Also moves startingAngle, which setRotorAngle leaves alone.
		this.startingAngle = angle;
		setRotorAngle( angle );
	}
	
	/**
	 * Moves the rotor only, as an animation step does.
	 */
	public void setRotorAngle( float angle )
	{
		this.currentAngle = angle;
		invalidate();
	}
	
	public void setKnobEnabled( boolean enabled )
	{
		this.knobEnabled = enabled;
		invalidate();
	}
	
	@Override
	protected void onSizeChanged( int w, int h, int oldw, int oldh )
	{
		int size = Math.min( w, h );
		// Below 12 px the rotor width size / 12 would be 0, so scaling is skipped.
		if( size < 12 ) return;
		this.base.scale( size, size );
		// Example: a 240 px view gives a rotor of 20 by 96 px.
		this.rotor.scale( size / 12, size * 2 / 5 );
		this.rotorDisabled.scale( size / 12, size * 2 / 5 );
	}
	
	@Override
	protected void onDraw( Canvas canvas )
	{
		if( !this.base.hasBitmap() ) return;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		Bitmap dial = this.base.getBitmap();
		canvas.drawBitmap( dial, cx - dial.getWidth() / 2f, cy - dial.getHeight() / 2f, null );
		// The rotor hangs from near the top edge and is turned about the centre.
		Bitmap hand = ( this.knobEnabled ? this.rotor : this.rotorDisabled ).getBitmap();
		// Canvas rotation is clockwise. With the default range, 0 draws 150° left of up and 300
		// draws 150° right of up.
		canvas.rotate( this.currentAngle - ( this.minAngle + this.maxAngle ) / 2, cx, cy );
		// The rotor's top sits 9/20 of the dial height above the centre. For a 240 px dial that is
		// 108 px up, so a 96 px rotor ends 12 px above the centre.
		canvas.drawBitmap( hand, cx - hand.getWidth() / 2f, cy - dial.getHeight() * 9 / 20f, null );
	}
	
	/**
	 * Each move turns the knob by the angle the finger moved around the centre, kept within the
	 * range; the listener hears of every change.
	 */
	@Override
	public boolean onTouchEvent( MotionEvent event )
	{
		// Returning false also gives up the rest of the gesture.
		if( !this.knobEnabled ) return false;
		// 0 points up and angles grow clockwise, since screen y grows downwards; the result lies
		// in -180..180.
		float angle = (float) Math.toDegrees( Math.atan2( event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY() ) );
		if( event.getAction() == MotionEvent.ACTION_MOVE )
		{
			// Wraps the step into -180..180, so a move from 179 to -179 is a 2° turn, not -358°.
			float turn = ( angle - this.touchAngle + 540 ) % 360 - 180;
			float target = Math.max( this.minAngle, Math.min( this.maxAngle, this.currentAngle + turn ) );
			// At a limit nothing changes and the listener is not called.
			if( target != this.currentAngle )
			{
				setCurrentAngle( target );
				// The listener must be set before the knob can be touched.
				this.listener.onAngleChanged( target );
			}
		}
		// Kept on every event, down included, so the first move measures from where the finger
		// landed.
		this.touchAngle = angle;
		// true keeps the move events of this gesture coming.
		return true;
	}
}
