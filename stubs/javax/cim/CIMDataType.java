/*
 * Stand-in for the JSR 48 WBEM API (javax.cim.CIMDataType): only the members this project calls.
 */
package javax.cim;

/**
 * The CIM type of a property or argument.
 */
public class CIMDataType {

	public static final CIMDataType STRING_T = new CIMDataType("string", false);
	public static final CIMDataType STRING_ARRAY_T = new CIMDataType("string", true);
	public static final CIMDataType BOOLEAN_T = new CIMDataType("boolean", false);
	public static final CIMDataType UINT16_T = new CIMDataType("uint16", false);
	public static final CIMDataType UINT16_ARRAY_T = new CIMDataType("uint16", true);

	private final String mName;
	private final boolean mArray;

	private CIMDataType(String name, boolean array) {
		mName = name;
		mArray = array;
	}

	/**
	 * A reference to an instance of the class.
	 */
	public CIMDataType(String refClassName) {
		this(refClassName + " REF", false);
	}

	/**
	 * An array of references to instances of the class.
	 */
	public CIMDataType(String refClassName, int size) {
		// Size is ignored here, unlike JSR 48, which keeps it as the array size.
		this(refClassName + " REF", true);
	}

	public String toString() {
		return mArray ? mName + "[]" : mName;
	}
}
