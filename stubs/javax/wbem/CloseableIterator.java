/*
 * Stand-in for the JSR 48 WBEM API (javax.wbem.CloseableIterator): only the members this project calls.
 */
package javax.wbem;

import java.util.Iterator;

/**
 * The results of an operation, one at a time.
 */
public interface CloseableIterator<E> extends Iterator<E> {
}
