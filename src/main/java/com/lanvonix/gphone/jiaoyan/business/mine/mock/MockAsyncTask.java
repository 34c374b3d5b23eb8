/*
 * Simulates an asynchronous job by calling the given callback once, on a Handler, after a random
 * delay.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.mock;

import android.os.Handler;

import java.util.Random;

public class MockAsyncTask {
    public static void doTask(Callback callback){
        // nextInt(4000) yields 0 to 3999, so the delay runs from 1000 to 4999 ms; a draw of 2500
        // gives 3500 ms.
        Integer delay = new Random().nextInt(4000)+1000;
        // new Handler() binds to the calling thread's Looper, so doTask needs a thread that has
        // one, and done() runs on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.done();
            }
        },delay);


    }

    public interface Callback{
        void done();
    }
}
