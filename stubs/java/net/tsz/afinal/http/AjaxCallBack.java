/* Stand-in for afinal's AjaxCallBack (net.tsz.afinal): FinalHttp's callbacks, called on the main thread. */
package net.tsz.afinal.http;

public class AjaxCallBack<T> {

    private boolean progress = true;
    private int rate = 1000;

    /** Whether onLoading is called, and at most how often (milliseconds). */
    public AjaxCallBack<T> progress(boolean progress, int rate) {
        this.progress = progress;
        this.rate = rate;
        return this;
    }

    public boolean isProgress() {
        return progress;
    }

    public int getRate() {
        return rate;
    }

    public void onStart() {
    }

    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    /** errorNo is the HTTP status, or 0 when no answer came; strMsg the answer's body or the error. */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
