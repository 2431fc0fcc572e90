/*
 * Stand-in for the JSR 48 WBEM API (javax.wbem.client.EnumerateResponse): only the members this project calls.
 */
package javax.wbem.client;

import javax.wbem.CloseableIterator;

/**
 * One page of an enumeration; the context continues it until the end.
 */
public class EnumerateResponse<T> {

	private final String mContext;
	private final CloseableIterator<T> mResponses;
	private final boolean mEnd;

	public EnumerateResponse(String context, CloseableIterator<T> responses, boolean end) {
		mContext = context;
		mResponses = responses;
		mEnd = end;
	}

	public String getContext() {
		return mContext;
	}

	public CloseableIterator<T> getResponses() {
		return mResponses;
	}

	public boolean isEnd() {
		return mEnd;
	}
}
