package pro.alnono.usuraknob.listener;

import pro.alnono.usuraknob.KnobView;

public final class StartListener implements StateListener
{
	private KnobView knob;
	
	/**
	 * Construct a listener for the given {@link KnobView}.
	 * 
	 * @param knob the knob to extend by this listener
	 */
	public StartListener( KnobView knob )
	{
		super();
		this.knob = knob;
	}
	
	/**
	 * On state change, if the state is true: 
	 *  makes an {@link Animator} run up to previous angle saved for the KnobView 
	 * 
	 */
	@Override
	public final void onStateChanged( boolean b )
	{
		if( b )
		{
			// Read before stop(), so the target does not depend on what stopping does to the view.
			float startingAngle = this.knob.getStartingAngle();
			// Stops first so that steps from an earlier animation are not applied alongside the
			// new sequence.
			this.knob.animator.stop();
			this.knob.animator.start( this.knob, startingAngle );
		}
	}
}
