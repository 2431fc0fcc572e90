/*
 * Stand-in for the JSR 48 WBEM API (javax.cim.CIMProperty): only the members this project calls.
 */
package javax.cim;

import java.util.Arrays;

/**
 * A named, typed value of an instance; key properties make up its object path.
 */
public class CIMProperty<E> {

	private final String mName;
	private final CIMDataType mType;
	private final E mValue;
	private final boolean mKey;

	public CIMProperty(String name, CIMDataType type, E value) {
		this(name, type, value, false);
	}

	public CIMProperty(String name, CIMDataType type, E value, boolean key) {
		mName = name;
		mType = type;
		mValue = value;
		mKey = key;
	}

	public String getName() {
		return mName;
	}

	public E getValue() {
		return mValue;
	}

	public boolean isKey() {
		return mKey;
	}

	public String toString() {
		String value = Arrays.deepToString(new Object[] { mValue });
		return (mKey ? "[Key] " : "") + mType + " " + mName + " = " + value.substring(1, value.length() - 1);
	}
}
