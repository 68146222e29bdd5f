/*
 * Abstract base type that declares no fields or methods of its own.
 */
package pro.alnono.usuraknob.state;

public abstract class State
{
}
