/*
 * Bridges Volley's callbacks to a blocking Future: pass it as both listener and error listener,
 * and another thread can block in get until a response or error arrives. All state changes and
 * waits sync on this object, and onResponse and onErrorResponse call notifyAll to wake waiters. An
 * error becomes an ExecutionException; a timed get with no result becomes a TimeoutException.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ResultFuture<T> implements Response.ErrorListener, Response.Listener<T>, Future<T> {
	/**
	 * Set only by onResponse; an error is tracked separately in the error field.
	 */
	private boolean done = false;
	private Request<?> request;
	private T result;
	private VolleyError error;

	private ResultFuture() {
	}

	public static <E> ResultFuture<E> create() {
		return new ResultFuture<>();
	}

	/**
	 * A null limit waits with no end; a positive limit waits up to that many milliseconds; zero or
	 * negative doesn't wait, so an unfinished request throws TimeoutException at once.
	 */
	private synchronized T awaitResult(Long millis)
			throws InterruptedException, ExecutionException, TimeoutException {
		// An error that arrived before the call is reported without waiting.
		if (error != null) {
			throw new ExecutionException(error);
		}

		if (!done) {
			if (millis == null) {
				wait(0);
			} else if (millis > 0) {
				wait(millis);
			}

			// Checked first after waking, so an error wins over a timeout.
			if (error != null) {
				throw new ExecutionException(error);
			}

			if (!done) {
				throw new TimeoutException();
			}
		}

		return result;
	}

	/*
	 * May be left null; cancel() then has no effect.
	 */
	public void setRequest(Request<?> request) {
		this.request = request;
	}

	@Override
	public synchronized void onErrorResponse(VolleyError error) {
		this.error = error;
		// Wakes every thread blocked in awaitResult so each can rethrow the error.
		this.notifyAll();
	}

	@Override
	public synchronized void onResponse(T response) {
		done = true;
		result = response;
		this.notifyAll();
	}

	@Override
	public synchronized boolean cancel(boolean mayInterruptIfRunning) {
		// Returns false when already finished, errored or cancelled.
		if (request == null || isDone()) {
			return false;
		}

		request.cancel();
		return true;
	}

	@Override
	public T get() throws InterruptedException, ExecutionException {
		try {
			return awaitResult(null);
		} catch (TimeoutException e) {
			// An untimed wait is not expected to time out, so a TimeoutException here is turned
			// into an AssertionError.
			throw new AssertionError(e);
		}
	}

	@Override
	public T get(long timeout, TimeUnit unit)
			throws InterruptedException, ExecutionException, TimeoutException {
		// Converts to milliseconds: get(2, TimeUnit.SECONDS) waits up to 2000 ms.
		return awaitResult(TimeUnit.MILLISECONDS.convert(timeout, unit));
	}

	@Override
	public boolean isCancelled() {
		return request == null ? false : request.isCanceled();
	}

	@Override
	public synchronized boolean isDone() {
		// Counts an error or cancellation as done, as Future requires.
		return done || error != null || isCancelled();
	}
}
