/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hmf.tasks;

/** A task that is complete when made: with a result, or with an exception. */
public class Task<TResult> {
	private final TResult mResult;
	private final Exception mException;

	private Task(TResult result, Exception exception) {
		mResult = result;
		mException = exception;
	}

	public static <TResult> Task<TResult> forResult(TResult result) {
		return new Task<TResult>(result, null);
	}

	public static <TResult> Task<TResult> forException(Exception exception) {
		return new Task<TResult>(null, exception);
	}

	public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
		if (mException == null) {
			listener.onSuccess(mResult);
		}
		return this;
	}

	public Task<TResult> addOnFailureListener(OnFailureListener listener) {
		if (mException != null) {
			listener.onFailure(mException);
		}
		return this;
	}
}
