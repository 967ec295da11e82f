/*
 * Click listener that asks NavigationUI to navigate up through the stored NavController. The
 * AppBarConfiguration decides which destinations count as top level. The clicked view and the
 * result of navigateUp are ignored.
 */
package app.bridge;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

public final class NavigateUpClickListener implements View.OnClickListener {
    public final NavController navController;
    public final AppBarConfiguration appBarConfig;

    public NavigateUpClickListener(NavController navController, AppBarConfiguration appBarConfiguration) {
        this.navController = navController;
        this.appBarConfig = appBarConfiguration;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NavigationUI.navigateUp(this.navController, this.appBarConfig);
    }
}
