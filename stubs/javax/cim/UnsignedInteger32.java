/*
 * Stand-in for the JSR 48 WBEM API (javax.cim.UnsignedInteger32): only the members this project calls.
 */
package javax.cim;

/**
 * The CIM uint32 value.
 */
public class UnsignedInteger32 {

	private final long mValue;

	/**
	 * No range check here, unlike JSR 48, which throws NumberFormatException outside 0 to
	 * 4294967295.
	 */
	public UnsignedInteger32(long value) {
		mValue = value;
	}

	public long longValue() {
		return mValue;
	}

	public boolean equals(Object o) {
		return o instanceof UnsignedInteger32 && ((UnsignedInteger32) o).mValue == mValue;
	}

	public int hashCode() {
		return Long.hashCode(mValue);
	}

	public String toString() {
		return String.valueOf(mValue);
	}
}
