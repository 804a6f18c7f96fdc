// Stand-in for the B4A runtime's B4AException: the wrapped error passed to Application_Error.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.ObjectWrapper;

/**
 * Has no members here, while the runtime's exception object also gives its Message.
 */
public class B4AException extends ObjectWrapper<Exception> {
}
