/*
 * Click listener that makes a TabBar select the tab index it was built with.
 */
package app.widget.ui;

import android.view.View;

import com.evratro.colorwidgets.assemblewidget.custom.TabBar;

public final class TabClickListener implements View.OnClickListener {

    public final int index;

    public final TabBar tabBar;

    public TabClickListener(TabBar tabBar, int index) {
        this.index = index;
        this.tabBar = tabBar;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        TabBar tabBar = this.tabBar;
        switch (index) {
            case 1:
                tabBar.selectTab(1);
                return;
            case 2:
                tabBar.selectTab(2);
                return;
            case 0:
                tabBar.selectTab(0);
                return;
            // Any index other than 0, 1 or 2 selects tab 3, so an index of 3 and an index of 7
            // both select tab 3.
            default:
                tabBar.selectTab(3);
                return;
        }
    }
}
