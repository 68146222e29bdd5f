package pro.alnono.usuraknob.listener;

/**
 * Defines an interface for class extending {@link KnobView} features
 */
public interface StateListener
{
	
	/**
	 * To be implemented to handle a {@link KnobView}'s state change in order to make it behave according to this state.
	 * 
	 * @param b the state value of a {@link KnobView} referred by this instance of listener
	 */
	void onStateChanged( boolean b );
	
}
