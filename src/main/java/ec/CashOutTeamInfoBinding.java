/*
 * Binds the home and away team text views that the cash_out_team_info layout adds straight into a
 * parent. inflate attaches the layout's views to that parent and binds the parent itself, so
 * getRoot returns the parent rather than a view of its own.
 */
package ec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.R;

/** View binding of R.layout.cash_out_team_info. */
public final class CashOutTeamInfoBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final android.widget.TextView homeTeam;
  @NonNull public final android.widget.TextView awayTeam;
  private CashOutTeamInfoBinding(@NonNull View rootView, @NonNull android.widget.TextView homeTeam, @NonNull android.widget.TextView awayTeam) {
    this.rootView = rootView;
    this.homeTeam = homeTeam;
    this.awayTeam = awayTeam;
  }
  @Override @NonNull public View getRoot() { return rootView; }
  @NonNull public static CashOutTeamInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent stops here, because the layout's views must be added to a parent for bind to
    // find them.
    if (parent == null) throw new NullPointerException("parent");
    inflater.inflate(R.layout.cash_out_team_info, parent);
    return bind(parent);
  }
  @NonNull public static CashOutTeamInfoBinding bind(@NonNull View rootView) {
    // id keeps the id last tried, so the message names the first missing view.
    int id;
    missingId: {
      id = R.id.home_team;
      android.widget.TextView homeTeam = ViewBindings.findChildViewById(rootView, id);
      if (homeTeam == null) break missingId;
      id = R.id.away_team;
      android.widget.TextView awayTeam = ViewBindings.findChildViewById(rootView, id);
      if (awayTeam == null) break missingId;
      return new CashOutTeamInfoBinding(rootView, homeTeam, awayTeam);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
