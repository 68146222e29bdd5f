package pro.alnono.usuraknob.animation;

import android.os.Handler;

import pro.alnono.usuraknob.KnobView;

public final class RotorAnimator extends Animator
{
	
	/**
	 * Number of steps needed for one complete turn (2pi) of the indicator
	 */
	private int ticksPerTurn = 1024;
	
	/**
	 * Minimal number of steps for one animation (for short paths for instance)
	 */
	private int minSteps = 128;
	
	float targetAngle;
	
	/**
	 * Angle of a tick of rotation
	 */
	float stepAngle;
	
	/**
	 * Remaining steps count in the animation sequence
	 */
	int remainingSteps = 0;
	
	/**
	 * Created on the constructing thread, so steps run on that thread's looper.
	 */
	Handler handler = new Handler();
	
	protected KnobView view;
	
	@Override
	public final void stop()
	{
		// Just drop any pending runnable for next step
		this.handler.removeCallbacksAndMessages(null);
		this.running = false;
	}
	
	/**
	 * Starts the animation 
	 * 
	 * @param view the view to animate.
	 * @param targetAngle the targeted rotor-angle the animator should animate the view towards
	 */
	@Override
	public final void start( KnobView view, float targetAngle )
	{
		// retrieve the target
		this.view = view;
		this.targetAngle = targetAngle;
		
		// then compute the steps and angle for each step of the animation
		float way = ( targetAngle - view.getCurrentAngle() ) % 360;
		// compute the step count needed for the full animation
		// the count is proportional to the way, and capped by lower bound (minSteps), for short moves.
		int steps = Math.round( 
				( Math.abs( way ) / 360 ) * this.ticksPerTurn
				);
		// The step count is divided by 16 after the minSteps floor, so a short move still takes
		// 128 / 16 = 8 steps, and a half turn takes 512 / 16 = 32 steps.
		this.remainingSteps = ( Math.max( this.minSteps, steps ) ) / 16;
		// remainingSteps is at least 8 here, so this division never divides by zero; a zero way
		// gives a zero step angle and only the final snap.
		this.stepAngle = way / this.remainingSteps;
		
		// Post the first runnable to initiate the animation sequence
		this.handler.postDelayed( nextStep(), 16 );
		this.running = true;
	}
	
	@Override
	public final boolean isRunning()
	{
		return this.running;
	}
	
	final Runnable nextStep()
	{	
		return new Runnable(){
			@Override
			public final void run()
			{
				// Each step posts a fresh runnable about 16 ms later; stop() drops the pending
				// one, which ends the chain.
				if( remainingSteps > 0 )
				{
					view.setRotorAngle( view.getCurrentAngle() + stepAngle );
					remainingSteps -= 1;
					handler.postDelayed( nextStep(), 16 );
				}
				// Animation sequence end, cleanup the values
				else
				{
					// don't rely on keeping the sum of following steps to 360 for final position 
					view.setRotorAngle( targetAngle );
					running = false;
					// Releases the view once the final angle is set; start() sets it again before
					// the next use.
					view = null;
				}
				return;
			}
			
		};
	};
	
}
