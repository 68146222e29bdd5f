package pro.alnono.usuraknob.listener;

import pro.alnono.usuraknob.KnobView;

public final class ToggleListener implements StateListener
{
	private KnobView knob;
	
	/**
	 * Construct a listener for the given {@link KnobView}.
	 * 
	 * @param knob the knob to extend by this listener
	 */
	public ToggleListener( KnobView knob )
	{
		super();
		this.knob = knob;
	}
	
	/**
	 * On state change, toggles the enabled state of the knob.
	 */
	@Override
	public final void onStateChanged( boolean b )
	{
		// The incoming state is ignored; every call flips the current enabled flag.
		this.knob.setKnobEnabled( !this.knob.knobEnabled );
	}
	
}
