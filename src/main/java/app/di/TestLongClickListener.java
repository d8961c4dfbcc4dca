/*
 * Long-click handler for TestActivity that opens MainActivity. It returns true to mark the long
 * click as consumed, so no normal click is also delivered for the same press.
 */
package app.di;

import android.content.Intent;
import android.view.View;

import com.evratro.colorwidgets.assemblewidget.MainActivity;
import com.evratro.colorwidgets.assemblewidget.TestActivity;

public final class TestLongClickListener implements View.OnLongClickListener {
    public final TestActivity activity;

    public TestLongClickListener(TestActivity testActivity) {
        this.activity = testActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        int i = TestActivity.stable;
        TestActivity testActivity = this.activity;
        testActivity.startActivity(new Intent(testActivity, MainActivity.class));
        return true;
    }
}
