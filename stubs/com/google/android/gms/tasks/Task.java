// Stand-in for Google Play services tasks (Task); no network work. Only already-completed tasks.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;
}
