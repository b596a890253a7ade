// Stand-in for Google Play services' TaskCompletionSource: the task ends with a result (setResult) or an exception (setException).
package com.google.android.gms.tasks;

public class TaskCompletionSource {
  public volatile boolean complete;
  public volatile Object result;
  public volatile Exception exception;

  public void setResult(Object value) {
    result = value;
    complete = true;
  }

  public void setException(Exception e) {
    exception = e;
    complete = true;
  }
}
