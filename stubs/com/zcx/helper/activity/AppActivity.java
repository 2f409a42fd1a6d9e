/*
 * Stand-in for the zcx helper library (com.zcx.helper), written from the app's callers:
 * the activity base class; context is the activity itself, set before the subclass's onCreate
 * goes on, and the activity is kept in ActivityStack while it lives.
 */
package com.zcx.helper.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AppActivity extends AppCompatActivity {

    public AppActivity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
        ActivityStack.add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
    }

    public void startVerifyActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /** Starts cls with the extras of the given intent. */
    public void startVerifyActivity(Class<?> cls, Intent intent) {
        startActivity(intent.setClass(this, cls));
    }
}
