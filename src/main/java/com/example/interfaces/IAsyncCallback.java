package com.example.interfaces;

/**
 * Work for AsyncTaskLoader: workToDo runs in the background, onComplete on the UI thread after it.
 */
public interface IAsyncCallback {

	void workToDo();

	void onComplete();
}
