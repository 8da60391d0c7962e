package com.example.configcenter;

import io.reactivex.Observable;

/**
 * Stand-in for the config center's BaseConfig: keeps one config's data. The config server can't be had: the data is
 * the default value until the host (a test) gives it with setData, e.g. {@code setData(dataParser().parse(map))}.
 */
public abstract class BaseConfig<T> {
    private T data;

    protected abstract T defaultValue();

    public abstract String getName();

    public abstract String getBssCode();

    public abstract DataParser<T> dataParser();

    public synchronized T getData() {
        if (data == null) {
            data = defaultValue();
        }
        return data;
    }

    public synchronized void setData(T data) {
        this.data = data;
    }

    public Observable<T> pull() {
        return Observable.fromCallable(this::getData);
    }

    /** The host would re-fetch from the config server here; the data only changes through setData. */
    public void update() {
    }
}
