/*
 * Stand-in for the JSR 48 WBEM API (javax.cim.CIMArgument): only the members this project calls.
 */
package javax.cim;

/**
 * A named, typed method parameter.
 */
public class CIMArgument<E> {

	private final CIMProperty<E> mProperty;

	public CIMArgument(String name, CIMDataType type, E value) {
		mProperty = new CIMProperty<E>(name, type, value);
	}

	public String getName() {
		return mProperty.getName();
	}

	public E getValue() {
		return mProperty.getValue();
	}

	public String toString() {
		return mProperty.toString();
	}
}
