package pro.alnono.usuraknob;

/**
 * Receives the angle of a {@link KnobView} each time the user turns it.
 */
public interface KnobAngleListener
{
	/**
	 * angle always lies within getMinAngle()..getMaxAngle(); only touch turns are reported, not
	 * setCurrentAngle.
	 */
	void onAngleChanged( float angle );
}
