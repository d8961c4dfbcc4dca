// Stand-in for com.google.android.gms.tasks.OnFailureListener of Google Play services Tasks,
// which no registry here serves: told when a task fails.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
