/*
 * Stand-in for the JSR 48 WBEM API (javax.cim.UnsignedInteger16): only the members this project calls.
 */
package javax.cim;

/**
 * The CIM uint16 value.
 */
public class UnsignedInteger16 {

	private final int mValue;

	/**
	 * No range check here, unlike JSR 48, which throws NumberFormatException outside 0 to 65535.
	 */
	public UnsignedInteger16(int value) {
		mValue = value;
	}

	public boolean equals(Object o) {
		return o instanceof UnsignedInteger16 && ((UnsignedInteger16) o).mValue == mValue;
	}

	public int hashCode() {
		return mValue;
	}

	public String toString() {
		return String.valueOf(mValue);
	}
}
