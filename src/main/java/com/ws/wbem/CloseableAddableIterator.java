package com.ws.wbem;

import java.util.Iterator;
import java.util.List;

import javax.wbem.CloseableIterator;

/**
 * A CloseableIterator over the list that it is given.
 */
public class CloseableAddableIterator<E> implements CloseableIterator<E> {

	private final Iterator<E> mIterator;

	public CloseableAddableIterator(List<E> list) {
		// Iteration follows the list's order; an empty list gives an iterator whose hasNext is
		// false at once.
		mIterator = list.iterator();
	}

	public boolean hasNext() {
		return mIterator.hasNext();
	}

	public E next() {
		return mIterator.next();
	}
}
