/*
 * Concrete State subclass that declares no fields or methods of its own.
 */
package pro.alnono.usuraknob.state;

public final class ConcreteState extends State
{
}
