package net.tsz.afinal.http;

/**
 * Working replacement for the afinal library's callback: FinalHttp calls onSuccess with the
 * result, or onFailure with the error, on the main looper. Both do nothing unless overridden.
 */
public abstract class AjaxCallBack<T> {
	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
