package pro.alnono.usuraknob.animation;

import pro.alnono.usuraknob.KnobView;

/**
 * Represents an {@link Animator} to animate a {@link KnobView}'s (usually in discrete steps of rotor's angle),
 *  to a targeted angle.
 */
public abstract class Animator
{
	/**
	 * Set by start() and cleared by stop() or when a sequence ends; subclasses must keep it in
	 * step with their own scheduling.
	 */
	protected boolean running = false;
	
	/**
	 * <p>
	 * Interrupts the current animation.
	 * </p>
	 * <p>
	 * Since the interface does not specify how the interruption is done:
	 * Care should be taken to set the state of the view to 
	 * something consistent and simple, e.g. the targeted state.
	 * </p>
	 * <p>
	 * After this method returns, the view's internal model <b>SHALL NOT</b> 
	 * be changed, unless through a new animation.
	 * </p>
	 * <p>
	 * Subclasses should override this method to stop the 
	 * current animation sequence, and set this#running to false
	 * </p>
	 *  
	 */
	public abstract void stop();
	
	/**
	 * <p>Initializes and starts the animation for the view,
	 *  to make the rotor-indicator in the view reach a targeted angle.<br/>
	 * Subclasses should override this method to implement animation.
	 * <p>
	 * @see #stop()
	 * 
	 * @param view the view to animate.
	 * @param targetAngle the targeted rotor-angle the animator should animate the view towards
	 */
	public abstract void start( KnobView view, float targetAngle );
	
	/**
	 * Only reports the flag, so it is as accurate as the subclass keeps it.
	 */
	public boolean isRunning()
	{
		return this.running;
	}
}
