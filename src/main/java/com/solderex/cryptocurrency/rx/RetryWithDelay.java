package com.solderex.cryptocurrency.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * For Observable.retryWhen: subscribes again after a fixed delay, up to maxRetries times, telling
 * onRetry of each error it retries; the error after the last retry ends the stream.
 */
public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

    private final int maxRetries;
    private final long delayMillis;
    private final Consumer<Throwable> onRetry;
    private int retryCount;

    public RetryWithDelay(int maxRetries, long delayMillis, Consumer<Throwable> onRetry) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        this.onRetry = onRetry;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(throwable -> {
            if (retryCount++ >= maxRetries) {
                return Observable.error(throwable);
            }
            onRetry.accept(throwable);
            return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
        });
    }
}
