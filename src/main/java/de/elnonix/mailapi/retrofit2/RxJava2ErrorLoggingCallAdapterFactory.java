/*
 * Wraps Retrofit's RxJava2 call adapter factory so that failed Completable and Observable calls
 * log the error message and then re-emit the same error. get() delegates to the scheduler-bound
 * factory and wraps any adapter it returns, and adapt() then inspects the adapted result. Calls
 * whose path ends in log/error are returned untouched, so failures of the error-log endpoint are
 * not logged again.
 */
package de.elnonix.mailapi.retrofit2;

import android.util.Log;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RxJava2ErrorLoggingCallAdapterFactory extends CallAdapter.Factory {

  private final RxJava2CallAdapterFactory original;

  /**
   * The constructor is private, so instances come only from create(); the delegate factory
   * subscribes each adapted call on the given scheduler.
   */
  private RxJava2ErrorLoggingCallAdapterFactory(Scheduler scheduler) {
    original = RxJava2CallAdapterFactory.createWithScheduler(scheduler);
  }

  public static RxJava2ErrorLoggingCallAdapterFactory create(Scheduler scheduler) {
    return new RxJava2ErrorLoggingCallAdapterFactory(scheduler);
  }

  @Override public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations,
      Retrofit retrofit) {
    CallAdapter<?, ?> callAdapter = original.get(returnType, annotations, retrofit);

    // A null means the delegate can't handle this return type, and returning null lets Retrofit
    // try its next factory.
    return callAdapter == null ? null : new RxCallAdapterWrapper(callAdapter);
  }

  private static class RxCallAdapterWrapper<R> implements CallAdapter<R, Object> {

    private final CallAdapter<R, Object> wrapped;

    RxCallAdapterWrapper(CallAdapter<R, Object> wrapped) {
      this.wrapped = wrapped;
    }

    @Override public Type responseType() {
      return wrapped.responseType();
    }

    @Override public Object adapt(final Call<R> call) {
      final Request request = call.request();
      // The delegate adapts the call before any checks, so the returned value has whichever Rx
      // type the service method declared.
      Object response = wrapped.adapt(call);

      // continue throwing when the log api failed
      if (request.url().encodedPath().endsWith("log/error")) {
        return response;
      }

      if (response instanceof Completable) {
        // Resuming with Completable.error(throwable) only adds a side effect: subscribers still
        // receive the original throwable.
        return Completable.class.cast(response)
            .onErrorResumeNext(new Function<Throwable, CompletableSource>() {
              @Override
              public CompletableSource apply(Throwable throwable) throws Exception {
                logError(request, throwable);
                return Completable.error(throwable);
              }
            });
      }

      // Other Rx types (Single, Maybe, Flowable) are passed on unchanged, without the logging.
      if (!(response instanceof Observable)) {
        return response;
      }

      return Observable.class.cast(response)
          .onErrorResumeNext(new Function<Throwable, ObservableSource>() {
            @Override
            public ObservableSource apply(Throwable throwable) throws Exception {
              logError(request, throwable);
              return Observable.error(throwable);
            }
          });
    }

    private static void logError(Request request, Throwable throwable) {
      // Concatenating "" turns a null message into the string "null".
      Log.e(RxJava2ErrorLoggingCallAdapterFactory.class.getSimpleName(), throwable.getMessage() + "");
    }
  }
}
