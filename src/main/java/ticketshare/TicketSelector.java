package ticketshare;

import android.net.Uri;

import com.elnetia.android.App;
import com.elnetia.plugin.elmelio.data.RTicket;

import java.io.File;

/**
 * Holds the ticket chosen to share and the file URI it is shared under (the app's cache folder "tickets", one file per
 * share code); no URI until a ticket with a share code is selected.
 */
public class TicketSelector {
    private RTicket ticket;

    public void select(RTicket ticket) {
        this.ticket = ticket;
    }

    public String getFileUri() {
        if (ticket == null || ticket.shareCode == null || ticket.shareCode.isEmpty()) return null;
        File dir = new File(App.getInstance().getCacheDir(), "tickets");
        return Uri.fromFile(new File(dir, ticket.shareCode)).toString();
    }
}
